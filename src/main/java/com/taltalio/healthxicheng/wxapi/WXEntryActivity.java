/*
 * Receives callbacks from the WeChat app and turns the result of a launched mini-program into a
 * payment result for the pay SDK. onCreate turns away callers other than the WeChat package. The
 * WeChat API object then dispatches the intent to onResp, which parses the mini-program's extMsg
 * into a RespBean for ResultUtil's channel listener. Every path through onResp finishes the
 * activity.
 */
package com.taltalio.healthxicheng.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chinaums.pppay.a.e_2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.taltalio.paysdk.result.RespBean;
import com.taltalio.paysdk.result.ResultUtil;

import app.common.util.caller.CallerUtils;

/**
 * 微信回调Activity
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI wxApi;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 只接受微信发起的调用
        if (!"com.tencent.mm".equals(CallerUtils.getCallerPackage(this))) {
            finish();
            return;
        }
        // The API object is created per activity instance, and it routes the launching intent to
        // this handler's onReq or onResp.
        wxApi = WXAPIFactory.createWXAPI(this, e_2.d(this).c());
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, so the re-delivered callback is the one
        // that gets handled.
        setIntent(intent);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only mini-program launch responses carry a payment result. Any other response type just
        // closes the screen.
        if (baseResp.getType() != ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            finish();
            return;
        }

        try {
            if (ResultUtil.mChannelListener != null) {
                WXLaunchMiniProgram.Resp responce = (WXLaunchMiniProgram.Resp) baseResp;
                RespBean pay = new RespBean();
                // 小程序返回的支付结果在 extMsg 中
                JSONObject object = JSON.parseObject(responce.extMsg);
                String errcode = object.getString("errCode");
                String errMsg = object.getString("errStr");
                int errCode = Integer.parseInt(errcode);
                String message = errMsg;

                pay.setErrCode(errCode);
                pay.setMessage(message);
                pay.setMethod("");
                // errCode "9000" or "0000" means success. For example, "9000" gives errCode 9000
                // with success true, while "1001" gives 1001 with success false.
                pay.setSuccess(String.valueOf(9000).equals(errcode)
                        || "0000".equals(errcode));
                ResultUtil.mChannelListener.payResp(pay);
            }
        } catch (Exception e) {
            // The result is reported through ResultUtil as a no-result error instead of through
            // the listener.
            e.printStackTrace();
            // 小程序没有返回可读的支付结果
            ResultUtil.setChannelResult(RespBean.ERR_NO_RESULT, "没有获取到返回结果", "");
        } finally {
            finish();
        }

    }
}
