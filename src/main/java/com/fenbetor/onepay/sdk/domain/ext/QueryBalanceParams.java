/*
 * Gathers the inputs for a balance query on a card account as a mutable serializable bean of
 * caller-set Strings, plus an extra map for city-specific keys. Required fields are only
 * documented, not checked. getExtraParam turns a missing map, key or value into an empty string,
 * so callers can use the result without a null check.
 */
package com.fenbetor.onepay.sdk.domain.ext;

import java.io.Serializable;
import java.util.Map;

/** 查询账户余额参数列表 */
public class QueryBalanceParams implements Serializable {

    private static final long serialVersionUID = 1L;
    
    /** 证件类别 必填 */
    private String accountType;
	/** 卡面码 必填 */
	private String cardNo;
    /** 卡类型 必填 */
    private String cardType;    
    /** 扩展参数，用于各地市特殊业务拓展 */
    private Map<String, String> extra;
    /** 医院就诊卡号 */
	private String hisCustId;
	/** 身份证号 必填 */
	private String idNo;
	/** 备注 */
	private String notes;
	/** 操作员ID 必填 */
	private String operatorId;
	/** 操作员名称 */
	private String operatorName;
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
	public Map<String, String> getExtra() {
		return extra;
	}
	
    /**
     * 根据key获得扩展参数
     * @param key
     * @return String
     */
    public String getExtraParam(String key) {
    	// Does two map lookups: the first rules out null and the second returns the value. For
    	// example, with {k=v}, key k gives v and any other key gives an empty string.
    	if (extra!=null && extra.get(key)!=null) {
    		return extra.get(key);
    	}
    	
    	return "";
    }
    
	public String getHisCustId() {
		return hisCustId;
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
	 * A null map is accepted, and getExtraParam then returns an empty string for every key.
	 */
	public void setExtra(Map<String, String> extra) {
		this.extra = extra;
	}
	/**
	 * The hospital card number is optional here, unlike in the visit-record print and
	 * waiting-voucher requests, and may stay null.
	 */
	public void setHisCustId(String hisCustId) {
		this.hisCustId = hisCustId;
	}
	public void setIdNo(String idNo) {
		this.idNo = idNo;
	}
	/**
	 * Notes are free text stored as given.
	 */
	public void setNotes(String notes) {
		this.notes = notes;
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
