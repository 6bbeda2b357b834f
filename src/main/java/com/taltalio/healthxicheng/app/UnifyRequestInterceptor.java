package com.taltalio.healthxicheng.app;

import com.alibaba.fastjson.JSON;
import com.lorvivan.ehui.utils.AppConfig;
import com.taltalio.healthxicheng.mvp.model.config.ApiConstants;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * Puts the body of each unify-API call into the envelope that AppConfig builds (sessionId, appId,
 * platId, timestamp, sign, encryption when on), as ApiClient does for its own calls.
 */
public class UnifyRequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody body = request.body();
        if (body == null || !request.url().encodedPath().endsWith(ApiConstants.unifyApiPath)) {
            return chain.proceed(request);
        }
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        Map params = JSON.parseObject(buffer.readUtf8(), Map.class);
        Map signed = AppConfig.signParams(params, (String) params.get("serviceId"));
        return chain.proceed(request.newBuilder()
                .post(RequestBody.create(body.contentType(), JSON.toJSONString(signed)))
                .build());
    }
}
