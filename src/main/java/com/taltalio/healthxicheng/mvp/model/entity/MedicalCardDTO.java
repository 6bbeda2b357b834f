/*
 * Describes one medical card and the person it belongs to, as a plain data holder: every getter
 * returns its field and every setter stores its argument without checks. Most fields are strings,
 * including coded ones such as status, cardType and sex, so nothing here rejects a value outside
 * the codes noted beside them. userId is a Long and may be null. LoginVO reads name, phone, cardNo
 * and getId() from instances of this class.
 */
package com.taltalio.healthxicheng.mvp.model.entity;

import java.util.Collection;

public class MedicalCardDTO extends BaseDTO {

	/**
	 * This value is fixed so that serialized instances stay readable across builds as long as the
	 * fields stay compatible; changing it breaks that.
	 */
	private static final long serialVersionUID = -3455387221737529394L;
	
    /**
     * This is a boxed Long, so an unset user id is null rather than 0, and unboxing it without a
     * check throws NullPointerException.
     */
    private Long userId;
	
	private String cardNo;//卡号
	
	private String inTreatNo;//住院号
	
	private String defaultCard;//是否是默认就诊卡
	
	private String patientId;//患者id
	
	private String patientType;//患者类型，主要表示“居民客户端”的本人，成员，以及临时就诊人的ID

	private String ehcId;
	
	private String ehcNo;
	
	/**
	 * Status is text, so compare it with "1" using equals, and expect null when it was never set.
	 */
	private String status;//卡状态：0挂失1正常2注销99其他
	
	/**
	 * Kept apart from status and hospCardStatus; this class links none of the three status fields
	 * to another.
	 */
	private String cardStatus;
	
	private String hospCardStatus;

	private String hospInTreatStatus;

	private String name;//姓名
	
    private String idType;//证件类型

	private String idNo;//证件号
	
	private String cardType;//卡类型：0-身份证1-社保卡2-其他
	
	private String married;//婚姻状况

	private String birthday;//出生日期
	
	private String sex;//性别：1男2女

    /**
     * Distinct from userPhone; this is the field LoginVO copies into CommonUserInfos.
     */
    private String phone;

    private String uppUserId;//接收了区域客户端同步过来的会员ID。注:市民卡居民客户端的会员ID

	private String verifyCode;
	
	private String userPhone;
	
	private String address;//居住地区
	
	private String postCode;//邮政编码
	
	private String insuranceCenterName;//申请的社保中心名称
	
	private String merchId;

	public String getAddress() {
		return address;
	}


	public String getBirthday() {
		return birthday;
	}


	public String getCardNo() {
		return cardNo;
	}


	public String getCardStatus() {
		return cardStatus;
	}


	public String getCardType() {
		return cardType;
	}

	public String getDefaultCard() {
		return defaultCard;
	}

	public String getEhcId() {
		return ehcId;
	}

	public String getEhcNo() {
		return ehcNo;
	}

	public String getHospCardStatus() {
		return hospCardStatus;
	}

	public String getHospInTreatStatus() {
		return hospInTreatStatus;
	}


	public String getIdNo() {
		return idNo;
	}


	public String getIdType() {
		return idType;
	}


	public String getInTreatNo() {
		return inTreatNo;
	}

	public String getInsuranceCenterName() {
		return insuranceCenterName;
	}

	public String getMarried() {
		return married;
	}

	public String getMerchId() {
		return merchId;
	}


	public String getName() {
		return name;
	}
	
	public String getPatientId() {
		return patientId;
	}
	
	public String getPatientType() {
		return patientType;
	}

	public String getPhone() {
		return phone;
	}
	
	public String getPostCode() {
		return postCode;
	}

	
	public String getSex() {
		return sex;
	}

	public String getStatus() {
		return status;
	}

	public String getUppUserId() {
		return uppUserId;
	}


	public Long getUserId() {
		return userId;
	}


	public String getUserPhone() {
		return userPhone;
	}


	public String getVerifyCode() {
		return verifyCode;
	}


	public void setAddress(String address) {
		this.address = address;
	}


	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}


	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	/**
	 * Plain store; the setters here do no trimming, format checks or code validation.
	 */
	public void setCardStatus(String cardStatus) {
		this.cardStatus = cardStatus;
	}


	public void setCardType(String cardType) {
		this.cardType = cardType;
	}
	
	public void setDefaultCard(String defaultCard) {
		this.defaultCard = defaultCard;
	}

	public void setEhcId(String ehcId) {
		this.ehcId = ehcId;
	}
	
	public void setEhcNo(String ehcNo) {
		this.ehcNo = ehcNo;
	}
	
	public void setHospCardStatus(String hospCardStatus) {
		this.hospCardStatus = hospCardStatus;
	}
	
	public void setHospInTreatStatus(String hospInTreatStatus) {
		this.hospInTreatStatus = hospInTreatStatus;
	}


	public void setIdNo(String idNo) {
		this.idNo = idNo;
	}


	public void setIdType(String idType) {
		this.idType = idType;
	}


	public void setInTreatNo(String inTreatNo) {
		this.inTreatNo = inTreatNo;
	}
	
	public void setInsuranceCenterName(String insuranceCenterName) {
		this.insuranceCenterName = insuranceCenterName;
	}
	
	public void setMarried(String married) {
		this.married = married;
	}

	public void setMerchId(String merchId) {
		this.merchId = merchId;
	}


	public void setName(String name) {
		this.name = name;
	}

	
	public void setPatientId(String patientId) {
		this.patientId = patientId;
	}

	public void setPatientType(String patientType) {
		this.patientType = patientType;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
	
	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}

	
	public void setSex(String sex) {
		this.sex = sex;
	}

		
	public void setStatus(String status) {
		this.status = status;
	}

	
	public void setUppUserId(String uppUserId) {
		this.uppUserId = uppUserId;
	}

	
	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}


	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}


    /**
     * Static accessor for the serialVersionUID constant; it does not depend on any instance.
     */
    public static long getSerialVersionUID() {
		return serialVersionUID;
	}


    /**
     * 已绑定卡的患者类型（自己，家人，临时）
     */
    private Collection<String> patientTypes;

	/**
	 * Returns the stored collection itself, or null if it was never set; its element order and
	 * duplicates are whatever the caller's collection holds.
	 */
	public Collection<String> getPatientTypes() {
		return patientTypes;
	}

	/**
	 * Stores the given collection reference without copying, so later changes to it show through
	 * getPatientTypes.
	 */
	public void setPatientTypes(Collection<String> patientTypes) {
		this.patientTypes = patientTypes;
	}

}
