package com.lorvivan.ehui.http;

import okhttp3.HttpUrl;

/**
 * 域名变更监听
 */
public interface UrlChangeListener {
    /**
     * 域名变更之前回调
     */
    void onUrlChangeBefore(HttpUrl request, String oldUrl);

    /**
     * 域名变更之后回调
     */
    void onUrlChanged(HttpUrl newUrl, HttpUrl oldUrl);
}
