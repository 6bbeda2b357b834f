/*
 * Holds the fields of an inquiry-order timeout reminder attachment and maps them to and from a
 * flat fastjson JSONObject under the same six keys. It declares its own private orderNo, which
 * hides the inherited field of that name. It overrides getOrderNo and setOrderNo to read and write
 * the private field, and packData and parseData use that field too.
 */
package com.taltalio.inquiry.ImMessage.attachment;

import com.alibaba.fastjson.JSONObject;
import com.taltalio.inquiry.ImMessage.CustomAttachment;

/**
 * 问诊单超时提醒 0302006
 */

public class DoctorTimeoutAttachment extends CustomAttachment {
    private String title;
    private String patientName;
    /**
     * Hides the superclass field of the same name; superclass code that reads its own orderNo does
     * not see values stored here.
     */
    private String orderNo;
    private String orderCreateTie;
    private String text;
    private String sex;

    public DoctorTimeoutAttachment() {
        super(302006);
    }

    public String getOrderCreateTie() {
        return orderCreateTie;
    }

    @Override
    public String getOrderNo() {
        return orderNo;
    }

    public String getPatientName() {
        return patientName;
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

    @Override
    protected JSONObject packData() {
        JSONObject result = new JSONObject();
        result.put("title", title);
        result.put("orderNo", orderNo);
        result.put("patientName", patientName);
        result.put("sex", sex);
        // The key is spelled orderCreateTie, matching the field, and parseData must use the same
        // spelling for a round trip to keep the value.
        result.put("orderCreateTie", orderCreateTie);
        result.put("text", text);
        return result;
    }

    @Override
    protected void parseData(JSONObject jsonObject) {
        title = jsonObject.getString("title");
        orderNo = jsonObject.getString("orderNo");
        patientName = jsonObject.getString("patientName");
        sex = jsonObject.getString("sex");
        orderCreateTie = jsonObject.getString("orderCreateTie");
        text = jsonObject.getString("text");
    }

    public void setOrderCreateTie(String orderCreateTie) {
        this.orderCreateTie = orderCreateTie;
    }

    @Override
    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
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
}
