package com.icbc.paysdk;

import android.content.Context;

import com.icbc.paysdk.model.UnionPayReq;

/**
 * Stand-in for the ICBC SDK's WeChat route. No WeChat is present: the request is kept and
 * nothing is paid.
 */
public class WXPayAPI {
    private static final WXPayAPI INSTANCE = new WXPayAPI();
    private String appId;
    private UnionPayReq lastReq;

    public static void init(Context context, String appId) {
        INSTANCE.appId = appId;
    }

    public static WXPayAPI getInstance() {
        return INSTANCE;
    }

    public void doSdk(Context context, UnionPayReq req) {
        lastReq = req;
    }
}
