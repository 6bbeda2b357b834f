package com.fenbetor.onepay.sdk.domain.ext;

import java.io.Serializable;
import java.util.Map;

/**
 * 充值参数
 */
public class RechargeParams implements Serializable {

	private static final long serialVersionUID = 1L;

	private String accountType;
	private String amount;
	private String cardNo;
	private String cardType;
	private Map<String, String> extra;
	private String hisCustId;
	private String operatorId;
	private String operatorName;
	private String outChargeNo;
	private String payChannel;
	private String termNo;

	public String getAccountType() {
		return accountType;
	}

	public String getAmount() {
		return amount;
	}

	public String getCardNo() {
		return cardNo;
	}

	public String getCardType() {
		return cardType;
	}

	public Map<String, String> getExtra() {
		return extra;
	}

	public String getHisCustId() {
		return hisCustId;
	}

	public String getOperatorId() {
		return operatorId;
	}

	public String getOperatorName() {
		return operatorName;
	}

	public String getOutChargeNo() {
		return outChargeNo;
	}

	public String getPayChannel() {
		return payChannel;
	}

	public String getTermNo() {
		return termNo;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public void setExtra(Map<String, String> extra) {
		this.extra = extra;
	}

	public void setHisCustId(String hisCustId) {
		this.hisCustId = hisCustId;
	}

	public void setOperatorId(String operatorId) {
		this.operatorId = operatorId;
	}

	public void setOperatorName(String operatorName) {
		this.operatorName = operatorName;
	}

	public void setOutChargeNo(String outChargeNo) {
		this.outChargeNo = outChargeNo;
	}

	public void setPayChannel(String payChannel) {
		this.payChannel = payChannel;
	}

	public void setTermNo(String termNo) {
		this.termNo = termNo;
	}
}
