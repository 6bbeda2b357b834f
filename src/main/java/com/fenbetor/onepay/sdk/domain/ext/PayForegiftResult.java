/*
 * Carries the outcome of a deposit payment (resulting balance, call serial number, trade time and
 * extras) as text set by whatever builds the reply. There is no lookup helper for extras, so
 * callers read the map directly.
 */
package com.fenbetor.onepay.sdk.domain.ext;

import java.io.Serializable;
import java.util.Map;

/** 交押金返回结果 */
public class PayForegiftResult implements Serializable {

    private static final long serialVersionUID = 1L;

	/** 账户余额 */
	private String balance;
	/** 调用流水号 必填 */
	private String callSn;
	/** 扩展参数，用于各地市特殊业务拓展 */
	private Map<String, String> extra;	
	/** 交易时间 */
	private String traceTime;
	
	public String getBalance() {
		return balance;
	}
	public String getCallSn() {
		return callSn;
	}
	/**
	 * Returns the map reference itself, which is null unless setExtra was called.
	 */
	public Map<String, String> getExtra() {
		return extra;
	}
	public String getTraceTime() {
		return traceTime;
	}
	public void setBalance(String balance) {
		this.balance = balance;
	}
	public void setCallSn(String callSn) {
		this.callSn = callSn;
	}
	public void setExtra(Map<String, String> extra) {
		this.extra = extra;
	}
	public void setTraceTime(String traceTime) {
		this.traceTime = traceTime;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
}
