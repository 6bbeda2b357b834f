package com.drabetor.mylibrary.net.builder;

import com.drabetor.mylibrary.f.i.OkHttpRequest;
import com.drabetor.mylibrary.f.i.RequestCall;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 以文本为请求体的 POST 请求；请求体类型取自请求头 Content-Type，未设置时为 JSON
 */
public class PostBodyBuilder extends OkHttpRequestBuilder<PostBodyBuilder> {
    private String content;

    public PostBodyBuilder content(String content) {
        this.content = content;
        return this;
    }

    @Override
    public RequestCall build() {
        String type = headers != null ? headers.get("Content-Type") : null;
        MediaType mediaType = MediaType.parse(type != null ? type : "application/json;charset=utf-8");
        return new RequestCall(new OkHttpRequest(url, tag, headers, id, "POST",
                RequestBody.create(mediaType, content == null ? "" : content)));
    }
}
