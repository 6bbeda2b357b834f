/*
 * Carries an attachment about a doctor's permission to view medical records and converts it to and
 * from a fastjson JSONObject. parseData reads the sender, user and doctor IDs from an optional ext
 * object, and title, orderNo, cardType and url from the top level. It takes the three auth fields
 * from a nested content object or, failing that, from the top level. packData writes all of these
 * flat at the top level, with ext as its stored string and the content string under the content
 * key. isPatientAccompany compares the parsed userId with the signed-in user from UserHelper.
 */
package com.taltalio.inquiry.ImMessage.attachment;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.taltalio.inquiry.ImMessage.CustomAttachment;
import com.taltalio.inquiry.utils.UserHelper;

/**
 * 查看电子病历权限设置   消息类型303002
 */

public class DoctorPHRPermissionAttachment extends CustomAttachment {
    private String title;
    private String cardType;
    private String url;
    private String content;
    private String authDate;
    private String authContent;
    private String authRecordId;
    private String doctorId;
    private String ext;
    private String sendUserId;
    private String userId;

    public DoctorPHRPermissionAttachment() {
        // Uses the same type code as ConsultationRecordAttachment's constructor.
        super(303002);
    }

    public String getAuthContent() {
        return authContent;
    }

    public String getAuthDate() {
        return authDate;
    }

    public String getAuthRecordId() {
        return authRecordId;
    }

    public String getCardType() {
        return cardType;
    }

    public String getContent() {
        return content;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getExt() {
        return ext;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Same rule as in DoctorEndAttachment: true only for a non-doctor whose card user ID is not
     * equal to userId, with two nulls counting as equal and so giving false.
     */
    public boolean isPatientAccompany() {
        return !UserHelper.getInstance().isDoctor() && !TextUtils.equals(UserHelper.getInstance().getCardUserId(), userId);
    }

    @Override
    protected JSONObject packData() {
        JSONObject result = new JSONObject();
        result.put("ext", ext);
        result.put("title", title);
        result.put("cardType", cardType);
        result.put("orderNo", orderNo);
        result.put("content", content);
        result.put("url", url);
        result.put("authDate", authDate);
        result.put("authContent", authContent);
        result.put("authRecordId", authRecordId);
        return result;
    }

    @Override
    protected void parseData(JSONObject jsonObject) {
        // When ext is missing, the three IDs and ext are left as they were; when present, ext is
        // replaced by the nested object's JSON text.
        JSONObject extObject = jsonObject.getJSONObject("ext");
        if (extObject != null) {
            sendUserId = extObject.getString("sendUserId");
            userId = extObject.getString("userId");
            doctorId = extObject.getString("doctorId");
            this.ext = extObject.toJSONString();
        }
        title = jsonObject.getString("title");
        orderNo = jsonObject.getString("orderNo");
        cardType = jsonObject.getString("cardType");
        url = jsonObject.getString("url");
        // The auth date, auth content and record ID come from the nested content object, or from
        // the top level when there is none. The content field itself is not assigned here.
        JSONObject contentJson = jsonObject.getJSONObject("content");
        // Example: input {"authRecordId":"7"} with no content key makes contentJson the outer
        // object, so authRecordId becomes "7" while authDate and authContent become null.
        if (contentJson == null) {
            contentJson = jsonObject;
        }
        authDate = contentJson.getString("authDate");
        authContent = contentJson.getString("authContent");
        authRecordId = contentJson.getString("authRecordId");
    }

    public void setAuthContent(String authContent) {
        this.authContent = authContent;
    }

    public void setAuthDate(String authDate) {
        this.authDate = authDate;
    }

    public void setAuthRecordId(String authRecordId) {
        this.authRecordId = authRecordId;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
