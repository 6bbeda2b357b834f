package com.taltalio.inquiry.avchatkit;

import android.content.Context;
import android.content.Intent;

import com.netease.nimlib.sdk.auth.AuthServiceImpl;
import com.taltalio.inquiry.avchatkit.config.AVChatOptions;
import com.taltalio.inquiry.avchatkit.model.ITeamDataProvider;
import com.taltalio.inquiry.avchatkit.model.IUserInfoProvider;
import com.taltalio.inquiry.avchatkit.teamavchat.activity.TeamAVChatActivity;

import java.util.ArrayList;

/**
 * Stand-in for the NIM AV chat kit: its settings and the start of a team call screen.
 */
public class AVChatKit {
    private static AVChatOptions options;
    private static Context context;
    private static IUserInfoProvider userInfoProvider;
    private static ITeamDataProvider teamDataProvider;

    public static void init(AVChatOptions avChatOptions) {
        options = avChatOptions;
    }

    public static AVChatOptions getAvChatOptions() {
        return options;
    }

    public static void setContext(Context ctx) {
        context = ctx;
    }

    public static Context getContext() {
        return context;
    }

    public static String getAccount() {
        return AuthServiceImpl.getCurrentAccount();
    }

    public static void setUserInfoProvider(IUserInfoProvider provider) {
        userInfoProvider = provider;
    }

    public static IUserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    public static void setTeamDataProvider(ITeamDataProvider provider) {
        teamDataProvider = provider;
    }

    public static ITeamDataProvider getTeamDataProvider() {
        return teamDataProvider;
    }

    public static void outgoingTeamCall(Context context, boolean receivedCall, String teamId, String roomName,
                                        ArrayList<String> accounts, String teamName, String userName, String avatar) {
        Intent intent = new Intent(context, TeamAVChatActivity.class);
        intent.putExtra("teamId", teamId);
        intent.putExtra("roomName", roomName);
        intent.putExtra("accounts", accounts);
        intent.putExtra("teamName", teamName);
        intent.putExtra("receivedCall", receivedCall);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
