/*
 * Carries the inputs of a waiting-voucher query: card identity, hospital card number, terminal,
 * extras, and an optional list of voucher entries. Every field is stored as given or by reference,
 * with no checks.
 */
package com.fenbetor.onepay.sdk.domain.ext;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/** 查询待缴费项列表 */
public class QueryWaitVoucherParams implements Serializable {

    private static final long serialVersionUID = 1L;

	/** 证件类别 必填 */
	private String accountType;
	/** 卡面码 必填 */
	private String cardNo;
    /** 卡类型 必填 */
    private String cardType;    
    /** 扩展参数，用于各地市特殊业务拓展 */
    private Map<String, String> extra;
    /** 用户就诊卡号 必填 */
    private String hisCustId;
    /** 终端号 必填 */
    private String termNo;
    /** 支付凭证号列表 */
    private List<Map<String,String>> voucherNoList;
	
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
	public String getTermNo() {
		return termNo;
	}
	/**
	 * Each element is a map whose keys this class does not fix. The list and its maps are returned
	 * as stored, so a caller's changes affect this object.
	 */
	public List<Map<String, String>> getVoucherNoList() {
		return voucherNoList;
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
	public void setTermNo(String termNo) {
		this.termNo = termNo;
	}
	/**
	 * A null or empty list is accepted as is, and this class gives the two no different meaning.
	 */
	public void setVoucherNoList(List<Map<String, String>> voucherNoList) {
		this.voucherNoList = voucherNoList;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	
  
    
}
