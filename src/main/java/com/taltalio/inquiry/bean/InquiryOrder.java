/*
 * Models a single consultation order as received, keeping every value, including amounts, times
 * and flags, as a String. Plain accessors sit beside a few derived views: getters that substitute
 * defaults for empty values, parsers that turn the amount strings into doubles, a comma split for
 * image URLs, and predicates that map two-character status and type codes to booleans or display
 * text. getStatusText relies on isCancleOrder for cancelled codes, and getCardNo falls back to the
 * card number held by UserHelper, caching it in the field.
 */
package com.taltalio.inquiry.bean;

import app.params.TextHelper;

import android.content.Context;
import android.text.TextUtils;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.utils.StringUtil;
import com.taltalio.inquiry.utils.UserHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @description: 问诊详情
 */
public class InquiryOrder implements Serializable {

    private String accountName;
    private String balToken;
    private String cardId;
    private String cardNo;
    private String cardType;
    private String channel;
    private String consultPrice;
    private String consultStatus;
    /**
     * Compared case-insensitively by isRetreat here and by the static checks in
     * InquiryOrderDetail.
     */
    private String consultType;
    private String createTime;
    private String deptId;
    private String deptName;
    private String doctorId;
    private String doctorIdNo;
    private String doctorImg;
    private String doctorName;
    private String doctorTitle;
    private String duration;
    private String endTime;
    private String hospitalId;
    private String hospitalName;
    private String id;
    /**
     * Holds a comma-separated list that only getImgUrlList splits; there is no plain getter.
     */
    private String imgUrl;
    /**
     * The amounts arrive as text; getInsuranceAmountDou and getSelfPayAmountDou convert two of
     * them.
     */
    private String insuranceAmount;
    private String isEmr;
    private String isEvaluate;
    private String medicalAmount;
    private String numberId;
    private String patientIdNo;
    private String platId;
    private String resTime;
    private String selfPayAmount;
    private String startTime;
    /**
     * Two-character code read by getStatusText and isCancleOrder; the codes they test are 00
     * through 12 and 99.
     */
    private String status;
    private String symptomDesc;
    private String syncStatus;
    private String teamId;
    private String updateTime;
    private String userAge;
    private String userId;
    private String userIdNo;
    private String userName;
    private String userSex;
    private String userTel;

    public String getAccountName() {
        return accountName;
    }

    public String getBalToken() {
        return balToken;
    }

    public String getCardId() {
        return cardId;
    }

    /**
     * Fills an empty cardNo from UserHelper's current value and stores it in the field. After the
     * first such call, the order keeps that number even if UserHelper changes later. A later
     * setCardNo overrides it.
     */
    public String getCardNo() {
        if (TextUtils.isEmpty(cardNo)) {
            cardNo = UserHelper.getInstance().getCardNo();
        }
        return cardNo;
    }

    public String getCardType() {
        return cardType;
    }

    public String getChannel() {
        return channel;
    }

    public String getConsultPrice() {
        return consultPrice;
    }

