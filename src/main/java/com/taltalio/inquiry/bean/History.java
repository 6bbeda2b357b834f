/*
 * Describes one past entry with a creation time, department, hospital, image URL and symptom text,
 * and is Serializable so it can be passed as one object. The department, hospital and symptom
 * getters treat empty, null and the literal text "null" all as missing and return "", writing that
 * "" back into the field, so reading them changes stored state.
 */
package com.taltalio.inquiry.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class History implements Serializable {
    private String createTime;
    private String deptName;
    private String hospName;
    private String imgUrl;
    private String symptomDesc;

    public String getCreateTime() {
        // createTime and imgUrl are returned as-is and may be null.
        return createTime;
    }

    public String getDeptName() {
        // A stored "null" (the four-character text) or a real null becomes "", and because the
        // field is overwritten, it stays "" afterwards, including when the object is serialized
        // later.
        if (TextUtils.isEmpty(deptName) || TextUtils.equals("null", deptName)) {
            deptName = "";
        }
        return deptName;
    }

    public String getHospName() {
        if (TextUtils.isEmpty(hospName) || TextUtils.equals("null", hospName)) {
            hospName = "";
        }
        return hospName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getSymptomDesc() {
        if (TextUtils.isEmpty(symptomDesc) || TextUtils.equals("null", symptomDesc)) {
            symptomDesc = "";
        }
        return symptomDesc;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setHospName(String hospName) {
        this.hospName = hospName;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setSymptomDesc(String symptomDesc) {
        this.symptomDesc = symptomDesc;
    }

}
