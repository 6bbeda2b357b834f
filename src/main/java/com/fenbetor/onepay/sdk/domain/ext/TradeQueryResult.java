package com.fenbetor.onepay.sdk.domain.ext;

import java.io.Serializable;
import java.util.Map;

/**
 * 交易查询返回结果
 */
public class TradeQueryResult implements Serializable {

	private static final long serialVersionUID = 1L;

	private String amount;
	private String callSn;
	private String cardNo;
	private Map<String, String> extra;
	private String outTradeNo;
	private String payStatus;
	private String traceTime;
	private String tradeStatus;
	private String tradeType;

	public String getAmount() {
		return amount;
	}

	public String getCallSn() {
		return callSn;
	}

	public String getCardNo() {
		return cardNo;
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

	public String getTraceTime() {
		return traceTime;
	}

	public String getTradeStatus() {
		return tradeStatus;
	}

	public String getTradeType() {
		return tradeType;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setCallSn(String callSn) {
		this.callSn = callSn;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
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

	public void setTraceTime(String traceTime) {
		this.traceTime = traceTime;
	}

	public void setTradeStatus(String tradeStatus) {
		this.tradeStatus = tradeStatus;
	}

	public void setTradeType(String tradeType) {
		this.tradeType = tradeType;
	}
}
