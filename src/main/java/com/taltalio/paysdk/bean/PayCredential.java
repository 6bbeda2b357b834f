/*
 * Collects per-channel payment data from a credential JSON object, with one slot for each of five
 * fixed upper-case keys. Values are kept as the raw objects that opt returns, such as a nested
 * JSONObject or a string. Callers must check the type and cast it for the channel they use.
 */
package com.taltalio.paysdk.bean;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 渠道订单
 */
public class PayCredential implements Serializable {

    /**
     * Typed as Object because each channel's value can have a different JSON shape. A key absent
     * from the JSON leaves its slot null.
     */
    private Object WX_APP;
    private Object ALI_APP;
    private Object JKT_APP;
    private Object UP_APP;
    private Object ICBC_APP;

    public PayCredential() {
    }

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

    public void parseFromJson(JSONObject jsonObject) {

        // A null object leaves all five slots as they were. Otherwise each key is matched exactly
        // as spelled, since JSON keys are case-sensitive.
        if (jsonObject != null) {
            WX_APP = jsonObject.opt("WX_APP");
            ALI_APP = jsonObject.opt("ALI_APP");
            JKT_APP = jsonObject.opt("JKT_APP");
            UP_APP = jsonObject.opt("UP_APP");
            ICBC_APP = jsonObject.opt("ICBC_APP");
        }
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
        // Each value prints through its own toString, so a nested JSONObject appears as its JSON
        // text.
        return "PayCredential{" +
                "WX_APP=" + WX_APP +
                ", ALI_APP=" + ALI_APP +
                ", JKT_APP=" + JKT_APP +
                ", UP_APP=" + UP_APP +
                ", ICBC_APP=" + ICBC_APP +
                '}';
    }
}
