/*
 * A serializable data holder that bundles one consultation record with a message, an order number,
 * a status, an integer time value and an IM user. It holds no logic; each field has a plain getter
 * and setter.
 */
package com.taltalio.inquiry.utils;

import com.taltalio.inquiry.bean.InquiryOrder;
import com.taltalio.inquiry.bean.UserIm;

import java.io.Serializable;

/**
 * Because it is Serializable, serializing an instance also requires its InquiryOrder and UserIm
 * values to be serializable.
 */
public class PatientDesc implements Serializable{

    private InquiryOrder consultRecord;
    private String msg;
    private String orderNo;//订单号
    private String status;
    private int time;
    private UserIm userIm;

    public InquiryOrder getConsultRecord() {
        return consultRecord;
    }

    public String getMsg() {
        return msg;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getStatus() {
        return status;
    }

    public int getTime() {
        return time;
    }

    public UserIm getUserIm() {
        return userIm;
    }

    public void setConsultRecord(InquiryOrder consultRecord) {
        this.consultRecord = consultRecord;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setUserIm(UserIm userIm) {
        this.userIm = userIm;
    }
}
