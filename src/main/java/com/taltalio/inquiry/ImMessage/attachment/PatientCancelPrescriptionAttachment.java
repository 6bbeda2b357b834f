package com.taltalio.inquiry.ImMessage.attachment;

import com.alibaba.fastjson.JSONObject;
import com.taltalio.inquiry.ImMessage.CustomAttachment;

/**
 * 患者取消开方
 */
public class PatientCancelPrescriptionAttachment extends CustomAttachment {
    private String title;
    private String text;
    private String patientName;
    private String sex;
    private String age;

    public PatientCancelPrescriptionAttachment() {
        super(301008);
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("title", title);
        data.put("text", text);
        data.put("patientName", patientName);
        data.put("sex", sex);
        data.put("age", age);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        title = data.getString("title");
        text = data.getString("text");
        patientName = data.getString("patientName");
        sex = data.getString("sex");
        age = data.getString("age");
    }
}
