package com.meituan.android.walle;

import java.util.Map;

/**
 * 渠道信息：渠道名称和额外信息
 */
public class c_2 {
    private final String channel;
    private final Map<String, String> extraInfo;

    public c_2(String channel, Map<String, String> extraInfo) {
        this.channel = channel;
        this.extraInfo = extraInfo;
    }

    /**
     * 渠道名称
     */
    public String a() {
        return channel;
    }

    /**
     * 额外信息
     */
    public Map<String, String> b() {
        return extraInfo;
    }
}
