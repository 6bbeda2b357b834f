/*
 * Wraps one ConsultationOrder record with a docType string, the list of ConsultationDoctor entries
 * and an invite account id. Getters return the stored references, so edits to the returned record
 * or list change this object.
 */
package com.taltalio.inquiry.bean;

import java.io.Serializable;
import java.util.List;

public class ConsultationOrderDetail implements Serializable {
    private ConsultationOrder record;
    /**
     * Separate from each ConsultationDoctor's own docType; nothing here keeps the two in step.
     */
    private String docType;
    private List<ConsultationDoctor> doctors;

    public String getInviteAccountId() {
        return inviteAccountId;
    }

    public void setInviteAccountId(String inviteAccountId) {
        this.inviteAccountId = inviteAccountId;
    }

    private String inviteAccountId;

    public String getDocType() {
        return docType;
    }

    public List<ConsultationDoctor> getDoctors() {
        return doctors;
    }

    public ConsultationOrder getRecord() {
        return record;
    }

    public void setDocType(String docType) {
        this.docType = docType;
    }

    public void setDoctors(List<ConsultationDoctor> doctors) {
        this.doctors = doctors;
    }

    public void setRecord(ConsultationOrder record) {
        this.record = record;
    }
}
