package com.fenbetor.onepay.sdk.domain.ext;

import java.io.Serializable;
import java.util.Map;

/**
 * 卫生系统账户查询返回结果
 */
public class QueryHeaSysAccountResult implements Serializable {

	private static final long serialVersionUID = 1L;

	private String balance;
	private String callSn;
	private String cardNo;
	private Map<String, String> extra;
	private String hisCustId;
	private String traceTime;
	private String userName;

	public String getBalance() {
		return balance;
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

	public String getHisCustId() {
		return hisCustId;
	}

	public String getTraceTime() {
		return traceTime;
	}

	public String getUserName() {
		return userName;
	}

	public void setBalance(String balance) {
		this.balance = balance;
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
