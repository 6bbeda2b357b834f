package com.drabetor.mylibrary.network.cookie.store;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookie 存储
 */
public interface CookieStore2 {
    List<Cookie> getOrCreateCookies(HttpUrl uri);

    boolean removeCookie(HttpUrl url, Cookie cookie);

    void saveCookies(HttpUrl url, List<Cookie> cookies);

    List<Cookie> getCookies();

    boolean removeAll();
}
