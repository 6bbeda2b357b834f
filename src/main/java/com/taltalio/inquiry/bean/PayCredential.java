/*
 * Holds five untyped values under the keys WX_APP, ALI_APP, JKT_APP, ICBC_APP and UP_APP, and
 * fills them from a fastjson JSONObject. It is Serializable, but serialization succeeds only if
 * the stored values are serializable too.
 */
package com.taltalio.inquiry.bean;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class PayCredential implements Serializable {

    private Object WX_APP;
    private Object ALI_APP;
    private Object JKT_APP;
    private Object ICBC_APP;
    private Object UP_APP;

    public Object getALI_APP() {
        return ALI_APP;
    }

    public Object getICBC_APP() {
        return ICBC_APP;
    }

    public Object getJKT_APP() {
        return JKT_APP;
    }

    public Object getUP_APP() {
        return UP_APP;
    }

    public Object getWX_APP() {
        return WX_APP;
    }

    public void setALI_APP(Object ALI_APP) {
        this.ALI_APP = ALI_APP;
    }

    public void setICBC_APP(Object ICBC_APP) {
        this.ICBC_APP = ICBC_APP;
    }

    public void setJKT_APP(Object JKT_APP) {
        this.JKT_APP = JKT_APP;
    }

    public void setUP_APP(Object UP_APP) {
        this.UP_APP = UP_APP;
    }

    public void setWX_APP(Object WX_APP) {
        this.WX_APP = WX_APP;
    }

    @Override
    public String toString() {
        return "PayCredential{" +
                "WX_APP=" + WX_APP +
                ", ALI_APP=" + ALI_APP +
                ", JKT_APP=" + JKT_APP +
                ", ICBC_APP=" + ICBC_APP +
                '}';
    }

    /**
     * Copies each of the five keys with get. A missing key sets its field to null, and nested
     * objects or arrays are stored as parsed fastjson values rather than as text. A null argument
     * leaves all fields unchanged.
     */
    public void parseFromJson(JSONObject json) {
        if (json != null) {
            this.WX_APP = json.get("WX_APP");
            this.ALI_APP=json.get("ALI_APP");
            this.JKT_APP=json.get("JKT_APP");
            this.ICBC_APP=json.get("ICBC_APP");
            this.UP_APP=json.get("UP_APP");
        }
    }
}
