package com.taltalio.inquiry.uikit.api.model;

/**
 * Stand-in for the NIM UI kit (not served; its classes are moved into this package): the result
 * of a kit request.
 */
public interface SimpleCallback<T> {
    void onResult(boolean success, T result, int code);
}
