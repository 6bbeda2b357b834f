/*
 * Holds one doctor login record as a plain bean of String fields with bare getters and setters. It
 * carries every field of UserLogin plus loginStatus, password, salt and status, but the two
 * classes share no supertype. Copying from one to the other is therefore a field-by-field job.
 */
package com.taltalio.inquiry.bean;

public class UserDoctorLogin {
    private String account;
    private String avatarUrl;
    private String certStatus;
    private String id;
    private String liveId;
    /**
     * loginStatus sits next to the separate status field. The two are independent, and nothing
     * here derives one from the other.
     */
    private String loginStatus;
    private String loginTime;
    private String miniOpenId;
    private String openId;
    /**
     * password and salt are stored and returned exactly as set. This bean does no hashing,
     * combining or checking of either value.
     */
    private String password;
    private String platId;
    private String salt;
    private String status;
    private String unionId;
    private String userType;

    /**
     * Every getter returns the last value set, or null if none was set. No accessor converts,
     * trims or validates.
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

    public String getLoginStatus() {
        return this.loginStatus;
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

    public String getPassword() {
        return this.password;
    }

    public String getPlatId() {
        return this.platId;
    }

    public String getSalt() {
        return this.salt;
    }

    public String getStatus() {
        return this.status;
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

    public void setLoginStatus(String loginStatus) {
        this.loginStatus = loginStatus;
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

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPlatId(String platId) {
        this.platId = platId;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
