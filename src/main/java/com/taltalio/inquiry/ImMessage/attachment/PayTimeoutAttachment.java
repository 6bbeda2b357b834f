/*
 * Carries the fields of a payment-timeout card in an IM message, as a CustomAttachment subtype
 * with type code 301007. packData writes each of the nine string fields to a flat JSONObject under
 * a key of the same name, and parseData reads each one back from that same key. The two methods
 * must keep identical key sets for a round trip to restore every field. Setters fill the fields
 * before packing, and getters serve the display side after parsing.
 */
package com.taltalio.inquiry.ImMessage.attachment;

import com.alibaba.fastjson.JSONObject;
import com.taltalio.inquiry.ImMessage.CustomAttachment;

public class PayTimeoutAttachment extends CustomAttachment {

    private String title;
    private String orderNo;
    private String hospital;
    private String dept;
    private String doctorName;
    private String doctorTitle;
    private String orderCreateTie;
    private String text;
    private String url;

    public PayTimeoutAttachment() {
        // 301007 is passed to CustomAttachment as this card's type code; each attachment class
        // here passes a different number (301001, 303002, 303001).
        super(301007);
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

    public String getOrderCreateTie() {
        return orderCreateTie;
    }

    @Override
    public String getOrderNo() {
        return orderNo;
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
        data.put("orderNo", orderNo);
        data.put("hospital", hospital);
        data.put("dept", dept);
        data.put("doctorName", doctorName);
        data.put("doctorTitle", doctorTitle);
        data.put("orderCreateTie", orderCreateTie);
        data.put("text", text);
        data.put("url", url);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        // fastjson's getString returns null for an absent key, so a field missing from the payload
        // becomes null instead of failing; the key spelling "orderCreateTie" must match packData
        // exactly or the value is lost.
        title = data.getString("title");
        orderNo = data.getString("orderNo");
        hospital = data.getString("hospital");
        dept = data.getString("dept");
        doctorName = data.getString("doctorName");
        doctorTitle = data.getString("doctorTitle");
        orderCreateTie = data.getString("orderCreateTie");
        text = data.getString("text");
        url = data.getString("url");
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

    public void setOrderCreateTie(String orderCreateTie) {
        this.orderCreateTie = orderCreateTie;
    }

    @Override
    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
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
