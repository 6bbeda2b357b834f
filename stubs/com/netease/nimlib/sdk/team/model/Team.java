package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;

/**
 * Stand-in for NetEase IM (NIM): a team (group chat).
 */
public interface Team {
    String getId();

    String getName();

    TeamTypeEnum getType();

    String getExtension();

    boolean isMyTeam();
}
