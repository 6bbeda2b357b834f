package com.taltalio.inquiry.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

/**
 * 沉浸式状态栏：内容区下移状态栏高度；浅色页面另把状态栏底色设为白色
 */
public class SystemBarUtil {

    public static void setSystemBarWhiteColorFullScreen(Activity activity) {
        activity.getWindow().setStatusBarColor(Color.WHITE);
        addPaddingRootView(activity);
    }

    public static void addPaddingRootView(Activity activity) {
        View content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (content != null) {
            content.setPadding(0, getStatusBarHeight(activity), 0, 0);
        }
    }

    private static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
