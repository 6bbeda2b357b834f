/*
 * Keeps the current user's entry up to date in a member list stored as JSON in an
 * instant-messaging team's extension field. updateTeamInfo fetches the team synchronously from the
 * NIM team service and parses its extension into a TeamInfo with Gson. It then adds or refreshes
 * the current account's TeamAVChatItem with the given state and writes the whole object back as
 * the new extension. The write is asynchronous, and its callback only logs the outcome.
 */
package com.taltalio.inquiry.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.taltalio.inquiry.avchatkit.AVChatKit;
import com.taltalio.inquiry.avchatkit.common.log.LogUtil;
import com.taltalio.inquiry.avchatkit.teamavchat.module.TeamAVChatItem;
import com.taltalio.inquiry.utils.UserHelper;

import java.util.ArrayList;
import java.util.List;

public class TeamInfo {
    public final static String IS_CALLER_YES = "1"; //主动呼叫者
    public final static String IS_CALLER_NO = "0";  //被呼叫者
    private static final String TAG = "TeamInfo";

    /**
     * teamId and meetingName are overwritten from the method arguments on every update, so
     * whatever the stored extension held for them is replaced.
     */
    private String teamId;
    private String meetingName;
    private List<TeamAVChatItem> members;

    /**
     * Returns without writing anything if the team is not found or if its extension does not parse
     * to an object. Otherwise the current user's name and avatar are read fresh from UserHelper
     * each time.
     */
    public static void updateTeamInfo(final String teamId, final String meetingName, final String state){
        Team team = NIMClient.getService(TeamService.class).queryTeamBlock(teamId);
        if (team == null) {
            LogUtil.i(TAG,"search team("+teamId+") failed");
            return;
        }
        LogUtil.i(TAG,"search team("+teamId+") success");
        LogUtil.i("teamInfo123","search team("+teamId+") => "+team.getExtension());
        // Gson returns null for a null or empty extension string, and that skips the whole update
        // below.
        TeamInfo teamInfo = new Gson().fromJson(team.getExtension(),TeamInfo.class);
        if(teamInfo != null){
            teamInfo.setTeamId(teamId);
            teamInfo.setMeetingName(meetingName);
            List<TeamAVChatItem> tempItems = teamInfo.getMembers();
            // With no members yet, the list becomes just the current user, marked as not the
            // caller.
            if(tempItems == null || tempItems.isEmpty()){
                TeamAVChatItem avChatItem = new TeamAVChatItem(teamId);
                avChatItem.setUserId(AVChatKit.getAccount());
                avChatItem.setUserName(UserHelper.getInstance().getUserName());
                avChatItem.setUserAvatar(UserHelper.getInstance().getImgUrl());
                avChatItem.setIsCaller(IS_CALLER_NO);
                avChatItem.setState(state);
                List<TeamAVChatItem> items = new ArrayList<>();
                items.add(avChatItem);
                teamInfo.setMembers(items);
            }else {
                int index = -1;
                // Linear scan for the current account's entry. index stays -1 if the account is
                // absent.
                for (int i = 0; i < tempItems.size(); i++) {
                    if (TextUtils.equals(AVChatKit.getAccount(), tempItems.get(i).getUserId())) {
                        index = i;
                        break;
                    }
                }
                // An existing entry keeps its userId and its isCaller value. Only name, avatar and
                // state are refreshed.
                if (index >= 0) {
                    TeamAVChatItem teamAVChatItem = tempItems.get(index);
                    teamAVChatItem.setUserName(UserHelper.getInstance().getUserName());
                    teamAVChatItem.setUserAvatar(UserHelper.getInstance().getImgUrl());
                    teamAVChatItem.setState(state);
                } else {
                    TeamAVChatItem teamAVChatItem = new TeamAVChatItem(teamId);
                    teamAVChatItem.setUserId(AVChatKit.getAccount());
                    teamAVChatItem.setUserName(UserHelper.getInstance().getUserName());
                    teamAVChatItem.setUserAvatar(UserHelper.getInstance().getImgUrl());
                    teamAVChatItem.setIsCaller(IS_CALLER_NO);
                    teamAVChatItem.setState(state);
                    // Appends to the parsed list in place. teamInfo still holds that same list, so
                    // the JSON written below includes the new entry.
                    tempItems.add(teamAVChatItem);
                }
            }
            String team_info = new Gson().toJson(teamInfo);
            LogUtil.i("teamInfo123","update team("+teamId+") => "+team_info);
            // Replaces the entire extension string with the re-serialized object. The call returns
            // at once, and the result arrives later in the callback.
            NIMClient.getService(TeamService.class).updateTeam(teamId,TeamFieldEnum.Extension,team_info)
                    .setCallback(new RequestCallback<Void>() {
                        @Override
                        public void onSuccess(Void param) {
                            LogUtil.i("teamInfo123","update team(onSuccess) => ");
                        }

                        @Override
                        public void onFailed(int code) {
                            LogUtil.i("teamInfo123","update team(onFailed) => code="+code);
                        }

                        @Override
                        public void onException(Throwable exception) {
                            LogUtil.i("teamInfo123","update team(onException) => exception="+exception.getMessage());
                        }
                    });
        }
    }

    public String getMeetingName() {
        return meetingName;
    }

    public List<TeamAVChatItem> getMembers() {
        return members;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setMeetingName(String meetingName) {
        this.meetingName = meetingName;
    }

    public void setMembers(List<TeamAVChatItem> members) {
        this.members = members;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }
}
