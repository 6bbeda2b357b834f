/*
 * Wraps a consultation order lookup response: status, message, time, order number, member and
 * family markers, the IM user and the InquiryOrder record. Its static helpers take a possibly null
 * detail and test one code. They return false instead of throwing when the detail or its record is
 * missing.
 */
package com.taltalio.inquiry.bean;

import java.io.Serializable;

/**
 * @description: 问诊记录详细信息封装
 */
public class InquiryOrderDetail implements Serializable {

    private String familySign;
    private UserIm imUser;
    private String memberType;
    /**
     * 返回提示消息
     */
    private String msg;
    /**
     * 问诊的订单号
     */
    private String orderNo;
    /**
     * Package-private, unlike the other fields; it is still serialized and is reached through
     * getRecord and setRecord.
     */
    InquiryOrder record;
    private String status;
    /**
     * A boxed Long, so an absent time stays null; unboxing it into a long would throw
     * NullPointerException.
     */
    private Long time;


    /**
     * True only for a non-null detail whose memberType equals "2", ignoring case.
     */
    public static boolean isPatientAccompany(InquiryOrderDetail inquiryOrderDetail) {
        return inquiryOrderDetail != null && "2".equalsIgnoreCase(inquiryOrderDetail.getMemberType());
    }

    /**
     * All three consultType checks follow one pattern: detail and record must both be non-null,
     * then consultType must equal the code ignoring case. Here the code is "15".
     */
    public static boolean isConsultationIncludePatient(InquiryOrderDetail inquiryOrderDetail) {
        return inquiryOrderDetail != null && inquiryOrderDetail.getRecord() != null && "15".equalsIgnoreCase(inquiryOrderDetail.getRecord().getConsultType());
    }

    /**
     * Checks for "16", in the same way as isConsultationIncludePatient.
     */
    public static boolean isConsultationNotIncludePatient(InquiryOrderDetail inquiryOrderDetail) {
        return inquiryOrderDetail != null && inquiryOrderDetail.getRecord() != null && "16".equalsIgnoreCase(inquiryOrderDetail.getRecord().getConsultType());
    }

    /**
     * Checks for "96", in the same way as isConsultationIncludePatient.
     */
    public static boolean isOfflineTeamInquiry(InquiryOrderDetail inquiryOrderDetail) {
        return inquiryOrderDetail != null && inquiryOrderDetail.getRecord() != null && "96".equalsIgnoreCase(inquiryOrderDetail.getRecord().getConsultType());
    }

    public String getFamilySign() {
        return familySign;
    }

    public UserIm getImUser() {
        return imUser;
    }

    public String getMemberType() {
        return memberType;
    }

    public String getMsg() {
        return msg;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public InquiryOrder getRecord() {
        return record;
    }

    public String getStatus() {
        return status;
    }

    public Long getTime() {
        return time;
    }

    public void setFamilySign(String familySign) {
        this.familySign = familySign;
    }

    public void setImUser(UserIm imUser) {
        this.imUser = imUser;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setRecord(InquiryOrder record) {
        this.record = record;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTime(Long time) {
        this.time = time;
    }

}
