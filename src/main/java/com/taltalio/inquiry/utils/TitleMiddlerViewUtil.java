package com.taltalio.inquiry.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 标题栏中间的标题文字
 */
public class TitleMiddlerViewUtil {
    private static final int DEFAULT_TEXT_SIZE_SP = 17;

    public static TextView createTextView(Context context, String text, int colorRes) {
        return createTextView(context, text, colorRes, DEFAULT_TEXT_SIZE_SP);
    }

    public static TextView createTextView(Context context, String text, int colorRes, int textSizeSp) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(context.getResources().getColor(colorRes));
        textView.setTextSize(textSizeSp);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        return textView;
    }
}
