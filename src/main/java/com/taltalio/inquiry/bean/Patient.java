/*
 * Carries one patient's account and profile details as mutable string fields with matching getters
 * and setters. Every field, including age and birthday, is stored as text, and none is derived
 * from another, so age and birthday can disagree unless whoever sets them keeps them in step.
 */
package com.taltalio.inquiry.bean;

public class Patient {

    /**
     * createTime : 2017-11-01 11:32:48
     * accountType : MB
     * age : 7
     * sex : F
     * avatarUrl : null
     */
    private String virtualId;
    /**
     * createTime is stored exactly as given; the sample in the comment above is date-time text,
     * and nothing here parses it or checks its format.
     */
    private String createTime;
    private String account;
    private String accountType;
    private String userInfoId;
    private String userLoginId;
    private String birthday;
    private String name;
    /**
     * age is a String, so any arithmetic or comparison needs parsing first, and a null, empty or
     * non-numeric value fails at that step rather than here.
     */
    private String age;
    private String sex;
    private String avatarUrl;
    private String idNo;

    /**
     * contactPhone is separate from account, and setting one never changes the other.
     */
    private String contactPhone;

    public String getVirtualId() {
        return virtualId;
    }

    public void setVirtualId(String virtualId) {
        this.virtualId = virtualId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getAccount() {
        return account;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getUserInfoId() {
        return userInfoId;
    }

    public String getUserLoginId() {
        return userLoginId;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getName() {
        return name;
    }

    public String getAge() {
        return age;
    }

    public String getSex() {
        return sex;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getIdNo() {
        return idNo;
    }

    public String getContactPhone()
    {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone)
    {
        this.contactPhone = contactPhone;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setUserInfoId(String userInfoId) {
        this.userInfoId = userInfoId;
    }

    public void setUserLoginId(String userLoginId) {
        this.userLoginId = userLoginId;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }
}
