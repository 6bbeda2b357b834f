package com.drabetor.mylibrary.f.i;

import android.content.Context;

import com.drabetor.mylibrary.f.OkHttpUtil;
import com.drabetor.mylibrary.f.d.ResponseCache;
import com.drabetor.mylibrary.f.e.ResultCallback;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * 可设置超时并执行的请求
 */
public class RequestCall {
    private final OkHttpRequest okHttpRequest;
    private Call call;
    private long readTimeOut;
    private long writeTimeOut;
    private long connTimeOut;

    public RequestCall(OkHttpRequest request) {
        this.okHttpRequest = request;
    }

    public RequestCall readTimeout(long readTimeOut) {
        this.readTimeOut = readTimeOut;
        return this;
    }

    public RequestCall writeTimeout(long writeTimeOut) {
        this.writeTimeOut = writeTimeOut;
        return this;
    }

    public RequestCall connectTimeout(long connTimeOut) {
        this.connTimeOut = connTimeOut;
        return this;
    }

    public Call buildCall() {
        OkHttpClient client = OkHttpUtil.getDefault().getOkHttpClient();
        if (readTimeOut > 0 || writeTimeOut > 0 || connTimeOut > 0) {
            OkHttpClient.Builder builder = client.newBuilder();
            if (readTimeOut > 0) builder.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
            if (writeTimeOut > 0) builder.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
            if (connTimeOut > 0) builder.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
            client = builder.build();
        }
        call = client.newCall(okHttpRequest.generateRequest());
        return call;
    }

    /**
     * 执行请求；启用缓存时先回调缓存中的结果，再回调网络结果
     */
    public void execute(ResultCallback callback, Context context, String cacheKey, boolean cacheAble) {
        buildCall();
        String cached = null;
        if (cacheAble && context != null && cacheKey != null) {
            cached = new ResponseCache(context).get(cacheKey);
            if (cached != null && callback != null) {
                try {
                    OkHttpUtil.getDefault().sendSuccess(callback.parseString(cached, getRequest().getId()), callback, getRequest().getId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        OkHttpUtil.getDefault().executeRequest(this, callback, cacheKey, cached, cacheAble);
    }

    public Call getCall() {
        return call;
    }

    public OkHttpRequest getRequest() {
        return okHttpRequest;
    }

    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }
}
