package com.icbc.paysdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.icbc.paysdk.model.UnionPayReq;

/**
 * Stand-in for the ICBC SDK's Alipay route. It answers on the main thread "6001" (cancelled,
 * unpaid) unless the request's msgId was marked paid with markPaid, then "9000".
 */
public class AliPayAPI {
    private static final AliPayAPI INSTANCE = new AliPayAPI();
    private static final java.util.Set<String> paid = new java.util.HashSet<>();

    public interface AliPayResultCallBack {
        void onResp(String resultStatus);
    }

    public static AliPayAPI getInstance() {
        return INSTANCE;
    }

    /** The user paid this request (msgId) in the channel; only a test's own call does this. */
    public static void markPaid(String msgId) {
        paid.add(msgId);
    }

    public void doSdk(Activity activity, UnionPayReq req, final AliPayResultCallBack callBack) {
        final String status = req == null || req.getBizContent() == null ? "4000" : paid.contains(req.getMsgId()) ? "9000" : "6001";
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onResp(status);
            }
        });
    }
}
