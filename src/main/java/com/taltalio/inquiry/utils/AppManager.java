package com.taltalio.inquiry.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 问诊页面栈，用于一次关闭全部页面
 */
public class AppManager {
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static void killAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
