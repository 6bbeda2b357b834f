/*
 * Holds a prescription application card: an apply id, the patient's name, sex and age, the reason,
 * a title, text and a link, tagged with type code 301004. packData and parseData use the same flat
 * set of eight keys, so a packed object parses back with the same values for those fields.
 */
package com.taltalio.inquiry.ImMessage.attachment;

import com.alibaba.fastjson.JSONObject;
import com.taltalio.inquiry.ImMessage.CustomAttachment;

public class ApplePrescriptionAttachment extends CustomAttachment {

    private String applyId;
    private String age;
    private String sex;
    private String reason;
    private String title;
    private String patientName;
    private String text;
    /**
     * pushUrl has a getter and a setter, but neither packData nor parseData touches it, so it
     * stays only on the local object.
     */
    private String pushUrl;
    private String url;

    public ApplePrescriptionAttachment() {
        super(301004);
    }

    public String getAge() {
        return age;
    }

    public String getApplyId() {
        return applyId;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public String getReason() {
        return reason;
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
        JSONObject data = new JSONObject();
        data.put("title", title);
        data.put("applyId", applyId);
        data.put("patientName", patientName);
        data.put("sex", sex);
        data.put("age", age);
        data.put("reason", reason);
        data.put("text", text);
        data.put("url",url);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // A missing key leaves the matching field null, since fastjson's getString returns null
        // for an absent key.
        title = data.getString("title");
        applyId = data.getString("applyId");
        patientName = data.getString("patientName");
        sex = data.getString("sex");
        age = data.getString("age");
        reason = data.getString("reason");
        text = data.getString("text");
        url=data.getString("url");
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public void setReason(String reason) {
        this.reason = reason;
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
