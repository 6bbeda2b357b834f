/*
 * Carries a transfer-to-hospital card (type code 303002) with patient identity fields, a message
 * for each side, a text and a link. packData writes all eleven fields flat at the top level.
 * parseData accepts either that flat shape or one where the patient and doctor-message fields sit
 * in a nested "content" object. title, cardType, text and url are always read from the top level.
 */
package com.taltalio.inquiry.ImMessage.attachment;

import com.alibaba.fastjson.JSONObject;
import com.taltalio.inquiry.ImMessage.CustomAttachment;

public class SwitchToHospAttachment extends CustomAttachment {
    private String title;
    private String cardType;
    private String patientName;
    private String patientCardNo;
    private String patientSex;
    private String patientAge;
    private String patientShowMsg;
    private String patientIdNo;
    private String doctorShowMsg;
    private String url;
    private String text;

    public SwitchToHospAttachment() {
        // 303002 is passed to CustomAttachment as this card's type code.
        super(303002);
    }

    public String getCardType() {
        return cardType;
    }

    public String getDoctorShowMsg() {
        return doctorShowMsg;
    }

    public String getPatientAge() {
        return patientAge;
    }

    public String getPatientCardNo() {
        return patientCardNo;
    }

    public String getPatientIdNo() {
        return patientIdNo;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getPatientSex() {
        return patientSex;
    }

    public String getPatientShowMsg() {
        return patientShowMsg;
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

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("title", title);
        data.put("patientName", patientName);
        data.put("patientCardNo", patientCardNo);
        data.put("patientSex", patientSex);
        data.put("patientAge", patientAge);
        data.put("patientShowMsg", patientShowMsg);
        data.put("patientIdNo", patientIdNo);
        data.put("doctorShowMsg", doctorShowMsg);
        // cardType is written at the top level, where parseData also looks for it.
        data.put("cardType", cardType);
        data.put("text", text);
        data.put("url", url);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        title = data.getString("title");
        cardType = data.getString("cardType");
        // If "content" is present as an object, the seven patient and doctor-message fields come
        // from it; otherwise obj falls back to data itself, so a payload made by packData still
        // parses. Example: {"title":"t","patientName":"A"} has no content, so patientName reads
        // "A" from the top level.
        JSONObject obj = data.getJSONObject("content");
        if (obj == null) {
            obj = data;
        }
        patientName = obj.getString("patientName");
        patientCardNo = obj.getString("patientCardNo");
        patientSex = obj.getString("patientSex");
        patientAge = obj.getString("patientAge");
        patientShowMsg = obj.getString("patientShowMsg");
        patientIdNo = obj.getString("patientIdNo");
        doctorShowMsg = obj.getString("doctorShowMsg");
        // text and url are taken from data, not obj, even when a content object exists.
        text = data.getString("text");
        url = data.getString("url");
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setDoctorShowMsg(String doctorShowMsg) {
        this.doctorShowMsg = doctorShowMsg;
    }

    public void setPatientAge(String patientAge) {
        this.patientAge = patientAge;
    }

    public void setPatientCardNo(String patientCardNo) {
        this.patientCardNo = patientCardNo;
    }

    public void setPatientIdNo(String patientIdNo) {
        this.patientIdNo = patientIdNo;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setPatientSex(String patientSex) {
        this.patientSex = patientSex;
    }

    public void setPatientShowMsg(String patientShowMsg) {
        this.patientShowMsg = patientShowMsg;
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
}
