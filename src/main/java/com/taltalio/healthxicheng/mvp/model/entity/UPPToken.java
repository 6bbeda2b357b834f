/*
 * Holds three plain string values, an operation time, a token and a trace number, read and written
 * through simple accessors that do no checks, trimming or conversion.
 */
package com.taltalio.healthxicheng.mvp.model.entity;

public class UPPToken extends BaseBean {

    private String operTime;
    private String token;

    public String getOperTime() {
        return operTime;
    }

    public String getToken() {
        return token;
    }

    public String getTraceNo() {
        return traceNo;
    }

    private String traceNo;

    public void setOperTime(String operTime) {
        this.operTime = operTime;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTraceNo(String traceNo) {
        this.traceNo = traceNo;
    }
}
