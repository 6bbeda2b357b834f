/*
 * Holds one user's personal and certification details as a plain bean with bare getters and
 * setters. Most fields are Strings. adress, familySign, imId, nation, otherAccount and role are
 * typed Object, so a JSON mapper stores whatever structure it builds for them. No field is
 * computed or checked against another.
 */
package com.taltalio.inquiry.bean;

public class UserInfo {
    /**
     * Because this field is typed Object, its runtime type depends on the JSON library and the
     * input: a map, a list, a string or a number. Callers must check with instanceof before
     * casting. The JSON key is the field name exactly as spelled, adress.
     */
    private Object adress;
    /**
     * age and birthday are independent Strings. Nothing derives age from birthday, so the two can
     * disagree.
     */
    private String age;
    private String avatarUrl;
    private String birthday;
    /**
     * certNo, certTime, certType and certWay are held as raw text. certTime is not parsed into a
     * date, so its format is whatever the sender used.
     */
    private String certNo;
    private String certTime;
    private String certType;
    private String certWay;
    private Object familySign;
    private String id;
    private Object imId;
    private String name;
    private Object nation;
    private Object otherAccount;
    private String phone;
    private String platId;
    private Object role;
    private String sex;
    private String status;
    /**
     * Refers to a login record only by this id string. The bean holds no reference to that record.
     */
    private String userLoginId;

    /**
     * Getters for Object fields return the stored object itself. A mutable map or list passed in
     * through a setter can therefore be changed through the result.
     */
    public Object getAdress() {
        return this.adress;
    }

    public String getAge() {
        return this.age;
    }

    public String getAvatarUrl() {
        return this.avatarUrl;
    }

    public String getBirthday() {
        return this.birthday;
    }

    public String getCertNo() {
        return this.certNo;
    }

    public String getCertTime() {
        return this.certTime;
    }

    public String getCertType() {
        return this.certType;
    }

    public String getCertWay() {
        return this.certWay;
    }

    public Object getFamilySign() {
        return this.familySign;
    }

    public String getId() {
        return this.id;
    }

    public Object getImId() {
        return this.imId;
    }

    public String getName() {
        return this.name;
    }

    public Object getNation() {
        return this.nation;
    }

    public Object getOtherAccount() {
        return this.otherAccount;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getPlatId() {
        return this.platId;
    }

    public Object getRole() {
        return this.role;
    }

    public String getSex() {
        return this.sex;
    }

    public String getStatus() {
        return this.status;
    }

    public String getUserLoginId() {
        return this.userLoginId;
    }

    public void setAdress(Object adress) {
        this.adress = adress;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public void setCertTime(String certTime) {
        this.certTime = certTime;
    }

    public void setCertType(String certType) {
        this.certType = certType;
    }

    public void setCertWay(String certWay) {
        this.certWay = certWay;
    }

    public void setFamilySign(Object familySign) {
        this.familySign = familySign;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImId(Object imId) {
        this.imId = imId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNation(Object nation) {
        this.nation = nation;
    }

    public void setOtherAccount(Object otherAccount) {
        this.otherAccount = otherAccount;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPlatId(String platId) {
        this.platId = platId;
    }

    public void setRole(Object role) {
        this.role = role;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserLoginId(String userLoginId) {
        this.userLoginId = userLoginId;
    }
}
