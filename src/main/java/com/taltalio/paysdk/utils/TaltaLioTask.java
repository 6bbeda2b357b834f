/*
 * Serves as the shared entry point that host apps call to start payments. It either opens
 * CashierActivity with a charge number, or sends a prepared PayBean to a per-channel handler in
 * PayChannel, first fetching the order or bean from the server when only an ID is given. Each pay
 * method first stores the caller's listener in ResultUtil, so that later results (including early
 * validation failures) reach that listener. Server address and app credentials live in static
 * UrlConstant fields, which the config setters and the credential-taking overloads overwrite for
 * all later requests.
 */
package com.taltalio.paysdk.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.taltalio.paysdk.activity.CashierActivity;
import com.taltalio.paysdk.bean.IcbcWalletInfo;
import com.taltalio.paysdk.bean.Order;
import com.taltalio.paysdk.bean.PayBean;
import com.google.gson.Gson;
import com.taltalio.paysdk.net.GenericsCallback;
import com.taltalio.paysdk.net.NetRequest;
import com.taltalio.inquiry.utils.StringUtil;
import com.taltalio.paysdk.net.UrlConstant;
import com.taltalio.paysdk.result.PayResuleListener;
import com.taltalio.paysdk.result.RespBean;
import com.taltalio.paysdk.result.ResultUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付入口类
 */
public class TaltaLioTask {

    /**
     * SDK单利
     */
    private static TaltaLioTask M_PAY_TASK;
    /**
     * 是否使用系统默认成功界面
     */
    private boolean isUseDefaultSuccessPage;
    /**
     * 是否调试模式
     */
    private boolean mDebug;
    boolean isPay = false;
    /**
     * 提示框
     */
    CashierDialogUtil cashierDialogUtil = new CashierDialogUtil();

    /**
     * Default accent color as an ARGB int parsed from a hex string; setPaymentColor replaces it on
     * the shared instance.
     */
    public int paymentColor = Color.parseColor("#2fa1f2");

    public int getPaymentColor() {
        return paymentColor;
    }

    public void setPaymentColor(int paymentColor) {
        this.paymentColor = paymentColor;
    }

    private TaltaLioTask() {
    }

    /**
     * 单利调用
     *
     * @return
     */
    public static TaltaLioTask getInstance() {
        // Created lazily on the first call; every later call returns the same object, so settings
        // made through it (debug, success page, color) are seen by all callers.
        if (M_PAY_TASK == null) {
            M_PAY_TASK = new TaltaLioTask();
        }
        return M_PAY_TASK;
    }

    /**
     * 发起收银台支付
     *
     * @param activity 当前上下文
     * @param chargeNo 订单编号
     * @param listener 支付结果回调监听
     */
    public void pay(Activity activity, String chargeNo, PayResuleListener listener) {
        // Registered before the screen starts so the cashier flow can report its outcome through
        // ResultUtil to this listener.
        ResultUtil.setCashierListener(listener);
        PayLogs.d("发起支付 chargeNo:" + chargeNo);
        Intent intent = new Intent(activity, CashierActivity.class);
        // The charge number reaches the cashier screen only as this "chargeNo" extra.
        intent.putExtra("chargeNo", chargeNo);
        activity.startActivity(intent);
    }

    /**
     * 收款参数自行配置（不使用服务端配置）
     *
     * @param activity
     * @param chargeNo
     * @param listener
     * @param payAppId
     * @param payAppSecret
     */
    public void pay(Activity activity, String chargeNo, PayResuleListener listener, String payAppId, String payAppSecret, String baseUrl) {
        // Overwrites the shared base URL and credentials before the screen opens, so this payment
        // and every later request in the process use them.
        UrlConstant.setDefaultConfig(baseUrl, payAppId, payAppSecret);
        ResultUtil.setCashierListener(listener);
        PayLogs.d("发起支付 chargeNo:" + chargeNo);
        Intent intent = new Intent(activity, CashierActivity.class);
        intent.putExtra("chargeNo", chargeNo);
        activity.startActivity(intent);
    }

