package com.netease.nimlib.sdk.msg.constant;

/**
 * Stand-in for NetEase IM (NIM, not served).
 */
public enum SessionTypeEnum {
    P2P, Team
}
