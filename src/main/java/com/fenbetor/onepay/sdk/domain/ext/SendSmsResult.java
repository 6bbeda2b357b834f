package com.fenbetor.onepay.sdk.domain.ext;

import java.io.Serializable;
import java.util.Map;

/**
 * 短信发送返回结果
 */
public class SendSmsResult implements Serializable {

	private static final long serialVersionUID = 1L;

	private String callSn;
	private Map<String, String> extra;
	private String mobile;
	private String sendStatus;
	private String traceTime;

	public String getCallSn() {
		return callSn;
	}

	public Map<String, String> getExtra() {
		return extra;
	}

	public String getMobile() {
		return mobile;
	}

	public String getSendStatus() {
		return sendStatus;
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

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setSendStatus(String sendStatus) {
		this.sendStatus = sendStatus;
	}

	public void setTraceTime(String traceTime) {
		this.traceTime = traceTime;
	}
}
