package com.fenbetor.onepay.sdk.domain;

import java.io.Serializable;

/**
 * 接口返回：返回码、返回信息和业务结果。返回码 000000 为成功，失败时 param 为空
 */
public class ResponseParams<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String SUCCESS = "000000";

    private String respCode;

    private String respMsg;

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

    public T getParam() {
        return param;
    }

    public void setParam(T param) {
        this.param = param;
    }

    public boolean isSuccess() {
        return SUCCESS.equals(respCode);
    }
}
