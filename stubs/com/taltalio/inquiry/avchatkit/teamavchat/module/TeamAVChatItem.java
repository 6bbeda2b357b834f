package com.taltalio.inquiry.avchatkit.teamavchat.module;

import java.io.Serializable;

/**
 * Stand-in for the NIM AV chat kit: one member of a team call and its state.
 */
public class TeamAVChatItem implements Serializable {
    private String teamId;
    private String userId;
    private String state;
    private String userName;
    private String userAvatar;
    private String isCaller;

    public TeamAVChatItem(String teamId) {
        this.teamId = teamId;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setIsCaller(String isCaller) {
        this.isCaller = isCaller;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
