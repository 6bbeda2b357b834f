package com.drabetor.mylibrary.f.i;

import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 一次请求的内容：地址、方法、请求头、请求体与接口 id
 */
public class OkHttpRequest {
    private final String url;
    private final Object tag;
    private final Map<String, String> headers;
    private final int id;
    private final String method;
    private final RequestBody body;

    public OkHttpRequest(String url, Object tag, Map<String, String> headers, int id, String method, RequestBody body) {
        if (url == null) {
            throw new IllegalArgumentException("url can not be null.");
        }
        this.url = url;
        this.tag = tag;
        this.headers = headers;
        this.id = id;
        this.method = method;
        this.body = body;
    }

    public int getId() {
        return id;
    }

    public Request generateRequest() {
        Request.Builder builder = new Request.Builder().url(url).tag(tag);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        return builder.method(method, body).build();
    }
}
