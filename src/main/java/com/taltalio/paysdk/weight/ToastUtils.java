package com.taltalio.paysdk.weight;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.taltalio.paysdk.R;
import com.taltalio.inquiry.utils.DensityUtil;

/**
 * 收银台提示：showHint 蓝底，showWarn 红底
 */
public class ToastUtils {

    public static void showHint(Context context, String msg) {
        show(context, msg, R.drawable.onepay_toast_bg_blue);
    }

    public static void showWarn(Context context, String msg) {
        show(context, msg, R.drawable.onepay_toast_bg_red);
    }

    private static void show(Context context, String msg, int background) {
        if (context == null || msg == null) {
            return;
        }
        TextView view = new TextView(context);
        view.setText(msg);
        view.setTextColor(context.getResources().getColor(R.color.onepay_white));
        view.setBackgroundResource(background);
        int padding = DensityUtil.dip2px(12);
        view.setPadding(padding, padding / 2, padding, padding / 2);
        Toast toast = new Toast(context.getApplicationContext());
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
