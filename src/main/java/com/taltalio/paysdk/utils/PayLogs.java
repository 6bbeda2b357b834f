/*
 * Every v, d, i, w and e overload checks the debug flag and forwards to show(int, String, String)
 * with a level from 0 to 4; the one-argument overloads differ only in the tag they pass. show
 * trims the text and walks it in fixed-size chunks, so a long message reaches Log.e as several
 * consecutive entries.
 */
package com.taltalio.paysdk.utils;

import android.util.Log;

/**
 * Logging front end gated by TaltaLioTask's debug flag. While the flag is off, nothing is passed on
 * to show.
 */
public class PayLogs {

    /**
     * 例如：v(tag, sb.toString());
     *
     * @param tag   标签
     * @param debug 调试信息
     */
    public static void v(String tag, String debug) {
        // The flag is read on every call, so changing it takes effect from the next log line.
        if (TaltaLioTask.getInstance().getDebug()) {
            show(0, tag, debug);
        }
    }

    public static void d(String tag, String debug) {
        if (TaltaLioTask.getInstance().getDebug()) {
            show(1, tag, debug);
        }
    }

    public static void i(String tag, String info) {
        if (TaltaLioTask.getInstance().getDebug()) {
            show(2, tag, info);
        }
    }

    public static void w(String tag, String warn) {
        if (TaltaLioTask.getInstance().getDebug()) {
            show(3, tag, warn);
        }
    }

    public static void e(String tag, String error) {
        if (TaltaLioTask.getInstance().getDebug()) {
            show(4, tag, error);
        }
    }

    /**
     * These overloads use the fixed tag "TaltaLio".
     */
    public static void v(String debug) {
        if (TaltaLioTask.getInstance().getDebug()) {
            show(0, "TaltaLio", debug);
        }
    }

    public static void d(String debug) {
        if (TaltaLioTask.getInstance().getDebug()) {
            show(1, "TaltaLio", debug);
        }
    }

    public static void i(String info) {
        if (TaltaLioTask.getInstance().getDebug()) {
            show(2, "TaltaLio", info);
        }
    }

    public static void w(String warn) {
        if (TaltaLioTask.getInstance().getDebug()) {
            show(3, "TaltaLio", warn);
        }
    }

    public static void e(String error) {
        if (TaltaLioTask.getInstance().getDebug()) {
            show(4, "TaltaLio", error);
        }
    }

    public static void show(String info) {
        int MAX_NUM = 3000;
        info = info.trim();
        int index = 0;
        while (index < info.length()) {

            int lastNum = MAX_NUM + index;

            String sub;

            if (info.length() <= MAX_NUM + index) {
                sub = info.substring(index);
            } else {
                sub = info.substring(index, MAX_NUM + index);
            }

            sub = sub.trim();

            index = lastNum;
        }
    }

    /**
     * 按每段3000字符切分输出，只有错误级别(4)会真正写入日志
     */
    public static void show(int type, String tag, String info) {

        int MAX_NUM = 3000;

        // Trimming first means a message made only of whitespace becomes empty and the loop never
        // runs; a null info throws NullPointerException here.
        info = info.trim();

        int index = 0;

        while (index < info.length()) {

            // index advances by 3000 on each pass. A 7000-character message yields chunks
            // [0,3000), [3000,6000) and [6000,7000), and the substring(index) branch takes the
            // last one.
            int lastNum = MAX_NUM + index;

            String sub;

            if (info.length() <= MAX_NUM + index) {
                sub = info.substring(index);
            } else {

                if (MAX_NUM + index > info.length()) {
                    sub = info.substring(index, info.length());
                } else {
                    sub = info.substring(index, MAX_NUM + index);
                }
            }

            index = lastNum;

            // type must be 0 to 4; any other value matches no case and the chunk is discarded.
            switch (type) {

                case 0:
                    sub.trim();
                    break;

                case 1:
                    sub.trim();
                    break;

                case 2:
                    sub.trim();
                    break;

                case 3:
                    sub.trim();
                    break;

                case 4:
                    // Each chunk is trimmed again, so whitespace that falls at a 3000-character
                    // boundary is dropped from the logged text.
                    Log.e(tag, sub.trim());
                    break;

            }

        }
    }

}
