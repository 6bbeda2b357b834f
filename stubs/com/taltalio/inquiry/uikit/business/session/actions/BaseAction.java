package com.taltalio.inquiry.uikit.business.session.actions;

import android.app.Activity;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.taltalio.inquiry.uikit.business.session.module.Container;

import java.io.Serializable;

/**
 * Stand-in for the NIM UI kit: one button of the chat's "more" panel; the panel gives it the
 * chat's container, and a click runs onClick.
 */
public abstract class BaseAction implements Serializable {
    private final String title;
    private transient Container container;

    protected BaseAction(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setContainer(Container container) {
        this.container = container;
    }

    public Container getContainer() {
        return container;
    }

    public Activity getActivity() {
        return container.activity;
    }

    public String getAccount() {
        return container.account;
    }

    public SessionTypeEnum getSessionType() {
        return container.sessionType;
    }

    protected void sendMessage(IMMessage message) {
        container.proxy.sendMessage(message);
    }

    public abstract void onClick();
}
