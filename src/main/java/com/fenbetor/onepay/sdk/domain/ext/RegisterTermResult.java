package com.fenbetor.onepay.sdk.domain.ext;

import java.io.Serializable;
import java.util.Map;

/**
 * 终端注册返回结果
 */
public class RegisterTermResult implements Serializable {

	private static final long serialVersionUID = 1L;

	private String callSn;
	private Map<String, String> extra;
	private String registerStatus;
	private String termNo;
	private String traceTime;

	public String getCallSn() {
		return callSn;
	}

	public Map<String, String> getExtra() {
		return extra;
	}

	public String getRegisterStatus() {
		return registerStatus;
	}

	public String getTermNo() {
		return termNo;
	}

	public String getTraceTime() {
		return traceTime;
	}

	public void setCallSn(String callSn) {
		this.callSn = callSn;
	}

	public void setExtra(Map<String, String> extra) {
		this.extra = extra;
	}

	public void setRegisterStatus(String registerStatus) {
		this.registerStatus = registerStatus;
	}

	public void setTermNo(String termNo) {
		this.termNo = termNo;
	}

	public void setTraceTime(String traceTime) {
		this.traceTime = traceTime;
	}
}
