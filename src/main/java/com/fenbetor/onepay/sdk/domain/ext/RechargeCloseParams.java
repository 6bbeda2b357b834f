/*
 * Holds the inputs for closing a recharge account on a card as a mutable serializable bean of
 * caller-set Strings plus an extras map. Fields flagged required are not checked here.
 * getExtraParam gives callers an empty string instead of null for a missing map, key or value.
 */
package com.fenbetor.onepay.sdk.domain.ext;

import java.io.Serializable;
import java.util.Map;

/** 充值关帐参数列表 */
public class RechargeCloseParams implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 证件类别 必填 */
    private String accountType;
	/** 卡面码 必填 */
	private String cardNo;
    /** 卡类型 必填 */
    private String cardType;    
	/** 关帐原因 必填 */
	private String closeReason;
    /** 扩展参数，用于各地市特殊业务拓展 */
    private Map<String, String> extra;
	/** 身份证号 必填 */
	private String idNo;
	/** 备注 */
	private String notes;
	/** 操作员ID 必填 */
	private String operatorId;
	/** 操作员名称 */
	private String operatorName;
	/** 外部充值单号 必填 */
	private String outChargeNo;
	/** 终端号 必填 */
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
	public String getCloseReason() {
		return closeReason;
	}
	public Map<String, String> getExtra() {
		return extra;
	}
	
    /**
     * 根据key获得扩展参数
     * @param key
     * @return String
     */
    public String getExtraParam(String key) {
    	// Uses the same empty-string fallback as the other parameter beans. With extra null or
    	// {k=null}, any key gives an empty string.
    	if (extra!=null && extra.get(key)!=null) {
    		return extra.get(key);
    	}
    	
    	return "";
    }
    
	public String getIdNo() {
		return idNo;
	}
	public String getNotes() {
		return notes;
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
	/**
	 * The reason is free text, and no allowed set of codes is enforced here.
	 */
	public void setCloseReason(String closeReason) {
		this.closeReason = closeReason;
	}
	public void setExtra(Map<String, String> extra) {
		this.extra = extra;
	}
	public void setIdNo(String idNo) {
		this.idNo = idNo;
	}
	public void setNotes(String notes) {
		this.notes = notes;
	}
	public void setOperatorId(String operatorId) {
		this.operatorId = operatorId;
	}
	public void setOperatorName(String operatorName) {
		this.operatorName = operatorName;
	}
	/**
	 * The external recharge number is stored as given, with no format or uniqueness check.
	 */
	public void setOutChargeNo(String outChargeNo) {
		this.outChargeNo = outChargeNo;
	}
	public void setTermNo(String termNo) {
		this.termNo = termNo;
	}

	
}
