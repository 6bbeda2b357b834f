package com.chinaums.pppay.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for ChinaUMS UnifyPayPlugin (mangled names kept: d = getInstance, k = setListener,
 * j = sendPayRequest). It answers on the main thread: "1000" (cancelled, unpaid) unless a caller
 * set another code with setResultCode; a request without pay data answers "2000".
 */
public class e_2 {
    private static e_2 instance;
    private static String resultCode = "1000";
    private d_2 listener;

    public static e_2 d(Context context) {
        if (instance == null) {
            instance = new e_2();
        }
        return instance;
    }

    public static void setResultCode(String code) {
        resultCode = code;
    }

    public void k(d_2 listener) {
        this.listener = listener;
    }

    public void j(f_2 request) {
        final String code = request == null || request.p == null || request.p.length() == 0 ? "2000" : resultCode;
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
