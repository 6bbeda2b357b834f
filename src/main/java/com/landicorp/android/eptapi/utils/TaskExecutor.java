package com.landicorp.android.eptapi.utils;

/**
 * Runs the callbacks of a task on a thread of the caller's choice instead of the main looper.
 */
public interface TaskExecutor {

    void f(Runnable task);
}
