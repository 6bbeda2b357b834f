package com.heytap.msp.push;

import android.content.Context;

/** Stand-in for OPPO/Heytap push's HeytapPushManager: init only records that push was set up. */
public final class HeytapPushManager {

    private static boolean initialized;
    private static boolean debug;

    private HeytapPushManager() {
    }

    public static void init(Context context, boolean needLog) {
        initialized = true;
        debug = needLog;
    }
}
