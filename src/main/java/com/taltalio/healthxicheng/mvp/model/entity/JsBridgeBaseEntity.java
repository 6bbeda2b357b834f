/*
 * Holds one bridge message as three plain fields: a callback name, a method name and a fastjson
 * JSONObject of parameters, with getters and setters that store and return them unchanged.
 */
package com.taltalio.healthxicheng.mvp.model.entity;

import com.alibaba.fastjson.JSONObject;

public class JsBridgeBaseEntity<T> {
    private String callback;

    private String method;

    private JSONObject param;

    public String getCallback() {
        return callback;
    }

    public String getMethod() {
        return method;
    }

    public JSONObject getParam() {
        return param;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setParam(JSONObject param) {
        this.param = param;
    }
}
