package com.netease.nimlib.sdk;

/**
 * Stand-in for NetEase IM (NIM, not served).
 */
public interface Observer<T> {
    void onEvent(T t);
}
