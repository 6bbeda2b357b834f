package com.lorvivan.ehui.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 当前应用的版本信息
 */
public class AppInfoUtils {

    /**
     * 版本号 versionCode，取不到时为 0
     */
    public static int getVersion() {
        Context context = AppContextHolder.get();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
