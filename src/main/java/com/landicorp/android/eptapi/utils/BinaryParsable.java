package com.landicorp.android.eptapi.utils;

/**
 * A value filled from the binary form the service sends.
 */
public interface BinaryParsable {

    void fromBinary(byte[] data);
}
