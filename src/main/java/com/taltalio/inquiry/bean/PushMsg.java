/*
 * Holds the four text fields of one push message (message type, trace number, bill number and app
 * id) with plain getters and setters and no parsing or checks.
 */
package com.taltalio.inquiry.bean;

public class PushMsg {

    /**
     * messageType : BUSS_REGISTER_ORDER_UPDATE
     * traceNo : 48ede5fda4074401b2264365ae029e73
     * billSn : test-zs-0001
     * appId : android
     */

    private String messageType;
    /**
     * Every field stays null until set, and messageType is free text that no method here compares
     * against known types.
     */
    private String traceNo;
    private String billSn;
    private String appId;

    public String getMessageType() {
        return messageType;
    }

    public String getTraceNo() {
        return traceNo;
    }

    public String getBillSn() {
        return billSn;
    }

    public String getAppId() {
        return appId;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setTraceNo(String traceNo) {
        this.traceNo = traceNo;
    }

    public void setBillSn(String billSn) {
        this.billSn = billSn;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
