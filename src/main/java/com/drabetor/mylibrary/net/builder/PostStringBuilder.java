package com.drabetor.mylibrary.net.builder;

import com.drabetor.mylibrary.f.i.OkHttpRequest;
import com.drabetor.mylibrary.f.i.RequestCall;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 以字符串为请求体的 POST 请求，默认 text/plain
 */
public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {
    private String content;
    private MediaType mediaType = MediaType.parse("text/plain;charset=utf-8");

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    @Override
    public RequestCall build() {
        return new RequestCall(new OkHttpRequest(url, tag, headers, id, "POST", RequestBody.create(mediaType, content)));
    }
}
