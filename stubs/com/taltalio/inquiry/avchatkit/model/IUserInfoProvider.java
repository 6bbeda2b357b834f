package com.taltalio.inquiry.avchatkit.model;

import com.netease.nimlib.sdk.uinfo.model.UserInfo;

/**
 * Stand-in for the NIM AV chat kit: where the kit gets names and profiles of accounts.
 */
public interface IUserInfoProvider {
    String getUserDisplayName(String account);

    UserInfo getUserInfo(String account);
}
