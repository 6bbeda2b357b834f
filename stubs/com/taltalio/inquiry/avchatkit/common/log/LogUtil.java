package com.taltalio.inquiry.avchatkit.common.log;

import android.util.Log;

/**
 * Stand-in for the NIM AV chat kit: its log.
 */
public class LogUtil {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
