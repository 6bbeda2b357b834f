package com.drabetor.mylibrary.f.d;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 接口响应缓存，按缓存键保存响应的 JSON 文本
 */
public class ResponseCache {
    private static final String NAME = "okhttp_response_cache";

    private final SharedPreferences preferences;

    public ResponseCache(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public String get(String key) {
        return preferences.getString(key, null);
    }

    public void put(String key, String json) {
        preferences.edit().putString(key, json).apply();
    }

    public void clear() {
        preferences.edit().clear().apply();
    }
}
