/*
 * Plain result holder handed to PayResuleListener: it carries a numeric result code, a message, a
 * success flag, the raw response object, an openid and a payment method label. The constants
 * supply the code values, and ResultUtil and WxPayEntry fill instances and choose among them.
 * Nothing in this class ties the success flag to a particular code, so whoever builds a bean sets
 * both fields consistently.
 */
package com.taltalio.paysdk.result;

public class RespBean {

    /**
     * Code for an unrecognised outcome: ResultUtil uses it when an ICBC tranCode is not "1", and
     * WxPayEntry uses it for any WeChat errCode other than 0, -2 or -4.
     */
    public final static int errcode_unknown = 6006;

    /** 正确 */
    public final static int ERR_OK = 9000;

    /** 发生错误 */
    public final static int ERR_FAILURE = 4000;

    /** 有结果 */
    public final static int HAS_RESULT = 9999;

    /** 正在处理 */
    public final static int ERR_DOING = 8000;

    /**
     * 用户取消
     */

    public final static int ERR_USER_CANCEL = 6001;
    /**
     * 需要联网
     */

    public final static int ERR_NET_ERROR = 6002;
    /**
     * 授权失败
     */

    public final static int ERR_AUTH_DENIED = 6003;
    /**
     * 无返回结果
     */

    public final static int ERR_NO_RESULT = 6004;

    /**
     * 缺少必要参数
     */

    public final static int ERR_LACK_PARAM = 6005;
    /**
     * 交易已经支付
     */

    public final static int ERR_HAS_PAY = 6010;

    /**
     *流水号为空
     */

    public final static int ERR_NO_CHARGENO = 6007;

    /**
     *内部错误
     */

    public final static int ERR_INNER_ERR = 8888;

    /**
     *中间平台错误
     */

    public final static int ERR_YLZ_ERR = 6008;

    /**
     *微信错误
     */

    public final static int ERR_WX_ERR = 6009;


    /**
     * 结果代码,成功/失败/用户取消
     */
    private int errCode;
    /**
     * 结果描述
     */
    private String message;
    /**
     * 是否成功标志 成功:true 失败:false
     */
    private boolean success;
    /**
     * 接口返回的原始数据
     */
    private Object sources;
    /**
     * 返回的openid，如果有的话
     */
    private String openid;
    /**
     * 支付的类型，比如是微信支付 支付宝支付 还是 银联支付
     */
    private String method;

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The success flag is separate from errCode; in every shown builder it is true only alongside
     * ERR_OK.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public Object getSources() {
        return sources;
    }

    public void setSources(Object sources) {
        this.sources = sources;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    /**
     * 返回string
     */
    @Override
    public String toString() {
        // Concatenates every field; sources is printed through its own toString, and a null field
        // prints as "null".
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
