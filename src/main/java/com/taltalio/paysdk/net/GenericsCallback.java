package com.taltalio.paysdk.net;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 收银台请求回调，结果按子类声明的泛型类型解析
 */
public abstract class GenericsCallback<T> {

    public abstract void onError(String code, String message);

    public abstract void onResponse(String code, String message, T data);

    public T parseNetworkResponse(String response) {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        if (type == String.class) {
            return (T) response;
        }
        return new Gson().fromJson(response, type);
    }
}
