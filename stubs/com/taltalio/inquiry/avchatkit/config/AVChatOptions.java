package com.taltalio.inquiry.avchatkit.config;

import android.content.Context;

/**
 * Stand-in for the NIM AV chat kit: kit options; the host says how to sign out.
 */
public abstract class AVChatOptions {
    public int notificationIconRes;

    public abstract void logout(Context context);
}
