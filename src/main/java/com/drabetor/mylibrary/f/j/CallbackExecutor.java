package com.drabetor.mylibrary.f.j;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * 把请求回调切换到主线程执行
 */
public class CallbackExecutor {
    private static volatile CallbackExecutor instance;

    private final Executor executor;

    private CallbackExecutor() {
        final Handler handler = new Handler(Looper.getMainLooper());
        executor = new Executor() {
            @Override
            public void execute(Runnable command) {
                handler.post(command);
            }
        };
    }

    public static CallbackExecutor getInstance() {
        if (instance == null) {
            synchronized (CallbackExecutor.class) {
                if (instance == null) {
                    instance = new CallbackExecutor();
                }
            }
        }
        return instance;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    public Executor getExecutor() {
        return executor;
    }
}
