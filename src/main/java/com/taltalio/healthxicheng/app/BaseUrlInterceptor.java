package com.taltalio.healthxicheng.app;

import com.drabetor.mylibrary.entity.ChannelInfo;
import com.drabetor.mylibrary.net.config.AppSession;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends each call to the session's current base URL, or, for calls marked {@code baseUrl: ihp},
 * to the IHP gateway's; the {@code appId: ihp} and {@code secret: ihp} marks become the channel's
 * IHP id and secret. The marker header itself is not sent.
 */
public class BaseUrlInterceptor implements Interceptor {
    private final ChannelInfo channel;

    public BaseUrlInterceptor(ChannelInfo channel) {
        this.channel = channel;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        boolean ihp = "ihp".equals(request.header("baseUrl"));
        String base = ihp ? AppSession.getInstance().getIhpBaseUrl() : AppSession.getInstance().getBaseUrl();
        HttpUrl target = HttpUrl.parse(base);
        Request.Builder builder = request.newBuilder().removeHeader("baseUrl");
        if (target != null) {
            builder.url(request.url().newBuilder()
                    .scheme(target.scheme())
                    .host(target.host())
                    .port(target.port())
                    .build());
        }
        if (ihp) {
            if ("ihp".equals(request.header("appId"))) {
                builder.header("appId", channelIhpAppId());
            }
            if ("ihp".equals(request.header("secret"))) {
                builder.header("secret", channelIhpSecret());
            }
        }
        return chain.proceed(builder.build());
    }

    private String channelIhpAppId() {
        return channel.getReleaseAppIdIhp() == null ? "" : channel.getReleaseAppIdIhp();
    }

    private String channelIhpSecret() {
        return channel.getReleaseAppSecretIhp() == null ? "" : channel.getReleaseAppSecretIhp();
    }
}
