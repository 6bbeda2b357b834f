package com.alipay.mobile.android.verify.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Alipay's face-verification entry. getBizCode names the way the check would run
 * (in the Alipay app when it is installed, else in the SDK). startService hands the certify URL
 * to Alipay; the face check itself happens there and its outcome is kept by the server, so the
 * callback only says whether the hand-over took place: resultStatus "9000" when the request
 * carried its url and certifyId, "4000" (failed) otherwise. The caller then asks its server.
 */
public class ServiceFactory {
    static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";

    public static ServiceFactory build() {
        return new ServiceFactory();
    }

    public String getBizCode(Context context) {
        try {
            context.getPackageManager().getPackageInfo(ALIPAY_PACKAGE, 0);
            return "FACE_ALIPAY_SDK";
        } catch (PackageManager.NameNotFoundException e) {
            return "FACE_SDK";
        }
    }

    public void startService(Activity activity, JSONObject request, ICallback callback) {
        Map<String, String> result = new HashMap<>();
        boolean complete = request != null && request.getString("url") != null && request.getString("certifyId") != null;
        result.put("resultStatus", complete ? "9000" : "4000");
        callback.onResponse(result);
    }
}
