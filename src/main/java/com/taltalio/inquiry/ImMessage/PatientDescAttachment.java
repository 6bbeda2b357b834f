package com.taltalio.inquiry.ImMessage;

import com.alibaba.fastjson.JSONObject;

/**
 * 患者病情描述
 */
public class PatientDescAttachment extends CustomAttachment {
    private String name;
    private String sex;
    private String age;
    private String desc;
    private String imageUrl;

    public PatientDescAttachment() {
        super(5);
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getDesc() {
        return desc;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("name", name);
        data.put("sex", sex);
        data.put("age", age);
        data.put("desc", desc);
        data.put("imageUrl", imageUrl);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        name = data.getString("name");
        sex = data.getString("sex");
        age = data.getString("age");
        desc = data.getString("desc");
        imageUrl = data.getString("imageUrl");
    }
}
