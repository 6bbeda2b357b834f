package com.lorvivan.ehui.http.manager;

import com.google.gson.Gson;
import com.lorvivan.ehui.http.config.DefaultHttpConfig;
import com.lorvivan.ehui.http.config.HttpConfig;
import com.lorvivan.ehui.http.config.JsonConverterFactory;
import com.lorvivan.ehui.http.interceptor.HttpLoggingInterceptor;
import com.lorvivan.ehui.http.network.NetworkInterceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;

/**
 * 按 HttpConfig 构建共用的 OkHttpClient 与 Retrofit（超时单位为秒，响应经 JsonConverterFactory 解包）
 */
public class HttpManager {
    private static final HttpManager instance = new HttpManager();

    private final Gson gson = new Gson();
    private Retrofit retrofit;

    public static HttpManager getInstance() {
        return instance;
    }

    public void init(String baseUrl) {
        init(baseUrl, new DefaultHttpConfig());
    }

    public void init(String baseUrl, HttpConfig config) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(config.getConnectTimeout(), TimeUnit.SECONDS)
                .readTimeout(config.getReadTimeout(), TimeUnit.SECONDS)
                .writeTimeout(config.getWriteTimeout(), TimeUnit.SECONDS);
        if (config.getCookieJar() != null) {
            builder.cookieJar(config.getCookieJar());
        }
        final NetworkInterceptor networkInterceptor = config.getNetworkInterceptor();
        if (networkInterceptor != null) {
            builder.addNetworkInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Response response = chain.proceed(networkInterceptor.interceptRequest(chain.request(), chain));
                    return networkInterceptor.interceptResponse(response, chain);
                }
            });
        }
        for (Interceptor interceptor : config.getInterceptors()) {
            builder.addInterceptor(interceptor);
        }
        builder.addInterceptor(new HttpLoggingInterceptor(config.getLogLevel()));
        config.configure(builder);
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(builder.build())
                .addConverterFactory(new JsonConverterFactory())
                .build();
    }

    public Gson getGson() {
        return gson;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
