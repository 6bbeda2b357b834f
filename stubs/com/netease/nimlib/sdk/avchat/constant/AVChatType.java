package com.netease.nimlib.sdk.avchat.constant;

/**
 * Stand-in for NetEase IM (NIM): audio or video call, with the SDK's values.
 */
public enum AVChatType {
    UNKNOWN(-1), AUDIO(1), VIDEO(2);

    private final int value;

    AVChatType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
