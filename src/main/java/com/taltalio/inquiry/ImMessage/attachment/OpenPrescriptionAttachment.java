/*
 * Holds the fields of a prescription-issued chat attachment and maps them one to one to a flat
 * fastjson JSONObject under nine keys. packData and parseData use the same key names, so packing
 * and then parsing restores each value, and a key missing on parse sets its field to null. The
 * inherited orderNo is neither written nor read. isSpecialDiseases, age and sex are held as
 * strings, not as boolean or numeric values.
 */
package com.taltalio.inquiry.ImMessage.attachment;

import com.alibaba.fastjson.JSONObject;
import com.taltalio.inquiry.ImMessage.CustomAttachment;

/**
 * 开具处方    0302005
 */

public class OpenPrescriptionAttachment extends CustomAttachment {
    private String title;
    private String prescriptionId;
    private String content;
    private String text;
    private String url;
    private String patientName;
    /**
     * Stored as the raw string from the JSON; no boolean conversion happens here, and a missing
     * key gives null, not false.
     */
    private String isSpecialDiseases;
    private String age;
    private String sex;

    public OpenPrescriptionAttachment() {
        // Passes this attachment's fixed type code to the superclass constructor.
        super(302005);
    }

    public String getAge() {
        return age;
    }

    public String getContent() {
        return content;
    }

    public String getIsSpecialDiseases() {
        return isSpecialDiseases;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getPrescriptionId() {
        return prescriptionId;
    }

    public String getSex() {
        return sex;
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
        JSONObject result = new JSONObject();
        result.put("title", title);
        result.put("prescriptionId", prescriptionId);
        result.put("content", content);
        result.put("text", text);
        result.put("url", url);
        result.put("patientName", patientName);
        result.put("isSpecialDiseases", isSpecialDiseases);
        result.put("age", age);
        result.put("sex", sex);
        return result;
    }

    @Override
    protected void parseData(JSONObject jsonObject) {
        // Every field is overwritten on each parse, so values set beforehand through the setters
        // are lost.
        title = jsonObject.getString("title");
        prescriptionId = jsonObject.getString("prescriptionId");
        content = jsonObject.getString("content");
        text = jsonObject.getString("text");
        url = jsonObject.getString("url");
        patientName = jsonObject.getString("patientName");
        isSpecialDiseases = jsonObject.getString("isSpecialDiseases");
        age = jsonObject.getString("age");
        sex = jsonObject.getString("sex");
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIsSpecialDiseases(String isSpecialDiseases) {
        this.isSpecialDiseases = isSpecialDiseases;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setPrescriptionId(String prescriptionId) {
        this.prescriptionId = prescriptionId;
    }

    public void setSex(String sex) {
        this.sex = sex;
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
