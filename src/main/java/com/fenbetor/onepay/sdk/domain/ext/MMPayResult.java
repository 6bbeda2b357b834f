package com.fenbetor.onepay.sdk.domain.ext;

import java.io.Serializable;
import java.util.Map;

/**
 * 移动支付返回结果
 */
public class MMPayResult implements Serializable {

	private static final long serialVersionUID = 1L;

	private String amount;
	private String callSn;
	private Map<String, String> extra;
	private String outTradeNo;
	private String payStatus;
	private String payUrl;
	private String traceTime;

	public String getAmount() {
		return amount;
	}

	public String getCallSn() {
		return callSn;
	}

	public Map<String, String> getExtra() {
		return extra;
	}

	public String getOutTradeNo() {
		return outTradeNo;
	}

	public String getPayStatus() {
		return payStatus;
	}

	public String getPayUrl() {
		return payUrl;
	}

	public String getTraceTime() {
		return traceTime;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setCallSn(String callSn) {
		this.callSn = callSn;
	}

	public void setExtra(Map<String, String> extra) {
		this.extra = extra;
	}

	public void setOutTradeNo(String outTradeNo) {
		this.outTradeNo = outTradeNo;
	}

	public void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
	}

	public void setPayUrl(String payUrl) {
		this.payUrl = payUrl;
	}

	public void setTraceTime(String traceTime) {
		this.traceTime = traceTime;
	}
}
