package com.lorvivan.ehui.utils;

import android.util.Log;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

/**
 * 日志输出，json 按缩进格式打印
 */
public class LogUtils2 {
    private static final String TAG = "ehui";

    public static void json(String json) {
        String text = json;
        try {
            text = new GsonBuilder().setPrettyPrinting().create().toJson(JsonParser.parseString(json));
        } catch (Exception e) {
            // 非 json 文本原样输出
        }
        Log.d(TAG, String.valueOf(text));
    }
}
