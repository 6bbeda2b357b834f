/*
 * A plain data holder for a user record of this system: identity, login and IM account ids,
 * contact and demographic details, and certification fields. Every field is a String, including
 * dates, sex and status codes, and starts out null. The getters and setters do no validation or
 * conversion, so callers must parse values such as birthday or certTime themselves and handle
 * null.
 */
package com.taltalio.inquiry.bean;

/**
 * 本系统用户实体类
 */
public class UserBase {
    private String id;
    private String birthday;
    private String userLoginId;
    private String avatarUrl;
    private String platId;
    private String imId;
    private String otherAccount;
    private String phone;
    private String name;
    private String sex;
    private String nation;
    private String certNo;
    private String certType;
    private String certWay;
    private String certTime;
    /**
     * The field is spelled adress. Reflective serializers that go by field or accessor name expose
     * it under that spelling, so renaming it would change the mapped key.
     */
    private String adress;
    /**
     * Stored as a raw string. No set of allowed values is enforced here.
     */
    private String status;

    public String getAdress() {
        return adress;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCertNo() {
        return certNo;
    }

    public String getCertTime() {
        return certTime;
    }

    public String getCertType() {
        return certType;
    }

    public String getCertWay() {
        return certWay;
    }

    public String getId() {
        return id;
    }

    public String getImId() {
        return imId;
    }

    public String getName() {
        return name;
    }

    public String getNation() {
        return nation;
    }

    public String getOtherAccount() {
        return otherAccount;
    }

    public String getPhone() {
        return phone;
    }

    public String getPlatId() {
        return platId;
    }

    public String getSex() {
        return sex;
    }

    public String getStatus() {
        return status;
    }

    public String getUserLoginId() {
        return userLoginId;
    }

    public void setAdress(String adress) {
        this.adress = adress;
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

    public void setId(String id) {
        this.id = id;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setOtherAccount(String otherAccount) {
        this.otherAccount = otherAccount;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPlatId(String platId) {
        this.platId = platId;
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
