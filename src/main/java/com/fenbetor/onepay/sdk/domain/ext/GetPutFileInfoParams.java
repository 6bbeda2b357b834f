package com.fenbetor.onepay.sdk.domain.ext;

import java.io.Serializable;
import java.util.Map;

/**
 * 建档信息查询参数
 */
public class GetPutFileInfoParams implements Serializable {

	private static final long serialVersionUID = 1L;

	private String accountType;
	private String cardNo;
	private String cardType;
	private Map<String, String> extra;
	private String hisCustId;
	private String idNo;
	private String operatorId;
	private String operatorName;
	private String termNo;

	public String getAccountType() {
		return accountType;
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

	public String getIdNo() {
		return idNo;
	}

	public String getOperatorId() {
		return operatorId;
	}

	public String getOperatorName() {
		return operatorName;
	}

	public String getTermNo() {
		return termNo;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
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

	public void setIdNo(String idNo) {
		this.idNo = idNo;
	}

	public void setOperatorId(String operatorId) {
		this.operatorId = operatorId;
	}

	public void setOperatorName(String operatorName) {
		this.operatorName = operatorName;
	}

	public void setTermNo(String termNo) {
		this.termNo = termNo;
	}
}
