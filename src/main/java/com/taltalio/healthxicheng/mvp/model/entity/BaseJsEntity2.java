/*
 * Generic version of the method, callback and param holder, in which param has a caller-chosen
 * type T instead of a raw JSONObject.
 */
package com.taltalio.healthxicheng.mvp.model.entity;

public class BaseJsEntity2<T> {
    private String callback;
    private String method;
    private T param;

    public String getCallback() {
        return callback;
    }

    public String getMethod() {
        return method;
    }

    public T getParam() {
        return param;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setParam(T param) {
        this.param = param;
    }
}
