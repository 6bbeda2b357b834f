package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Stand-in for NetEase IM (NIM): sending messages and commands.
 */
public interface MsgService {
    void registerCustomAttachmentParser(MsgAttachmentParser parser);

    InvocationFuture<Void> sendMessage(IMMessage message, boolean resend);

    InvocationFuture<Void> sendCustomNotification(CustomNotification notification);

    /**
     * The stored messages of a session, oldest first.
     */
    java.util.List<IMMessage> queryMessageListBlock(String sessionId, com.netease.nimlib.sdk.msg.constant.SessionTypeEnum sessionType);
}
