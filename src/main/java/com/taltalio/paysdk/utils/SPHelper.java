/*
 * Gives static access to one private SharedPreferences file. init must run before setString or
 * getString, because both use the static sp that only the constructor assigns. getString returns
 * an empty string for a missing key, and setString saves through apply, which writes to disk
 * asynchronously.
 */
package com.taltalio.paysdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPHelper {
    private static final String JKT_SP_FILE = "jkt_sdk_onepay_sp";
    private static SharedPreferences sp;

    private static SPHelper spHelper;
    private Context context;

    public static void init(Context context) {
        spHelper = new SPHelper(context);
    }

    private SPHelper(Context context) {
        this.context = context;
        sp = context.getSharedPreferences(JKT_SP_FILE, Context.MODE_PRIVATE);
    }

    public static void setString(String key, String value) {
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(key, value);
        edit.apply();
    }

    public static String getString(String key) {
        return sp.getString(key, "");
    }
}
