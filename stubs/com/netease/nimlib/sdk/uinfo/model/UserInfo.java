package com.netease.nimlib.sdk.uinfo.model;

/**
 * Stand-in for NetEase IM (NIM): the profile of an IM account.
 */
public interface UserInfo {
}
