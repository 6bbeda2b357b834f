package com.lorvivan.ehui.utils;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.lorvivan.ehui.common.bean.CommonUserInfos;
import com.lorvivan.ehui.ui.dialog.LoadingDialog;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * 接口公共配置：应用标识与密钥、用户会话、报文加密开关，以及统一接口请求报文的组装与签名。
 */
public class AppConfig {
    /**
     * 为 true 时请求业务数据加密放入 encryptData，响应从 encryptData 解密
     */
    public static boolean encryptEnabled = false;
    /**
     * 为 true 时请求前去掉空参数，其余值转为字符串
     */
    public static boolean normalizeParams = true;
    public static String encryptType = CryptoUtils.TYPE_AES;
    public static String signType = "MD5";

    private static String appId;
    private static String appKey;
    private static String platId;
    private static String userId;
    private static String token;
    private static String userToken;
    private static String sessionToken;
    private static String sessionId;

    /**
     * 组装统一接口请求报文：业务参数与 serviceId、appId、platId、sessionId、timestamp 等公共字段同在报文顶层
     * （加密时业务参数改为 encryptData，即其 JSON 的密文，另加 encryptType），最后签名：除 sign 外按键名排序的
     * 非空字段以 key=value 用 &amp; 连接，末尾接 &amp;key=appKey，取 MD5 大写十六进制。对象值取其 JSON 文本。
     */
    public static Map signParams(Map params, String serviceId) {
        Map<String, Object> body = new TreeMap<>();
        if (encryptEnabled) {
            try {
                body.put("encryptType", encryptType);
                body.put("encryptData", CryptoUtils.encrypt(encryptType, JSON.toJSONString(params)));
            } catch (Exception e) {
                throw new IllegalStateException("encrypt failed", e);
            }
        } else {
            body.putAll(params);
        }
        body.put("serviceId", serviceId);
        body.put("appId", appId);
        body.put("platId", platId);
        if (body.get("sessionId") == null) {
            body.put("sessionId", CommonUserInfos.getInstance().getSessionId());
        }
        body.put("timestamp", String.valueOf(System.currentTimeMillis()));
        body.put("signType", signType);
        body.put("sign", sign(body));
        return body;
    }

    public static String sign(Map<String, Object> body) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Object> entry : new TreeMap<>(body).entrySet()) {
            Object value = entry.getValue();
            if ("sign".equals(entry.getKey()) || value == null || "".equals(value)) {
                continue;
            }
            text.append(entry.getKey()).append('=')
                    .append(value instanceof String ? value : JSON.toJSONString(value)).append('&');
        }
        text.append("key=").append(appKey == null ? "" : appKey);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getAppId() {
        return appId;
    }

    public static void setAppId(String appId) {
        AppConfig.appId = appId;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static void setAppKey(String appKey) {
        AppConfig.appKey = appKey;
    }

    public static void setPlatId(String platId) {
        AppConfig.platId = platId;
    }

    public static void setUserId(String userId) {
        AppConfig.userId = userId;
    }

    public static void setToken(String token) {
        AppConfig.token = token;
    }

    public static void setUserToken(String userToken) {
        AppConfig.userToken = userToken;
    }

    public static void setSessionToken(String sessionToken) {
        AppConfig.sessionToken = sessionToken;
    }

    public static void setSessionId(String sessionId) {
        AppConfig.sessionId = sessionId;
    }

    /**
     * 关闭当前页面上显示的加载中对话框（LoadingDialog）；没有时不做事
     */
    public static void dismissLoading() {
        Activity top = ActivityUtils.getTopActivity();
        if (top instanceof FragmentActivity) {
            Fragment loading = ((FragmentActivity) top).getSupportFragmentManager()
                    .findFragmentByTag(LoadingDialog.class.getName());
            if (loading instanceof LoadingDialog) {
                ((LoadingDialog) loading).dismiss((FragmentActivity) top);
            }
        }
    }
}
