package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * Stand-in for NetEase IM (NIM): the notice that a team field changed.
 */
public class UpdateTeamAttachment implements MsgAttachment {

    @Override
    public String toJson(boolean send) {
        return null;
    }
}
