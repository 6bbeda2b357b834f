package com.netease.nimlib.sdk;

/**
 * Stand-in for NetEase IM (NIM): how new messages are announced in the status bar.
 */
public class StatusBarNotificationConfig {
    public boolean ring;
    public boolean vibrate;
    public boolean titleOnlyShowAppName;
}
