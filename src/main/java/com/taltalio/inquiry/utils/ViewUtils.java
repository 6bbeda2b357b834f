package com.taltalio.inquiry.utils;

import android.view.View;
import android.widget.TextView;

/**
 * 未读数角标：0 不显示，超过 99 显示 99+
 */
public class ViewUtils {

    public static void showUnReadDot(TextView textView, int count) {
        if (count <= 0) {
            textView.setVisibility(View.GONE);
            return;
        }
        textView.setVisibility(View.VISIBLE);
        textView.setText(count > 99 ? "99+" : String.valueOf(count));
    }
}
