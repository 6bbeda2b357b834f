package com.taltalio.inquiry.uikit.business.session.actions;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.taltalio.inquiry.avchatkit.AVChatKit;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the NIM AV chat kit: the "team call" button; it calls the members of the chat's
 * team in a room named after the order.
 */
public class TeamAVChatAction extends BaseAction {
    private final String orderId;

    public TeamAVChatAction(String orderId) {
        super("多人视频");
        this.orderId = orderId;
    }

    @Override
    public void onClick() {
        NIMClient.getService(TeamService.class).queryMemberList(getAccount()).setCallback(new RequestCallback<List<TeamMember>>() {
            @Override
            public void onSuccess(List<TeamMember> members) {
                ArrayList<String> accounts = new ArrayList<>();
                for (TeamMember member : members) {
                    accounts.add(member.getAccount());
                }
                AVChatKit.outgoingTeamCall(getActivity(), false, getAccount(), orderId, accounts, getAccount(), AVChatKit.getAccount(), null);
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
    }
}
