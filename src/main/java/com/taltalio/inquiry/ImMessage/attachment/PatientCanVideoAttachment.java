package com.taltalio.inquiry.ImMessage.attachment;

import com.alibaba.fastjson.JSONObject;
import com.taltalio.inquiry.ImMessage.CustomAttachment;

/**
 * 患者可以视频
 */
public class PatientCanVideoAttachment extends CustomAttachment {
    private String title;
    private String text;
    private String patientName;
    private String sex;

    public PatientCanVideoAttachment() {
        super(302008);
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

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("title", title);
        data.put("text", text);
        data.put("patientName", patientName);
        data.put("sex", sex);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        title = data.getString("title");
        text = data.getString("text");
        patientName = data.getString("patientName");
        sex = data.getString("sex");
    }
}
