/*
 * Starts a payment through one of several channels and reports the outcome as a RespBean to the
 * shared static listener ResultUtil.mChannelListener. Each SDK method checks the PayBean, then its
 * credential, then the channel entry inside it, and reports error 6005 at the first missing piece.
 * It then builds that SDK's request and hands it off. Direct Alipay runs payV2 on a worker thread
 * and posts the result map to mAliRespHandler, which turns status codes into a RespBean on the
 * handler's own thread. Web fallbacks open WebActivity with either HTML or a URL, and payQMFPay
 * picks a branch from the channel name, sometimes rewriting the credential before passing it to
 * payWx or payUpApp.
 */
package com.taltalio.paysdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.chinaums.pppay.a.d_2;
import com.chinaums.pppay.a.e_2;
import com.chinaums.pppay.a.f_2;
import com.icbc.paysdk.AliPayAPI;
import com.icbc.paysdk.ICBCAPI;
import com.icbc.paysdk.WXPayAPI;
import com.icbc.paysdk.constants.Constants;
import com.icbc.paysdk.model.UnionPayReq;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.taltalio.paysdk.activity.IcbcWalletActivity;
import com.taltalio.paysdk.activity.WebActivity;
import com.taltalio.paysdk.bean.IcbcWalletInfo;
import com.taltalio.paysdk.bean.Order;
import com.taltalio.paysdk.bean.PayBean;
import com.taltalio.paysdk.bean.PayCredential;
import com.taltalio.inquiry.utils.StringUtil;
import com.taltalio.paysdk.net.UrlConstant;
import com.taltalio.paysdk.result.PayResuleListener;
import com.taltalio.paysdk.result.RespBean;
import com.taltalio.paysdk.result.ResultUtil;

import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONObject;

/**
 * There are no instance members. The shared state is mAliRespHandler plus the static SDK fields
 * that some methods write: the ICBC Constants URLs and WxPayEntry.WX_APP_ID.
 */
public class PayChannel {
    /**
     * What-code posted by payAli's worker thread; msg.obj then carries the Map returned by payV2.
     */
    public static final int HANDLER_ALI_PAY_RESULT = 101;
    /**
     * What-code posted when a required credential is missing; the handler ignores msg.obj and
     * reports 6005.
     */
    public static final int HANDLER_ALI_PAY_LACK_PARAM = 102;
    /**
     * Opens WebActivity with inline HTML under the extra data, or else with a URL under the extra
     * url. The chargeNo and channel extras are added in both cases.
     */
    static void payDefault(Activity activity, PayBean payInfo) {
        PayLogs.d("PayMan默认支付，使用链接：" + payInfo.getDirectUrl());
        Intent intent = new Intent(activity, WebActivity.class);
        // 有html就直接展示html，否则用链接
        if (StringUtil.isEmpty(payInfo.getHtml()) || payInfo.getHtml() == null || payInfo.getHtml().equalsIgnoreCase("null")) {
            if (payInfo.getDirectUrl() != null) {
                // The redirect parameter is joined with an ampersand, so the direct URL is
                // expected to already carry a query string. The target is URL-encoded so its colon
                // and slashes don't break the outer query.
                String url = payInfo.getDirectUrl() + "&redirect_url=" + URLEncoder.encode(UrlConstant.BASE_URL + "h5/hosPayResult");
                PayLogs.d("PayMan微信支付，使用链接：" + url);
                intent.putExtra("url", url);
            }
        } else {
            intent.putExtra("data", payInfo.getHtml());
        }
        intent.putExtra("chargeNo", payInfo.getChargeNo());
        intent.putExtra("channel", "DEFAULT");
        activity.startActivity(intent);
    }

