/*
 * Holds one user's login record as a plain bean of String fields with bare getters and setters.
 * UserPatient carries one of these as its userLogin field. Its eleven fields are a subset of
 * UserDoctorLogin's, with no shared supertype.
 */
package com.taltalio.inquiry.bean;

public class UserLogin {
    private String account;
    private String avatarUrl;
    private String certStatus;
    private String id;
    private String liveId;
    /**
     * Kept as an unparsed String. Comparing two values as text orders them correctly only when
     * both use the same fixed-width format.
     */
    private String loginTime;
    private String miniOpenId;
    private String openId;
    private String platId;
    private String unionId;
    private String userType;

    /**
     * Accessors do no checks or conversion. A field that was never set reads as null.
     */
    public String getAccount() {
        return this.account;
    }

    public String getAvatarUrl() {
        return this.avatarUrl;
    }

    public String getCertStatus() {
        return this.certStatus;
    }

    public String getId() {
        return this.id;
    }

    public String getLiveId() {
        return this.liveId;
    }

    public String getLoginTime() {
        return this.loginTime;
    }

    public String getMiniOpenId() {
        return this.miniOpenId;
    }

    public String getOpenId() {
        return this.openId;
    }

    public String getPlatId() {
        return this.platId;
    }

    public String getUnionId() {
        return this.unionId;
    }

    public String getUserType() {
        return this.userType;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setCertStatus(String certStatus) {
        this.certStatus = certStatus;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public void setMiniOpenId(String miniOpenId) {
        this.miniOpenId = miniOpenId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setPlatId(String platId) {
        this.platId = platId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
