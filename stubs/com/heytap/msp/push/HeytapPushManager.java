package com.heytap.msp.push;

import android.content.Context;

/**
 * Stand-in for OPPO (Heytap) push (not served): records the set-up; no push channel is connected.
 */
public class HeytapPushManager {
    private static Context context;
    private static boolean debug;

    public static void init(Context ctx, boolean isDebug) {
        context = ctx;
        debug = isDebug;
    }
}
