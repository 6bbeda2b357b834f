package com.taltalio.inquiry.uikit.business.uinfo;

/**
 * Stand-in for the NIM UI kit: the name shown for an account (no profiles are kept by the IM
 * stand-in, so the account itself).
 */
public class UserInfoHelper {
    public static String getUserDisplayName(String account) {
        return account;
    }
}
