package com.taltalio.inquiry.uikit.business.team.helper;

import com.taltalio.inquiry.uikit.business.uinfo.UserInfoHelper;

/**
 * Stand-in for the NIM UI kit: names of team members (no team nick names are kept, so the
 * account's display name).
 */
public class TeamHelper {
    public static String getTeamMemberDisplayName(String teamId, String account) {
        return UserInfoHelper.getUserDisplayName(account);
    }

    public static String getDisplayNameWithoutMe(String teamId, String account) {
        return getTeamMemberDisplayName(teamId, account);
    }
}
