/*
 * Holds a single SMS code string, set and read through plain accessors.
 */
package com.taltalio.paysdk.bean;

/**
 *  短信 实体类
 */
public class Sms {
    /*** sms码信息 */
    private String smsNo;

    public Sms() {
    }

    public String getSmsNo() {
        return smsNo;
    }

    public void setSmsNo(String smsNo) {
        this.smsNo = smsNo;
    }

}
