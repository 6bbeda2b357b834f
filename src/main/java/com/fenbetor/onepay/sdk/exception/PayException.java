package com.fenbetor.onepay.sdk.exception;

/**
 * 支付接口调用异常：网络、签名、加解密失败
 */
public class PayException extends Exception {

    private static final long serialVersionUID = 1L;

    private final String code;

    public PayException(String code, String message) {
        super(message);
        this.code = code;
    }

    public PayException(String code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
