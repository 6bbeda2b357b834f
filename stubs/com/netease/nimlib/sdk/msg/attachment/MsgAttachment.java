package com.netease.nimlib.sdk.msg.attachment;

/**
 * Stand-in for NetEase IM (NIM, not served).
 */
public interface MsgAttachment {
    String toJson(boolean send);
}
