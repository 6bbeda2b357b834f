/*
 * Holds the inputs of an account-opening request as a mutable bean: a caller fills it through
 * setters, and the request code reads it back through getters. Every value is held as a String
 * with no parsing, defaulting or range check, including fees, balances, age and birth date, so a
 * field flagged required stays null until it is set. City-specific inputs with no field of their
 * own go in the extra map, which getExtraParam reads with an empty-string fallback. Standard Java
 * serialization can write and read back instances under a fixed version id.
 */
package com.fenbetor.onepay.sdk.domain.ext;

import java.io.Serializable;
import java.util.Map;

/** 开户参数列表 */
public class OpenAccountParams implements Serializable {

    /**
     * Fixed at 1L. Java serialization compares this value on read, so changing it makes streams
     * written with the old value fail with InvalidClassException. Adding or removing fields under
     * the same value still deserializes, and absent fields are left null.
     */
    private static final long serialVersionUID = 1L;

    /** 证件类别 必填 */
    private String accountType;
    /** 出生日期 必填 yyyyMMdd */
    private String birthday;
    /** 工本费 必填 */
    private String cardFee;
    /** 卡面码 必填 */
    private String cardNo;
    /** 卡类型 必填 */
    private String cardType;
    /** 个人缴费单位编码 必填 */
    private String company;
    /** 联系电话 必填 */
    private String contactNumber;
    /** 扩展参数，用于各地市特殊业务拓展 */
    private Map<String, String> extra;
    /** 费用类别 必填 */
    private String feeType;
    /** 费用类别名称 必填 */
    private String feeTypeName;
    /** 代办人标志 */
    private String guarderFlag;
    /** 代办人姓名 */
    private String guarderName;
    /** 身份证号 必填 */
    private String idNo;
    /** 医疗账户余额 必填 */
    private String medicalBalance;
    /** 运营类别医保费 必填 */
    private String medicalFee;
    /** 备注 */
    private String notes;
    /** 用户类型 必填 */
    private String operType;
    /** 操作员ID 必填 */
    private String operatorId;
    /** 操作员名称 必填 */
    private String operatorName;
    /** 病种编码 */
    private String patientConditionCode;
    /** 人员类别 必填 */
    private String personnelCategory;
    /** 人员类型名称 必填 */
    private String personnelCategoryName;
    /** 用户照片名称 */
    private String photoName;
    /** 社保卡号 */
    private String socialSecurityNo;
    /** 终端号 必填 */
    private String termNo;
    /** 用户年龄 必填 */
    private String userAge;
    /** 用户名 必填 */
    private String userName;
    /** 用户性别 必填 */
    private String userSex;

    public String getAccountType() {
        return accountType;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCardFee() {
        return cardFee;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCompany() {
        return company;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    /**
     * Returns the stored map itself, not a copy, so entries a caller adds or removes show up in
     * this object. It is null if setExtra was never called.
     */
    public Map<String, String> getExtra() {
        return extra;
    }

    /**
     * 根据key获得扩展参数
     * @param key
     * @return String
     */
    public String getExtraParam(String key) {
    	// Gives an empty string when no map is set and when the key is absent or mapped to null,
    	// so callers cannot tell these cases apart. For example, with extra = {a=1}, key a gives 1
    	// and key b gives an empty string. A null key goes straight to the map's get, so its
    	// handling depends on the map implementation.
    	if (extra!=null && extra.get(key)!=null) {
    		return extra.get(key);
    	}
    	
    	return "";
    }
    
    public String getFeeType() {
        return feeType;
    }

    public String getFeeTypeName() {
        return feeTypeName;
    }

    public String getGuarderFlag() {
        return guarderFlag;
    }

    public String getGuarderName() {
        return guarderName;
    }

    public String getIdNo() {
        return idNo;
    }

    public String getMedicalBalance() {
        return medicalBalance;
    }

    public String getMedicalFee() {
        return medicalFee;
    }

    public String getNotes() {
        return notes;
    }

    public String getOperType() {
        return operType;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getPatientConditionCode() {
        return patientConditionCode;
    }

    public String getPersonnelCategory() {
        return personnelCategory;
    }

    public String getPersonnelCategoryName() {
        return personnelCategoryName;
    }

    public String getPhotoName() {
        return photoName;
    }

    public String getSocialSecurityNo() {
        return socialSecurityNo;
    }

    public String getTermNo() {
        return termNo;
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

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    /**
     * Documented as yyyyMMdd but stored unchecked. Nothing here derives it from, or compares it
     * with, userAge or the id number.
     */
    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     * Fee amounts keep the caller's text, with no currency, scale or sign imposed, so "10" and
     * "10.00" stay distinct values.
     */
    public void setCardFee(String cardFee) {
        this.cardFee = cardFee;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    /**
     * Keeps the caller's map reference, not a copy, so later changes to that map are seen by
     * getExtra and getExtraParam. Passing null makes getExtraParam return an empty string for
     * every key.
     */
    public void setExtra(Map<String, String> extra) {
        this.extra = extra;
    }

    public void setFeeType(String feeType) {
        this.feeType = feeType;
    }

    public void setFeeTypeName(String feeTypeName) {
        this.feeTypeName = feeTypeName;
    }

    public void setGuarderFlag(String guarderFlag) {
        this.guarderFlag = guarderFlag;
    }

    /**
     * Stored independently of guarderFlag. Nothing here requires a name when the flag is set, or
     * clears it when the flag is not.
     */
    public void setGuarderName(String guarderName) {
        this.guarderName = guarderName;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public void setMedicalBalance(String medicalBalance) {
        this.medicalBalance = medicalBalance;
    }

    public void setMedicalFee(String medicalFee) {
        this.medicalFee = medicalFee;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setOperType(String operType) {
        this.operType = operType;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public void setPatientConditionCode(String patientConditionCode) {
        this.patientConditionCode = patientConditionCode;
    }

    public void setPersonnelCategory(String personnelCategory) {
        this.personnelCategory = personnelCategory;
    }

    public void setPersonnelCategoryName(String personnelCategoryName) {
        this.personnelCategoryName = personnelCategoryName;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    public void setSocialSecurityNo(String socialSecurityNo) {
        this.socialSecurityNo = socialSecurityNo;
    }

    public void setTermNo(String termNo) {
        this.termNo = termNo;
    }

    /**
     * Age is text and is not computed from birthday, so the two can disagree unless the caller
     * keeps them in step.
     */
    public void setUserAge(String userAge) {
        this.userAge = userAge;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    /**
     * Static accessor that returns the 1L version constant. It plays no part in serialization
     * itself.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

}
