package com.taltalio.inquiry.uikit.api;

/**
 * Stand-in for the NIM UI kit: kit options read by the chat screens.
 */
public class UIKitOptions {
    public boolean aitEnable = false;
    public boolean aitTeamMember = true;
    public String aitIMRobot;
    public boolean shouldHandleReceipt = false;
}