    /**
     * Validates in three steps (bean, credential, ICBC_APP map) and reports 6005 at the first
     * failure. It then passes a UnionPayReq to the ICBC SDK; this method reports nothing about the
     * payment outcome itself.
     */
    public static void payIcbcApp(final Context context,PayBean payInfo){
        if (payInfo == null) {
            PayLogs.d("PayMan工行e支付参数不全");
            if(ResultUtil.mChannelListener!=null){
                RespBean errResp = ResultUtil.getErrRespBean(6005,
                        "参数不全", "工行e支付");
                ResultUtil.mChannelListener.payResp(errResp);
            }
            return ;
        }
        PayCredential payCredential = payInfo.getCredential();
        if (payCredential == null) {
            PayLogs.d("PayMan工行e支付参数不全");
            if(ResultUtil.mChannelListener!=null){
                RespBean errResp = ResultUtil.getErrRespBean(6005,
                        "参数不全", "工行e支付");
                ResultUtil.mChannelListener.payResp(errResp);
            }
            return;
        }
        // Gateway endpoints are written into the SDK's static Constants before sendReq, so they
        // also apply to every later ICBC request in the process.
        Constants.URL_APIP = "https://gw.open.icbc.com.cn/api";
        Constants.URL_EPAY = "https://b2c.icbc.com.cn";
        Object aliApp = payCredential.getICBC_APP();
        // The entry must be a Map; a JSON string or any other type is reported as missing
        // parameters.
        if (aliApp == null || !(aliApp instanceof  Map)) {
            PayLogs.d("PayMan工行e支付参数不全");
            if(ResultUtil.mChannelListener!=null){
                RespBean errResp = ResultUtil.getErrRespBean(6005,
                        "参数不全", "工行e支付");
                ResultUtil.mChannelListener.payResp(errResp);
            }
            return ;
        }
        PayLogs.d("PayMan开始工行e支付");
        // This is an unchecked cast, so a map value that isn't a String fails with
        // ClassCastException when that entry is read for a setter.
        Map<String, String> payResultMap = (Map<String, String>) aliApp;
        UnionPayReq payReq = new UnionPayReq();
        payReq.setAppId(payResultMap.get("appId"));
        payReq.setMsgId(payResultMap.get("msgId"));
        payReq.setFormat(payResultMap.get("format"));
        payReq.setCharset(payResultMap.get("charset"));
        payReq.setSignType(payResultMap.get("signType"));
        // The server's merSignMsg becomes the sign and tranData the biz content; any key missing
        // from the map leaves that request field null.
        payReq.setSign(payResultMap.get("merSignMsg"));
        payReq.setTimestamp(payResultMap.get("timestamp"));
        payReq.setBizContent(payResultMap.get("tranData"));
        ICBCAPI.getInstance().sendReq(context, payReq);

    }
    /**
     * Missing parameters are not reported directly. Instead a HANDLER_ALI_PAY_LACK_PARAM message
     * is posted to mAliRespHandler, so the 6005 error reaches the listener asynchronously on the
     * handler's thread.
     */
    public static void payICBCAli(final Activity context, PayBean payInfo) {
        if (payInfo == null) {
            Handler handler = mAliRespHandler;
            Message msg = handler.obtainMessage();
            msg.what = HANDLER_ALI_PAY_LACK_PARAM;
            mAliRespHandler.sendMessage(msg);
            return;
        }
        PayCredential payCredential = payInfo.getCredential();
        if (payCredential == null) {
            Handler handler = mAliRespHandler;
            Message msg = handler.obtainMessage();
            msg.what = HANDLER_ALI_PAY_LACK_PARAM;
            mAliRespHandler.sendMessage(msg);
            return;
        }
        Object aliApp = payCredential.getALI_APP();
        if (aliApp == null) {
            Handler handler = mAliRespHandler;
            Message msg = handler.obtainMessage();
            msg.what = HANDLER_ALI_PAY_LACK_PARAM;
            mAliRespHandler.sendMessage(msg);
            return;
        }
        PayLogs.d("PayMan开始工行支付宝支付");
        // Same field mapping as payIcbcApp, but read from ALI_APP. No instanceof check is made
        // first, so a non-Map value throws ClassCastException here.
        Map<String, String> payResultMap = (Map<String, String>) aliApp;
        UnionPayReq payReq = new UnionPayReq();
        payReq.setAppId(payResultMap.get("appId"));
        payReq.setMsgId(payResultMap.get("msgId"));
        payReq.setFormat(payResultMap.get("format"));
        payReq.setCharset(payResultMap.get("charset"));
        payReq.setSignType(payResultMap.get("signType"));
        payReq.setSign(payResultMap.get("merSignMsg"));
        payReq.setTimestamp(payResultMap.get("timestamp"));
        payReq.setBizContent(payResultMap.get("tranData"));
        // The SDK callback delivers a status string, which is mapped to a RespBean using the same
        // code table as mAliRespHandler. The difference is that 4000 and 6001 get fixed messages
        // here instead of the SDK memo.
        AliPayAPI.getInstance().doSdk(context, payReq, new AliPayAPI.AliPayResultCallBack() {
            @Override
            public void onResp(String resultStatus) {
                // Despite its name, errResp carries successes too; only status 9000 sets success
                // to true.
                RespBean errResp = new RespBean();
                if (resultStatus != null) {
                    if (resultStatus.equals("9000")) {
                        PayLogs.d("PayMan支付宝支付结果9000");
                        errResp.setErrCode(9000);
                        errResp.setMessage("支付成功");
                        errResp.setMethod("支付宝支付");
                        errResp.setSuccess(true);
                    } else if (resultStatus.equals("8000")) {
                        PayLogs.d("PayMan支付宝支付结果8000");
                        errResp.setErrCode(8000);
                        errResp.setMessage("支付正在处理中");
                        errResp.setMethod("支付宝支付");
                        errResp.setSuccess(false);
                    } else if (resultStatus.equals("4000")) {
                        PayLogs.d("PayMan支付宝支付结果4000");
                        errResp.setErrCode(4000);
                        errResp.setMessage("支付失败");
                        errResp.setMethod("支付宝支付");
                        errResp.setSuccess(false);
                    } else if (resultStatus.equals("6001")) {
                        PayLogs.d("PayMan支付宝支付结果6001");
                        errResp.setErrCode(6001);
                        errResp.setMessage("取消支付");
                        errResp.setMethod("支付宝支付");
                        errResp.setSuccess(false);
                    } else if (resultStatus.equals("6002")) {
                        PayLogs.d("PayMan支付宝支付结果6002");
                        errResp.setErrCode(6002);
                        errResp.setMessage("链接出错");
                        errResp.setMethod("支付宝支付");
                        errResp.setSuccess(false);
                    } else if(resultStatus.equals("6004")){
                        PayLogs.d("PayMan支付宝支付结果6004");
                        errResp.setErrCode(6004);
                        errResp.setMessage("支付结果未知");
                        errResp.setMethod("支付宝支付");
                        errResp.setSuccess(false);
                    }else {
                        PayLogs.d("PayMan支付宝支付结果未知");
                        errResp.setErrCode(6006);
                        errResp.setMessage("支付错误");
                        errResp.setMethod("支付宝支付");
                        errResp.setSuccess(false);
                    }
                } else {
                    PayLogs.d("PayMan支付宝支付结果未知");
                    errResp.setErrCode(6004);
                    errResp.setMessage("没有获取到返回结果");
                    errResp.setMethod("支付宝支付");
                    errResp.setSuccess(false);
                }
                // The listener is read once into a local, so the null check and the call use the
                // same reference.
                PayResuleListener listener = ResultUtil.mChannelListener;
                if(listener!=null){
                    listener.payResp(errResp);
                }
            }
        });
    }
    /**
     * Uses the same validation, the same ALI_APP source and the same UnionPayReq mapping as
     * payICBCAli. WXPayAPI.init runs with the application context and the map's appId before
     * getInstance().doSdk. The payment result is not reported by this method.
     */
    public static void payICBCWX(final Activity context, PayBean payInfo) {
        if (payInfo == null) {
            Handler handler = mAliRespHandler;
            Message msg = handler.obtainMessage();
            msg.what = HANDLER_ALI_PAY_LACK_PARAM;
            mAliRespHandler.sendMessage(msg);
            return;
        }
        PayCredential payCredential = payInfo.getCredential();
        if (payCredential == null) {
            Handler handler = mAliRespHandler;
            Message msg = handler.obtainMessage();
            msg.what = HANDLER_ALI_PAY_LACK_PARAM;
            mAliRespHandler.sendMessage(msg);
            return;
        }
        Object aliApp = payCredential.getALI_APP();
        if (aliApp == null) {
            Handler handler = mAliRespHandler;
            Message msg = handler.obtainMessage();
            msg.what = HANDLER_ALI_PAY_LACK_PARAM;
            mAliRespHandler.sendMessage(msg);
            return;
        }
        PayLogs.d("PayMan开始工行支付宝支付");
        Map<String, String> payResultMap = (Map<String, String>) aliApp;
        WXPayAPI.init(context.getApplicationContext(), payResultMap.get("appId"));
        UnionPayReq payReq = new UnionPayReq();
        payReq.setAppId(payResultMap.get("appId"));
        payReq.setMsgId(payResultMap.get("msgId"));
        payReq.setFormat(payResultMap.get("format"));
        payReq.setCharset(payResultMap.get("charset"));
        payReq.setSignType(payResultMap.get("signType"));
        payReq.setSign(payResultMap.get("merSignMsg"));
        payReq.setTimestamp(payResultMap.get("timestamp"));
        payReq.setBizContent(payResultMap.get("tranData"));
        WXPayAPI.getInstance().doSdk(context, payReq);
    }
    /**
     * Builds nothing itself; IcbcWalletActivity.getIntent makes the launch intent from the order
     * and wallet info.
     */
    static void payIcbcWallet(Activity activity, Order order, IcbcWalletInfo icbcWalletInfo){
        activity.startActivity(IcbcWalletActivity.getIntent(activity,order,icbcWalletInfo));
    }

