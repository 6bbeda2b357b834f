package com.netease.nimlib.sdk.msg.constant;

/**
 * Stand-in for NetEase IM (NIM, not served).
 */
public enum MsgTypeEnum {
    text, image, custom, tip, avchat, notification
}
