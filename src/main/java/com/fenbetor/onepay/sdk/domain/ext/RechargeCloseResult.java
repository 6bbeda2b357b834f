package com.fenbetor.onepay.sdk.domain.ext;

import java.io.Serializable;
import java.util.Map;

/**
 * 充值关闭返回结果
 */
public class RechargeCloseResult implements Serializable {

	private static final long serialVersionUID = 1L;

	private String callSn;
	private String closeStatus;
	private Map<String, String> extra;
	private String outChargeNo;
	private String traceTime;

	public String getCallSn() {
		return callSn;
	}

	public String getCloseStatus() {
		return closeStatus;
	}

	public Map<String, String> getExtra() {
		return extra;
	}

	public String getOutChargeNo() {
		return outChargeNo;
	}

	public String getTraceTime() {
		return traceTime;
	}

	public void setCallSn(String callSn) {
		this.callSn = callSn;
	}

	public void setCloseStatus(String closeStatus) {
		this.closeStatus = closeStatus;
	}

	public void setExtra(Map<String, String> extra) {
		this.extra = extra;
	}

	public void setOutChargeNo(String outChargeNo) {
		this.outChargeNo = outChargeNo;
	}

	public void setTraceTime(String traceTime) {
		this.traceTime = traceTime;
	}
}
