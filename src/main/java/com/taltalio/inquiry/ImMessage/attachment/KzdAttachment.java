package com.taltalio.inquiry.ImMessage.attachment;

import com.alibaba.fastjson.JSONObject;
import com.taltalio.inquiry.ImMessage.CustomAttachment;

/**
 * 开具检查/检验单（卡片）
 */
public class KzdAttachment extends CustomAttachment {
    private String title;
    private String patientName;
    private String sex;
    private String age;
    private String content;
    private String url;

    public KzdAttachment() {
        super(302014);
    }

    public String getTitle() {
        return title;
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

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("title", title);
        data.put("patientName", patientName);
        data.put("sex", sex);
        data.put("age", age);
        data.put("content", content);
        data.put("url", url);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        title = data.getString("title");
        patientName = data.getString("patientName");
        sex = data.getString("sex");
        age = data.getString("age");
        content = data.getString("content");
        url = data.getString("url");
    }
}
