package com.taltalio.inquiry.utils;

import com.google.gson.Gson;
import com.taltalio.inquiry.constant.UrlConstant;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求报文组装与签名：业务参数放入 param，按字段名排序拼接 key=value&...&key=应用秘钥 后取 MD5（大写）
 */
public class SignUtil {

    public static final String VERSION = "1.0";
    public static final String SIGN_TYPE = "MD5";

    public static RequestParams getRequest(TreeMap<String, Object> param) {
        RequestParams request = new RequestParams();
        request.setAppId(UrlConstant.APP_ID);
        request.setVersion(VERSION);
        request.setTimestamp(new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()));
        request.setEncryptType(EncType.Plain.name());
        request.setSignType(SIGN_TYPE);
        request.setParam(param == null ? new TreeMap<String, Object>() : param);
        request.setSign(sign(request, UrlConstant.APP_SECRET));
        return request;
    }

    /**
     * 待签名串：appId、encryptType、param(JSON)、signType、timestamp、version 中非空者按名排序
     */
    private static String sign(RequestParams request, String appSecret) {
        TreeMap<String, String> fields = new TreeMap<>();
        fields.put("appId", request.getAppId());
        fields.put("encryptType", request.getEncryptType());
        fields.put("param", request.getParam() == null ? null : new Gson().toJson(request.getParam()));
        fields.put("signType", request.getSignType());
        fields.put("timestamp", request.getTimestamp());
        fields.put("version", request.getVersion());
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : fields.entrySet()) {
            if (!StringUtil.isEmpty(entry.getValue())) {
                sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
            }
        }
        sb.append("key=").append(appSecret == null ? "" : appSecret);
        return MD5Utils.getMD5String(sb.toString()).toUpperCase(Locale.ROOT);
    }

    /**
     * 应用签名校验未通过
     */
    public static void valideteFailure() {
        InquiryLogs.e("应用签名校验失败");
    }
}
