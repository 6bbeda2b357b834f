package com.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

/**
 * Stand-in for the UnionPay control. Like the real one it answers through the calling activity's
 * onActivityResult with the extra "pay_result": "cancel" (unpaid) unless the transaction number
 * was marked paid with markPaid, then "success"; an empty transaction number answers "fail".
 */
public class UPPayAssistEx {
    private static final java.util.Set<String> paid = new java.util.HashSet<>();

    /** The user paid this transaction (tn) in the channel; only a test's own call does this. */
    public static void markPaid(String tn) {
        paid.add(tn);
    }

    public static int startPay(final Activity activity, String spId, String sysProvider, String tn, String mode) {
        final Intent data = new Intent();
        data.putExtra("pay_result", tn == null || tn.length() == 0 ? "fail" : paid.contains(tn) ? "success" : "cancel");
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
