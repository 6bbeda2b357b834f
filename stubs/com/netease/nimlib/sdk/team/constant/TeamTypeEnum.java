package com.netease.nimlib.sdk.team.constant;

/**
 * Stand-in for NetEase IM (NIM, not served).
 */
public enum TeamTypeEnum {
    Normal, Advanced
}
