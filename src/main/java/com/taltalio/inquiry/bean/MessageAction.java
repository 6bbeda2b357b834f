package com.taltalio.inquiry.bean;

/**
 * 聊天输入区可用的操作项
 */
public class MessageAction {
    private String id;
    private String url;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
