package com.taltalio.inquiry.utils;

/**
 * Base64 编解码（解码时忽略换行等非编码字符，密钥文件按行读入）
 */
public class Base64 {

    public static String encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }

    public static byte[] decode(String str) {
        return java.util.Base64.getMimeDecoder().decode(str);
    }
}
