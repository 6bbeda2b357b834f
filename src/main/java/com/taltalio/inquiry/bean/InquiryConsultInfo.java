/*
 * Serializable holder for a consultation lookup result: status, time and message strings, plus the
 * consult's InquiryOrder record and its IM user, with plain getters and setters.
 */
package com.taltalio.inquiry.bean;

import java.io.Serializable;

/**
 * @description: 问诊咨询信息
 */
public class InquiryConsultInfo implements Serializable{

    private String status;
    private String time;

    private String msg;
    /**
     * Serializing this object walks into record and imUser, so their classes must stay
     * Serializable.
     */
    private InquiryOrder record;

    private UserIm imUser;


    public UserIm getImUser() {
        return imUser;
    }

    public void setImUser(UserIm imUser) {
        this.imUser = imUser;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public InquiryOrder getRecord() {
        return record;
    }

    public void setRecord(InquiryOrder record) {
        this.record = record;
    }
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
