package com.taltalio.healthxicheng.mvp.model.entity;

import java.io.Serializable;

/**
 * 消息中心的通知分类或推送通知
 */
public class Notice implements Serializable {
    private String androidUrl;
    private String callType;
    private String content;
    private String createTime;
    private String isAndroidUrl;
    private String lastMessage;
    private String needLogin;
    private int notRead;
    private String title;
    private String type;
    private String url;

    public String getAndroidUrl() {
        return androidUrl;
    }

    public void setAndroidUrl(String androidUrl) {
        this.androidUrl = androidUrl;
    }

    public String getCallType() {
        return callType;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getIsAndroidUrl() {
        return isAndroidUrl;
    }

    public void setIsAndroidUrl(String isAndroidUrl) {
        this.isAndroidUrl = isAndroidUrl;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public String getNeedLogin() {
        return needLogin;
    }

    public int getNotRead() {
        return notRead;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
