package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;

/**
 * Stand-in for NetEase IM (NIM): the notice that a team field changed.
 */
public class UpdateTeamAttachment implements MsgAttachment {
    private final TeamFieldEnum field;
    private final Object value;

    public UpdateTeamAttachment(TeamFieldEnum field, Object value) {
        this.field = field;
        this.value = value;
    }

    public TeamFieldEnum getField() {
        return field;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public String toJson(boolean send) {
        return null;
    }
}
