/*
 * Encrypts and decrypts strings with DES in CBC mode with PKCS5 padding, using one fixed IV for
 * both directions so that the outputs of encrypt and decrypt pair up. Ciphertext travels as Base64
 * text, and plaintext is encoded as BM.
 */
package com.taltalio.inquiry.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DESUtil {

    /**
     * 默认编码
     */
    public static final String BM = "UTF-8";
    /**
     * IV偏移值
     */
    private static final byte[] IV = { 1, 2, 3, 4, 5, 6, 7, 8 };


    /**
     * DES解密
     * @param value 解密字符串
     * @param key 密钥
     * @return 解密后的字符串
     * @throws Exception 异常
     */
    public static String decrypt(String value,String key) throws Exception {


        byte[] bytesrc = Base64.decode(value);


        IvParameterSpec zeroIv = new IvParameterSpec(IV);
        // The key string becomes bytes through the platform default charset, while the value uses
        // BM.
        SecretKeySpec key1 = new SecretKeySpec(key.getBytes(), "DES");
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key1, zeroIv);
        byte[] retByte = cipher.doFinal(bytesrc);

        return new String(retByte,BM);
    }

    /**
     * 加密
     * @param value 加密的字符串
     * @param key 密钥
     * @return 加密后的内容
     * @throws Exception 异常
     */
    public static String encrypt(String value, String key)  throws Exception{

        // Any value length works, because PKCS5 padding fills the last block.
        IvParameterSpec zeroIv = new IvParameterSpec(IV);
        SecretKeySpec key1 = new SecretKeySpec(key.getBytes(), "DES");
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key1, zeroIv);
        byte[] encryptedData = cipher.doFinal(value.getBytes(BM));


        return  Base64.encode(encryptedData);

    }


    /**
     * Round-trip demo: prints the Base64 ciphertext of a short Chinese string, then its
     * decryption, which should equal the input.
     */
    public static void main(String[] args) throws Exception {

        String ss = DESUtil.encrypt("中文","12345678");
        System.out.println(ss);
        System.out.println(DESUtil.decrypt(ss, "12345678"));



    }
}
