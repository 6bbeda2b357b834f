package com.meituan.android.walle;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.Map;

/**
 * 渠道包读取工具类
 */
public final class h_2 {

    private h_2() {
    }

    /**
     * 根据指定的Key获取Value
     *
     * @param context 上下文
     * @param key     指定的Key
     * @return Value
     */
    @Nullable
    public static String a(@NonNull Context context, @NonNull String key) {
        // A null map from f yields null rather than a lookup, so a missing source path and a
        // missing key look the same to callers.
        Map<String, String> extrasMap = f(context);
        if (extrasMap == null) {
            return null;
        }
        return extrasMap.get(key);
    }

    @Nullable
    private static String b(@NonNull Context context) {
        // Any failure reading ApplicationInfo is swallowed and gives null, which e and f treat
        // like an empty path.
        String sourcePath = null;
        try {
            ApplicationInfo ai = context.getApplicationInfo();

            if (ai == null) {
                return null;
            }
            sourcePath = ai.sourceDir;
        } catch (Throwable ignored) {
        }
        return sourcePath;
    }

    /**
     * 获取渠道包的渠道名称
     *
     * @param context 上下文
     * @return 渠道名称
     */
    @Nullable
    public static String c(@NonNull Context context) {
        return d(context, null);
    }

    /**
     * 获取渠道包的渠道名称
     *
     * @param context        上下文
     * @param defaultChannel 默认的渠道名称
     * @return 渠道名称
     */
    @Nullable
    public static String d(@NonNull Context context, @NonNull String defaultChannel) {
        // defaultChannel is used only when no channel info is found; a found info's name is
        // returned as is, even if null.
        c_2 channelInfo = e(context);
        if (channelInfo == null) {
            return defaultChannel;
        }
        return channelInfo.a();
    }

    /**
     * 从apk中获取渠道信息
     *
     * @param context 上下文
     * @return 渠道信息数据类
     */
    @Nullable
    public static c_2 e(@NonNull Context context) {
        String sourcePath = b(context);
        // Null and empty paths both stop here, so no File is built from an empty path.
        if (TextUtils.isEmpty(sourcePath)) {
            return null;
        }
        return d_2.a(new File(sourcePath));
    }

    /**
     * 从apk中获取额外信息
     *
     * @param context 上下文
     * @return 渠道信息
     */
    @Nullable
    public static Map<String, String> f(@NonNull Context context) {
        String sourcePath = b(context);
        if (TextUtils.isEmpty(sourcePath)) {
            return null;
        }
        return d_2.b(new File(sourcePath));
    }

}
