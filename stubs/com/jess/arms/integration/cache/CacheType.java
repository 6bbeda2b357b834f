package com.jess.arms.integration.cache;

/** Stand-in for MVPArms' CacheType: which kind of owner a cache serves, and its size. */
public enum CacheType {
    ACTIVITY_CACHE(80),
    FRAGMENT_CACHE(80);

    private final int size;

    CacheType(int size) {
        this.size = size;
    }

    public int size() {
        return size;
    }
}