    /**
     * 带工行参数发起收银台支付
     *
     * @param activity
     * @param chargeNo
     * @param listener
     * @param payAppId
     * @param payAppSecret
     */
    public void payWithIcbc(Activity activity, String chargeNo, PayResuleListener listener, String payAppId, String payAppSecret, String baseUrl, String icbc_app_id, String icbc_user_id, String icbc_serial_number) {
        UrlConstant.setDefaultConfig(baseUrl, payAppId, payAppSecret);
        ResultUtil.setCashierListener(listener);
        PayLogs.d("发起支付 chargeNo:" + chargeNo);
        // CashierActivity builds the intent itself here, carrying the three extra wallet
        // identifiers along with the charge number.
        activity.startActivity(CashierActivity.getIntentByIcbc(activity, chargeNo, icbc_app_id, icbc_user_id, icbc_serial_number));
    }

    /**
     * 设置是否使用默认支付成功界面
     *
     * @param isUseDefaultSuccessPage 默认使用系统样式
     */
    public void setUseDefaultSuccessPage(boolean isUseDefaultSuccessPage) {
        this.isUseDefaultSuccessPage = isUseDefaultSuccessPage;
    }

    /**
     * 获取是否使用系统默认支付结果
     *
     * @return
     */
    public boolean isUseDefaultSuccessPage() {
        return isUseDefaultSuccessPage;
    }


    /**
     * 发起渠道支付
     *
     * @param activity
     * @param orderJson
     * @param listener
     */
    public void payByChannel(Activity activity, String orderJson, PayResuleListener listener) {
        // Set before the empty check so that the 6005 failure below is delivered to this listener.
        ResultUtil.mChannelListener = listener;
        if (StringUtil.isEmpty(orderJson)) {
            ResultUtil.setChannelResult(6005, "订单信息为空", "");
            return;
        }
        PayBean bean = new PayBean();
        // The JSON is turned into a PayBean and routed by the PayBean overload, which registers
        // the same listener again.
        bean.parseFromJson(orderJson);
        payByChannel(activity, bean, listener);
    }


    /**
     * 发起渠道支付
     *
     * @param activity
     * @param payBean
     * @param listener
     */
    public void payByChannel(Activity activity, PayBean payBean, PayResuleListener listener) {
        //初始化监听
        ResultUtil.mChannelListener = listener;
        PayLogs.d("payByChannel payBean:" + new Gson().toJson(payBean));
        // A null bean is reported as 6005 with the same message as an empty JSON string in the
        // String overload.
        if (payBean == null) {
            ResultUtil.setChannelResult(6005, "订单信息为空", "");
            return;
        }
        PayLogs.d("发起正常支付");
        // Routing uses the channel string and, for some channels, the version field compared
        // case-insensitively; e.g. channel "ALI_APP" with version "qmf.1.0" goes to payQMFPay,
        // while a version matching neither check goes to payAli.
        String channel = payBean.getChannel();
        // A switch on a null String throws NullPointerException, so a null channel is handled here
        // and goes to payUp, the same handler as an unknown channel.
        if (channel != null) {
            switch (channel) {
                case "ALI_APP":
                    if ("QMF.1.0".equalsIgnoreCase(payBean.getVersion())) {
                        PayLogs.d("发起全民付1.0");
                        PayChannel.payQMFPay(activity, payBean);
                    } else if ("ICBC.4.0".equalsIgnoreCase(payBean.getVersion())) {
                        PayChannel.payICBCAli(activity, payBean);
                    } else {
                        PayChannel.payAli(activity, payBean);
                    }
                    break;
                case "WX_APP":
                    if ("ICBC.4.0".equalsIgnoreCase(payBean.getVersion())) {
                        PayChannel.payICBCWX(activity, payBean);
                    } else {
                        PayChannel.payWx(activity, payBean);
                    }
                    break;
                case "ALI_WAP":
                    if ("QMF.1.0".equalsIgnoreCase(payBean.getVersion())) {
                        PayLogs.d("发起全民付1.0");
                        PayChannel.payQMFPay(activity, payBean);
                    } else {
                        PayChannel.payDefault(activity, payBean);
                    }
                    break;
                case "WX_WAP":
                    // "WX_WAP" shares payDefault with "ALI_WAP" orders whose version is not
                    // "QMF.1.0".
                    PayChannel.payDefault(activity, payBean);
                    break;
                case "ICBC_APP":
                    PayChannel.payIcbcApp(activity, payBean);

                    break;
                case "UP_APP":
                    PayChannel.payUpApp(activity, payBean);
                    break;
                case "UP_WAP":
                // "UP_WAP" falls through to "UP_WEB", so both use payUp.
                case "UP_WEB":
                    PayChannel.payUp(activity, payBean);
                    break;
                case "JKT_APP":
                    // Only the activity is passed for this channel; no field of the bean is used.
                    PayChannel.payJKT(activity);
                    break;
                // Any channel string not listed above is handled by payUp.
                default:
                    PayChannel.payUp(activity, payBean);
                    break;
            }
        } else {
            PayChannel.payUp(activity, payBean);
        }
    }

