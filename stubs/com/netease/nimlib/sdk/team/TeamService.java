package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.model.Team;

import java.io.Serializable;

/**
 * Stand-in for NetEase IM (NIM): teams of the signed-in account.
 */
public interface TeamService {
    InvocationFuture<Void> acceptInvite(String teamId, String inviter);

    Team queryTeamBlock(String teamId);

    InvocationFuture<java.util.List<com.netease.nimlib.sdk.team.model.TeamMember>> queryMemberList(String teamId);

    InvocationFuture<Team> searchTeam(String teamId);

    InvocationFuture<Void> updateTeam(String teamId, TeamFieldEnum field, Serializable value);
}
