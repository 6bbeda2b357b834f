package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.util.ArrayList;

/**
 * Stand-in for NetEase IM (NIM): the notice that accounts joined or left a team.
 */
public class MemberChangeAttachment implements MsgAttachment {
    private final ArrayList<String> targets;

    public MemberChangeAttachment(ArrayList<String> targets) {
        this.targets = targets;
    }

    public ArrayList<String> getTargets() {
        return targets;
    }

    @Override
    public String toJson(boolean send) {
        return null;
    }
}
