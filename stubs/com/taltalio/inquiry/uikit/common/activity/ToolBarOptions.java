package com.taltalio.inquiry.uikit.common.activity;

/**
 * Stand-in for the NIM UI kit: what the tool bar of a kit screen shows.
 */
public class ToolBarOptions {
    public int titleId = 0;
    public String titleString;
    public int logoId;
    public int navigateId;
    public boolean isNeedNavigate = true;
}
