/*
 * Holds two flag strings, credit open and family doctor user, exposed both as raw strings and as
 * boolean checks.
 */
package com.taltalio.inquiry.utils;

import android.text.TextUtils;

public class CreditInfo {
    private String isCreditOpen;
    private String isFamilyDoctorUser;

    public String getIsCreditOpen() {
        return isCreditOpen;
    }

    public String getIsFamilyDoctorUser() {
        return isFamilyDoctorUser;
    }

    /**
     * True only for the exact string "1"; null or any other value gives false.
     */
    public boolean isCreditOpen() {
        return TextUtils.equals(isCreditOpen, "1");
    }

    public boolean isFamilyDoctorUser() {
        return TextUtils.equals(isFamilyDoctorUser, "1");
    }

    public void setIsCreditOpen(String isCreditOpen) {
        this.isCreditOpen = isCreditOpen;
    }

    public void setIsFamilyDoctorUser(String isFamilyDoctorUser) {
        this.isFamilyDoctorUser = isFamilyDoctorUser;
    }
}
