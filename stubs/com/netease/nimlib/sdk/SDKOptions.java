package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.mixpush.MixPushConfig;

/**
 * Stand-in for NetEase IM (NIM): SDK options.
 */
public class SDKOptions {
    public static final SDKOptions DEFAULT = new SDKOptions();

    public String sdkStorageRootPath;
    public MixPushConfig mixPushConfig;
}
