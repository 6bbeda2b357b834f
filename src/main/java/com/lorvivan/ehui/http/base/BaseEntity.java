package com.lorvivan.ehui.http.base;

/**
 * 接口返回的公共外层：respCode、respMsg、业务数据 param（类型 T），加密时为 encryptType/encryptData
 */
public class BaseEntity<T> {
    private String respCode;
    private String respMsg;
    private String encryptType;
    private String encryptData;
    private T param;

    public String getRespCode() {
        return respCode;
    }

    public void setRespCode(String respCode) {
        this.respCode = respCode;
    }

    public String getRespMsg() {
        return respMsg;
    }

    public void setRespMsg(String respMsg) {
        this.respMsg = respMsg;
    }

    public String getEncryptType() {
        return encryptType;
    }

    public void setEncryptType(String encryptType) {
        this.encryptType = encryptType;
    }

    public String getEncryptData() {
        return encryptData;
    }

    public void setEncryptData(String encryptData) {
        this.encryptData = encryptData;
    }

    public T getParam() {
        return param;
    }

    public void setParam(T param) {
        this.param = param;
    }
}
