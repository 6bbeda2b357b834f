/*
 * Describes one selectable hospital: identifiers, name, alias, level and icon strings, a
 * last-visit flag kept as a string, and a local isChoose flag for selection state. Most getters
 * return raw fields; getHospLevel maps empty to "", and isLastVisit turns the string flag into a
 * boolean.
 */
package com.taltalio.inquiry.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class Hospital implements Serializable {

    private String aliasName;
    private String hospCode;
    private String hospLevel;
    private String isLastVisit;
    private String medicalIcon;
    private String name;
    private String phospId;
    private String platId;

    /**
     * Not one of the string fields; it starts false and changes only through setChoose.
     */
    private boolean isChoose;

    public String getAliasName() {
        return aliasName;
    }

    public String getHospCode() {
        return hospCode;
    }

    public String getHospLevel() {
        // TextUtils.isEmpty is true for both null and "", so only a null level is actually
        // changed; "" comes back either way.
        if (TextUtils.isEmpty(hospLevel)) {
            return "";
        }
        return hospLevel;
    }

    public String getIsLastVisit() {
        return isLastVisit;
    }

    public String getMedicalIcon() {
        return medicalIcon;
    }

    public String getName() {
        return name;
    }

    public String getPhospId() {
        return phospId;
    }

    public String getPlatId() {
        return platId;
    }

    public boolean isChoose() {
        return isChoose;
    }

    /**
     * The same field has two accessors: getIsLastVisit returns the raw string, while this one
     * interprets it.
     */
    public boolean isLastVisit() {
        if (TextUtils.isEmpty(isLastVisit)) {
            return false;
        }
        // Case-insensitive match, so "Y" or "y" give true, and "N", "yes", "" or null give false;
        // the empty check above returns false before this comparison is reached.
        return "Y".equalsIgnoreCase(isLastVisit);
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public void setHospCode(String hospCode) {
        this.hospCode = hospCode;
    }

    public void setHospLevel(String hospLevel) {
        this.hospLevel = hospLevel;
    }

    public void setIsLastVisit(String isLastVisit) {
        this.isLastVisit = isLastVisit;
    }

    public void setMedicalIcon(String medicalIcon) {
        this.medicalIcon = medicalIcon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhospId(String phospId) {
        this.phospId = phospId;
    }

    public void setPlatId(String platId) {
        this.platId = platId;
    }

}
