package com.fenbetor.onepay.sdk.domain.ext;

import java.io.Serializable;
import java.util.Map;

/**
 * 卡校验返回结果
 */
public class CardCheckResult implements Serializable {

	private static final long serialVersionUID = 1L;

	private String callSn;
	private String checkResult;
	private Map<String, String> extra;
	private String hisCustId;
	private String traceTime;
	private String userName;

	public String getCallSn() {
		return callSn;
	}

	public String getCheckResult() {
		return checkResult;
	}

	public Map<String, String> getExtra() {
		return extra;
	}

	public String getHisCustId() {
		return hisCustId;
	}

	public String getTraceTime() {
		return traceTime;
	}

	public String getUserName() {
		return userName;
	}

	public void setCallSn(String callSn) {
		this.callSn = callSn;
	}

	public void setCheckResult(String checkResult) {
		this.checkResult = checkResult;
	}

	public void setExtra(Map<String, String> extra) {
		this.extra = extra;
	}

	public void setHisCustId(String hisCustId) {
		this.hisCustId = hisCustId;
	}

	public void setTraceTime(String traceTime) {
		this.traceTime = traceTime;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
