package com.lorvivan.ehui.utils;

import android.content.Context;

/**
 * 保存应用上下文与运行开关（调试、日志、隐私同意）
 */
public class AppContextHolder {
    private static Context context;
    private static boolean debug;
    private static boolean agreePrivacy;

    public static void init(Context context, boolean debug) {
        AppContextHolder.context = context.getApplicationContext();
        AppContextHolder.debug = debug;
    }

    public static Context get() {
        return context;
    }

    public static Context getContext() {
        return context;
    }

    public static boolean isDebug() {
        return debug;
    }

    /**
     * 调试包才输出网络日志
     */
    public static boolean isLogEnabled() {
        return debug;
    }

    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    public static boolean isAgreePrivacy() {
        return agreePrivacy;
    }
}
