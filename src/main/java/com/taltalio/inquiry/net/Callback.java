/*
 * Listener for NetRequest's class-based POST: error code and message, or the full response.
 */
package com.taltalio.inquiry.net;

import com.taltalio.inquiry.bean.XBaseResponse;

public interface Callback {
    void onError(String respCode, String respMsg);

    void onResponse(XBaseResponse response);
}
