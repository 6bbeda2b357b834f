/*
 * Typed listener for NetRequest: error text, or code, message and parsed value.
 */
package com.taltalio.inquiry.net;

public interface NetCallBack<T> {
    void onError( String unexpected_error);
    void onResponse(String respCode, String respMsg,T t);
}
