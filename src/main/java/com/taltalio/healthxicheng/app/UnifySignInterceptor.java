package com.taltalio.healthxicheng.app;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorvivan.ehui.utils.AppConfig;
import com.taltalio.healthxicheng.mvp.model.config.ApiConstants;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;

/**
 * Wraps the body of each unify API call in the common envelope (AppConfig.signParams: appId,
 * platId, sessionId, timestamp, sign, and encryptData when encryption is on), as ApiClient does
 * for its own calls; the body's serviceId picks the service.
 */
public class UnifySignInterceptor implements Interceptor {
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=UTF-8");

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody body = request.body();
        if (!"POST".equals(request.method()) || body == null
                || !request.url().encodedPath().endsWith(ApiConstants.unifyApiPath)) {
            return chain.proceed(request);
        }
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        JSONObject params = JSON.parseObject(buffer.readUtf8());
        if (params == null || params.get(ApiConstants.serviceIdKey) == null) {
            return chain.proceed(request);
        }
        String serviceId = String.valueOf(params.remove(ApiConstants.serviceIdKey));
        Map signed = AppConfig.signParams(params, serviceId);
        return chain.proceed(request.newBuilder()
                .post(RequestBody.create(JSON_TYPE, JSON.toJSONString(signed)))
                .build());
    }
}
