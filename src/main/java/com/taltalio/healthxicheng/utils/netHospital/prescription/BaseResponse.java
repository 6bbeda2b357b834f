/*
 * Serializable envelope for server replies: a status code and message, a payload of type P, and
 * identification and signing fields such as algorithm, app id, sign, terminal id, timestamp and
 * version. PrescriptionRequest fills it with Gson from the reply body, checks code and msg, and
 * then replaces result with the callback's parsed object.
 */
package com.taltalio.healthxicheng.utils.netHospital.prescription;

import java.io.Serializable;

/**
 * @describe 基类
 */
public class BaseResponse<P extends Object> implements Serializable {

    private String alg;
    private Object appId;
    /**
     * Reply status. PrescriptionRequest treats only "000000" as success and sends anything else,
     * including null, to onError.
     */
    private String code;
    private String id;
    private String msg;
    /**
     * Payload. When Gson fills this class as a raw type, P is erased, so this first holds Gson's
     * generic form (maps, lists, strings, numbers) until the callback swaps in its own parsed
     * object.
     */
    private P result;
    private Object sign;
    private Object termId;
    private Object timestamp;
    private String version;

    public String getAlg() {
        return alg;
    }

    public Object getAppId() {
        return appId;
    }

    public String getCode() {
        return code;
    }

    public String getId() {
        return id;
    }

    public String getMsg() {
        return msg;
    }

    public P getResult() {
        return result;
    }

    public Object getSign() {
        return sign;
    }

    public Object getTermId() {
        return termId;
    }

    public Object getTimestamp() {
        return timestamp;
    }

    public String getVersion() {
        return version;
    }

    public void setAlg(String alg) {
        this.alg = alg;
    }

    public void setAppId(Object appId) {
        this.appId = appId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(P result) {
        this.result = result;
    }

    public void setSign(Object sign) {
        this.sign = sign;
    }

    public void setTermId(Object termId) {
        this.termId = termId;
    }

    public void setTimestamp(Object timestamp) {
        this.timestamp = timestamp;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
