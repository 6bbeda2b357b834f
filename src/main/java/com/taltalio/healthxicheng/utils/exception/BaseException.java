package com.taltalio.healthxicheng.utils.exception;

/**
 * 应用内的运行时异常
 */
public class BaseException extends RuntimeException {

    public BaseException(String message) {
        super(message);
    }

    public BaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
