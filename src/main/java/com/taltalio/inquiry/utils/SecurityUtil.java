package com.taltalio.inquiry.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES for values kept on the device (session id, login phone): AES/CBC/PKCS5Padding with the app
 * secret's UTF-8 bytes as the key (16, 24 or 32 bytes, else it throws) and the app id's first 16
 * UTF-8 bytes, zero-padded, as the IV; the cipher text is Base64.
 */
public class SecurityUtil {

    public static String encryptByAES(String content, String secret, String appId) throws Exception {
        byte[] bytes = cipher(Cipher.ENCRYPT_MODE, secret, appId).doFinal(content.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static String decryptByAES(String content, String secret, String appId) throws Exception {
        byte[] bytes = cipher(Cipher.DECRYPT_MODE, secret, appId).doFinal(Base64.decode(content, Base64.NO_WRAP));
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, String secret, String appId) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        byte[] iv = Arrays.copyOf(appId.getBytes(StandardCharsets.UTF_8), 16);
        cipher.init(mode, new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(iv));
        return cipher;
    }
}
