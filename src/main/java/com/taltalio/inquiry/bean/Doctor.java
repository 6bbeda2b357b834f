/*
 * Holds one doctor record whose data can arrive under several alternative field names, and its
 * getters merge them. Many getters read a preferred field, fall back to others in a fixed order,
 * and return an empty string when every candidate is null or empty, since TextUtils.isEmpty treats
 * both alike. Setters only store values, so the merge happens on each read and setting a preferred
 * field takes effect at once. getSex and getGender are the exception: each swaps to the other
 * field with no final empty-string default, so both can return null.
 */
package com.taltalio.inquiry.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class Doctor implements Serializable {

    private String ageLimit;
    private String consultType;
    private String cardId;
    private String costsImage;

    private String costsTel;
    private String costsVideo;
    private String deptId;
    private String deptName;
    private String doctorId;
    private String doctorName;
    private String doctorSkill;
    private String doctorTitle;
    private String sex;
    private String gender;


    /**
     * getPhospId draws on phospId, orgId and hospId, while hospitalId is only returned as stored
     * by getHospitalId.
     */
    private String orgId;
    private String hospId;
    private String hospitalId;
    private String phospId;


    /**
     * getPhospName merges hospitalName, phospName and hospName, with hospitalName taking priority.
     */
    private String hospitalName;
    private String imgUrl;
    private String introduce;
    private String isLastVisit;
    private String isFollow;
    private String phospName;
    private String hospName;
    /**
     * Has a setter but no getter of its own; it reaches callers only as the second fallback in
     * getPostName.
     */
    private String levelName;

    private String postName;
    private String professionType;
    private String sortNo;
    private String staffId;
    private String status;
    private String onlineStatus;
    private String statusImage;
    private String statusTel;
    private String statusVideo;
    /**
     * Has a setter but no getter of its own; it is read only as the fallback in getCostsImage.
     */
    private String money;

    private String idNo;

    private String userId;

    private String userLoginId;

    private String patientSignServiceTimesId;
    private String consultCnt;
    private String appraiseAvg;
    // 非空时 getConsultCnt 优先返回此值
    private String visitNum;

    public String getAgeLimit() {
        return ageLimit;
    }

    /**
     * A null or empty value reads as "5" rather than null; any other text, such as "4.8", passes
     * through unchanged without a numeric check.
     */
    public String getAppraiseAvg() {
        if (TextUtils.isEmpty(appraiseAvg)) {
            return "5";
        } else {
            return appraiseAvg;
        }
    }

    public String getCardId() {
        return cardId;
    }

    /**
     * Order is visitNum, then consultCnt, then "". For example, visitNum "" and consultCnt "12"
     * gives "12", and both empty gives "" rather than null.
     */
    public String getConsultCnt() {
        if (!TextUtils.isEmpty(visitNum)) {
            return visitNum;
        } else {
            if (!TextUtils.isEmpty(consultCnt)) {
                return consultCnt;
            } else {
                return "";
            }
        }
    }

    public String getConsultType() {
        return consultType;
    }

    /**
     * costsImage 为空时取 money
     */
    public String getCostsImage() {
        // If both are set, costsImage wins: costsImage "30" with money "50" gives "30". With both
        // empty the result is "" rather than null.
        if (!TextUtils.isEmpty(costsImage))
        {
            return costsImage;
        } else if (!TextUtils.isEmpty(money))
        {
            return money;
        } else {
            return "";
        }
    }

    public String getCostsTel() {
        return costsTel;
    }

    public String getCostsVideo() {
        return costsVideo;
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

    /**
     * Reads speciality first, then doctorSkill, ending in "". speciality has no getter of its own,
     * so this is the only place its value is read.
     */
    public String getDoctorSkill() {
        if (!TextUtils.isEmpty(speciality)) {
            return speciality;
        } else {
            if (!TextUtils.isEmpty(doctorSkill)) {
                return doctorSkill;
            } else {
                return "";
            }
        }
    }

    public String getDoctorTitle() {
        return doctorTitle;
    }

    /**
     * Returns gender unless it is null or empty, otherwise sex exactly as stored, so a record with
     * neither field set yields null, not "".
     */
    public String getGender() {
        if (TextUtils.isEmpty(gender))
        {
            return sex;
        } else {
            return gender;
        }
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getIdNo() {
        return idNo;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getIsFollow() {
        return isFollow;
    }

    public String getIsLastVisit() {
        return isLastVisit;
    }

    /**
     * Order is name, then doctorName, else "". getDoctorName still returns doctorName unmerged, so
     * the two getters differ when both fields are set.
     */
    public String getName() {
        if (!TextUtils.isEmpty(name)) {
            return name;
        } else {
            if (!TextUtils.isEmpty(doctorName)) {
                return doctorName;
            } else {
                return "";
            }
        }
    }

    /**
     * onlineStatus is preferred over status: onlineStatus null with status "s" returns "s". status
     * has no getter, so it is read only here.
     */
    public String getOnlineStatus() {
        if (!TextUtils.isEmpty(onlineStatus)) {
            return onlineStatus;
        } else {
            if (!TextUtils.isEmpty(status)) {
                return status;
            } else {
                return "";
            }
        }
    }

    public String getPatientSignServiceTimesId() {
        return patientSignServiceTimesId;
    }

    /**
     * Order is phospId, then orgId, then hospId, else "". hospitalId is not consulted, so a record
     * carrying only hospitalId gives "" here.
     */
    public String getPhospId() {
        if (!TextUtils.isEmpty(phospId)) {
            return phospId;
        } else {
            if (!TextUtils.isEmpty(orgId)){
                return orgId;
            } else {
                if (!TextUtils.isEmpty(hospId))
                {
                    return hospId;
                } else {
                    return "";
                }
            }
        }
    }

    /**
     * hospitalName outranks phospName and hospName: hospitalName "A" with phospName "B" returns
     * "A", and "" comes back only when all three are null or empty.
     */
    public String getPhospName() {
        if (!TextUtils.isEmpty(hospitalName)) {
            return hospitalName;
        } else {
            if (!TextUtils.isEmpty(phospName))
            {
                return phospName;
            } else {
                if (!TextUtils.isEmpty(hospName))
                {
                    return hospName;
                } else {
                    return "";
                }
            }
        }
    }

    /**
     * Order is postName, then levelName, then doctorTitle, else "". For example, a record with
     * only doctorTitle set returns that title, which getDoctorTitle also returns unmerged.
     */
    public String getPostName() {
        if (!TextUtils.isEmpty(postName)) {
            return postName;
        } else {
            if (!TextUtils.isEmpty(levelName))
            {
                return levelName;
            } else {
                if (!TextUtils.isEmpty(doctorTitle))
                {
                    return doctorTitle;
                } else {
                    return "";
                }
            }
        }
    }

    public String getProfessionType() {
        return professionType;
    }

    /**
     * Mirror of getGender with the priority reversed: sex first, then gender as stored, possibly
     * null. When both are set to different values, getSex and getGender disagree.
     */
    public String getSex() {
        if (TextUtils.isEmpty(sex))
        {
            return gender;
        } else {
            return sex;
        }
    }

    public String getSortNo() {
        return sortNo;
    }

    /**
     * Order is staffId, then doctorId, then userId, else "". getDoctorId and getUserId still
     * return their own fields, so only this getter merges the three.
     */
    public String getStaffId() {
        if (!TextUtils.isEmpty(staffId)) {
            return staffId;
        } else {
            if (!TextUtils.isEmpty(doctorId))
            {
                return doctorId;
            } else {
                if (!TextUtils.isEmpty(userId))
                {
                    return userId;
                } else {
                    return "";
                }
            }
        }

    }

    public String getStatusImage() {
        return statusImage;
    }

    public String getStatusTel() {
        return statusTel;
    }

    public String getStatusVideo() {
        return statusVideo;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserLoginId() {
        return userLoginId;
    }

    public void setAgeLimit(String ageLimit) {
        this.ageLimit = ageLimit;
    }

    public void setAppraiseAvg(String appraiseAvg) {
        this.appraiseAvg = appraiseAvg;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setConsultCnt(String consultCnt) {
        this.consultCnt = consultCnt;
    }

    public void setConsultType(String consultType) {
        this.consultType = consultType;
    }

    public void setCostsImage(String costsImage) {
        this.costsImage = costsImage;
    }

    public void setCostsTel(String costsTel) {
        this.costsTel = costsTel;
    }

    public void setCostsVideo(String costsVideo) {
        this.costsVideo = costsVideo;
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

    public void setDoctorSkill(String doctorSkill) {
        this.doctorSkill = doctorSkill;
    }

    public void setDoctorTitle(String doctorTitle) {
        this.doctorTitle = doctorTitle;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHospId(String hospId) {
        this.hospId = hospId;
    }

    public void setHospName(String hospName) {
        this.hospName = hospName;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
    }

    public void setIsLastVisit(String isLastVisit) {
        this.isLastVisit = isLastVisit;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnlineStatus(String onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setPatientSignServiceTimesId(String patientSignServiceTimesId) {
        this.patientSignServiceTimesId = patientSignServiceTimesId;
    }

    public void setPhospId(String phospId) {
        this.phospId = phospId;
    }

    public void setPhospName(String phospName) {
        this.phospName = phospName;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public void setProfessionType(String professionType) {
        this.professionType = professionType;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSortNo(String sortNo) {
        this.sortNo = sortNo;
    }

    /**
     * speciality is the only setter-only field read back through getDoctorSkill, where a non-empty
     * value overrides doctorSkill.
     */
    public void setSpeciality(String speciality) {
        this.speciality = speciality;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusImage(String statusImage) {
        this.statusImage = statusImage;
    }

    public void setStatusTel(String statusTel) {
        this.statusTel = statusTel;
    }

    public void setStatusVideo(String statusVideo) {
        this.statusVideo = statusVideo;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserLoginId(String userLoginId) {
        this.userLoginId = userLoginId;
    }

    /**
     * visitNum is read only inside getConsultCnt, where a non-empty value overrides consultCnt.
     */
    public void setVisitNum(String visitNum) {
        this.visitNum = visitNum;
    }

    /**
     * Declaring these after the methods changes nothing in Java. Like the fields above, they start
     * as null and are merged in getName and getDoctorSkill.
     */
    private String name;
    private String speciality;

}
