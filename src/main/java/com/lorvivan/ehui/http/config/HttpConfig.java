/*
 * Settings an HTTP client setup reads: log level, debug flag, cookie jar, connect, read and write
 * timeouts, a NetworkInterceptor, extra OkHttp interceptors, and a hook that receives the
 * OkHttpClient.Builder.
 */
package com.lorvivan.ehui.http.config;

import com.lorvivan.ehui.http.interceptor.HttpLoggingInterceptor;
import com.lorvivan.ehui.http.network.NetworkInterceptor;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public interface HttpConfig {
    HttpLoggingInterceptor.Level getLogLevel();

    boolean isDebug();

    CookieJar getCookieJar();

    long getConnectTimeout();

    long getReadTimeout();

    long getWriteTimeout();

    NetworkInterceptor getNetworkInterceptor();

    Interceptor[] getInterceptors();

    void configure(OkHttpClient.Builder builder);
}
