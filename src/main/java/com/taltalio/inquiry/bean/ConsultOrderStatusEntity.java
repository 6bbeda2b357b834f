/*
 * Carries a consult status and a message, and both getters replace null with a default, an empty
 * status or a fixed waiting message, so a null field never reaches the caller.
 */
package com.taltalio.inquiry.bean;

public class ConsultOrderStatusEntity {
    private String msg;
    private String consultStatus;

    public String getConsultStatus() {
        return consultStatus == null ? "" : consultStatus;
    }

    public String getMsg() {
        return msg == null ? "挂号中，请稍等" : msg;
    }

    public void setConsultStatus(String consultStatus) {
        this.consultStatus = consultStatus;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
