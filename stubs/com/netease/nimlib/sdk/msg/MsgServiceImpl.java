package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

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

    /**
     * Read receipts are not kept by this stand-in: nothing is ever reported to these observers.
     */
    @Override
    public void observeMessageReceipt(Observer<List<com.netease.nimlib.sdk.msg.model.MessageReceipt>> observer, boolean register) {
    }

    private static String key(SessionTypeEnum type, String sessionId) {
        return type + ":" + sessionId;
    }

    /**
     * Whether account (not the sender) takes part in the session.
     */
    private static boolean receives(String account, String from, SessionTypeEnum type, String sessionId) {
        if (account == null || account.equals(from)) {
            return false;
        }
        if (type == SessionTypeEnum.Team) {
            return TeamServiceImpl.isMember(sessionId, account);
        }
        return account.equals(sessionId);
    }

    @Override
    public synchronized InvocationFuture<Void> sendMessage(final IMMessage message, boolean resend) {
        String from = AuthServiceImpl.getCurrentAccount();
        if (from == null) {
            return NimFuture.failure(CODE_NOT_LOGGED_IN);
        }
        String sessionKey = key(message.getSessionType(), message.getSessionId());
        List<IMMessage> list = history.get(sessionKey);
        if (list == null) {
            list = new ArrayList<>();
            history.put(sessionKey, list);
        }
        if (message instanceof MessageBuilder.Message) {
            ((MessageBuilder.Message) message).setFromAccount(from);
        }
        if (!list.contains(message)) {
            list.add(message);
        }
        for (final Map.Entry<Observer<List<IMMessage>>, String> entry : messageObservers.entrySet()) {
            if (receives(entry.getValue(), from, message.getSessionType(), message.getSessionId())) {
                final IMMessage received = received(message);
                post(new Runnable() {
                    @Override
                    public void run() {
                        entry.getKey().onEvent(new ArrayList<>(Collections.singletonList(received)));
                    }
                });
            }
        }
        return NimFuture.success(null);
    }

    /**
     * What the other side gets: a custom attachment crosses as its JSON and is read back by the
     * registered parser.
     */
    private IMMessage received(IMMessage message) {
        if (message.getMsgType() != MsgTypeEnum.custom || attachmentParser == null
                || !(message instanceof MessageBuilder.Message)) {
            return message;
        }
        return ((MessageBuilder.Message) message).withAttachment(
                attachmentParser.parse(message.getAttachment().toJson(true)));
    }

    @Override
    public synchronized List<IMMessage> queryMessageListBlock(String sessionId, SessionTypeEnum sessionType) {
        List<IMMessage> list = history.get(key(sessionType, sessionId));
        return list == null ? new ArrayList<IMMessage>() : new ArrayList<>(list);
    }

    @Override
    public synchronized InvocationFuture<Void> sendCustomNotification(final CustomNotification notification) {
        String from = AuthServiceImpl.getCurrentAccount();
        if (from == null) {
            return NimFuture.failure(CODE_NOT_LOGGED_IN);
        }
        for (final Map.Entry<Observer<CustomNotification>, String> entry : notificationObservers.entrySet()) {
            if (receives(entry.getValue(), from, notification.getSessionType(), notification.getSessionId())) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        entry.getKey().onEvent(notification);
                    }
                });
            }
        }
        return NimFuture.success(null);
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
