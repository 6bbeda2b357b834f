package com.taltalio.inquiry.uikit.api;

import android.content.Context;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.taltalio.inquiry.uikit.api.model.session.SessionCustomization;
import com.taltalio.inquiry.uikit.impl.NimUIKitImpl;

/**
 * Stand-in for the NIM UI kit: its public entry; see NimUIKitImpl.
 */
public class NimUIKit {
    public static void startChatting(Context context, String id, SessionTypeEnum sessionType, SessionCustomization customization,
                                     IMMessage anchor, String orderId) {
        NimUIKitImpl.startChatting(context, id, sessionType, customization, anchor, orderId);
    }
}
