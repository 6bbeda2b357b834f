/*
 * Wraps the outcome of a call as an error code, a message, a success flag and an untyped sources
 * payload, with the integer constants above naming possible codes. All fields can be changed
 * through setters, and toString prints every field for logging.
 */
package com.taltalio.inquiry.bean;

public class RespBean {
    /**
     * errCode : 6003
     * message : 用户未安装微信客户端
     * success : false
     * sources : null
     * openid : null
     * method : null
     */
    public static final int ERR_OK = 9000;
    public static final int ERR_DOING = 8000;
    public static final int ERR_FAILURE = 4000;
    public static final int ERR_USER_CANCEL = 6001;
    public static final int ERR_NET_ERROR = 6002;
    public static final int ERR_AUTH_DENIED = 6003;
    /**
     * 接口没有返回任何数据，一般常为json
     */
    public static final int ERR_NO_RESULT = 6004;
    public static final int ERR_LACK_PARAM = 6005;
    public static final int errcode_unknown = 6006;
    public static final int ERR_NO_CHARGENO = 6007;
    /**
     * 访问这个接口的时候发生错误, 错误信息在message中
     */
    public static final int ERR_YLZ_ERR = 6008;
    public static final int ERR_WX_ERR = 6009;
    public static final int ERR_INNER_ERR = 8888;
    /**
     * 具体返回结果都在sources中
     */
    public static final int HAS_RESULT = 9999;

    /**
     * errCode is a plain int that defaults to 0, which matches none of the constants, and nothing
     * here limits it to them. success defaults to false and is set independently of errCode.
     */
    private int errCode;
    private String message;
    private boolean success;
    /**
     * sources is typed Object and stays null until setSources runs, so callers must check its
     * runtime type before casting.
     */
    private Object sources;
    private String openid;
    private String method;

    public int getErrCode() {
        return errCode;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public Object getSources() {
        return sources;
    }

    public String getOpenid() {
        return openid;
    }

    public String getMethod() {
        return method;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setSources(Object sources) {
        this.sources = sources;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    /**
     * String fields are wrapped in quotes, while sources is printed through its own toString, so a
     * null sources shows as null without quotes.
     */
    @Override
    public String toString() {
        return "RespBean{" +
                "errCode=" + errCode +
                ", message='" + message + '\'' +
                ", success=" + success +
                ", sources=" + sources +
                ", openid='" + openid + '\'' +
                ", method='" + method + '\'' +
                '}';
    }
}
