/*
 * Records one consultation order as a flat Serializable holder: the patient's identity and contact
 * details, the doctor, department and hospital, timing, pricing, diagnosis and linking ids. Each
 * accessor reads or writes one field directly, with no defaults, validation or derived values, so
 * null means the field was not set. Times are strings and are never parsed or compared here.
 * ConsultationOrderDetail holds it as its record, alongside the list of doctors.
 */
package com.taltalio.inquiry.bean;

import java.io.Serializable;

public class ConsultationOrder implements Serializable {
    private String avatarUrl; // 头像
    private String cardId; // 咨询人就诊卡号
    private String channel; // 会诊渠道
    /**
     * codDoctorName, codPurpose, codStartTime and codEndTime form a group separate from doctorName
     * and startTime/endTime, and nothing here links or syncs the two groups.
     */
    private String codDoctorName;
    private String codEndTime;
    private String codPurpose;
    private String codStartTime;
    /**
     * Kept as a String while medicalAmount is an Integer, so the two amounts need different
     * handling for display or arithmetic; nothing here converts between them.
     */
    private String consultPrice; // 咨询费用
    private String consultType; // 咨询类型
    /**
     * createTime and updateTime are stored as given. No order between them, or with startTime and
     * endTime, is enforced.
     */
    private String createTime;
    private String deptId;
    private String deptName;
    private String doctorId;
    /**
     * doctorImg and imgUrl are stored and returned independently. Unlike ConsultationDoctor, no
     * getter here falls back from one to the other.
     */
    private String doctorImg;
    private String doctorName;
    private String doctorSex;
    private String doctorTitle;
    /**
     * A boxed Integer, so it can be null, and unboxing a null getDuration result into an int
     * throws NullPointerException. This code does not fix its unit.
     */
    private Integer duration;
    private String endTime;


    private String hospitalId;
    private String hospitalName;
    private String id; // 会诊记录id
    private String imgUrl;
    /**
     * Also boxed and nullable, under the same unboxing rule as duration.
     */
    private Integer medicalAmount; // 医疗费用
    /**
     * A plain string; nothing here resolves it to another order object.
     */
    private String parentId; // 父订单id
    private String platId;
    private String primaryDiagnosis; // 初步诊断
    private String startTime;
    /**
     * status and syncStatus are separate free-form strings. No allowed values or transitions are
     * checked here.
     */
    private String status;

    private String symptomDesc;
    private String syncStatus; // 同步状态

    private String teamId; // 团队ID
    private String updateTime;
    /**
     * A String rather than a number, so it can hold any text and no range check applies.
     */
    private String userAge;
    private String userId;
    private String userIdNo;
    private String userName;
    private String userSex;
    /**
     * Kept as a string so leading zeros and symbols survive, with no format check.
     */
    private String userTel;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getCardId() {
        return cardId;
    }

    public String getChannel() {
        return channel;
    }

    public String getCodDoctorName() {
        return codDoctorName;
    }

    public String getCodEndTime() {
        return codEndTime;
    }

    public String getCodPurpose() {
        return codPurpose;
    }

    public String getCodStartTime() {
        return codStartTime;
    }

    public String getConsultPrice() {
        return consultPrice;
    }

    public String getConsultType() {
        return consultType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDeptId() {
        return deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getDoctorImg() {
        return doctorImg;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getDoctorSex() {
        return doctorSex;
    }

    public String getDoctorTitle() {
        return doctorTitle;
    }

    /**
     * Returns null rather than 0 when no duration was set, so callers converting to int must check
     * first.
     */
    public Integer getDuration() {
        return duration;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * Like getDuration, this can return null; a missing amount is never reported as 0.
     */
    public Integer getMedicalAmount() {
        return medicalAmount;
    }

    public String getParentId() {
        return parentId;
    }

    public String getPlatId() {
        return platId;
    }

    public String getPrimaryDiagnosis() {
        return primaryDiagnosis;
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * Returns the raw status, which may be null. Unlike ConsultOrderStatusEntity.getConsultStatus,
     * there is no "" default here.
     */
    public String getStatus() {
        return status;
    }

    public String getSymptomDesc() {
        return symptomDesc;
    }

    public String getSyncStatus() {
        return syncStatus;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUserAge() {
        return userAge;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserIdNo() {
        return userIdNo;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserSex() {
        return userSex;
    }

    public String getUserTel() {
        return userTel;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCodDoctorName(String codDoctorName) {
        this.codDoctorName = codDoctorName;
    }

    public void setCodEndTime(String codEndTime) {
        this.codEndTime = codEndTime;
    }

    public void setCodPurpose(String codPurpose) {
        this.codPurpose = codPurpose;
    }

    public void setCodStartTime(String codStartTime) {
        this.codStartTime = codStartTime;
    }

    public void setConsultPrice(String consultPrice) {
        this.consultPrice = consultPrice;
    }

    public void setConsultType(String consultType) {
        this.consultType = consultType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setDoctorImg(String doctorImg) {
        this.doctorImg = doctorImg;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setDoctorSex(String doctorSex) {
        this.doctorSex = doctorSex;
    }

    public void setDoctorTitle(String doctorTitle) {
        this.doctorTitle = doctorTitle;
    }

    /**
     * Null is accepted and makes getDuration return null again.
     */
    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Null is accepted and makes getMedicalAmount return null again.
     */
    public void setMedicalAmount(Integer medicalAmount) {
        this.medicalAmount = medicalAmount;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setPlatId(String platId) {
        this.platId = platId;
    }

    public void setPrimaryDiagnosis(String primaryDiagnosis) {
        this.primaryDiagnosis = primaryDiagnosis;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSymptomDesc(String symptomDesc) {
        this.symptomDesc = symptomDesc;
    }

    public void setSyncStatus(String syncStatus) {
        this.syncStatus = syncStatus;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserAge(String userAge) {
        this.userAge = userAge;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserIdNo(String userIdNo) {
        this.userIdNo = userIdNo;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public void setUserTel(String userTel) {
        this.userTel = userTel;
    }
}
