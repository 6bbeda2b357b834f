/*
 * Holds the reply to a visit-record print request: patient identity and contact details, the
 * hospital's internal record number, the medical fee and a call serial number. Each value is a
 * String filled through setters by whatever parses the reply. Fields flagged required are not
 * enforced, so a reader may see null for any of them.
 */
package com.fenbetor.onepay.sdk.domain.ext;

import java.io.Serializable;
import java.util.Map;

/** 打印就诊记录返回结果 */
public class PrintMediRecordResult implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 地址 */
    private String address;
    /** 出生日期 必填 yyyyMMdd */
    private String birthday;
    /** 调用流水号 必填 */
    private String callSn;
	/** 联系电话 必填 */
	private String contactNumber;
	/** 扩展参数，用于各地市特殊业务拓展 */
	private Map<String, String> extra;
	/** 身份证号 必填 */
	private String idNo;
	/** 医院内部就诊记录号 必填 */
	private String mediRecordNo;
	/** 运营类别医保费 必填 */
	private String medicalFee;
	/** 社保卡号 */
	private String socialSecurityNo;
	/** 用户年龄 必填 */
	private String userAge;
	/** 用户名 必填 */
	private String userName;
	/** 用户性别 必填 */
	private String userSex;
	
	public String getAddress() {
		return address;
	}
	public String getBirthday() {
		return birthday;
	}
	public String getCallSn() {
		return callSn;
	}
	public String getContactNumber() {
		return contactNumber;
	}
	/**
	 * Returns the raw map reference, which may be null. This class has no empty-string fallback
	 * for extras.
	 */
	public Map<String, String> getExtra() {
		return extra;
	}
	public String getIdNo() {
		return idNo;
	}
	public String getMediRecordNo() {
		return mediRecordNo;
	}
	public String getMedicalFee() {
		return medicalFee;
	}
	public String getSocialSecurityNo() {
		return socialSecurityNo;
	}
	public String getUserAge() {
		return userAge;
	}
	public String getUserName() {
		return userName;
	}
	public String getUserSex() {
		return userSex;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	/**
	 * Documented as yyyyMMdd but stored unchecked. It is independent of userAge and is not derived
	 * from idNo.
	 */
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	public void setCallSn(String callSn) {
		this.callSn = callSn;
	}
	public void setContactNumber(String contactNumber) {
		this.contactNumber = contactNumber;
	}
	public void setExtra(Map<String, String> extra) {
		this.extra = extra;
	}
	public void setIdNo(String idNo) {
		this.idNo = idNo;
	}
	/**
	 * Stores the hospital-side record number. Nothing here links it to the external record number
	 * sent in the print request.
	 */
	public void setMediRecordNo(String mediRecordNo) {
		this.mediRecordNo = mediRecordNo;
	}
	/**
	 * The fee is text as returned, with no numeric parsing or rounding here.
	 */
	public void setMedicalFee(String medicalFee) {
		this.medicalFee = medicalFee;
	}
	public void setSocialSecurityNo(String socialSecurityNo) {
		this.socialSecurityNo = socialSecurityNo;
	}
	public void setUserAge(String userAge) {
		this.userAge = userAge;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public void setUserSex(String userSex) {
		this.userSex = userSex;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
