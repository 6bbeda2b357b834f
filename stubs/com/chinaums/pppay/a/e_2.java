package com.chinaums.pppay.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for ChinaUMS UnifyPayPlugin (mangled names kept: d = getInstance, k = setListener,
 * j = sendPayRequest, c = getWXAppId: the WeChat app id of the last WeChat ("01") request's pay
 * data). It answers on the main thread: "1000" (cancelled, unpaid) unless the pay data's order
 * (its merOrderId) was marked paid with markPaid, then "0000"; a request without pay data
 * answers "2000".
 */
public class e_2 {
    private static e_2 instance;
    private static final java.util.Set<String> paid = new java.util.HashSet<>();
    private d_2 listener;
    private String wxAppId;

    public static e_2 d(Context context) {
        if (instance == null) {
            instance = new e_2();
        }
        return instance;
    }

    /** The user paid this order (merOrderId) in the channel; only a test's own call does this. */
    public static void markPaid(String merOrderId) {
        paid.add(merOrderId);
    }

    public void k(d_2 listener) {
        this.listener = listener;
    }

    public String c() {
        return wxAppId;
    }

    public void j(f_2 request) {
        if (request != null && "01".equals(request.q) && request.p != null) {
            try {
                wxAppId = new org.json.JSONObject(request.p).optString("appid", wxAppId);
            } catch (org.json.JSONException e) {
                // pay data that is no JSON carries no app id
            }
        }
        String order = null;
        try {
            order = request == null || request.p == null ? null : new org.json.JSONObject(request.p).optString("merOrderId");
        } catch (org.json.JSONException e) {
            // pay data that is no JSON names no order
        }
        final String code = request == null || request.p == null || request.p.length() == 0 ? "2000" : paid.contains(order) ? "0000" : "1000";
        final d_2 target = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    target.onResult(code, "0000".equals(code) ? "" : "未支付");
                }
            }
        });
    }
}
