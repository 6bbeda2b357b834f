/*
 * Lets NetCallBack implementations parse T from the subclass's generic superclass: a String type
 * gets the reply text unchanged, and any other class is parsed from JSON with Gson.
 */
package com.taltalio.inquiry.net;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class GenericsCallback<T> implements NetCallBack<T> {

    public T parseNetworkResponse(String response) {
        Type superClass = getClass().getGenericSuperclass();
        Type type = ((ParameterizedType) superClass).getActualTypeArguments()[0];
        Class clazz = (Class) type;
        if (clazz == String.class) {
            return (T) response;
        } else {
            Gson gson = new Gson();
            return  (T)gson.fromJson(response, clazz);
        }
    }
}
