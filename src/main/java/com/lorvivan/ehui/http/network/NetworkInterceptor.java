/*
 * Hook pair letting a caller rewrite the outgoing Request and the incoming Response, each given
 * the current interceptor Chain.
 */
package com.lorvivan.ehui.http.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public interface NetworkInterceptor {
    Request interceptRequest(Request request, Interceptor.Chain chain);

    Response interceptResponse(Response response, Interceptor.Chain chain) throws IOException;
}
