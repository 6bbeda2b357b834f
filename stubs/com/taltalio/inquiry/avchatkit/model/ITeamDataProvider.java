package com.taltalio.inquiry.avchatkit.model;

/**
 * Stand-in for the NIM AV chat kit: where the kit gets names of team members.
 */
public interface ITeamDataProvider {
    String getDisplayNameWithoutMe(String teamId, String account);

    String getTeamMemberDisplayName(String teamId, String account);
}
