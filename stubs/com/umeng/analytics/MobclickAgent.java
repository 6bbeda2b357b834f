package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Umeng analytics' MobclickAgent: keeps the events, page visits and sessions it is
 * told of in memory (nothing is sent anywhere).
 */
public final class MobclickAgent {

    private static final List<String> records = Collections.synchronizedList(new ArrayList<String>());

    private MobclickAgent() {
    }

    public static void onEvent(Context context, String eventId) {
        records.add("event:" + eventId);
    }

    public static void onPageStart(String page) {
        records.add("pageStart:" + page);
    }

    public static void onPageEnd(String page) {
        records.add("pageEnd:" + page);
    }

    public static void onResume(Context context) {
        records.add("resume:" + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        records.add("pause:" + context.getClass().getSimpleName());
    }
}
