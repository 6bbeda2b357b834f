package com.taltalio.inquiry.weight;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 问诊提示：showHint 普通提示，showWarn 警告提示（居中显示）
 */
public class ToastUtils {

    public static void showHint(Context context, String msg) {
        show(context, msg, Gravity.BOTTOM);
    }

    public static void showWarn(Context context, String msg) {
        show(context, msg, Gravity.CENTER);
    }

    private static void show(Context context, String msg, int gravity) {
        if (context == null || msg == null || msg.length() == 0) {
            return;
        }
        Toast toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        if (gravity == Gravity.CENTER) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }
}
