package com.taltalio.healthxicheng.mvp.model.entity;

import java.io.Serializable;

/**
 * 反馈的回复：userType "1" 为客服
 */
public class ChildFeedback implements Serializable {
    private String content;
    private String createTime;
    private String imgs;
    private String userName;
    private String userType;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getImgs() {
        return imgs;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserType() {
        return userType;
    }
}
