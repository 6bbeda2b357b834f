package com.sherlockshi.toast;

import android.content.Context;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

/**
 * Stand-in for the sherlockshi toast library's toast utility (mangled name): {@code f(app)}
 * keeps the application context, {@code r(text)} shows a short toast.
 */
public final class f_2 {

    private static Context context;

    private f_2() {
    }

    /** init */
    public static void f(Context app) {
        context = app.getApplicationContext();
    }

    /** show a short toast */
    public static void r(CharSequence text) {
        Context ctx = context != null ? context : Utils.getApp();
        Toast.makeText(ctx, text, Toast.LENGTH_SHORT).show();
    }
}
