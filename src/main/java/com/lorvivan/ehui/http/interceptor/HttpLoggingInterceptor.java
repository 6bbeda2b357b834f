package com.lorvivan.ehui.http.interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * 网络日志：Level.ALL 时打印请求行、请求体与响应码，Level.NONE 不打印
 */
public class HttpLoggingInterceptor implements Interceptor {
    private static final String TAG = "http";

    public enum Level {
        NONE, ALL
    }

    private final Level level;

    public HttpLoggingInterceptor(Level level) {
        this.level = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        Log.d(TAG, "--> " + request.method() + " " + request.url());
        if (request.body() != null) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            Log.d(TAG, buffer.readUtf8());
        }
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        Log.d(TAG, "<-- " + response.code() + " " + request.url() + " (" + (System.nanoTime() - start) / 1000000L + "ms)");
        return response;
    }
}
