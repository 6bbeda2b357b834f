package com.fenbetor.onepay.sdk.domain.ext;

import java.io.Serializable;
import java.util.Map;

/**
 * 结算返回结果
 */
public class SettleResult implements Serializable {

	private static final long serialVersionUID = 1L;

	private String callSn;
	private Map<String, String> extra;
	private String settleDate;
	private String traceTime;
	private String tradeAmount;
	private String tradeCount;

	public String getCallSn() {
		return callSn;
	}

	public Map<String, String> getExtra() {
		return extra;
	}

	public String getSettleDate() {
		return settleDate;
	}

	public String getTraceTime() {
		return traceTime;
	}

	public String getTradeAmount() {
		return tradeAmount;
	}

	public String getTradeCount() {
		return tradeCount;
	}

	public void setCallSn(String callSn) {
		this.callSn = callSn;
	}

	public void setExtra(Map<String, String> extra) {
		this.extra = extra;
	}

	public void setSettleDate(String settleDate) {
		this.settleDate = settleDate;
	}

	public void setTraceTime(String traceTime) {
		this.traceTime = traceTime;
	}

	public void setTradeAmount(String tradeAmount) {
		this.tradeAmount = tradeAmount;
	}

	public void setTradeCount(String tradeCount) {
		this.tradeCount = tradeCount;
	}
}
