package com.netease.nimlib.sdk.msg;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NimFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.auth.AuthServiceImpl;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamServiceImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for NetEase IM (NIM): MsgService and MsgServiceObserve in memory. A sent message is
 * kept in its session's history and handed (on the main thread) to the receive observers that
 * were registered by another account of that session: the P2P peer or a team member.
 */
public class MsgServiceImpl implements MsgService, MsgServiceObserve {
    private static final int CODE_NOT_LOGGED_IN = 1000;

    private MsgAttachmentParser attachmentParser;
    private final Map<String, List<IMMessage>> history = new LinkedHashMap<>();
    private final Map<Observer<List<IMMessage>>, String> messageObservers = new LinkedHashMap<>();
    private final Map<Observer<CustomNotification>, String> notificationObservers = new LinkedHashMap<>();

    @Override
    public synchronized void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        attachmentParser = parser;
    }

    @Override
    public synchronized void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        if (register) {
            messageObservers.put(observer, AuthServiceImpl.getCurrentAccount());
        } else {
            messageObservers.remove(observer);
        }
    }

    @Override
    public synchronized void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        if (register) {
            notificationObservers.put(observer, AuthServiceImpl.getCurrentAccount());
        } else {
            notificationObservers.remove(observer);
        }
    }

    private static String key(SessionTypeEnum type, String sessionId) {
        return type + ":" + sessionId;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
