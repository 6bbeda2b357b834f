package com.taltalio.inquiry.bean;

/**
 * 缓存用户信息后返回的缓存键
 */
public class CacheKey {
    private String cacheKey;

    public String getCacheKey() {
        return cacheKey;
    }
}
