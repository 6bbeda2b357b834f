package com.baidu.tts.f;

/**
 * 错误类型及错误码
 */
public enum n {
    ONLINE_ENGINE_AUTH_FAILURE(-1, "online engine auth failure"),
    OFFLINE_ENGINE_AUTH_FAILURE(-2, "offline engine auth failure"),
    MIX_ENGINE_AUTH_FAILURE(-3, "both online and offline engine auth failure");

    private final int code;
    private final String message;

    n(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
