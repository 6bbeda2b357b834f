package com.taltalio.inquiry.uikit.business.session.module;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Stand-in for the NIM UI kit: what the panels of a chat ask of the chat screen.
 */
public interface ModuleProxy {
    boolean sendMessage(IMMessage message);

    boolean isAllowSendMessage(IMMessage message);
}
