/*
 * Holds the fields of a doctor invitation-reply chat attachment and maps them one to one to a flat
 * fastjson JSONObject under the same seven keys in both directions. packData and parseData use
 * identical key names, so a packed object parses back into the same field values, and a key
 * missing on parse leaves its field null. The inherited orderNo is neither written nor read here.
 */
package com.taltalio.inquiry.ImMessage.attachment;

import com.alibaba.fastjson.JSONObject;
import com.taltalio.inquiry.ImMessage.CustomAttachment;

/**
 * 邀请回复 ：0302001
 */

public class DoctorInquaryAttachment extends CustomAttachment {
    private String title;
    private String doctorName;
    private String doctorTitle;
    private String hospital;
    private String speciality;
    private String text;
    private String dept;

    public DoctorInquaryAttachment() {
        // Passes this attachment's fixed type code to the superclass constructor, so every
        // instance is built with that code.
        super(302001);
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

    public String getSpeciality() {
        return speciality;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    @Override
    protected JSONObject packData() {
        JSONObject result = new JSONObject();
        result.put("title", title);
        result.put("doctorName", doctorName);
        result.put("doctorTitle", doctorTitle);
        result.put("hospital", hospital);
        result.put("dept", dept);
        result.put("speciality", speciality);
        result.put("text", text);
        return result;
    }

    @Override
    protected void parseData(JSONObject jsonObject) {
        // Each getString returns null for an absent key, overwriting any value set earlier through
        // the setters.
        title = jsonObject.getString("title");
        doctorName = jsonObject.getString("doctorName");
        doctorTitle = jsonObject.getString("doctorTitle");
        hospital = jsonObject.getString("hospital");
        dept = jsonObject.getString("dept");
        speciality = jsonObject.getString("speciality");
        text = jsonObject.getString("text");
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

    public void setSpeciality(String speciality) {
        this.speciality = speciality;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
