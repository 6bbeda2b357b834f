/*
 * Serializable holder for a doctor consultation record. It keeps the patient-facing doctor,
 * department and hospital fields alongside a separate chat-prefixed set of the same kinds of ids
 * and names. All 19 fields are Strings that the setters store as given, with no trimming or null
 * handling, unlike Family. No serialVersionUID is declared, so the runtime derives one from the
 * class shape, and adding or removing a field makes earlier serialized instances unreadable.
 */
package com.taltalio.healthxicheng.mvp.model.entity;

import java.io.Serializable;

public class FamilyDoctorInfo implements Serializable {

    /**
     * The chat-prefixed fields form a second doctor, department and hospital set, independent of
     * deptId, doctorId and hospId below. Nothing copies one set into the other, so each must be
     * filled on its own.
     */
    private String chatDoctorDeptId;
    private String chatDoctorDeptName;
    private String chatDoctorId;
    private String chatHospId;
    private String chatHospName;
    /**
     * consultType and lockType are free-form codes. This class neither validates them nor converts
     * them to flags, so callers compare the raw strings.
     */
    private String consultType;
    private String deptId;
    private String deptName;
    private String doctorId;
    private String doctorName;
    private String doctorProfessional;
    private String hospId;
    private String hospName;
    private String lockType;
    /**
     * money is text, so any sum or comparison needs parsing first. For example, "10.5" compared as
     * text against "9" sorts first.
     */
    private String money;
    private String name;
    private String numberId;
    private String posName;
    /**
     * resTime is an unparsed time string whose format is set by whoever fills it. No conversion
     * happens here.
     */
    private String resTime;

    /**
     * Each getter returns exactly what its setter stored, or null if nothing was set.
     */
    public String getChatDoctorDeptId() {
        return chatDoctorDeptId;
    }

    public String getChatDoctorDeptName() {
        return chatDoctorDeptName;
    }

    public String getChatDoctorId() {
        return chatDoctorId;
    }

    public String getChatHospId() {
        return chatHospId;
    }

    public String getChatHospName() {
        return chatHospName;
    }

    public String getConsultType() {
        return consultType;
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

    public String getDoctorName() {
        return doctorName;
    }

    public String getDoctorProfessional() {
        return doctorProfessional;
    }

    public String getHospId() {
        return hospId;
    }

    public String getHospName() {
        return hospName;
    }

    public String getLockType() {
        return lockType;
    }

    public String getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public String getNumberId() {
        return numberId;
    }

    public String getPosName() {
        return posName;
    }

    public String getResTime() {
        return resTime;
    }

    public void setChatDoctorDeptId(String chatDoctorDeptId) {
        this.chatDoctorDeptId = chatDoctorDeptId;
    }

    public void setChatDoctorDeptName(String chatDoctorDeptName) {
        this.chatDoctorDeptName = chatDoctorDeptName;
    }

    public void setChatDoctorId(String chatDoctorId) {
        this.chatDoctorId = chatDoctorId;
    }

    public void setChatHospId(String chatHospId) {
        this.chatHospId = chatHospId;
    }

    public void setChatHospName(String chatHospName) {
        this.chatHospName = chatHospName;
    }

    public void setConsultType(String consultType) {
        this.consultType = consultType;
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

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setDoctorProfessional(String doctorProfessional) {
        this.doctorProfessional = doctorProfessional;
    }

    public void setHospId(String hospId) {
        this.hospId = hospId;
    }

    public void setHospName(String hospName) {
        this.hospName = hospName;
    }

    public void setLockType(String lockType) {
        this.lockType = lockType;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumberId(String numberId) {
        this.numberId = numberId;
    }

    public void setPosName(String posName) {
        this.posName = posName;
    }

    public void setResTime(String resTime) {
        this.resTime = resTime;
    }
}
