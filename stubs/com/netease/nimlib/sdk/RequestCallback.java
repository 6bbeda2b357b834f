package com.netease.nimlib.sdk;

/**
 * Stand-in for NetEase IM (NIM, not served).
 */
public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
