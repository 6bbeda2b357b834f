package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NimFuture;
import com.netease.nimlib.sdk.auth.AuthServiceImpl;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for NetEase IM (NIM): TeamService in memory. Teams are made by the IM server (here
 * createTeam, which the server stand-in calls when a consultation gets its team); an account
 * invited to a team joins it by accepting.
 */
public class TeamServiceImpl implements TeamService {
    public static final int CODE_TEAM_NOT_EXIST = 803;
    public static final int CODE_NOT_INVITED = 804;
    public static final int CODE_NO_PERMISSION = 802;

    private static final Map<String, TeamData> teams = new HashMap<>();

    private static class TeamData implements Team {
        final String id;
        String name;
        String extension;
        final Set<String> members = new LinkedHashSet<>();
        final Set<String> invited = new LinkedHashSet<>();

        TeamData(String id, String name) {
            this.id = id;
            this.name = name;
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public TeamTypeEnum getType() {
            return TeamTypeEnum.Normal;
        }

        @Override
        public String getExtension() {
            return extension;
        }

        @Override
        public boolean isMyTeam() {
            synchronized (TeamServiceImpl.class) {
                return members.contains(AuthServiceImpl.getCurrentAccount());
            }
        }
    }

    /**
     * The IM server's side: a team with its members and the accounts invited to it.
     */
    public static synchronized void createTeam(String teamId, String name, Collection<String> members, Collection<String> invited) {
        TeamData team = new TeamData(teamId, name);
        team.members.addAll(members);
        team.invited.addAll(invited);
        teams.put(teamId, team);
    }

    public static synchronized boolean isMember(String teamId, String account) {
        TeamData team = teams.get(teamId);
        return team != null && team.members.contains(account);
    }

    @Override
    public synchronized InvocationFuture<Void> acceptInvite(String teamId, String inviter) {
        TeamData team = teams.get(teamId);
        String account = AuthServiceImpl.getCurrentAccount();
        if (team == null) {
            return NimFuture.failure(CODE_TEAM_NOT_EXIST);
        }
        if (!team.invited.remove(account) || !team.members.contains(inviter)) {
            return NimFuture.failure(CODE_NOT_INVITED);
        }
        team.members.add(account);
        return NimFuture.success(null);
    }

    @Override
    public synchronized Team queryTeamBlock(String teamId) {
        return teams.get(teamId);
    }

    @Override
    public synchronized InvocationFuture<java.util.List<TeamMember>> queryMemberList(String teamId) {
        TeamData team = teams.get(teamId);
        if (team == null) {
            return NimFuture.failure(CODE_TEAM_NOT_EXIST);
        }
        java.util.List<TeamMember> list = new java.util.ArrayList<>();
        for (final String account : team.members) {
            list.add(new TeamMember() {
                @Override
                public String getAccount() {
                    return account;
                }
            });
        }
        return NimFuture.success(list);
    }

    @Override
    public synchronized InvocationFuture<Team> searchTeam(String teamId) {
        TeamData team = teams.get(teamId);
        return team == null ? NimFuture.<Team>failure(CODE_TEAM_NOT_EXIST) : NimFuture.<Team>success(team);
    }

    @Override
    public synchronized InvocationFuture<Void> updateTeam(String teamId, TeamFieldEnum field, Serializable value) {
        TeamData team = teams.get(teamId);
        if (team == null) {
            return NimFuture.failure(CODE_TEAM_NOT_EXIST);
        }
        if (!team.members.contains(AuthServiceImpl.getCurrentAccount())) {
            return NimFuture.failure(CODE_NO_PERMISSION);
        }
        if (field == TeamFieldEnum.Name) {
            team.name = String.valueOf(value);
        } else if (field == TeamFieldEnum.Extension) {
            team.extension = value == null ? null : String.valueOf(value);
        }
        return NimFuture.success(null);
    }
}
