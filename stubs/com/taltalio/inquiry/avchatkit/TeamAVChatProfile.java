package com.taltalio.inquiry.avchatkit;

/**
 * Stand-in for the NIM AV chat kit: whether a team call is going on (the kit's watch for
 * incoming team calls is not rebuilt).
 */
public class TeamAVChatProfile {
    private static final TeamAVChatProfile INSTANCE = new TeamAVChatProfile();
    private boolean teamAVChatting;
    private boolean observing;

    public static TeamAVChatProfile sharedInstance() {
        return INSTANCE;
    }

    public void registerObserver(boolean register) {
        observing = register;
    }

    public boolean isTeamAVChatting() {
        return teamAVChatting;
    }

    public void setTeamAVChatting(boolean teamAVChatting) {
        this.teamAVChatting = teamAVChatting;
    }
}
