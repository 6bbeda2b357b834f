package com.taltalio.healthxicheng.mvp.model.entity;

import java.io.Serializable;

/**
 * 意见反馈：imgs 为逗号分隔的图片地址
 */
public class Feedback implements Serializable {
    private String id;
    private String content;
    private String createTime;
    private String imgs;
    private String replyStatus;
    private String userName;
    private boolean unread;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getImgs() {
        return imgs;
    }

    public String getReplyStatus() {
        return replyStatus;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isUnread() {
        return unread;
    }
}
