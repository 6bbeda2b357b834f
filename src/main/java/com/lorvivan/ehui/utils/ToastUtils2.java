package com.lorvivan.ehui.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 全局 Toast：提示、警告、错误都以短 Toast 显示，可在任意线程调用，空文本不显示
 */
public class ToastUtils2 {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void show(final CharSequence msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(CharSequence msg) {
        show(msg);
    }

    public static void showShort(CharSequence msg) {
        show(msg);
    }

    public static void showText(CharSequence msg) {
        show(msg);
    }

    public static void showMsg(CharSequence msg) {
        show(msg);
    }

    public static void showMessage(CharSequence msg) {
        show(msg);
    }

    public static void showTip(CharSequence msg) {
        show(msg);
    }

    public static void showInfo(CharSequence msg) {
        show(msg);
    }

    public static void showInfoToast(CharSequence msg) {
        show(msg);
    }

    public static void showWarning(CharSequence msg) {
        show(msg);
    }

    public static void showError(CharSequence msg) {
        show(msg);
    }

    public static void showErrorToast(CharSequence msg) {
        show(msg);
    }

    public static void showRes(int resId) {
        show(AppContextHolder.get().getString(resId));
    }

    public static void showResMessage(int resId) {
        showRes(resId);
    }

    public static void showToastRes(int resId) {
        showRes(resId);
    }

    private static void showToast(final CharSequence msg, final int duration) {
        if (TextUtils.isEmpty(msg) || AppContextHolder.get() == null) {
            return;
        }
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AppContextHolder.get(), msg, duration).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            handler.post(show);
        }
    }
}
