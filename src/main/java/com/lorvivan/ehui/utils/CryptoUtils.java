package com.lorvivan.ehui.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 接口报文加解密。encryptType 为 "AES" 时，encryptData 是 UTF-8 明文经 AES/ECB/PKCS5Padding
 * 加密后的 Base64 文本，密钥为应用密钥（AppConfig 的 appKey，16/24/32 字节）的 UTF-8 字节；
 * "PLAIN" 或为空时原样传输。
 */
public class CryptoUtils {
    public static final String TYPE_AES = "AES";
    public static final String TYPE_PLAIN = "PLAIN";

    public static String encrypt(String encryptType, String data) throws Exception {
        if (isPlain(encryptType)) {
            return data;
        }
        Cipher cipher = cipher(encryptType, Cipher.ENCRYPT_MODE);
        byte[] bytes = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static String decrypt(String encryptType, String data) throws Exception {
        if (isPlain(encryptType)) {
            return data;
        }
        Cipher cipher = cipher(encryptType, Cipher.DECRYPT_MODE);
        byte[] bytes = cipher.doFinal(Base64.decode(data, Base64.NO_WRAP));
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private static boolean isPlain(String encryptType) {
        return encryptType == null || encryptType.length() == 0 || TYPE_PLAIN.equalsIgnoreCase(encryptType);
    }

    private static Cipher cipher(String encryptType, int mode) throws Exception {
        if (!TYPE_AES.equalsIgnoreCase(encryptType)) {
            throw new IllegalArgumentException("unsupported encryptType: " + encryptType);
        }
        String appKey = AppConfig.getAppKey();
        if (appKey == null) {
            throw new IllegalStateException("appKey not set");
        }
        byte[] key = appKey.getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"));
        return cipher;
    }
}
