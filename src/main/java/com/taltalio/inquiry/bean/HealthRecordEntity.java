/*
 * Groups five string identifiers about a resident: an ID number, a name, the empi, a session id
 * and an org code. It is Serializable so the whole set can be stored or passed as one
 * Java-serialized object. Every getter returns the raw field, so any value never set reads as
 * null.
 */
package com.taltalio.inquiry.bean;

import java.io.Serializable;

public class HealthRecordEntity implements Serializable {

    private String idNumber;
    private String residentName;
    private String empi;
    private String sessionId;
    private String orgCode;

    public String getEmpi() {
        return empi;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public String getResidentName() {
        return residentName;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setEmpi(String empi) {
        this.empi = empi;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setResidentName(String residentName) {
        this.residentName = residentName;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
