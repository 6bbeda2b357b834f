package com.xiaomi.channel.commonutils.logger;

import android.util.Log;

/** Stand-in for Xiaomi push's logger (mangled name): {@code a_7} writes a line to the log. */
public final class b_2 {

    private b_2() {
    }

    public static void a_7(String message) {
        Log.i("MiPush", message);
    }
}