    /**
     * Alipay's payV2 blocks until the payment flow ends, so it runs on a new thread. Its result
     * map is posted to mAliRespHandler, which builds the RespBean and notifies the listener on the
     * handler's thread.
     */
    public static void payAli(final Activity context, PayBean payInfo) {
        if (payInfo == null) {
            Handler handler = mAliRespHandler;
            Message msg = handler.obtainMessage();
            msg.what = HANDLER_ALI_PAY_LACK_PARAM;
            mAliRespHandler.sendMessage(msg);
            return;
        }
        PayCredential payCredential = payInfo.getCredential();
        if (payCredential == null) {
            Handler handler = mAliRespHandler;
            Message msg = handler.obtainMessage();
            msg.what = HANDLER_ALI_PAY_LACK_PARAM;
            mAliRespHandler.sendMessage(msg);
            return;
        }
        Object aliApp = payCredential.getALI_APP();
        // Unlike the ICBC variants, the direct Alipay credential must be an order String; a Map or
        // JSON object is treated as missing.
        if (aliApp == null || !(aliApp instanceof String)) {
            Handler handler = mAliRespHandler;
            Message msg = handler.obtainMessage();
            msg.what = HANDLER_ALI_PAY_LACK_PARAM;
            mAliRespHandler.sendMessage(msg);
            return;
        }
        final String alipayInfo = (String) aliApp;
        // An empty string passes the type check, so it is rejected separately with the same
        // missing-parameter message.
        if (TextUtils.isEmpty(alipayInfo)) {
            Handler handler = mAliRespHandler;
            Message msg = handler.obtainMessage();
            msg.what = HANDLER_ALI_PAY_LACK_PARAM;
            mAliRespHandler.sendMessage(msg);
            return;
        }
        PayLogs.d("PayMan开始支付宝支付");
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(context);
                // Passing true asks the SDK to show its loading UI. handleMessage reads the
                // resultStatus, result and memo keys from the returned map.
                Map<String, String> result = alipay.payV2(alipayInfo, true);
                Handler handler = mAliRespHandler;
                Message msg = handler.obtainMessage();
                msg.obj = result;
                msg.what = HANDLER_ALI_PAY_RESULT;
                mAliRespHandler.sendMessage(msg);
            }
        };
        // A new thread is started on every call and nothing joins or cancels it, so overlapping
        // calls each post their own result.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * Passes the HTML to WebActivity as a bank form, with a null URL and channel BANK.
     */
    static void payBank(Activity activity, PayBean payInfo) {
        PayLogs.d("PayMan银联表单支付，表单为：" + payInfo.getHtml());
        activity.startActivity(WebActivity.getInstance(activity, null, payInfo.getHtml(), "BANK"));
    }

    static void payJKT(Activity activity) {

    }

    static void payXyUp(Activity activity) {

    }

    /**
     * Falls back in order: HTML form, then the direct URL via payDefault, otherwise a 6005 error.
     * payInfo must be non-null because it is dereferenced at once.
     */
    static void payUp(Activity activity, PayBean payInfo) {
        if (!TextUtils.isEmpty(payInfo.getHtml())) {
            payBank(activity, payInfo);
        } else if (!TextUtils.isEmpty(payInfo.getDirectUrl())) {
            payDefault(activity, payInfo);
        } else {
            PayResuleListener listener = ResultUtil.mChannelListener;
            if (listener != null) {
                listener.payResp(ResultUtil.getErrRespBean(6005,
                        "参数不全", "微信支付"));
            }
        }
    }

    /**
     * Validates like payIcbcApp, but WX_APP must be an org.json JSONObject; a Map or String gets
     * 6005. Only a refused send is reported from here (6009), not the payment result itself.
     */
    static void payWx(Activity activity, PayBean payInfo) {
        if (payInfo == null) {//参数不对
            PayLogs.d("PayMan微信支付参数不全");
            PayResuleListener listener = ResultUtil.mChannelListener;
            if (listener != null) {
                listener.payResp(ResultUtil.getErrRespBean(6005,
                        "参数不全", "微信支付"));
            }
            return;
        }
        PayCredential payCredential = payInfo.getCredential();
        if (payCredential == null) {//参数不对
            PayLogs.d("PayMan微信支付参数不全");
            PayResuleListener listener = ResultUtil.mChannelListener;
            if (listener != null) {
                listener.payResp(ResultUtil.getErrRespBean(6005,
                        "参数不全", "微信支付"));
            }
            return;
        }
        Object wxApp = payCredential.getWX_APP();
        if (wxApp == null || !(wxApp instanceof JSONObject)) {//参数不对
            PayLogs.d("PayMan微信支付参数不全");
            PayResuleListener listener = ResultUtil.mChannelListener;
            if (listener != null) {
                listener.payResp(ResultUtil.getErrRespBean(6005,
                        "参数不全", "微信支付"));
            }
            return;
        }
        PayLogs.d("PayMan开始微信支付");
        JSONObject wxAppJson = (JSONObject) wxApp;
        // The API is created with a null app id and then registered with the credential's appid,
        // so it is bound to that id before sendReq.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(activity, null);
        msgApi.registerApp(wxAppJson.optString("appid"));
        // This static is shared with WxPayEntry, so it holds the appid of the most recently
        // started WeChat payment.
        WxPayEntry.WX_APP_ID = wxAppJson.optString("appid");
        // optString returns an empty string for a missing key, so absent fields are sent as empty,
        // not null. The keys mix lowercase (partnerid, prepayid) with camel case (nonceStr,
        // timeStamp).
        PayReq request = new PayReq();
        request.appId = wxAppJson.optString("appid");
        request.partnerId = wxAppJson.optString("partnerid");
        request.prepayId = wxAppJson.optString("prepayid");
        request.packageValue = wxAppJson.optString("package");
        request.nonceStr = wxAppJson.optString("nonceStr");
        request.timeStamp = wxAppJson.optString("timeStamp");
        request.sign = wxAppJson.optString("sign");
        // A false return from sendReq is reported as 6009; a true return only means the request
        // was handed off.
        if (!msgApi.sendReq(request)) {
            PayLogs.d("PayMan发起微信支付失败");
            PayResuleListener listener = ResultUtil.mChannelListener;
            if (listener != null) {
                listener.payResp(ResultUtil.getErrRespBean(6009,
                        "微信支付失败", "微信支付"));
            }
        }
    }

    // 银联手机支付控件接入
    static void payUpApp(Activity activity, PayBean payInfo) {
        // payInfo must be non-null. If there is no credential, or UP_APP is not a String, the
        // method falls back to payUp's web paths instead of reporting an error.
        PayCredential payCredential = payInfo.getCredential();
        if (payCredential == null) {
            payUp(activity, payInfo);
            return;
        }
        Object upApp = payCredential.getUP_APP();
        if (upApp == null || !(upApp instanceof String)) {
            payUp(activity, payInfo);
            return;
        }
        PayLogs.d("PayMan开始银联支付");
        // Uses 00 normally and 01 when TaltaLioTask reports debug mode.
        String serverMode = "00";
        if (TaltaLioTask.getInstance().getDebug()) {
            serverMode = "01";
        }
        // UP_APP is passed as the transaction string; payQMFPay stores the parsed tn there before
        // calling this method.
        UPPayAssistEx.startPay(activity, null, null, (String) payInfo.getCredential().getUP_APP(), serverMode);
    }

    /**
     * The no-argument constructor binds the handler to the Looper of the thread that first
     * initialises PayChannel. That thread must have a looper, or class initialisation fails. Both
     * worker results and validation failures are handled on that thread.
     */
    static Handler mAliRespHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Object object = msg.obj;
            switch (msg.what) {
                case HANDLER_ALI_PAY_RESULT:
                    // The listener check wraps the whole mapping, so with no listener the result
                    // is only logged.
                    PayLogs.d("PayMan获取支付宝支付结果" + (object == null ? "" : object.toString()));
                    if (ResultUtil.mChannelListener != null) {
                        RespBean errResp = new RespBean();
                        // The result string is copied to sources whatever the status. A null or
                        // non-Map obj becomes 6004 through getErrRespBean.
                        if (object != null && object instanceof Map) {
                            Map<String, String> payResult = (Map<String, String>) object;
                            errResp.setSources(payResult.get("result"));
                            String resultStatus = payResult.get("resultStatus");
                            if (resultStatus != null) {
                                if (resultStatus.equals("9000")) {
                                    PayLogs.d("PayMan支付宝支付结果9000");
                                    errResp.setErrCode(9000);
                                    errResp.setMessage("支付成功");
                                    errResp.setMethod("支付宝支付");
                                    errResp.setSuccess(true);
                                } else if (resultStatus.equals("8000")) {
                                    PayLogs.d("PayMan支付宝支付结果8000");
                                    errResp.setErrCode(8000);
                                    errResp.setMessage("支付正在处理中");
                                    errResp.setMethod("支付宝支付");
                                    errResp.setSuccess(false);
                                } else if (resultStatus.equals("4000")) {
                                    PayLogs.d("PayMan支付宝支付结果4000");
                                    errResp.setErrCode(4000);
                                    // The SDK memo is appended; if memo is absent, concatenation
                                    // gives 支付失败null.
                                    errResp.setMessage("支付失败" + payResult.get("memo"));
                                    errResp.setMethod("支付宝支付");
                                    errResp.setSuccess(false);
                                } else if (resultStatus.equals("6001")) {
                                    PayLogs.d("PayMan支付宝支付结果6001");
                                    errResp.setErrCode(6001);
                                    String memo = payResult.get("memo");
                                    // Uses the SDK memo when present and falls back to 取消支付 when
                                    // it is empty.
                                    if (StringUtil.isEmpty(memo)) {
                                        memo = "取消支付";
                                    }
                                    errResp.setMessage(memo);
                                    errResp.setMethod("支付宝支付");
                                    errResp.setSuccess(false);
                                } else if (resultStatus.equals("6002")) {
                                    PayLogs.d("PayMan支付宝支付结果6002");
                                    errResp.setErrCode(6002);
                                    errResp.setMessage("链接出错");
                                    errResp.setMethod("支付宝支付");
                                    errResp.setSuccess(false);
                                } else if(resultStatus.equals("6004")){
                                    PayLogs.d("PayMan支付宝支付结果6004");
                                    errResp.setErrCode(6004);
                                    errResp.setMessage("支付结果未知");
                                    errResp.setMethod("支付宝支付");
                                    errResp.setSuccess(false);
                                }else {
                                    PayLogs.d("PayMan支付宝支付结果未知");
                                    errResp.setErrCode(6006);
                                    errResp.setMessage("支付错误");
                                    errResp.setMethod("支付宝支付");
                                    errResp.setSuccess(false);
                                }
                            } else {
                                PayLogs.d("PayMan支付宝支付结果未知");
                                // A map without resultStatus also yields 6004, the same code as an
                                // explicit 6004 status, but with a different message.
                                errResp.setErrCode(6004);
                                errResp.setMessage("没有获取到返回结果");
                                errResp.setMethod("支付宝支付");
                                errResp.setSuccess(false);
                            }
                        } else {
                            PayLogs.d("PayMan支付宝支付结果未知");
                            errResp = ResultUtil.getErrRespBean(6004, "没有返回数据",
                                    "支付宝支付");
                        }
                        PayResuleListener mChannelListener = ResultUtil.mChannelListener;
                        if (mChannelListener != null) {
                            mChannelListener.payResp(errResp);
                        }
                    }
                    break;
                // Posted by the validation in payAli, payICBCAli and payICBCWX.
                case HANDLER_ALI_PAY_LACK_PARAM:
                    PayLogs.d("PayMan支付宝支付，参数不全");
                    if (ResultUtil.mChannelListener != null) {
                        RespBean errResp = ResultUtil.getErrRespBean(6005,
                                "参数不全", "支付宝支付");
                        ResultUtil.mChannelListener.payResp(errResp);
                    }
                    break;
            }
        }
    };

    /**
     * Chooses a branch by substring of the upper-cased channel, testing ALI, then WX, then UP. A
     * channel containing several of these takes the first match, and one containing none does
     * nothing. Any exception, such as a JSON parse error or a null credential, is caught and
     * reported as 6005.
     */
    static void payQMFPay(Activity activity, PayBean payInfo){
        e_2 qmPay = e_2.d(activity);
        f_2 order = new f_2();
        try {

            if(payInfo.getChannel().toUpperCase().contains("ALI")){
                order.q = "02";
                order.p = payInfo.getCredential().getALI_APP().toString();
                // The result callback is attached before j is called with the order. Code 0000
                // maps to a 9000 success and any other code to 6005, and a non-empty result
                // replaces the default message.
                qmPay.k(new d_2(){//结果回调
                    @Override
                    public void onResult(String code, String result) {
                        PayLogs.d("全民付回调结果code:" + code);
                        if ("0000".equalsIgnoreCase(code)) {
                            if (ResultUtil.mChannelListener != null) {
                                PayLogs.d("全民付支付成功");
                                RespBean errResp = new RespBean();
                                errResp.setErrCode(9000);
                                String msg = "支付成功";
                                if (!StringUtil.isEmpty(result)) {
                                    msg = result;
                                }
                                errResp.setMessage(msg);
                                errResp.setMethod("支付宝支付");
                                errResp.setSuccess(true);
                                ResultUtil.mChannelListener.payResp(errResp);
                            }
                        } else {
                            PayResuleListener listener = ResultUtil.mChannelListener;
                            if (listener != null) {
                                String msg = "支付失败";
                                if (!StringUtil.isEmpty(result)) {
                                    msg = result;
                                }
                                listener.payResp(ResultUtil.getErrRespBean(6005, msg, "支付宝支付"));
                            }
                        }
                    }
                });
                // 发起支付
                qmPay.j(order);
            } else if(payInfo.getChannel().toUpperCase().contains("WX")){
                // The WX credential is re-parsed from its string form, and its nameValuePairs
                // object replaces WX_APP, so payWx receives the JSONObject it requires. A missing
                // nameValuePairs key leaves WX_APP null, and payWx then reports 6005.
                Object obj = payInfo.getCredential().getWX_APP();
                // A null credential value throws NullPointerException here, and the outer catch
                // reports it.
                String orderStr = obj.toString();
                if (StringUtil.isEmpty(orderStr)) {//参数不对
                    PayResuleListener listener = ResultUtil.mChannelListener;
                    if (listener != null) {
                        listener.payResp(ResultUtil.getErrRespBean(6005,
                                "参数不全", "云闪付"));
                    }
                    return;
                }
                JSONObject json = new JSONObject(orderStr);
                JSONObject tn = json.optJSONObject("nameValuePairs");
                payInfo.getCredential().setWX_APP(tn);
                payWx(activity,payInfo);
            } else if(payInfo.getChannel().toUpperCase().contains("UP")){
                Object obj = payInfo.getCredential().getUP_APP();
                String orderStr = obj.toString();
                if (StringUtil.isEmpty(orderStr)) {//参数不对
                    PayResuleListener listener = ResultUtil.mChannelListener;
                    if (listener != null) {
                        listener.payResp(ResultUtil.getErrRespBean(6005,
                                "参数不全", "云闪付"));
                    }
                    return;
                }
                // Only the tn string is kept and written back to UP_APP before payUpApp is called.
                // optString gives an empty string when tn is missing, and that empty string still
                // passes payUpApp's String check.
                JSONObject json = new JSONObject(orderStr);
                String tn = json.optString("tn");
                payInfo.getCredential().setUP_APP(tn);
                payUpApp(activity,payInfo);
            }


        } catch (Exception e) {
            e.printStackTrace();
            PayResuleListener listener = ResultUtil.mChannelListener;
            if (listener != null) {
                listener.payResp(ResultUtil.getErrRespBean(6005,
                        "支付失败", "全民付"));
            }
        }

    }
}
