package com.landicorp.android.eptapi.utils;

/**
 * Holds the boolean a call hands back beside its return code.
 */
public class b_2 {
    private boolean value;

    public boolean a() {
        return value;
    }

    public void b(boolean value) {
        this.value = value;
    }
}
