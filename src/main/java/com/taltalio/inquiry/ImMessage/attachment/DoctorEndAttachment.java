/*
 * Carries the data of a doctor-end chat attachment and maps it to and from a fastjson JSONObject.
 * parseData reads the display fields from the top level. When an ext object is present, it also
 * pulls the sender, user and doctor IDs out of it and keeps its JSON text in ext. packData writes
 * ext back as that stored string next to the display fields, without the three IDs as separate
 * keys. isPatientAccompany combines the parsed userId with the signed-in user from UserHelper.
 */
package com.taltalio.inquiry.ImMessage.attachment;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.taltalio.inquiry.ImMessage.CustomAttachment;
import com.taltalio.inquiry.utils.UserHelper;

/**
 * 结束问诊  0302003
 */

public class DoctorEndAttachment extends CustomAttachment {
    private String title;
    private String doctorName;
    private String doctorTitle;
    private String text;
    private String url;
    private String doctorId;
    private String userId; // 被陪诊人id
    private String sendUserId; // 当前消息发送人ID
    private String ext;

    public DoctorEndAttachment() {
        super(302003);
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getDoctorTitle() {
        return doctorTitle;
    }

    public String getExt() {
        return ext;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public String getText() {
        return text;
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
     * True only when the signed-in user is not a doctor and their card user ID differs from
     * userId; TextUtils.equals counts two nulls as equal, so with both IDs null the result is
     * false.
     */
    public boolean isPatientAccompany() {
        return !UserHelper.getInstance().isDoctor() && !TextUtils.equals(UserHelper.getInstance().getCardUserId(), userId);
    }
    @Override
    protected JSONObject packData() {
        JSONObject result = new JSONObject();
        result.put("ext", ext);
        result.put("title", title);
        result.put("doctorName", doctorName);
        result.put("doctorTitle", doctorTitle);
        result.put("text", text);
        result.put("url", url);
        return result;
    }

    @Override
    protected void parseData(JSONObject jsonObject) {
        // Without ext, sendUserId, userId, doctorId and ext keep whatever values they had before
        // parsing.
        JSONObject extObject = jsonObject.getJSONObject("ext");
        if (extObject != null) {
            sendUserId = extObject.getString("sendUserId");
            userId = extObject.getString("userId");
            doctorId = extObject.getString("doctorId");
            // ext holds the re-serialized text of the nested object, so getExt returns a JSON
            // string rather than an object.
            this.ext = extObject.toJSONString();
        }
        title = jsonObject.getString("title");
        doctorName = jsonObject.getString("doctorName");
        doctorTitle = jsonObject.getString("doctorTitle");
        text = jsonObject.getString("text");
        url = jsonObject.getString("url");
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setDoctorTitle(String doctorTitle) {
        this.doctorTitle = doctorTitle;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public void setText(String text) {
        this.text = text;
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
