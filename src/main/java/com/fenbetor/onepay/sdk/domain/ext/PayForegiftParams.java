/*
 * Holds the inputs for paying a deposit against a card as a mutable, serializable bean of
 * caller-set Strings, which the request code reads back. The deposit amount is text with no
 * numeric check. Extras outside the fixed fields go in a map read through getExtraParam, which
 * returns an empty string for a missing map, key or value.
 */
package com.fenbetor.onepay.sdk.domain.ext;

import java.io.Serializable;
import java.util.Map;

/** 交押金参数列表 */
public class PayForegiftParams implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 证件类别 必填 */
    private String accountType;
    /** 押金金额 必填 */
    private String amount;
    /** 卡面码 必填 */
    private String cardNo;
    /** 卡类型 必填 */
    private String cardType;
    /** 扩展参数，用于各地市特殊业务拓展 */
    private Map<String, String> extra;
	/** 押金类型 必填 */
    private String foregiftType;
    /** 医院就诊卡号 */
    private String hisCustId;
    /** 操作员ID 必填 */
    private String operatorId;
    /** 操作员名称 */
    private String operatorName;
    /** 外部押金单号 必填 */
    private String outForegiftNo;
    /** 终端号 必填 */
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
	
    /**
     * 根据key获得扩展参数
     * @param key
     * @return String
     */
    public String getExtraParam(String key) {
    	// Uses the same lookup rule as the other parameter beans: a null map, an absent key or a
    	// null value all give an empty string. For example, {x=5} gives 5 for x and an empty
    	// string for y.
    	if (extra!=null && extra.get(key)!=null) {
    		return extra.get(key);
    	}
    	
    	return "";
    }
    
	public String getForegiftType() {
		return foregiftType;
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
	public String getOutForegiftNo() {
		return outForegiftNo;
	}
	public String getTermNo() {
		return termNo;
	}
	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}
	/**
	 * The amount is kept as given, with no sign, scale or currency rule applied.
	 */
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
	public void setCardType(String cardType) {
		this.cardType = cardType;
	}
	/**
	 * Stores the reference passed in. A null map is accepted, and then every getExtraParam call
	 * returns an empty string.
	 */
	public void setExtra(Map<String, String> extra) {
		this.extra = extra;
	}
	public void setForegiftType(String foregiftType) {
		this.foregiftType = foregiftType;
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
	/**
	 * The external deposit number is stored as given, with no check for uniqueness across
	 * requests.
	 */
	public void setOutForegiftNo(String outForegiftNo) {
		this.outForegiftNo = outForegiftNo;
	}
	public void setTermNo(String termNo) {
		this.termNo = termNo;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
    
}
