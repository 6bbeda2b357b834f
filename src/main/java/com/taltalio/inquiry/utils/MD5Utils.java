/*
 * Computes MD5 digests of strings, byte arrays and files and returns them as 32-character
 * lowercase hex strings. Every public method uses one shared MessageDigest and locks it while
 * resetting, updating and reading it. checkPassword and verify hash the input and compare the
 * result with a given hex string.
 */
package com.taltalio.inquiry.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * <p>MD5摘要计算
 *
 */
public class MD5Utils {
    /**
     * Lowercase only, so a stored uppercase hash never equals the computed one in checkPassword or
     * verify.
     */
    private static final char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

    /**
     * Created once in the static block and shared by all callers. Each use locks on it, because
     * reset, update and digest must not interleave between threads.
     */
    private static MessageDigest messagedigest = null;
    static {
        try {
            messagedigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException nsaex) {

        }
    }

    private static void appendHexPair(byte bt, StringBuffer stringbuffer) {
        // The mask strips sign extension. For the byte 0xAB (-85), the high nibble (bt & 0xf0) >>
        // 4 gives 10, which maps to 'a'.
        char c0 = hexDigits[(bt & 0xf0) >> 4];// 取字节中高 4 位的数字转换
        // For the same byte 0xAB, bt & 0xf gives 11, which maps to 'b', so the pair written is
        // "ab".
        char c1 = hexDigits[bt & 0xf];// 取字节中低 4
        // 位的数字转换
        stringbuffer.append(c0);
        stringbuffer.append(c1);
    }

    private static String bufferToHex(byte bytes[]) {
        return bufferToHex(bytes, 0, bytes.length);
    }

    /**
     * m is the start offset and n the number of bytes, so the output has 2n characters; a 16-byte
     * MD5 digest becomes 32 hex chars.
     */
    private static String bufferToHex(byte bytes[], int m, int n) {
        StringBuffer stringbuffer = new StringBuffer(2 * n);
        int k = m + n;
        for (int l = m; l < k; l++) {
            appendHexPair(bytes[l], stringbuffer);
        }
        return stringbuffer.toString();
    }

    public static boolean checkPassword(String password, String md5PwdStr) {
        String s = getMD5String(password);
        // The comparison is exact and case-sensitive.
        return s.equals(md5PwdStr);
    }

    public static String getFileMD5String(File file) throws IOException {
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            FileChannel ch = in.getChannel();
            long size = file.length();
            String md5 = null;
            // Files longer than Integer.MAX_VALUE bytes are not mapped, and the method returns
            // null for them.
            if (size <= Integer.MAX_VALUE) {
                // The whole file is memory-mapped read-only and passed to the digest in one update
                // call.
                MappedByteBuffer byteBuffer = ch.map(FileChannel.MapMode.READ_ONLY, 0, size);
                synchronized (messagedigest) {
                    messagedigest.reset();
                    messagedigest.update(byteBuffer);
                    md5 = bufferToHex(messagedigest.digest());
                }
            }
            return md5;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null)
                in.close();
        }
        return null;
    }

    public static String getMD5String(String origin) {
        try {
            // The string is encoded as UTF-8 before hashing, so the same text always gives the
            // same digest whatever the platform's default charset.
            return getMD5String(origin.getBytes("UTF-8"));
        }catch (UnsupportedEncodingException e){
            e.printStackTrace();
            return null;
        }
    }

    public static void main(String[] args) throws IOException {
        // The elapsed time is divided by 1000 with integer division, so a run shorter than one
        // second prints "0s".
        long begin = System.currentTimeMillis();
        String orgin = "bankCardNo=6200000000000000000&bankCardType=01&bankHolderIdNo=000000000000000000&bankHolderName"
                + "=张三&bankPhoneNo=13800000000&bankType=0001&flagTime=201505141753&mId=0000000000&outTradeNo=test201505141753897&service=quickPayTradeSMS&tn=8tx3174aqhf6u8wx016dgydhevwkxz20150514192251&totalAmt=1.0&tranAmt=1.0";
        String md5 = getMD5String(orgin);
        long end = System.currentTimeMillis();
        System.out.println("md5:" + md5);
        System.out.println(new StringBuilder("time:").append((end - begin) / 1000).append( "s").toString());
    }

    public static String getMD5String(byte[] bytes) {
        // Held for the full reset, update and digest sequence so that concurrent callers get their
        // own result.
        synchronized (messagedigest) {
            messagedigest.reset();
            messagedigest.update(bytes);
            return bufferToHex(messagedigest.digest());
        }
    }

    public static boolean verify(String decryptText, String md5) {
        String s = getMD5String(decryptText);
        // Same exact, case-sensitive hex comparison as checkPassword.
        return s.equals(md5);
    }
}
