/*
 * Listener for a load reporting success with a response, error text, or progress counts.
 */
package com.taltalio.inquiry.net;

import com.taltalio.inquiry.bean.XBaseResponse;

public interface LoadCallback {
    void onSuccess(XBaseResponse response);
    void onError(String errMsg);
    void onProgress(int progress, int total);
}
