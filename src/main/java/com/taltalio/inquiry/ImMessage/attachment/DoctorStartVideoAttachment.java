/*
 * Holds the fields of a doctor-started video chat attachment, including the channelId, and maps
 * them to and from a flat fastjson JSONObject. packData and parseData use the same eight keys, so
 * packing and then parsing restores the same values, and any key absent on parse sets its field to
 * null. The inherited orderNo plays no part in either direction.
 */
package com.taltalio.inquiry.ImMessage.attachment;

import com.alibaba.fastjson.JSONObject;
import com.taltalio.inquiry.ImMessage.CustomAttachment;

/**
 * 医生发起视频：0302007
 */

public class DoctorStartVideoAttachment extends CustomAttachment {
    private String title;
    private String doctorName;
    private String text;
    private String url;
    private String channelId;
    private String doctorTitle;
    private String hospital;
    private String dept;

    public DoctorStartVideoAttachment() {
        // Supplies this class's fixed attachment type code to the superclass.
        super(302007);
    }

    public String getChannelId() {
        return channelId;
    }

    public String getDept() {
        return dept;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getDoctorTitle() {
        return doctorTitle;
    }

    public String getHospital() {
        return hospital;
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
        // The order of these puts has no effect on parsing, which looks each key up by name.
        JSONObject result = new JSONObject();
        result.put("title", title);
        result.put("doctorName", doctorName);
        result.put("url", url);
        result.put("channelId", channelId);
        result.put("doctorTitle", doctorTitle);
        result.put("hospital", hospital);
        result.put("dept", dept);
        result.put("text", text);
        return result;
    }

    @Override
    protected void parseData(JSONObject jsonObject) {
        // parseData overwrites every field on each call, so reusing an instance discards earlier
        // values.
        title = jsonObject.getString("title");
        doctorName = jsonObject.getString("doctorName");
        url = jsonObject.getString("url");
        // channelId is kept as a raw string; this class does no checking of its format or
        // presence.
        channelId = jsonObject.getString("channelId");
        doctorTitle = jsonObject.getString("doctorTitle");
        hospital = jsonObject.getString("hospital");
        dept = jsonObject.getString("dept");
        text = jsonObject.getString("text");
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDept(String dept) {
        this.dept = dept;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setDoctorTitle(String doctorTitle) {
        this.doctorTitle = doctorTitle;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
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
