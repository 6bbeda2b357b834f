/*
 * Default HttpConfig in which the log level and debug flag follow AppContextHolder.isDebug() and
 * the connect, read and write timeouts all return 60. It supplies no cookie jar, no network
 * interceptor, no extra interceptors and no builder changes.
 */
package com.lorvivan.ehui.http.config;

import com.lorvivan.ehui.http.interceptor.HttpLoggingInterceptor;
import com.lorvivan.ehui.http.network.NetworkInterceptor;
import com.lorvivan.ehui.utils.AppContextHolder;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class DefaultHttpConfig implements HttpConfig {
    private final int timeout = 60;

    public DefaultHttpConfig() {
    }

    @Override
    public HttpLoggingInterceptor.Level getLogLevel() {
        return AppContextHolder.isDebug() ? HttpLoggingInterceptor.Level.ALL : HttpLoggingInterceptor.Level.NONE;
    }

    @Override
    public boolean isDebug() {
        return AppContextHolder.isDebug();
    }

    @Override
    public CookieJar getCookieJar() {
        // Returns null, as getNetworkInterceptor does, unlike getInterceptors, which returns an
        // empty array.
        return null;
    }

    @Override
    public long getConnectTimeout() {
        return timeout;
    }

    @Override
    public long getReadTimeout() {
        return timeout;
    }

    @Override
    public long getWriteTimeout() {
        return timeout;
    }

    @Override
    public NetworkInterceptor getNetworkInterceptor() {
        return null;
    }

    @Override
    public Interceptor[] getInterceptors() {
        return new Interceptor[0];
    }

    @Override
    public void configure(OkHttpClient.Builder builder) {
    }
}
