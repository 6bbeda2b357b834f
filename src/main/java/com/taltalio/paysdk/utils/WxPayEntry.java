/*
 * Receives WeChat payment responses for an activity. The constructor creates an IWXAPI for
 * WX_APP_ID and passes it the activity's intent, and the SDK dispatches any response carried by
 * that intent to onResp. onResp notifies the optional OnRespListener first, translates the WeChat
 * error code into a RespBean, and passes it to ResultUtil.mChannelListener when one is set.
 * WX_APP_ID is a static field that must be assigned before construction, because createWXAPI reads
 * it at that point.
 */
package com.taltalio.paysdk.utils;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.taltalio.paysdk.result.PayResuleListener;
import com.taltalio.paysdk.result.RespBean;
import com.taltalio.paysdk.result.ResultUtil;

/**
 * 处理微信支付返回的结果信息
 */
public class WxPayEntry implements IWXAPIEventHandler {
    /**
     * IWXAPI 是第三方app和微信通信的openApi接口
     */
    private IWXAPI mWxApi;
    /**
     * Called before the result is built, so it receives no result data; it only signals that a
     * response arrived.
     */
    private OnRespListener onRespListener;
    private Activity mActivity;
    /**
     * App端配置的appId<主要用于向微信注册appid,并用于微信判断是从哪一个app发起的支付>
     */
    public static String WX_APP_ID;

    /**
     * 初始化
     *
     * @param activity activity
     */
    public WxPayEntry(Activity activity, OnRespListener onRespListener) {
        this.onRespListener = onRespListener;
        this.mActivity = activity;
        /**
         * 通过WXAPIFactory工厂, 获取IWXAPI的实例
         */
        mWxApi = WXAPIFactory.createWXAPI(activity, WX_APP_ID);
        /**
         * 处理微信启动该activity的返回数据,指定结果回调的处理类
         */
        mWxApi.handleIntent(activity.getIntent(), this);
    }

    /**
     * Re-runs handleIntent on whatever intent the activity holds now, so a response carried by a
     * newer intent is seen only if the activity's intent was replaced first.
     */
    public void handlerIntent() {
        /**
         * 处理微信启动该activity的返回数据,指定结果回调的处理类
         */
        mWxApi.handleIntent(mActivity.getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (onRespListener != null) {
            onRespListener.onResp();
        }
        RespBean intres = new RespBean();
        if (baseResp != null) {
            // errStr is only a placeholder here; each switch branch below replaces the message.
            intres.setMessage(baseResp.errStr);
            intres.setSources(baseResp);
            intres.setOpenid(baseResp.openId);
            // WeChat codes map 0 to ERR_OK, -2 to ERR_USER_CANCEL and -4 to ERR_AUTH_DENIED. Any
            // other code, for example -1, gives errcode_unknown with a message built from errStr,
            // errCode and openId.
            switch (baseResp.errCode) {
                case 0://成功
                    intres.setSuccess(true);
                    intres.setErrCode(RespBean.ERR_OK);
                    intres.setMethod("微信支付");
                    intres.setMessage("支付成功");
                    break;
                case -2://取消支付
                    intres.setSuccess(false);
                    intres.setErrCode(RespBean.ERR_USER_CANCEL);
                    intres.setMethod("微信支付");
                    intres.setMessage("取消成功");
                    break;
                case -4://认证失败
                    intres.setSuccess(false);
                    intres.setErrCode(RespBean.ERR_AUTH_DENIED);
                    intres.setMethod("微信支付");
                    intres.setMessage("授权失败");
                    break;
                default://其他错误
                    intres.setSuccess(false);
                    intres.setErrCode(RespBean.errcode_unknown);
                    intres.setMethod("微信支付");
                    String msg = "onResp  errStr" + baseResp.errStr
                            + "  errcode:" + baseResp.errCode
                            + "  openid:" + baseResp.openId;//错误信息
                    intres.setMessage(msg);
                    break;
            }
        } else {
            intres.setErrCode(RespBean.ERR_NO_RESULT);
            intres.setMessage("没有获取到返回结果");
            intres.setMethod("微信支付");
            intres.setSources(null);
            intres.setOpenid("");
            intres.setSuccess(false);
        }


        PayResuleListener payResultListener = ResultUtil.mChannelListener;
        if (payResultListener != null) {
            payResultListener.payResp(intres);
        }
    }

    public interface OnRespListener {
        void onResp();
    }
}
