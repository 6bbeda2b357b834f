package com.taltalio.inquiry.utils;

import com.taltalio.inquiry.constant.GlobalConstant;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 字符串工具：判空、性别与问诊类型的显示文字
 */
public class StringUtil {

    public static boolean isEmpty(Object str) {
        return str == null || str.toString().length() == 0;
    }

    /**
     * 性别码：M/1 为男，F/2 为女
     */
    public static boolean isSexMale(String sex) {
        return "M".equalsIgnoreCase(sex) || "1".equals(sex);
    }

    public static boolean isSexFemale(String sex) {
        return "F".equalsIgnoreCase(sex) || "2".equals(sex);
    }

    public static String getSexDesc(String sex) {
        if (isSexMale(sex)) {
            return "男";
        } else if (isSexFemale(sex)) {
            return "女";
        }
        return "";
    }

    /**
     * 证件类型是否为身份证（01）
     */
    public static boolean isIdNo(String idType) {
        return "01".equals(idType);
    }

    public static String getConsultTypeText(String consultType) {
        if (GlobalConstant.ADVICE_IMAGE.equals(consultType)) {
            return "图文咨询";
        } else if (GlobalConstant.ADVICE_VIDEO.equals(consultType)) {
            return "视频咨询";
        } else if (GlobalConstant.READVICE_IMAGE.equals(consultType)) {
            return "图文复诊";
        } else if (GlobalConstant.READVICE_VIDEO.equals(consultType)) {
            return "视频复诊";
        } else if (GlobalConstant.FREE_CONSULT.equals(consultType)) {
            return "免费咨询";
        } else if (GlobalConstant.CONTINUE_PRESCRIBE.equals(consultType)) {
            return "续方";
        }
        return "";
    }

    /**
     * 地址中 ? 之后的参数（保持顺序）
     */
    public static Map<String, String> getUrlParams(String url) {
        Map<String, String> params = new LinkedHashMap<>();
        int start = url == null ? -1 : url.indexOf('?');
        if (start < 0) {
            return params;
        }
        for (String pair : url.substring(start + 1).split("&")) {
            if (pair.length() == 0) {
                continue;
            }
            int eq = pair.indexOf('=');
            if (eq < 0) {
                params.put(pair, "");
            } else {
                params.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return params;
    }

    /**
     * 不带参数的地址拼上参数
     */
    public static String getParamUrl(String url, Map<String, String> params) {
        StringBuilder sb = new StringBuilder(url);
        char separator = url.contains("?") ? '&' : '?';
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sb.append(separator).append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue());
            separator = '&';
        }
        return sb.toString();
    }
}
