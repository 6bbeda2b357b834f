package com.icbc.paysdk;

import android.content.Context;

import com.icbc.paysdk.model.UnionPayReq;

/**
 * Stand-in for the ICBC e-pay SDK entry. No ICBC app is present: a request is kept as the last
 * one sent and nothing is paid (the real SDK answers through the host's own result page).
 */
public class ICBCAPI {
    private static final ICBCAPI INSTANCE = new ICBCAPI();
    private UnionPayReq lastReq;

    public static ICBCAPI getInstance() {
        return INSTANCE;
    }

    public void sendReq(Context context, UnionPayReq req) {
        lastReq = req;
    }
}
