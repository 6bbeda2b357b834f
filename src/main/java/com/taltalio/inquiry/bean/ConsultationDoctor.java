/*
 * Describes one doctor tied to a consultation: identity, title, department, hospital, status and
 * review strings. The only constructor takes the eight identity and placement fields, and the rest
 * stay null until set. Two getters merge paired fields: getDoctorImg prefers doctorImg over
 * imgUrl, and getSex prefers sex over gender. Each returns "" when both fields count as empty
 * under StringUtil.isEmpty. Being Serializable lets a list of these travel inside
 * ConsultationOrderDetail.
 */
package com.taltalio.inquiry.bean;

import com.taltalio.inquiry.utils.StringUtil;

import java.io.Serializable;

public class ConsultationDoctor implements Serializable {
    private String consultId;
    private String createTime;
    private String updateTime;
    private String deptId;
    private String deptName;
    private String docType;
    private String doctorId;
    private String doctorIdNo;
    private String doctorImg;
    private String doctorName;
    private String doctorTitle;
    private String hospitalId;
    private String hospitalName;
    private String opinion;
    private String platId;
    private String refuseReason;
    private String sex;
    /**
     * Read only as the fallback in getSex when sex is empty.
     */
    private String gender;
    private String status;
    /**
     * Read only as the fallback in getDoctorImg when doctorImg is empty.
     */
    private String imgUrl;

    /**
     * No no-arg constructor is declared, so code that builds an instance must pass these eight
     * values in this exact order; nothing rejects null for any of them.
     */
    public ConsultationDoctor(String doctorId, String doctorName, String doctorIdNo, String doctorTitle, String deptId, String deptName, String hospitalId, String hospitalName) {
        this.doctorId = doctorId;
        this.doctorName = doctorName;
        this.doctorIdNo = doctorIdNo;
        this.doctorTitle = doctorTitle;
        this.deptId = deptId;
        this.deptName = deptName;
        this.hospitalId = hospitalId;
        this.hospitalName = hospitalName;
    }

    public String getConsultId() {
        return consultId;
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

    public String getDocType() {
        return docType;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getDoctorIdNo() {
        return doctorIdNo;
    }

    /**
     * Checks doctorImg first, then imgUrl, then falls back to "". Example: doctorImg "" and imgUrl
     * "a.png" gives "a.png"; both empty gives "".
     */
    public String getDoctorImg() {
        if (!StringUtil.isEmpty(doctorImg))
            return doctorImg;
        if (!StringUtil.isEmpty(imgUrl))
            return imgUrl;
        return "";
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getDoctorTitle() {
        return doctorTitle;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getOpinion() {
        return opinion;
    }

    public String getPlatId() {
        return platId;
    }

    public String getRefuseReason() {
        return refuseReason;
    }

    /**
     * Same order as getDoctorImg: sex wins when non-empty, otherwise gender, otherwise "". A
     * record with only gender set still reports that gender.
     */
    public String getSex() {
        if (!StringUtil.isEmpty(sex))
            return sex;
        if (!StringUtil.isEmpty(gender))
            return gender;
        return "";
    }

    public String getStatus() {
        return status;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setConsultId(String consultId) {
        this.consultId = consultId;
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

    public void setDocType(String docType) {
        this.docType = docType;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setDoctorIdNo(String doctorIdNo) {
        this.doctorIdNo = doctorIdNo;
    }

    public void setDoctorImg(String doctorImg) {
        this.doctorImg = doctorImg;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setDoctorTitle(String doctorTitle) {
        this.doctorTitle = doctorTitle;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setOpinion(String opinion) {
        this.opinion = opinion;
    }

    public void setPlatId(String platId) {
        this.platId = platId;
    }

    public void setRefuseReason(String refuseReason) {
        this.refuseReason = refuseReason;
    }

    /**
     * Writes only sex; setting it empty makes getSex fall back to gender again.
     */
    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
