package com.drabetor.mylibrary.net.builder;

import com.drabetor.mylibrary.f.i.OkHttpRequest;
import com.drabetor.mylibrary.f.i.RequestCall;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * PUT / DELETE / PATCH 请求，以字符串为请求体
 */
public class MethodRequestBuilder extends OkHttpRequestBuilder<MethodRequestBuilder> {
    private final String method;
    private String content = "";

    public MethodRequestBuilder(String method) {
        this.method = method;
    }

    public MethodRequestBuilder requestBody(String content) {
        this.content = content;
        return this;
    }

    @Override
    public RequestCall build() {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain;charset=utf-8"), content);
        return new RequestCall(new OkHttpRequest(url, tag, headers, id, method, body));
    }
}
