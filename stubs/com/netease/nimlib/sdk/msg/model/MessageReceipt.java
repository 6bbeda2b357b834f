package com.netease.nimlib.sdk.msg.model;

/**
 * Stand-in for NetEase IM (NIM): a read receipt of a P2P session.
 */
public class MessageReceipt {
    private final String sessionId;
    private final long time;

    public MessageReceipt(String sessionId, long time) {
        this.sessionId = sessionId;
        this.time = time;
    }

    public String getSessionId() {
        return sessionId;
    }

    public long getTime() {
        return time;
    }
}
