package com.taltalio.inquiry.uikit.impl.cache;

/**
 * Stand-in for the NIM UI kit: the kit's caches of friends, teams and profiles. This stand-in
 * asks the IM stand-in each time, so there is nothing to build.
 */
public class DataCacheManager {
    public static void buildDataCacheAsync() {
    }
}
