/*
 * Static RSA helpers for signing and verifying text, encrypting with an X.509 public key and
 * decrypting with a PKCS#8 private key, all passing keys and output as Base64 strings. Keys are
 * parsed again on every call. Encryption and decryption split data into fixed-size chunks so input
 * longer than one RSA block can be processed, with encryptUnlimit and decrypt forming a matching
 * pair. Each operation catches any exception, prints it and returns null or false. getContent
 * builds a key=value string from a map.
 */
package com.taltalio.inquiry.utils;

import app.params.TextHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Map;

import javax.crypto.Cipher;

public class RSA {

    /**
     * Runs sign, verify, encryptUnlimit and decrypt once in that order on a string built by
     * repeated concatenation, then prints the results and lengths.
     */
    public static void main(String[] args) {
        String accNo= "";
        for (int i=0;i<2;i++){
            accNo = TextHelper.concat(accNo,accNo);
        }
        // 签名
        String sign = sign(accNo, "", "UTF-8");
        System.out.println("" + sign);
        // 验签
        boolean verifyReust = verify(accNo, sign, "",
                "UTF-8");
        System.out.println(verifyReust);
        // 加密
        String encryReult = encryptUnlimit(accNo, "", "UTF-8");
        // 解密
        decrypt(encryReult, "", "UTF-8");
        System.out.println("");
        System.out.println(TextHelper.newBuilder("").append(accNo.getBytes().length).toString());
        System.out.println(TextHelper.newBuilder("").append(accNo.length()).toString());
        System.out.println(TextHelper.newBuilder("").append(encryReult.length()).toString());
    }

    public static final String SIGN_ALGORITHMS = "";
    public static int contentLen = 128;
    /**
     * Cipher transformation used by all encryption and decryption. PKCS#1 v1.5 padding adds at
     * least 11 bytes, so a 1024-bit (128-byte) key encrypts at most 117 bytes per call.
     */
    public static String RSA_TYPE = "RSA/ECB/PKCS1Padding";

    /**
     *
     * RSA签名
     */
    public static String sign(String content, String privateKey, String
            input_charset) {
        try {
            // Expects a Base64 PKCS#8 private key; any failure, including a bad key or an
            // unsupported charset, is printed and yields null.
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(Base64.decode(privateKey));
            KeyFactory keyf = KeyFactory.getInstance("RSA");
            PrivateKey priKey = keyf.generatePrivate(priPKCS8);
            java.security.Signature signature = java.security.Signature
                    .getInstance(SIGN_ALGORITHMS);
            signature.initSign(priKey);
            // The charset here must match the one the verifier uses, or the signed bytes differ.
            signature.update(content.getBytes(input_charset));
            byte[] signed = signature.sign();
            // The signature bytes are returned Base64-encoded, and verify decodes them the same
            // way.
            return Base64.encode(signed);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /***
     *
     * RSA验签名检查
     */
    public static boolean verify(String content, String sign, String ali_public_key,
                                 String input_charset) {
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            // Expects a Base64 X.509 public key. Any failure also returns false, so false covers
            // both a bad signature and an error.
            byte[] encodedKey = Base64.decode(ali_public_key);
            PublicKey pubKey = keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));
            java.security.Signature signature = java.security.Signature
                    .getInstance(SIGN_ALGORITHMS);
            signature.initVerify(pubKey);
            signature.update(content.getBytes(input_charset));
            boolean bverify = signature.verify(Base64.decode(sign));
            return bverify;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String encrypt(String content, String key, String charset) {
        try {
            byte[] decoded = Base64.decode(key);
            PublicKey pubKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decoded));
            Cipher cipher = Cipher.getInstance(RSA_TYPE);
            cipher.init(Cipher.ENCRYPT_MODE, pubKey);
            // Encrypts the whole text in one doFinal, so input longer than the key's single-block
            // limit (117 bytes for a 1024-bit key) fails and returns null. Content is encoded with
            // the platform default charset.
            return Base64.encode(cipher.doFinal(content.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String encryptUnlimit(String content, String key, String charset) {
        try {
            byte[] decoded = Base64.decode(key);
            PublicKey pubKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decoded));
            Cipher cipher = Cipher.getInstance(RSA_TYPE);
            cipher.init(Cipher.ENCRYPT_MODE, pubKey);

            InputStream in = new ByteArrayInputStream(content.getBytes());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // 117 bytes is the largest PKCS#1 v1.5 plaintext for a 1024-bit key. For example, 300
            // bytes of input become chunks of 117, 117 and 66, each encrypted to its own 128-byte
            // block, giving 384 bytes before Base64.
            byte[] buf = new byte[117];      // 分段加密
            int bufl;
            byte[] byteTemp;
            // 执行加密操作
            while ((bufl = in.read(buf)) != -1) {
                // A full buffer is passed as is, while a shorter last read is copied into an
                // exactly sized array so no leftover bytes from the previous chunk are encrypted.
                if(117 == bufl){
                    byteTemp = buf;
                }else{
                    byteTemp = new byte[bufl];
                    for (int i=0;i<bufl;i++){
                        byteTemp[i] = buf[i];
                    }
                }
                // Each doFinal completes one independent RSA block, and the outputs are simply
                // concatenated.
                byte[] b1 = cipher.doFinal(byteTemp);
                out.write(b1);
            }
            return Base64.encode(out.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String decrypt(String content, String key, String charset) {
        try {
            PrivateKey privateKey = getPrivateKey(key);
            Cipher cipher = Cipher.getInstance(RSA_TYPE);
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            InputStream in = new ByteArrayInputStream(Base64.decode(content));
            ByteArrayOutputStream out = new ByteArrayOutputStream();

            // 128 bytes is one ciphertext block of a 1024-bit key, matching the blocks
            // encryptUnlimit writes, so a 384-byte ciphertext is read as three blocks.
            byte[] buf = new byte[128];      // 分段解密
            int bufl;
            byte[] byteTemp;

            while ((bufl = in.read(buf)) != -1) {
                if(128 == bufl){
                    byteTemp = buf;
                }else{
                    byteTemp = new byte[bufl];
                    for (int i=0;i<bufl;i++){
                        byteTemp[i] = buf[i];
                    }
                }
                byte[] b1 = cipher.doFinal(byteTemp);
                out.write(b1);
            }

            // Decoded with the given charset while encryption used the platform default, so the
            // two must agree for text to round-trip.
            return new String(out.toByteArray(), charset);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Joins entries with non-null values as key=value pairs separated by '&', in the map's
     * iteration order. For an ordered map a=1, b=null, c=2 the result is a=1&c=2, and an empty map
     * yields an empty string. Keys and values are appended unescaped.
     */
    public static String getContent(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if(entry.getValue()!=null) {
                sb.append(entry.getKey());
                sb.append('=');
                sb.append(entry.getValue());
                sb.append('&');
            }
        }
        // 去掉末尾多余的'&'
        if (sb.length() > 0) {
            // Drops the '&' appended after the last pair.
            sb.setLength(sb.length() - 1);
        }
        return sb.toString();

    }

    /**
     * Decodes a Base64 PKCS#8 key; unlike the other methods, failures propagate to the caller.
     */
    public static PrivateKey getPrivateKey(String key) throws Exception {

        byte[] keyBytes;

        keyBytes = Base64.decode(key);

        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);

        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PrivateKey privateKey = keyFactory.generatePrivate(keySpec);

        return privateKey;
    }

}
