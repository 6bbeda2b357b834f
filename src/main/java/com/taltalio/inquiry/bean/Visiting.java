package com.taltalio.inquiry.bean;

/**
 * 接诊结果：status 为 "0" 时可进入聊天，imUser 为对方IM账号
 */
public class Visiting {
    private String status;
    private String msg;
    private UserIm imUser;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public UserIm getImUser() {
        return imUser;
    }
}
