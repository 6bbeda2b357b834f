/*
 * Serializable holder for a user's login token, its creation and expiry times as text, and the
 * user id. The string setters trim their input on the way in, and toString prints every field.
 */
package com.taltalio.healthxicheng.mvp.model.entity;

import java.io.Serializable;

/**
 * 用户登录Token实体
 *
 */
public class UserLoginToken implements Serializable {
    
    private static final long serialVersionUID = 1L;
    
    /**
     * 用户Id
     */
    private Long userId;
    
    /**
     * 登录令牌
     */
    private String tokenLogin;
    
    /**
     * token创建时间
     */
    private String tokenCreate;
    
    /**
     * token过期时间
     */
    private String tokenExpireTime;
    
    /**
     * 获取：token创建时间
     */
    public String getTokenCreate() {
        return tokenCreate;
    }
    
    /**
     * 获取：token过期时间
     */
    public String getTokenExpireTime() {
        return tokenExpireTime;
    }
    
    /**
     * 获取：登录令牌
     */
    public String getTokenLogin() {
        return tokenLogin;
    }
    
    /**
     * 获取：用户Id
     */
    public Long getUserId() {
        return userId;
    }
    
    /**
     * 设置：token创建时间
     */
    public void setTokenCreate(String tokenCreate) {
        // Null stays null and other values lose leading and trailing whitespace, so "  abc " is
        // stored as "abc"; the other two string setters follow the same rule.
        this.tokenCreate = tokenCreate == null ? null : tokenCreate.trim();
    }
    
    /**
     * 设置：token过期时间
     */
    public void setTokenExpireTime(String tokenExpireTime) {
        this.tokenExpireTime = tokenExpireTime == null ? null : tokenExpireTime.trim();
    }
    
    /**
     * 设置：登录令牌
     */
    public void setTokenLogin(String tokenLogin) {
        this.tokenLogin = tokenLogin == null ? null : tokenLogin.trim();
    }
    
    /**
     * 设置：用户Id
     */
    public void setUserId(Long userId) {
        this.userId = userId;
    }
    
    @Override
    public String toString() {
        // hashCode is not overridden, so this prints Object's identity hash, which differs between
        // two instances with equal fields; the static serialVersionUID is printed too and is
        // always 1.
        return getClass().getSimpleName() + " [Hash = " + hashCode() + ", userId=" + userId + ", tokenLogin=" + tokenLogin
            + ", tokenCreate=" + tokenCreate + ", tokenExpireTime=" + tokenExpireTime + ", serialVersionUID=" + serialVersionUID + "]";
    }
}
