package com.landicorp.android.eptapi.utils;

/**
 * Holds the int a call hands back beside its return code.
 */
public class ResultHolder {
    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
