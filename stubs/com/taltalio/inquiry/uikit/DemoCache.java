package com.taltalio.inquiry.uikit;

/**
 * Stand-in for the NIM UI kit: the IM account signed in.
 */
public class DemoCache {
    private static String account;

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        DemoCache.account = account;
        com.taltalio.inquiry.uikit.impl.NimUIKitImpl.setAccount(account);
    }
}
