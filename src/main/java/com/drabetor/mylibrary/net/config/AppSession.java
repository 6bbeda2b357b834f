package com.drabetor.mylibrary.net.config;

import com.drabetor.mylibrary.entity.ChannelInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前渠道与会话的配置：服务根地址、互联网医院地址、应用标识与登录令牌。
 */
public class AppSession {
    private static volatile AppSession instance;

    private String baseUrl;
    private String ihpBaseUrl;
    private String appId;
    private String secret;
    private String platId;
    private String token;
    private String userId;
    private final List<String> hostWhitelist = new ArrayList<>();

    public static AppSession getInstance() {
        if (instance == null) {
            synchronized (AppSession.class) {
                if (instance == null) {
                    instance = new AppSession();
                }
            }
        }
        return instance;
    }

    /**
     * 按渠道信息取正式或测试环境的配置
     */
    public void init(ChannelInfo info, boolean debug) {
        appId = info.getAppId();
        secret = info.getAppSecret();
        platId = debug ? info.getDebugPlatIdIhp() : info.getReleasePlatIdIhp();
        setBaseUrl(debug ? info.getDebugServiceRootUrl() : info.getReleaseServiceRootUrl());
        setIhpBaseUrl(debug ? info.getDebugServiceRootUrlIhp() : info.getReleaseServiceRootUrlIhp());
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        addHost(baseUrl);
    }

    public String getIhpBaseUrl() {
        return ihpBaseUrl;
    }

    public void setIhpBaseUrl(String ihpBaseUrl) {
        this.ihpBaseUrl = ihpBaseUrl;
        addHost(ihpBaseUrl);
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public String getPlatId() {
        return platId;
    }

    public void setPlatId(String platId) {
        this.platId = platId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<String> getHostWhitelist() {
        return hostWhitelist;
    }

    private void addHost(String url) {
        if (url == null) {
            return;
        }
        String host = java.net.URI.create(url).getHost();
        if (host != null && !hostWhitelist.contains(host)) {
            hostWhitelist.add(host);
        }
    }
}
