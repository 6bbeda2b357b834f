/*
 * Collects the inputs for printing a visit record as a mutable serializable bean: card identity,
 * hospital card number, external record number, operator and terminal. All values are Strings
 * stored exactly as set, with no required-field checks. Unlike several other parameter beans, it
 * gives only raw access to the extra map, with no empty-string fallback.
 */
package com.fenbetor.onepay.sdk.domain.ext;

import java.io.Serializable;
import java.util.Map;

/** 打印就诊记录参数列表 */
public class PrintMediRecordParams implements Serializable {

    private static final long serialVersionUID = 1L;
    
    /** 证件类别 必填 */
    private String accountType;
	/** 卡面码 必填 */
	private String cardNo;
    /** 卡类型 必填 */
    private String cardType;    
    /** 扩展参数，用于各地市特殊业务拓展 */
    private Map<String, String> extra;
	/** 医院就诊卡号 必填 */
    private String hisCustId;
    /** 操作员ID 必填 */
    private String operatorId;
    /** 操作员名称 */
    private String operatorName;
	/** 外部就诊记录号 必填 */
	private String outRecordNo;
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
	/**
	 * Returns the live map or null, so reading a key needs a null check on the map first.
	 */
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
	public String getOutRecordNo() {
		return outRecordNo;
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
	 * Keeps the given reference rather than a copy, and a null map is accepted.
	 */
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
	/**
	 * The external record number is kept as given, with no format or uniqueness check.
	 */
	public void setOutRecordNo(String outRecordNo) {
		this.outRecordNo = outRecordNo;
	}
	public void setTermNo(String termNo) {
		this.termNo = termNo;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	
}
