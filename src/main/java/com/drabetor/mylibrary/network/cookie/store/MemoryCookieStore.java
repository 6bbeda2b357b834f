/*
 * Holds cookies in memory in a HashMap keyed by host, with no persistence and no locking.
 * getOrCreateCookies and getCookies hand out lists. saveCookies merges new cookies into a host's
 * list by cookie name, and removeCookie and removeAll delete entries.
 */
package com.drabetor.mylibrary.network.cookie.store;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Keeps cookies in memory, grouped by host.
 */
public class MemoryCookieStore implements CookieStore2 {

    /**
     * Keyed only by HttpUrl.host(), so URLs that differ in scheme, port or path share one list.
     */
    private final HashMap<String, List<Cookie>> cookieMap = new HashMap<>();

    /**
     * Returns the stored list itself, not a copy, so adding to it changes the store. An unknown
     * host gets an empty list that is registered at once.
     */
    @Override
    public List<Cookie> getOrCreateCookies(HttpUrl uri) {

        List<Cookie> cookies = cookieMap.get(uri.host());
        if (cookies == null) {
            cookies = new ArrayList<>();
            cookieMap.put(uri.host(), cookies);
        }
        return cookies;
    }

    /**
     * Returns false when the cookie is null or the host has no list. Otherwise it reports whether
     * List.remove found an equal cookie.
     */
    @Override
    public boolean removeCookie(HttpUrl url, Cookie cookie) {
        List<Cookie> cookies = cookieMap.get(url.host());
        if (cookie != null && cookies != null) {
            return cookies.remove(cookie);
        }
        return false;
    }


    /**
     * For a known host, each stored cookie whose name equals a new cookie's name is removed before
     * the new ones are appended. For example, stored {a, b} plus new {b'} named "b" leaves {a,
     * b'}.
     */
    @Override
    public void saveCookies(HttpUrl url, List<Cookie> cookies) {
        List<Cookie> cookies2 = cookieMap.get(url.host());
        if (cookies2 != null) {
            // drop stored cookies that are replaced by a new cookie of the same name
            Iterator<Cookie> newCookies = cookies.iterator();
            while (newCookies.hasNext()){
                String cookName = newCookies.next().name();
                Iterator<Cookie> oldCookies = cookies2.iterator();
                while (cookName!=null&&oldCookies.hasNext()){
                    String cookName2 = oldCookies.next().name();
                    if (cookName2!=null&&cookName.equals(cookName2)){
                        oldCookies.remove();
                    }
                }
            }

            cookies2.addAll(cookies);
            
        } else {
            // The caller's list itself becomes this host's entry, so later saves append to it.
            cookieMap.put(url.host(), cookies);
        }
    }


    /**
     * Flattens every host's list into a new list, which callers may change without touching the
     * store.
     */
    @Override
    public List<Cookie> getCookies() {
        List<Cookie> newcookies = new ArrayList<>();
        for (String key : cookieMap.keySet()) {
            newcookies.addAll(cookieMap.get(key));
        }
        return newcookies;
    }

    /**
     * Always returns true.
     */
    @Override
    public boolean removeAll() {
        cookieMap.clear();
        return true;
    }


}
