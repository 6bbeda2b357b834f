package com.landicorp.android.eptapi.utils;

/**
 * One EMV data element: the tag as hex text and its value.
 */
public class TagValuePair {
    private String tag;
    private byte[] value;

    public TagValuePair(String tag, byte[] value) {
        this.tag = tag;
        this.value = value;
    }

    public String getTag() {
        return tag;
    }

    public byte[] getValue() {
        return value;
    }
}
