package com.netease.nimlib.sdk;

/**
 * Stand-in for NetEase IM (NIM, not served): the answer of a service call, given to the callback
 * on the main thread.
 */
public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
