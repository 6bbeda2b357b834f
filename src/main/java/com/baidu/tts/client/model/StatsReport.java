package com.baidu.tts.client.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Pending download statistics. Off unless enabled; submit hands the pending records over and
 * returns how many there were.
 */
public class StatsReport {
    public static volatile boolean enabled = false;
    private static final List<String> pending = new ArrayList<String>();
    private static final List<String> submitted = new ArrayList<String>();

    private final Context context;

    public StatsReport(Context context) {
        this.context = context;
    }

    static synchronized void add(String record) {
        if (enabled) {
            pending.add(record);
        }
    }

    public int submit() {
        synchronized (StatsReport.class) {
            int count = pending.size();
            submitted.addAll(pending);
            pending.clear();
            return count;
        }
    }

    public static synchronized List<String> getSubmitted() {
        return new ArrayList<String>(submitted);
    }
}
