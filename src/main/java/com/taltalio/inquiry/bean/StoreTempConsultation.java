package com.taltalio.inquiry.bean;

/**
 * 暂存的会诊申请
 */
public class StoreTempConsultation {
    private String id;

    public String getId() {
        return id;
    }
}
