package com.taltalio.inquiry.uikit.impl.cache;

/**
 * Stand-in for the NIM UI kit: the kit's caches of friends, teams and profiles. This stand-in
 * asks the IM stand-in each time, so there is nothing to build.
 */
public class DataCacheManager {
    private static boolean observing;

    /**
     * The app starts and stops following the IM data here; the caches have nothing to keep.
     */
    public static void observeSDKDataChanged(boolean register) {
        observing = register;
    }

    public static void buildDataCacheAsync() {
    }
}
