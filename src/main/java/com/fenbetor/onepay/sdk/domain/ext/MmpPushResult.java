package com.fenbetor.onepay.sdk.domain.ext;

import java.io.Serializable;
import java.util.Map;

/**
 * 消息推送返回结果
 */
public class MmpPushResult implements Serializable {

	private static final long serialVersionUID = 1L;

	private String callSn;
	private Map<String, String> extra;
	private String pushStatus;
	private String traceTime;

	public String getCallSn() {
		return callSn;
	}

	public Map<String, String> getExtra() {
		return extra;
	}

	public String getPushStatus() {
		return pushStatus;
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

	public void setPushStatus(String pushStatus) {
		this.pushStatus = pushStatus;
	}

	public void setTraceTime(String traceTime) {
		this.traceTime = traceTime;
	}
}
