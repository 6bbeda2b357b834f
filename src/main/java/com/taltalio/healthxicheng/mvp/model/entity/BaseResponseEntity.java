/*
 * Serializable response envelope. It carries two pairs of status fields (code/msg and
 * respCode/respMsg), a payload of type P in either param or result, and sign and encryption fields
 * with a timestamp. isSuccess decides success from respCode alone; code, msg and the sign fields
 * are only stored.
 */
package com.taltalio.healthxicheng.mvp.model.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class BaseResponseEntity<P> implements Serializable {

    private String code;
    /**
     * encryptData, sign and their type fields are only stored; no decryption or signature check
     * happens in this class.
     */
    private String encryptData;
    private String encryptType;
    private String msg;
    /**
     * param and result are both of type P and independent of each other; reading one never falls
     * back to the other.
     */
    private P param;
    private String respCode;
    private String respMsg;
    private P result;
    private String sign;
    private String signType;
    private String timestamp;

    public String getCode() {
        return code;
    }

    public String getEncryptData() {
        return encryptData;
    }

    public String getEncryptType() {
        return encryptType;
    }

    public String getMsg() {
        return msg;
    }

    public P getParam() {
        return param;
    }

    public String getRespCode() {
        return respCode;
    }

    public String getRespMsg() {
        return respMsg;
    }

    public P getResult() {
        return result;
    }

    public String getSign() {
        return sign;
    }

    public String getSignType() {
        return signType;
    }

    public String getTimestamp() {
        return timestamp;
    }

    /**
     * Compares respCode, not code, with the literal 000000, the same value as
     * ApiConstants.successCode. A null respCode or a different form such as "0" counts as failure.
     */
    public boolean isSuccess() {
        return TextUtils.equals("000000",respCode);
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEncryptData(String encryptData) {
        this.encryptData = encryptData;
    }

    public void setEncryptType(String encryptType) {
        this.encryptType = encryptType;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setParam(P param) {
        this.param = param;
    }

    public void setRespCode(String respCode) {
        this.respCode = respCode;
    }

    public void setRespMsg(String respMsg) {
        this.respMsg = respMsg;
    }

    public void setResult(P result) {
        this.result = result;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
