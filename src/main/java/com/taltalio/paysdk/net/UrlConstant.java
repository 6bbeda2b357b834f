package com.taltalio.paysdk.net;

/**
 * 收银台服务的地址与应用参数，由 TaltaLioTask 设置
 */
public class UrlConstant {

    /**
     * 收银台服务地址（网关接口与 /cashier/* 页面的根地址）
     */
    public static String BASE_URL = "";

    public static String APP_ID = "";

    public static String APP_SECRET = "";

    /**
     * 相对地址拼上 BASE_URL，完整地址原样返回
     */
    public static String getBaseUrl(String url) {
        if (url != null && url.startsWith("http")) {
            return url;
        }
        return BASE_URL + url;
    }

    public static void setDefaultConfig(String baseUrl, String appId, String appSecret) {
        BASE_URL = baseUrl;
        APP_ID = appId;
        APP_SECRET = appSecret;
    }
}
