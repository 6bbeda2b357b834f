package com.drabetor.mylibrary.net.builder;

import com.drabetor.mylibrary.f.i.OkHttpRequest;
import com.drabetor.mylibrary.f.i.RequestCall;

import java.util.Map;

import okhttp3.FormBody;

/**
 * 表单 POST 请求
 */
public class PostRequestBuilder extends OkHttpRequestBuilder<PostRequestBuilder> {
    @Override
    public RequestCall build() {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
        }
        return new RequestCall(new OkHttpRequest(url, tag, headers, id, "POST", form.build()));
    }
}
