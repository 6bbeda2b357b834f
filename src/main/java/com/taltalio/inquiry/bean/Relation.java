/*
 * Models one linked person record as a selectable entry by extending BaseClickSelectionEntity.
 * Alongside identity and card fields, it keeps a selectedStatus string that isSelected turns into
 * a boolean, and a master-account flag held as a nullable Boolean. Every field is set through
 * setters, and nothing here checks values or derives one from another.
 */
package com.taltalio.inquiry.bean;

import android.text.TextUtils;

import com.taltalio.bottomselectdialog2.BaseClickSelectionEntity;

/**
 * 相关亲友 数据模型
 */
public class Relation extends BaseClickSelectionEntity {

    /**
     * masterAccount : false
     * selectedStatus : 0
     * relationName : 儿子
     * idType :
     * sex : M
     * idNo :
     * effectiveStatus : 1
     * bindTime : null
     * platId :
     * age : 0
     * currCardType : AK_I_HEALTHCARD
     */

    private Boolean isMasterAccount;
    /**
     * selectedStatus has a setter but no getter, so it is read only through isSelected.
     */
    private String selectedStatus;
    private String bindUserInfoId;
    private String relationName;
    private String userName;
    private String sex;
    private String idNo;
    private String idType;
    private String age;
    private String effectiveStatus;
    /**
     * bindTime is typed Object, so whatever was set, including null, comes back as is, and callers
     * must check its type.
     */
    private Object bindTime;
    private String platId;
    private String masterUserLoginId;
    private String currCardNo;
    private String currCardType;
    /**
     * id is a boxed Integer and may be null; unboxing a null id into an int throws
     * NullPointerException.
     */
    private Integer id;

    /**
     * Returns the boxed Boolean, which is null until set; using it directly in a condition unboxes
     * it and throws NullPointerException when it is null.
     */
    public Boolean getMasterAccount() {
        return isMasterAccount;
    }

    public String getBindUserInfoId() {
        return bindUserInfoId;
    }

    public String getRelationName() {
        return relationName;
    }

    public String getUserName() {
        return userName;
    }

    public String getIdType() {
        return idType;
    }

    public String getSex() {
        return sex;
    }

    public String getIdNo() {
        return idNo;
    }

    public String getEffectiveStatus() {
        return effectiveStatus;
    }

    public Object getBindTime() {
        return bindTime;
    }

    public String getPlatId() {
        return platId;
    }

    public String getMasterUserLoginId() {
        return masterUserLoginId;
    }

    public String getCurrCardNo() {
        return currCardNo;
    }

    public String getCurrCardType() {
        return currCardType;
    }

    public Integer getId() {
        return id;
    }
    /**
     * age is kept as text; the sample above shows "0", and nothing here converts it.
     */
    public String getAge() {
        return age;
    }

    public void setMasterAccount(Boolean masterAccount) {
        isMasterAccount = masterAccount;
    }

    public void setSelectedStatus(String selectedStatus) {
        this.selectedStatus = selectedStatus;
    }

    /**
     * TextUtils.equals is null-safe, so only the exact text "1" counts as selected; null, "0",
     * "01" and " 1" all give false.
     */
    public boolean isSelected() {
        return TextUtils.equals(this.selectedStatus,"1");
    }

    public void setBindUserInfoId(String bindUserInfoId) {
        this.bindUserInfoId = bindUserInfoId;
    }

    public void setRelationName(String relationName) {
        this.relationName = relationName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setEffectiveStatus(String effectiveStatus) {
        this.effectiveStatus = effectiveStatus;
    }

    public void setBindTime(Object bindTime) {
        this.bindTime = bindTime;
    }

    public void setPlatId(String platId) {
        this.platId = platId;
    }

    public void setMasterUserLoginId(String masterUserLoginId) {
        this.masterUserLoginId = masterUserLoginId;
    }

    public void setCurrCardNo(String currCardNo) {
        this.currCardNo = currCardNo;
    }

    public void setCurrCardType(String currCardType) {
        this.currCardType = currCardType;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