    /**
     * 发起钱包支付
     *
     * @param activity
     * @param order
     * @param icbcWalletInfo
     * @param listener
     */
    public void payIcbcWallet(Activity activity, Order order, IcbcWalletInfo icbcWalletInfo, PayResuleListener listener) {
        //初始化监听
        ResultUtil.mChannelListener = listener;
        PayLogs.d("发起钱包支付");
        // The order is checked before the wallet info; both failures use code 6005 and differ only
        // in message.
        if (order == null) {
            ResultUtil.setChannelResult(6005, "订单信息不能为空", "");
            return;
        }
        if (icbcWalletInfo == null) {
            ResultUtil.setChannelResult(6005, "工钱钱包信息不能为空", "");
            return;
        }
        PayChannel.payIcbcWallet(activity, order, icbcWalletInfo);
    }

    /**
     * 提供工行钱包SDK专用的
     *
     * @param activity
     * @param chargeNo
     * @param icbcWalletInfo
     * @param payResuleListener
     */
    public void payIcbcWallet(final Activity activity, String chargeNo, final String icbcWalletInfo, final PayResuleListener payResuleListener) {
        // Validates both strings, fetches cashier info for the charge with a GET, and only when
        // the charge state is "1" parses the wallet JSON and hands off to the Order overload.
        ResultUtil.mChannelListener = payResuleListener;
        if (StringUtil.isEmpty(chargeNo)) {
            ResultUtil.setChannelResult(6005, "订单信息chargeNo不能为空", "");
            return;
        }
        if (StringUtil.isEmpty(icbcWalletInfo)) {
            ResultUtil.setChannelResult(6005, "工钱钱包信息不能为空", "");
            return;
        }
        // The query string is built by plain concatenation onto the current UrlConstant.BASE_URL,
        // so that URL must be set before calling.
        NetRequest.doGetRequest(UrlConstant.BASE_URL + "/cashier/info" + "?chargeNo=" + chargeNo + "&platType=app", new GenericsCallback<String>() {
            @Override
            public void onError(String code, String message) {
                // Failures from here on go through setCashierResult with the "收银台" source, while
                // the input checks above use setChannelResult.
                if (StringUtil.isEmpty(message)) {
                    ResultUtil.setCashierResult(6008, "订单异常。", "收银台");
                } else {
                    ResultUtil.setCashierResult(6006, message, "收银台");
                }
            }

            @Override
            public void onResponse(String code, String message, String data) {
                // The whole response data is parsed as an Order; its status field decides which
                // branch runs.
                Order order = new Gson().fromJson(data, Order.class);

                if ("SUCCESS".equals(order.getStatus())) {
                    // Each link of result → charge → chargeStat is null-checked; a missing link is
                    // reported as 6008.
                    if (order.getResult() != null && order.getResult().getCharge() != null && order.getResult().getCharge().getChargeStat() != null) {
                        // chargeStat "1" goes on to pay, "0" reports 6010 (already paid), and "2"
                        // or any other value reports 6008.
                        switch (order.getResult().getCharge().getChargeStat()) {
                            case "1":
                                IcbcWalletInfo bean = null;
                                try {
                                    // A parse failure is caught and leaves bean null, which is
                                    // then reported as 6005 below.
                                    bean = new Gson().fromJson(icbcWalletInfo, IcbcWalletInfo.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                ResultUtil.mChannelListener = payResuleListener;
                                if (bean == null) {
                                    ResultUtil.setChannelResult(6005, "工钱钱包信息错误", "");
                                    return;
                                }
                                // payResuleListener is registered as the channel listener at the
                                // start of this method and again before the wallet check, and is
                                // passed on through the Order overload.
                                payIcbcWallet(activity, order, bean, payResuleListener);
                                break;
                            case "2":
                                ResultUtil.setCashierResult(6008, "订单异常。", "收银台");
                                break;
                            case "0":
                                ResultUtil.setCashierResult(6010, "订单已经支付。", "收银台");
                                break;
                            default:
                                ResultUtil.setCashierResult(6008, "订单异常。", "收银台");
                                break;
                        }
                    } else {
                        ResultUtil.setCashierResult(6008, "订单异常。", "收银台");
                    }
                } else if ("ERROR".equals(order.getStatus())) {
                    // On "ERROR" the same data is parsed again as a generic Map so that the text
                    // of its "result" field can become the 6006 message.
                    Map objectMap = new Gson().fromJson(data, Map.class);
                    String result = objectMap.get("result").toString();
                    // An empty result text falls back to the generic 6008 message.
                    if (!StringUtil.isEmpty(result)) {
                        ResultUtil.setCashierResult(6006, result, "收银台");
                    } else {
                        ResultUtil.setCashierResult(6008, "订单异常。", "收银台");
                    }
                } else {
                    ResultUtil.setCashierResult(6008, "订单异常。", "收银台");
                }
            }
        });
    }

    /**
     * 设置调试模式
     *
     * @param isDeBug
     */
    public void setDebug(boolean isDeBug) {
        this.mDebug = isDeBug;
    }

    public boolean getDebug() {
        return mDebug;
    }

    /**
     * 获取外网IP
     *
     * @return
     */
    private String getIpAddress() {
        // Returns "" when the response is not HTTP 200 or an IO error occurs, and null when the
        // extracted text is not valid JSON.
        URL infoUrl = null;
        InputStream inStream = null;
        String ipLine = "";
        HttpURLConnection httpConnection = null;
        try {
            infoUrl = new URL("http://pv.sohu.com/cityjson?ie=utf-8");
            URLConnection connection = infoUrl.openConnection();
            httpConnection = (HttpURLConnection) connection;
            int responseCode = httpConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                inStream = httpConnection.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(inStream, "utf-8"));
                StringBuilder strber = new StringBuilder();
                String line = null;
                // The body is read whole, line by line, with each line followed by "\n" before the
                // braces are located.
                while ((line = reader.readLine()) != null)
                    strber.append(line + "\n");
                inStream.close();
                // 从反馈的结果中提取出IP地址
                int start = strber.indexOf("{");
                int end = strber.indexOf("}");
                // Takes the text from the first "{" through the first "}", e.g. a body of `abc
                // {"a":1} xyz` yields `{"a":1}`; only a flat object is extracted intact, because
                // the first "}" ends the slice.
                String json = strber.substring(start, end + 1);
                if (json != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // optString gives "" when "cip" is absent, so a missing field is not
                        // distinguished from a failed request.
                        ipLine = jsonObject.optString("cip");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ipLine = null;
                    }
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return ipLine;
    }


    /**
     * 接手SDK支付所返回的数据
     *
     * @param data
     */
    public void onActivityResult(Intent data) {
        // The host must forward the result intent here; only its "pay_result" extra is read,
        // mapped to 9000 for "success", 6006 for "fail" and 6001 for "cancel" (case-insensitive).
        if (data == null) {
            return;
        }
        Bundle extras = data.getExtras();
        String result;
        if (extras != null)
        {
            result = data.getExtras().getString("pay_result");
            // A missing extra or any other value produces no callback at all.
            if (result != null) {
                if (result.equalsIgnoreCase("success")) {
                    PayLogs.d("银联支付成功");
                    RespBean resp = new RespBean();
                    resp.setErrCode(9000);
                    resp.setMessage("支付成功");
                    resp.setMethod("银联支付");
                    resp.setSuccess(true);
                    // The result goes to the channel listener set by the last payByChannel or
                    // payIcbcWallet call; if none was set, it is dropped.
                    if (ResultUtil.mChannelListener != null) {
                        ResultUtil.mChannelListener.payResp(resp);
                    }
                } else if (result.equalsIgnoreCase("fail")) {
                    PayLogs.d("银联支付失败");
                    RespBean resp = new RespBean();
                    resp.setErrCode(6006);
                    resp.setMessage("支付错误");
                    resp.setMethod("银联支付");
                    resp.setSuccess(false);
                    if (ResultUtil.mChannelListener != null) {
                        ResultUtil.mChannelListener.payResp(resp);
                    }
                } else if (result.equalsIgnoreCase("cancel")) {
                    PayLogs.d("银联支付取消支付");
                    RespBean resp = new RespBean();
                    resp.setErrCode(6001);
                    resp.setMessage("支付取消");
                    resp.setMethod("银联支付");
                    resp.setSuccess(false);
                    if (ResultUtil.mChannelListener != null) {
                        ResultUtil.mChannelListener.payResp(resp);
                    }
                }
            }
        }
    }


    /**
     * 设置支付服务器地址
     *
     * @param baseUrl
     */
    public void setUrlConfig(String baseUrl) {
        // Changes only the base URL; APP_ID and APP_SECRET keep their current values.
        UrlConstant.BASE_URL = baseUrl;
    }


    /**
     * 设置支付服务器地址
     *
     * @param baseUrl
     * @param appId
     * @param appSecret
     */
    public void setConfig(String baseUrl, String appId, String appSecret) {
        // All three static values change together and apply to every later request in the process.
        UrlConstant.BASE_URL = baseUrl;
        UrlConstant.APP_ID = appId;
        UrlConstant.APP_SECRET = appSecret;
    }


    /**
     * 更换app对应的AppId与APP_SECRET
     *
     * @param appId
     * @param appSecret
     */
    public void setAppConfig(String appId, String appSecret) {
        // The base URL is left unchanged; only the credentials are replaced.
        UrlConstant.APP_ID = appId;
        UrlConstant.APP_SECRET = appSecret;
    }


    /**
     * 根据渠道直接调起支付
     *
     * @param activity
     * @param orderId
     * @param channelId
     * @param payResuleListener
     */
    public void payByChannel(final Activity activity, String orderId, String channelId, final PayResuleListener payResuleListener) {
        // Registered first so that both the empty-channel failure and any later result reach this
        // listener.
        ResultUtil.mChannelListener = payResuleListener;
        PayLogs.d("发起支付:" + channelId);
        if (StringUtil.isEmpty(channelId)) {
            ResultUtil.setChannelResult(6005, "channelId不能为空", "");
            return;
        }
        // The dialog is initialized before it is shown, and both network callbacks dismiss it.
        cashierDialogUtil.initDialog(activity);
        cashierDialogUtil.showDislog(activity, "正在跳转");
        // A TreeMap iterates its keys in sorted order: chargeNo, channelId, channelType.
        TreeMap<String, Object> param = new TreeMap<>();
        param.put("chargeNo", orderId);
        param.put("channelId", channelId);
        param.put("channelType", "app");
        // The server is expected to return a ready PayBean for the chosen channel, which is then
        // routed like a locally built one.
        NetRequest.doPostRequest("sdk.cashier.payconfirm", param, new GenericsCallback<PayBean>() {
            @Override
            public void onError(String code, String message) {
                cashierDialogUtil.dismissDialog();
                // Code 4000 uses the server's message when present, or a fixed retry prompt
                // otherwise.
                ResultUtil.setChannelResult(4000,
                        StringUtil.isEmpty(message) ? "下单失败，请尝试重新支付" : message, "");
            }

            @Override
            public void onResponse(String code, String message, PayBean data) {
                cashierDialogUtil.dismissDialog();
                if (data != null) {
                    // getInstance returns this same shared object, so the bean goes through the
                    // PayBean overload's channel switch with the same listener.
                    TaltaLioTask.getInstance().payByChannel(activity, data, payResuleListener);
                } else {
                    ResultUtil.setChannelResult(4000,
                            "下单失败，请尝试重新支付", "");
                }
            }
        });

    }

}
