package com.landicorp.android.eptapi.utils;

/**
 * A value that is sent as bytes.
 */
public interface BytesValue {

    byte[] toBytes();
}
