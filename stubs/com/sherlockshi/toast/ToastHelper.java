package com.sherlockshi.toast;

/** Stand-in for the sherlockshi toast library's ToastHelper: shows a short toast. */
public final class ToastHelper {

    private ToastHelper() {
    }

    public static void show(CharSequence text) {
        f_2.r(text);
    }
}
