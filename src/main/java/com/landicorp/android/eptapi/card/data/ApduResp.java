package com.landicorp.android.eptapi.card.data;

/**
 * A response APDU: the data, then the status bytes SW1 SW2.
 */
public class ApduResp {
    private byte[] data = new byte[0];
    private int sw;

    public void fromBinary(byte[] binary) {
        int length = binary.length - 2;
        data = new byte[length];
        System.arraycopy(binary, 0, data, 0, length);
        sw = ((binary[length] & 0xFF) << 8) | (binary[length + 1] & 0xFF);
    }

    public byte[] getData() {
        return data;
    }

    public int getSw() {
        return sw;
    }
}
