/*
 * Holds a method name, a callback name and a fastjson JSONObject of parameters; @Keep keeps code
 * shrinking from removing or renaming the class.
 */
package com.taltalio.healthxicheng.mvp.model.entity;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSONObject;

@Keep
public class BaseJsEntity {
    private String callback;
    private String method;
    /**
     * param stays an untyped JSONObject, so callers read its keys themselves.
     */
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
