package com.landicorp.android.eptapi.utils;

import java.io.ByteArrayOutputStream;

public class ByteUtils {

    /**
     * Copies length bytes from offset; a length of -1 takes the rest of the array.
     */
    public static byte[] slice(byte[] data, int offset, int length) {
        if (length == -1) {
            length = data.length - offset;
        }
        byte[] result = new byte[length];
        System.arraycopy(data, offset, result, 0, length);
        return result;
    }

    public static byte[] join(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            if (part != null) {
                out.write(part, 0, part.length);
            }
        }
        return out.toByteArray();
    }

    /**
     * Big-endian, e.g. {0x01, 0x00} gives 256.
     */
    public static int bytesToInt(byte[] data) {
        int value = 0;
        for (byte b : data) {
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }
}
