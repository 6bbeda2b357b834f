package com.landicorp.android.eptapi.utils;

public class HexUtil {

    /**
     * "9F02" gives {0x9F, 0x02}; null gives null.
     */
    public static byte[] toBytes(String hex) {
        if (hex == null) {
            return null;
        }
        byte[] result = new byte[hex.length() / 2];
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return result;
    }
}
