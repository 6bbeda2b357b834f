/*
 * Adds a header chosen per URL to each outgoing OkHttp request, then reports that header's value
 * from the response back to the same client. The MSecClient found by the request's full URL
 * supplies the header name and value. The header is added only when both are non-empty. The
 * response value goes to onResponseHeader whenever the name is non-empty, even if the response
 * lacks that header and the value is null.
 */
package com.valvivik.net.okhttp3;

import com.valvivik.CodeLogger;
import com.valvivik.MSecClient;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

public class TNInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        CodeLogger.logIfDebug(6001);

        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        Request request = realChain.request();
        MSecClient client = MSecClient.getClient(request.url().url().toExternalForm());
        String httpKey = client.getHeaderKey();
        String httpHeader = client.getRequestHeader();
        if (httpKey != null && !"".equals(httpKey) && httpHeader != null && !"".equals(httpHeader)) {
            Request.Builder builder = request.newBuilder();

            builder.addHeader(httpKey, httpHeader);

            request = builder.build();
        }

        Response response = realChain.proceed(request);

        if (httpKey != null && !"".equals(httpKey)) {
            client.onResponseHeader(response.header(httpKey));
        }

        return response;
    }
}
