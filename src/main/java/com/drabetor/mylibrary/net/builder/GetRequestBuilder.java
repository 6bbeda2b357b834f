package com.drabetor.mylibrary.net.builder;

import com.drabetor.mylibrary.f.i.OkHttpRequest;
import com.drabetor.mylibrary.f.i.RequestCall;

import java.util.Map;

import okhttp3.HttpUrl;

/**
 * GET 请求，参数拼接在地址后
 */
public class GetRequestBuilder extends OkHttpRequestBuilder<GetRequestBuilder> {
    @Override
    public RequestCall build() {
        String requestUrl = url;
        if (params != null && !params.isEmpty()) {
            HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                builder.addQueryParameter(param.getKey(), param.getValue());
            }
            requestUrl = builder.build().toString();
        }
        return new RequestCall(new OkHttpRequest(requestUrl, tag, headers, id, "GET", null));
    }
}
