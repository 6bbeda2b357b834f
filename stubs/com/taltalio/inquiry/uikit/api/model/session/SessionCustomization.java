package com.taltalio.inquiry.uikit.api.model.session;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.taltalio.inquiry.uikit.business.session.actions.BaseAction;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Stand-in for the NIM UI kit: how a chat screen is set up (extra input actions, background,
 * whether a message may be sent). Passed to the chat screen inside its Intent.
 */
public class SessionCustomization implements Serializable {
    public ArrayList<BaseAction> actions;
    public String backgroundUri;
    public int backgroundColor;

    public boolean isAllowSendMessage(IMMessage message) {
        return true;
    }
}
