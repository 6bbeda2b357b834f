package com.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

/**
 * Stand-in for the UnionPay control. Like the real one it answers through the calling activity's
 * onActivityResult with the extra "pay_result": "cancel" (unpaid) unless a caller set another
 * result with setPayResult; an empty transaction number answers "fail".
 */
public class UPPayAssistEx {
    private static String payResult = "cancel";

    public static void setPayResult(String result) {
        payResult = result;
    }

    public static int startPay(final Activity activity, String spId, String sysProvider, String tn, String mode) {
        final Intent data = new Intent();
        data.putExtra("pay_result", tn == null || tn.length() == 0 ? "fail" : payResult);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Method method = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    method.setAccessible(true);
                    method.invoke(activity, 10, Activity.RESULT_OK, data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return 0;
    }
}
