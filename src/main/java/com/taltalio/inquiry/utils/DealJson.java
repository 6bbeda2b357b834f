/*
 * Turns the param of an XBaseResponse, or a JSON string, into typed objects or lists with Gson. A
 * param is first written back out as JSON and then parsed into the requested class. Errors are
 * printed and returned as null or as an empty list, depending on the method.
 */
package com.taltalio.inquiry.utils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.taltalio.inquiry.bean.XBaseResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class DealJson {

    /**
     * 从XBaseResponse中提取List内容
     */
    public static <T> ArrayList<T> toList(XBaseResponse xBaseResponse, Class<T> cls) {
        // A null response gives null, a null param gives an empty list, and an error while
        // serializing the param gives null.
        if (xBaseResponse == null) {
            return null;
        }
        try {
            if (xBaseResponse.getParam() == null) {
                return new ArrayList<T>();
            }
            String param = new Gson().toJson(xBaseResponse.getParam());
            return toList(param, cls);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * 从XBaseResponse中提取Object内容
     */
    public static <T> T toObject(XBaseResponse xBaseResponse, Class<T> cls) {
        // Returns null for a null response, a null param or any conversion error.
        try {
            if (xBaseResponse != null && xBaseResponse.getParam() != null) {
                Gson gson = new Gson();
                String param = gson.toJson(xBaseResponse.getParam());
                return gson.fromJson(param, cls);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * @param param 字符串（JSON）
     */
    public static <T> ArrayList<T> toList(String param, Class<T> cls) {
        // The literal text "null", which Gson writes for a null object, is treated like a null
        // argument. Each element is read as a JsonObject first, so a non-array or an array of
        // non-objects fails and yields an empty list rather than null.
        if (param == null || param.equals("null")) {
            return null;
        }
        try {
            Type type = new TypeToken<ArrayList<JsonObject>>() {
            }.getType();
            ArrayList<JsonObject> JsonObjects = new Gson().fromJson(param, type);
            ArrayList<T> datas = new ArrayList<>();
            for (JsonObject jsonObj : JsonObjects) {
                datas.add(new Gson().fromJson(jsonObj, cls));
            }
            return datas;
        } catch (Exception ex) {
            ex.printStackTrace();
            return new ArrayList<>();
        }
    }


    /**
     * Returns null for malformed JSON, and Gson also returns null for a null or empty data string.
     */
    public static <T> T toObject(String data, Class<T> cls) {
        try {
            return new Gson().fromJson(data, cls);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static String toJson(Object formObject) {
        return new Gson().toJson(formObject);
    }
}
