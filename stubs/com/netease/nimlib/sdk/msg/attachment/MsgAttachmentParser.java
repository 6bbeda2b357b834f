package com.netease.nimlib.sdk.msg.attachment;

/**
 * Stand-in for NetEase IM (NIM, not served).
 */
public interface MsgAttachmentParser {
    MsgAttachment parse(String json);
}
