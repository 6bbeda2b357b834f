package com.fenbetor.onepay.sdk.domain.ext;

import java.io.Serializable;
import java.util.Map;

/**
 * 消费撤销返回结果
 */
public class ConsumeCancelResult implements Serializable {

	private static final long serialVersionUID = 1L;

	private String amount;
	private String balance;
	private String callSn;
	private Map<String, String> extra;
	private String oriCallSn;
	private String traceTime;

	public String getAmount() {
		return amount;
	}

	public String getBalance() {
		return balance;
	}

	public String getCallSn() {
		return callSn;
	}

	public Map<String, String> getExtra() {
		return extra;
	}

	public String getOriCallSn() {
		return oriCallSn;
	}

	public String getTraceTime() {
		return traceTime;
	}

	public void setAmount(String amount) {
		this.amount = amount;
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

	public void setOriCallSn(String oriCallSn) {
		this.oriCallSn = oriCallSn;
	}

	public void setTraceTime(String traceTime) {
		this.traceTime = traceTime;
	}
}
