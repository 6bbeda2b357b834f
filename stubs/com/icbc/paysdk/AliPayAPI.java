package com.icbc.paysdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.icbc.paysdk.model.UnionPayReq;

/**
 * Stand-in for the ICBC SDK's Alipay route. It answers on the main thread with the status set by
 * setResultStatus; until a caller sets one it answers "6001" (cancelled, unpaid).
 */
public class AliPayAPI {
    private static final AliPayAPI INSTANCE = new AliPayAPI();
    private static String resultStatus = "6001";

    public interface AliPayResultCallBack {
        void onResp(String resultStatus);
    }

    public static AliPayAPI getInstance() {
        return INSTANCE;
    }

    public static void setResultStatus(String status) {
        resultStatus = status;
    }

    public void doSdk(Activity activity, UnionPayReq req, final AliPayResultCallBack callBack) {
        final String status = req == null || req.getBizContent() == null ? "4000" : resultStatus;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onResp(status);
            }
        });
    }
}
