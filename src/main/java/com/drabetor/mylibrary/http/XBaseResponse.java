package com.drabetor.mylibrary.http;

import java.io.Serializable;

/**
 * 接口统一返回：respCode 为 "000000" 表示成功，respMsg 为提示信息，param 为业务数据；
 * 加密时业务数据在 encryptData 中，encryptType 为加密方式。
 */
public class XBaseResponse implements Serializable {
    public static final String SUCCESS_CODE = "000000";

    public String respCode;
    private String respMsg;
    private Object param;
    private String encryptData;
    private String encryptType;

    public boolean isSuccess() {
        return SUCCESS_CODE.equals(respCode);
    }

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

    public Object getParam() {
        return param;
    }

    public void setParam(Object param) {
        this.param = param;
    }

    public String getEncryptData() {
        return encryptData;
    }

    public void setEncryptData(String encryptData) {
        this.encryptData = encryptData;
    }

    public String getEncryptType() {
        return encryptType;
    }

    public void setEncryptType(String encryptType) {
        this.encryptType = encryptType;
    }
}
