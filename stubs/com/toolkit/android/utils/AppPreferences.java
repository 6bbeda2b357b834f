package com.toolkit.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * Stand-in for the toolkit's AppPreferences: the app's own flags kept in SharedPreferences (the
 * dictionary version and whether it is cached, push on or off, whether the guides are still due).
 */
public final class AppPreferences {

    private static final String NAME = "app_preferences";

    private AppPreferences() {
    }

    private static SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getPubCodeVersion() {
        return prefs().getString("pub_code_version", null);
    }

    public static void setPubCodeVersion(String version) {
        prefs().edit().putString("pub_code_version", version).apply();
    }

    public static void setPubCodeCached(boolean cached) {
        prefs().edit().putBoolean("pub_code_cached", cached).apply();
    }

    public static boolean isPushEnabled() {
        return prefs().getBoolean("push_enabled", true);
    }

    public static boolean isShowGuide() {
        return prefs().getBoolean("show_guide", true);
    }

    public static void setShowGuide(boolean show) {
        prefs().edit().putBoolean("show_guide", show).apply();
    }
}
