/*
 * Static hub that routes payment results to two registered listeners. The cashier listener is
 * one-shot: setCashierResult delivers to it and then clears it, so a second result is dropped
 * unless setCashierListener is called again. The channel listener is a public field that is
 * assigned directly and stays set after each delivery, so every channel result, including the ICBC
 * and WeChat ones, reaches the same listener. getErrRespBean builds the failure bean that the
 * code-and-message overloads send.
 */
package com.taltalio.paysdk.result;

import com.icbc.paysdk.model.PayResp;
import com.taltalio.inquiry.utils.StringUtil;
import com.taltalio.paysdk.utils.PayLogs;

public class ResultUtil {

    /**
     * Public and never cleared here; WxPayEntry reads it directly to deliver WeChat results.
     */
    public static PayResuleListener mChannelListener;
    private static PayResuleListener mCashierListener;

    public static void setCashierListener(PayResuleListener payResuleListener) {
        mCashierListener = payResuleListener;
    }

    public static void setCashierResult(RespBean resultBean) {
        if (mCashierListener != null) {
            mCashierListener.payResp(resultBean);
            // Clearing after delivery makes the cashier callback fire at most once per
            // registration.
            mCashierListener = null;
        }
    }

    public static void setCashierResult(int errorCode, String message, String method) {
        if (mCashierListener != null) {
            mCashierListener.payResp(getErrRespBean(errorCode, message, method));
            mCashierListener = null;
        }
    }

    public static void setChannelResult(RespBean resultBean) {
        if (mChannelListener != null) {
            mChannelListener.payResp(resultBean);
        }
    }

    public static void setChannelResult(int errorCode, String message, String method) {
        if (mChannelListener != null) {
            mChannelListener.payResp(getErrRespBean(errorCode, message, method));
        }
    }

    /**
     * Runs only when a channel listener is set. A tranCode of "1" gives ERR_OK and any other
     * non-null code gives errcode_unknown. A null tranCode, or a null response handled through
     * getErrRespBean, gives ERR_NO_RESULT. An empty tranMsg falls back to a fixed message.
     */
    public static void setIcbcPayResult( PayResp response){
        PayLogs.d("PayMan获取工行e支付结果");
        if (mChannelListener != null) {
            RespBean respBean = new RespBean();
            if(response!=null){
                String tranCode= response.getTranCode();
                String tranMsg= response.getTranMsg();
                if(tranCode!=null){
                    //交易结果
                    if(tranCode.equals("1")){
                        PayLogs.d("PayMan工行e支付结果9000");
                        respBean.setErrCode(RespBean.ERR_OK);
                        respBean.setMessage(StringUtil.isEmpty(tranMsg)?"支付成功":tranMsg);
                        respBean.setMethod("工行e支付");
                        respBean.setSuccess(true);
                    }else {
                        PayLogs.d("PayMan支付宝支付结果未知");
                        respBean.setErrCode(RespBean.errcode_unknown);
                        respBean.setMessage(StringUtil.isEmpty(tranMsg)?"支付错误":tranMsg);
                        respBean.setMethod("工行e支付");
                        respBean.setSuccess(false);
                    }
                }else {
                    PayLogs.d("PayMan支付宝支付结果未知");
                    respBean.setErrCode(RespBean.ERR_NO_RESULT);
                    respBean.setMessage(StringUtil.isEmpty(tranMsg)?"没有获取到返回结果":tranMsg);
                    respBean.setMethod("工行e支付");
                    respBean.setSuccess(false);
                }
            }else {
                PayLogs.d("PayMan工行e支付结果未知");
                respBean = getErrRespBean(RespBean.ERR_NO_RESULT, "没有返回数据", "工行e支付");
            }
            mChannelListener.payResp(respBean);
        }

    }

    /**
     * Always returns a failure bean with null sources and an empty openid, so listeners can read
     * openid without a null check.
     */
    public static RespBean getErrRespBean(int errcode, String message, String method) {
        RespBean respBean = new RespBean();
        respBean.setErrCode(errcode);
        respBean.setMessage(message);
        respBean.setSources(null);
        respBean.setOpenid("");
        respBean.setSuccess(false);
        respBean.setMethod(method);
        return respBean;
    }
}
