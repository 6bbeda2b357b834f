package com.landicorp.android.eptapi.utils;

/**
 * Holds the byte array a call hands back to its caller.
 */
public class BytesBuffer {
    private byte[] data;

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
