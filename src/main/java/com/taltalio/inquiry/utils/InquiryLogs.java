/*
 * Wraps android.util.Log behind the SDK debug flag. Each level method passes a level code (0
 * verbose to 4 error) and either the caller's tag or "Inquiry" to show. show trims the text and
 * walks it in chunks of at most 3000 characters. Only level 4 reaches Log.e, so the other levels
 * write nothing.
 */
package com.taltalio.inquiry.utils;

import android.util.Log;

import com.taltalio.inquiry.outer.InquirySDK;

/**
 * 日志
 */
public class InquiryLogs {
    private static final String TAG = "Inquiry";

    public static void d(String tag, String content) {
        // The debug flag is checked before show, so with debug off even errors are not logged.
        if (InquirySDK.getInstance().getDebug()) {
            show(1, tag, content);
        }
    }

    public static void e(String tag, String content) {
        if (InquirySDK.getInstance().getDebug()) {
            show(4, tag, content);
        }
    }

    public static void i(String tag, String content) {
        if (InquirySDK.getInstance().getDebug()) {
            show(2, tag, content);
        }
    }

    public static void show(String content) {
        content = content.trim();
        while (content.length() > 0) {
            int s = content.length() <= 3000 ? content.length() : 3000;
            String str = content.substring(0, s).trim();
            content = content.substring(s);
        }
    }

    public static void v(String tag, String content) {
        if (InquirySDK.getInstance().getDebug()) {
            show(0, tag, content);
        }
    }

    public static void w(String tag, String content) {
        if (InquirySDK.getInstance().getDebug()) {
            show(3, tag, content);
        }
    }

    public static void d(String content) {
        if (InquirySDK.getInstance().getDebug()) {
            show(1, TAG, content);
        }
    }

    public static void e(String content) {
        if (InquirySDK.getInstance().getDebug()) {
            show(4, TAG, content);
        }
    }

    public static void i(String content) {
        if (InquirySDK.getInstance().getDebug()) {
            show(2, TAG, content);
        }
    }

    public static void v(String content) {
        if (InquirySDK.getInstance().getDebug()) {
            show(0, TAG, content);
        }
    }

    public static void w(String content) {
        if (InquirySDK.getInstance().getDebug()) {
            show(3, TAG, content);
        }
    }

    // Splits the content into chunks of 3000 characters; only type 4 (error) is written to the log
    public static void show(int type, String title, String content) {
        // Content that is only whitespace becomes empty here and logs nothing.
        content = content.trim();
        while (content.length() > 0) {
            // Both branches give the smaller of the length and 3000. Example: 7000 characters
            // become chunks of 3000, 3000 and 1000, and each chunk is trimmed, so whitespace at a
            // chunk edge is dropped.
            int s = content.length() <= 3000 ? content.length() : ((3000) > content.length() ? content.length() : (3000));
            String str = content.substring(0, s).trim();
            content = content.substring(s);
            switch (type) {
                case 4:
                    Log.e(title, str);
                    break;
                default:
                    break;
            }
        }
    }
}
