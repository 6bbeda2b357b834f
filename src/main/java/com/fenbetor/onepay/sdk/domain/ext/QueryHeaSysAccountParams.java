/*
 * Holds the inputs for a platform service card lookup as a mutable serializable bean of caller-set
 * Strings plus an extra map. The card number is optional. The id number is documented as required
 * only when no card has been issued, a condition the bean itself does not test. There is no helper
 * for extras, so callers read the map directly.
 */
package com.fenbetor.onepay.sdk.domain.ext;

import java.io.Serializable;
import java.util.Map;

/** 查询功能平台服务卡 */
public class QueryHeaSysAccountParams implements Serializable {
	private static final long serialVersionUID = 1L;

	/** 出生日期 必填 yyyyMMdd */
	private String birthday;
	/** 卡面码 */
	private String cardNo;
    /** 扩展参数，用于各地市特殊业务拓展 */
    private Map<String, String> extra;
    /** 身份证号 未办过卡时候必填 */
    private String idNo;
    /** 操作员ID 必填 */
    private String operatorId;
    /** 操作员名称 */
    private String operatorName;
    /** 终端号 必填 */
    private String termNo;
    /** 用户名 必填 */
    private String userName;
    /** 用户性别 必填 */
    private String userSex;
    /** 民族 */
    private String volk;
    
	public String getBirthday() {
		return birthday;
	}
	public String getCardNo() {
		return cardNo;
	}
	public Map<String, String> getExtra() {
		return extra;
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
	public String getUserName() {
		return userName;
	}
	public String getUserSex() {
		return userSex;
	}
	public String getVolk() {
		return volk;
	}
	/**
	 * Stored unchecked despite the documented yyyyMMdd format.
	 */
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	/**
	 * Optional here. A null card number is stored as is, and nothing here turns on the id-number
	 * requirement from it.
	 */
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
	public void setExtra(Map<String, String> extra) {
		this.extra = extra;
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
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public void setUserSex(String userSex) {
		this.userSex = userSex;
	}
	public void setVolk(String volk) {
		this.volk = volk;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
}
