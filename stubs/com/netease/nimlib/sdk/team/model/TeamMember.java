package com.netease.nimlib.sdk.team.model;

/**
 * Stand-in for NetEase IM (NIM): a member of a team.
 */
public interface TeamMember {
    String getAccount();
}