    public String getConsultStatus() {
        return consultStatus;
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

    public String getDoctorIdNo() {
        return doctorIdNo;
    }

    public String getDoctorImg() {
        return doctorImg;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getDoctorTitle() {
        return doctorTitle;
    }

    /**
     * Returns "0" for null or empty, so callers always get a numeric-looking string in that case;
     * any other value is returned unchecked.
     */
    public String getDuration() {
        if (TextUtils.isEmpty(duration)) {
            return "0";
        }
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

    /**
     * A null or empty imgUrl yields a new, empty ArrayList. Otherwise split(",") gives one entry
     * per piece, so "a.jpg,b.jpg" becomes [a.jpg, b.jpg]. Trailing empty pieces are dropped, but
     * inner ones (as in "a.jpg,,b.jpg") are kept, and spaces are not trimmed.
     */
    public List<String> getImgUrlList() {
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(imgUrl)) {
            return list;
        }
        String[] imgs = imgUrl.split(",");
        // Arrays.asList wraps the array in a fixed-size list. Callers can replace elements, but
        // add or remove throws UnsupportedOperationException, unlike the empty-case list.
        list = Arrays.asList(imgs);
        return list;
    }

    public String getInsuranceAmount() {
        return insuranceAmount;
    }

    /**
     * Returns 0 for null, empty, "0", "0.0" or "0.00". Text containing a dot goes through
     * Double.parseDouble ("12.50" gives 12.5); text without one goes through Integer.parseInt
     * ("30" gives 30.0). A whole number above 2147483647, or any unparsable text, throws, and the
     * catch returns 0.
     */
    public double getInsuranceAmountDou() {
        if (TextUtils.isEmpty(insuranceAmount) || "0".equals(insuranceAmount) || "0.0".equals(insuranceAmount) || "0.00".equals(insuranceAmount)) {
            return 0;
        } else {
            try {
                if (insuranceAmount.contains(".")) {
                    return Double.parseDouble(insuranceAmount);
                } else {
                    int mm = Integer.parseInt(insuranceAmount);
                    return mm;
                }
            } catch (Exception e) {
                return 0.f;
            }

        }
    }

    public String getMedicalAmount() {
        return medicalAmount;
    }

    public String getNumberId() {
        return numberId;
    }

    public String getPatientIdNo() {
        return patientIdNo;
    }

    public String getPlatId() {
        return platId;
    }

    public String getResTime() {
        return resTime;
    }

    public String getSelfPayAmount() {
        return selfPayAmount;
    }

    /**
     * Follows the same conversion as getInsuranceAmountDou, except that null or empty returns -1,
     * which lets callers tell a missing self-pay amount from a zero one. "0", "0.0" and "0.00"
     * return 0, and parse failures still return 0.
     */
    public double getSelfPayAmountDou() {
        if (TextUtils.isEmpty(selfPayAmount)) {
            return -1;
        } else if ("0".equals(selfPayAmount) || "0.0".equals(selfPayAmount) || "0.00".equals(selfPayAmount)) {
            return 0f;
        } else {
            try {
                if (selfPayAmount.contains(".")) {
                    return Double.parseDouble(selfPayAmount);
                } else {
                    int mm = Integer.parseInt(selfPayAmount);
                    return mm;
                }
            } catch (Exception e) {
                return 0.f;
            }

        }
    }

    /**
     * Falls back to createTime when startTime is null or empty, so the result is null only if both
     * are.
     */
    public String getStartTime() {
        if (TextUtils.isEmpty(startTime)) {
            return createTime;
        }
        return startTime;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Branches are tried in the order written, and the first match wins. Only "01" and "02"
     * (consult-name resource) and "03" (consulting resource) produce text. Every other code, null
     * and the cancelled codes caught by isCancleOrder all end in an empty string.
     */
    public String getStatusText(Context context) {
        if ("00".equals(status)) {
            return "";
        } else if ("01".equals(status) ||
                "02".equals(status)) {
            return TextHelper.newBuilder("")
                    .append(context.getResources().getString(R.string.inquiry_consult_name))
                    .toString();
        } else if ("03".equals(status)) {
            return context.getResources().getString(R.string.inquiry_consulting_name) + "";
        } else if ("04".equals(status) || "08".equals(status)) {
            return "";
        } else if (isCancleOrder()) {
            return "";
        } else if ("99".equals(status)) {
            return "";
        } else if ("11".equals(status)) {
            return "";
        } else if ("12".equals(status)) {
            return "";
        }
        return "";
    }

    /**
     * Null or empty becomes ""; any other value is returned as is.
     */
    public String getSymptomDesc() {
        if (TextUtils.isEmpty(symptomDesc)) {
            return "";
        }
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

    /**
     * Null or empty becomes "", so callers need no null check.
     */
    public String getUserSex() {
        if (TextUtils.isEmpty(userSex)) {
            return "";
        }
        return userSex;
    }

    public String getUserSexTxt() {
        return "1".equals(userSex) ? "" : "";
    }

    public String getUserTel() {
        return userTel;
    }

    /**
     * True for status 05, 06, 07, 09 or 10, compared case-sensitively; null gives false.
     * getStatusText consults it only after its 04/08 branch.
     */
    public boolean isCancleOrder() {
        return "05".equals(status) ||
                "06".equals(status) ||
                "07".equals(status) ||
                "09".equals(status) ||
                "10".equals(status);
    }

    /**
     * Only the exact string "1" counts as true; null, "0" or any other text gives false.
     */
    public boolean isEmr() {
        return "1".equals(isEmr);
    }

    /**
     * Same rule as isEmr: true only for "1".
     */
    public boolean isEvaluate() {
        return "1".equals(isEvaluate);
    }

    /**
     * True when consultType is "03" or "04", ignoring case; null gives false.
     */
    public boolean isRetreat() {
        return "03".equalsIgnoreCase(consultType) || "04".equalsIgnoreCase(consultType);
    }

    /**
     * An order counts as a team chat whenever StringUtil.isEmpty reports teamId as not empty.
     */
    public boolean isTeamChat() {
        return !StringUtil.isEmpty(teamId);
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setBalToken(String balToken) {
        this.balToken = balToken;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    /**
     * A non-empty value set here stops getCardNo from reading UserHelper.
     */
    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setConsultPrice(String consultPrice) {
        this.consultPrice = consultPrice;
    }

    public void setConsultStatus(String consultStatus) {
        this.consultStatus = consultStatus;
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

    public void setDuration(String duration) {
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

    public void setInsuranceAmount(String insuranceAmount) {
        this.insuranceAmount = insuranceAmount;
    }

    public void setIsEmr(String isEmr) {
        this.isEmr = isEmr;
    }

    public void setIsEvaluate(String isEvaluate) {
        this.isEvaluate = isEvaluate;
    }

    public void setMedicalAmount(String medicalAmount) {
        this.medicalAmount = medicalAmount;
    }

    public void setNumberId(String numberId) {
        this.numberId = numberId;
    }

    public void setPatientIdNo(String patientIdNo) {
        this.patientIdNo = patientIdNo;
    }

    public void setPlatId(String platId) {
        this.platId = platId;
    }

    public void setResTime(String resTime) {
        this.resTime = resTime;
    }

    public void setSelfPayAmount(String selfPayAmount) {
        this.selfPayAmount = selfPayAmount;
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
