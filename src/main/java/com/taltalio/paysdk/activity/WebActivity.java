package com.taltalio.paysdk.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ZoomButtonsController;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.taltalio.paysdk.bean.OrderQuery;
import com.taltalio.paysdk.net.NetUtils;
import com.taltalio.inquiry.utils.StringUtil;
import com.taltalio.paysdk.net.UrlConstant;
import com.taltalio.paysdk.result.PayResuleListener;
import com.taltalio.paysdk.result.RespBean;
import com.taltalio.paysdk.result.ResultUtil;
import com.taltalio.paysdk.utils.PayLogs;
import com.taltalio.paysdk.weight.WaitDialog;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 打开webview支付页面
 * 处理不同支付渠道，最后给出支付结果处理
 */
public class WebActivity extends Activity {


    /**
     * Read from the "chargeNo" Intent extra and placed unencoded into the query URL built by
     * getOrderInfo.
     */
    private String mChargeNo ;
    /**
     * Created by getLayout, so setContentView(getLayout()) must run before setCommonWebView and
     * before any load call.
     */
    WebView mWebview;
    WaitDialog mProgress ;
    /**
     * Extra headers for each loadUrl call made here; it only ever holds the Referer put in
     * onCreate.
     */
    Map headerMap = new HashMap();
    String channel ;
    /**
     * Set when an h5/hosPayResult link is seen; together with channelIsWx it makes onResume query
     * the order.
     */
    public boolean checkPayInfoForWx =  false ;
    /**
     * Set once a weixin WAP pay link has been handed to an external app, so coming back to this
     * activity can trigger the order query.
     */
    public boolean channelIsWx =  false ;

    /**
     * Message codes for mHandler, posted by the worker thread in getOrderInfo.
     */
    public final static int HANDLER_GET_ORDER_SUCCESS = 101;
    public final static int HANDLER_GET_ORDER_FAILURE = 102;
    /**
     * Shared between threads: parse fills it on the worker thread and mHandler reads its result on
     * the main thread.
     */
    private OrderQuery mOrder = new OrderQuery();

    /**
     * 打开该页面的方法 ，url为request链接，data为WEB页面
     * @param context
     * @param url
     * @param data
     */
    public static Intent getInstance(Activity context ,String url ,String data ,String channel) {
        // onCreate loads whichever of url and data is non-empty, so callers pass one or both.
        Intent intent =  new Intent(context,WebActivity.class) ;
        intent.putExtra("url", url);
        intent.putExtra("data",data);
        intent.putExtra("channel",channel);
        return intent ;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getLayout assigns mWebview as a side effect; setCommonWebView below skips all setup if
        // the view is still null.
        setContentView(getLayout());
        mProgress = new WaitDialog(this);
        setCommonWebView(mWebview);

        String url= getIntent().getStringExtra("url");
        channel = getIntent().getStringExtra("channel");
        mChargeNo = getIntent().getStringExtra("chargeNo") ;

        // The SDK base URL is sent as Referer on the first load and on every link the URL hook
        // reloads.
        headerMap.put("Referer" , UrlConstant.BASE_URL) ;

        if(!TextUtils.isEmpty(url)){
            if (Build.VERSION.SDK_INT >= 8) //确保WebView拥有单独loadUrl接口API
                mWebview.loadUrl(url,headerMap);
        }
        // If both extras are set, the data load is issued after the URL load.
        String data=getIntent().getStringExtra("data");
        if(!TextUtils.isEmpty(data)){

            // A bare fragment, such as a form with no DOCTYPE, is wrapped in a full HTML 4.01
            // strict page with a body; text already containing a DOCTYPE is loaded unchanged.
            if(!data.contains("<!DOCTYPE")){
                data="<!DOCTYPE html PUBLIC \"-//W3C//DTD HTML 4.01//EN\" \"http://www.w3.org/TR/html4/strict.dtd\"><html><body>"+data+"</body></html>";
            }
            mWebview.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, but the query only starts after a weixin link
        // was opened and a hosPayResult link was seen; every handler branch then finishes the
        // activity.
        if (checkPayInfoForWx && channelIsWx){
            getOrderInfo();
        }

    }
    /**
     * Used below API 11: replaces WebView's private mZoomButtonsController field through
     * reflection with a controller whose zoom controls are hidden. Any reflection failure is
     * printed and ignored, which leaves the default controls in place.
     */
    private static void setZoomControlGone(View v) {
        Class classType;
        Field field;
        try {
            classType = WebView.class;
            field = classType.getDeclaredField("mZoomButtonsController");
            field.setAccessible(true);
            ZoomButtonsController mZoomButtonsController;
            try {
                if (Build.VERSION.SDK_INT >= 4) {
                    mZoomButtonsController = new ZoomButtonsController(v);
                    mZoomButtonsController.getZoomControls().setVisibility(View.GONE);// 隐藏放大/缩小按钮
                    // The field is set on the given view, so v has to be a WebView; otherwise set
                    // throws IllegalArgumentException, which is caught.
                    field.set(v, mZoomButtonsController);
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }
    /**
     * Installs the URL hook and the settings on the given WebView; a null view is left untouched.
     */
    @SuppressLint("SetJavaScriptEnabled") @SuppressWarnings("deprecation")
    public void setCommonWebView(WebView webView) {
        if(webView!=null){
            webView.setWebViewClient(new WebViewClient(){
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {

                    PayLogs.d("webview加载链接:" + url);
                    //支付宝h5拦截回调
                    PayTask task = new PayTask(WebActivity.this);
                    boolean interceptAli = task.payInterceptorWithUrl(url,true,new H5PayCallback() {
                        @Override
                        public void onPayResult(final H5PayResultModel h5PayResultModel) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    PayLogs.d("ali wap deal result:" + h5PayResultModel.toString());
                                    dealAliPay(h5PayResultModel);
                                }
                            });
                        }
                    });
                    // Returning true keeps the WebView from loading the Alipay link itself.
                    if (interceptAli){
                        return true ;
                    }
                    // A URL containing frontCall is reported as a UnionPay success with code 9999,
                    // and the page closes without loading it.
                    if(url!=null && url.contains("frontCall")){ //银联支付
                        RespBean bean = new RespBean();
                        bean.setMethod("银联支付");
                        bean.setErrCode(9999);
                        bean.setMessage("支付成功！");
                        bean.setSuccess(true);
                        if(ResultUtil.mChannelListener!=null){
                            ResultUtil.mChannelListener.payResp(bean);
                        }
                        finish();
                    } else if (url.startsWith("upwrp://")){
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        return true ;
                    }else if (url.startsWith("weixin://wap/pay?")){ //微信支付
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        channelIsWx = true ;
                        return true ;
                    } else if(url.contains("h5/hosPayResult")){//支付结果页链接
                        Uri uri = Uri.parse(url);
                        String path = uri.getEncodedPath();
                        if(path.contains("h5/hosPayResult")){
                            // Set before any parsing, so a result URL without a query string still
                            // lets a later resume run the order query.
                            checkPayInfoForWx = true ;
                            // Only the text between the first and second ? is read; for example
                            // "x?a=1?b" yields the query "a=1".
                            String param[] = url.split("\\?");
                            if(param.length>1){
                                String query = param[1];
                                Map<String, String> result = new HashMap<String, String>();
                                if (query != null) {
                                    // Example: "channel=WX_WAP&tradeStatus=SUCCESS" gives two
                                    // entries. A pair without a value such as "x=" is skipped,
                                    // "a=b=c" keeps only "b", a repeated key overwrites the
                                    // earlier one, and values are not URL-decoded.
                                    String[] pairs = query.split("&");
                                    for (int i = 0 ; i<pairs.length ;i++) {
                                        String[] q=pairs[i].split("=");
                                        if(q.length > 1) {
                                            result.put(q[0], q[1]);
                                        }
                                    }
                                }
                                RespBean bean = new RespBean();
                                // Only WX_WAP sets a method name; any other channel leaves the
                                // method unset.
                                if (!StringUtil.isEmpty(result.get("channel"))){
                                    if ("WX_WAP".equals(result.get("channel"))){
                                        bean.setMethod("微信支付");
                                    }
                                }
                                //支付成功
                                if(!StringUtil.isEmpty(result.get("tradeStatus")) && "SUCCESS".equals(result.get("tradeStatus"))){
                                    bean.setMessage("支付成功！");
                                    bean.setErrCode(9000);
                                    bean.setSuccess(true);
                                }
                                else {
                                    bean.setMessage("支付失败！");
                                    bean.setErrCode(4000);
                                    bean.setSuccess(false);
                                }
                                if(ResultUtil.mChannelListener!=null){
                                    ResultUtil.mChannelListener.payResp(bean);
                                }
                                finish();
                            }
                        }
                    }else{
                        // Any other link is reloaded here with the Referer header; the return true
                        // below keeps the WebView from also loading it without the header.
                        if (Build.VERSION.SDK_INT >= 8) //确保WebView拥有单独loadUrl接口API
                            view.loadUrl(url,headerMap);
                    }
                    return true;
                }
                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                               SslError error) {
                    // Any SSL error cancels the load, so a page with a certificate problem is not
                    // shown.
                    handler.cancel();
                }
            });
            WebSettings set = webView.getSettings();
            // API 11 and above hide the zoom buttons through settings; older versions use the
            // reflection helper.
            if (Build.VERSION.SDK_INT >= 11) {
                set.setDisplayZoomControls(false);// 去掉WebView缩放按钮
            }else{
                setZoomControlGone(webView);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                set.setAllowFileAccessFromFileURLs(true);
                set.setAllowUniversalAccessFromFileURLs(true);
            }
            if(Build.VERSION.SDK_INT>=11)
                set.setAllowContentAccess(true);
            if(Build.VERSION.SDK_INT>=7)
                set.setAppCacheEnabled(true);
            if(Build.VERSION.SDK_INT>=7){
                set.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
                set.setLoadWithOverviewMode(true);
                set.setBuiltInZoomControls(false);
                set.setDomStorageEnabled(true);
                set.setDatabaseEnabled(true);
                // Pages see "; Android" appended to the default user agent.
                String userAgent=set.getUserAgentString()+"; Android";
                set.setUserAgentString(userAgent);
                set.setAllowFileAccess(true);
            }
            if(Build.VERSION.SDK_INT>=8)
                set.setPluginState(WebSettings.PluginState.ON);
            webView.setVerticalScrollBarEnabled(false);
            set.setDefaultTextEncodingName("utf-8");
            set.setJavaScriptEnabled(true);
            set.setUseWideViewPort(true);
            set.setSupportZoom(true);
            set.setDefaultFontSize(16);
            set.setCacheMode(WebSettings.LOAD_DEFAULT);
            set.setJavaScriptCanOpenWindowsAutomatically(true);
            set.setLoadsImagesAutomatically(true);
            // The check >16 means API 17 and above, where this setting exists; false lets media
            // start without a tap.
            if(Build.VERSION.SDK_INT>16)
                set.setMediaPlaybackRequiresUserGesture(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                set.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE); //设置webView混合模式
            }

        }

    }

    /**
     * 解析dealAliPayResult
     * @param resultEntity
     */
    public void dealAliPay(H5PayResultModel resultEntity) {
        // 9000 is reported as success. The codes 4000, 6001, 8000, 6002 and 6004 are passed
        // through as failures with their own messages, any other code becomes 6006, and a missing
        // model or code becomes 6004. Every path ends in success or failure, and both finish the
        // activity.
        String resultCode;
        String message = "";
        if (resultEntity != null && resultEntity.getResultCode() != null) {
            resultCode = resultEntity.getResultCode();
            switch (resultCode) {
                case "4000":
                    message = "支付失败";
                    failure("支付宝支付", 4000, message);
                    break;

                case "6001":
                    message = "取消支付";
                    failure("支付宝支付", 6001, message);
                    break;

                case "8000":
                    message = "支付正在处理中";
                    failure("支付宝支付", 8000, message);
                    break;
                case "6002":
                    message = "链接出错";
                    failure("支付宝支付", 6002, message);
                    break;
                case "6004":
                    message = "支付结果未知";
                    failure("支付宝支付", 6004, message);
                    break;

                case "9000":
                    message = "支付成功！";
                    success("支付宝支付");
                    break;
                // Example: a code of 5000 lands here and is reported as failure 6006.
                default:
                    failure("支付宝支付", 6006, "支付错误");
                    message = "支付错误";
                    break;
            }
        } else {
            message = "没有获取到返回结果";
            failure("支付宝支付", 6004, message);
        }
    }

    /**
     * Reports a failed payment to the static listener when one is registered, then closes the
     * activity even when no listener is set.
     */
    public void failure(String method,int errCode, String message){
        RespBean bean = new RespBean();
        bean.setMethod(method);
        bean.setErrCode(errCode);
        bean.setMessage(message);
        bean.setSuccess(false);
        if(ResultUtil.mChannelListener!=null){
            ResultUtil.mChannelListener.payResp(bean);
        }
        finish();
    }

    /**
     * Same flow as failure, but with success true, code 9000 and a fixed success message.
     */
    public  void success(String method){
        RespBean bean = new RespBean();
        bean.setMethod(method);
        bean.setErrCode(9000);
        bean.setMessage("支付成功！");
        bean.setSuccess(true);
        if(ResultUtil.mChannelListener!=null){
            ResultUtil.mChannelListener.payResp(bean);
        }
        finish();
    }


    /**
     * 动态LinearLayout布局
     * @return
     */
    @SuppressWarnings("deprecation")
    public View  getLayout(){

        // Builds the content view in code: a transparent, full-screen vertical LinearLayout
        // holding one full-size WebView, which is stored in mWebview.
        LinearLayout ll =new LinearLayout(this);
        LinearLayout.LayoutParams llParam = new LinearLayout.LayoutParams(0,0);
        llParam.width=LinearLayout.LayoutParams.MATCH_PARENT;
        llParam.height=LinearLayout.LayoutParams.MATCH_PARENT;
        ll.setLayoutParams(llParam);
        // #00000000 is ARGB with zero alpha, so the background is fully transparent until the page
        // paints.
        ll.setBackgroundColor(Color.parseColor("#00000000"));
        ll.setOrientation(LinearLayout.VERTICAL);
        mWebview=new WebView(this);
        LinearLayout.LayoutParams wvParam=new LinearLayout.LayoutParams(0,0);
        wvParam.width=LinearLayout.LayoutParams.MATCH_PARENT;
        wvParam.height=LinearLayout.LayoutParams.MATCH_PARENT;
        mWebview.setLayoutParams(wvParam);
        ll.addView(mWebview);
        return ll;
    }

    public boolean checkAliPayInstalled(){
        boolean hasInstalledAli = false ;
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (intent.resolveActivity(getPackageManager()) != null) {//存在该应用

            hasInstalledAli =  true ;
        }else {

            hasInstalledAli =  false ;
        }
        return hasInstalledAli;
    }

    /**
     * 当webview支付url链接为支付宝schema形式时；
     * 是否可以利用对应对的支付宝应用apk对应的Activity Intent进行支付
     *
     * @param url 调起支付宝应用数据链接
     */
    private void handleAliPay(String url) {
        // Parses an intent: URI, adds BROWSABLE and clears the explicit component, so only
        // activities that accept browser links can receive it. If parsing or launching throws,
        // including when no app handles it, failure 4000 is reported.
        try {
            if (Build.VERSION.SDK_INT >= 4) {
                Intent intent = Intent.parseUri(url,
                        Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                startActivity(intent);
                // After a successful launch the activity closes without reporting a result.
                finish();
            }
        } catch (Exception e) {
            failure("支付宝支付" ,4000,"未检测到支付宝客户端，请安装后重试");
        }
    }

    /**
     * Takes a View so it can serve as a click handler; it closes without reporting a result.
     */
    public void goBack(View view){
        finish();
    }

    /**
     * Built during activity construction on the main thread, so this Handler is bound to the main
     * looper and messages from the worker in getOrderInfo run on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // This code only means the query returned status SUCCESS; the charge state below
                // decides what is reported.
                case HANDLER_GET_ORDER_SUCCESS:
                    if (mProgress != null) {
                        mProgress.hideProgressDialog();
                    }
                    // A missing result or charge state is reported as cancellation 6001.
                    if (mOrder == null  || mOrder.getResult() == null || mOrder.getResult().getChargeStat() == null) {
                        RespBean bean = new RespBean();
                        bean.setMethod("微信支付");
                        bean.setMessage("取消支付！");
                        bean.setErrCode(6001);
                        bean.setSuccess(false);
                        if (ResultUtil.mChannelListener != null) {
                            ResultUtil.mChannelListener.payResp(bean);
                        }
                        finish();
                    } else {

                        String chargeState = mOrder.getResult().getChargeStat();
                        // Charge state "0" is reported as success 9000, "2" as failure 4000, "3"
                        // as in progress 8000, and "1", "7" or any other value as cancellation
                        // 6001; every branch finishes.
                        switch (chargeState){
                            case "0":
                                RespBean bean0 = new RespBean();
                                bean0.setMethod("微信支付");
                                bean0.setMessage("支付成功！");
                                bean0.setErrCode(9000);
                                bean0.setSuccess(true);
                                if (ResultUtil.mChannelListener != null) {
                                    ResultUtil.mChannelListener.payResp(bean0);
                                }
                                finish();
                                break ;
                            case "1":
                                RespBean bean1 = new RespBean();
                                bean1.setMethod("微信支付");
                                bean1.setMessage("取消支付！");
                                bean1.setErrCode(6001);
                                bean1.setSuccess(false);
                                if (ResultUtil.mChannelListener != null) {
                                    ResultUtil.mChannelListener.payResp(bean1);
                                }
                                finish();
                                break ;
                            case "2":
                                RespBean bean2 = new RespBean();
                                bean2.setMethod("微信支付");
                                bean2.setMessage("支付失败！");
                                bean2.setErrCode(4000);
                                bean2.setSuccess(false);
                                if (ResultUtil.mChannelListener != null) {
                                    ResultUtil.mChannelListener.payResp(bean2);
                                }
                                finish();
                                break ;
                            case "3":
                                RespBean bean3 = new RespBean();
                                bean3.setMethod("微信支付");
                                bean3.setMessage("支付中！");
                                bean3.setErrCode(8000);
                                bean3.setSuccess(false);
                                if (ResultUtil.mChannelListener != null) {
                                    ResultUtil.mChannelListener.payResp(bean3);
                                }
                                finish();
                                break ;
                            case "7":
                                RespBean bean7 = new RespBean();
                                bean7.setMethod("微信支付");
                                bean7.setMessage("取消支付！");
                                bean7.setErrCode(6001);
                                bean7.setSuccess(false);
                                if (ResultUtil.mChannelListener != null) {
                                    ResultUtil.mChannelListener.payResp(bean7);
                                }
                                finish();
                                break ;
                            default:
                                RespBean bean = new RespBean();
                                bean.setMethod("微信支付");
                                bean.setMessage("取消支付！");
                                bean.setErrCode(6001);
                                bean.setSuccess(false);
                                if (ResultUtil.mChannelListener != null) {
                                    ResultUtil.mChannelListener.payResp(bean);
                                }
                                finish();
                                break ;
                        }


                    }
                    break;
                // Every query failure (an empty reply, ERROR status, any other status or an
                // exception) is reported as 6006 with an unknown-result message; msg.obj is never
                // read here.
                case HANDLER_GET_ORDER_FAILURE:
                    if (mProgress != null) {
                        mProgress.hideProgressDialog();
                    }
                    RespBean bean = new RespBean();
                    bean.setMethod("微信支付");
                    bean.setMessage("支付结果未知！");
                    bean.setErrCode(6006);
                    bean.setSuccess(false);
                    if (ResultUtil.mChannelListener != null) {
                        ResultUtil.mChannelListener.payResp(bean);
                    }
                    finish();
                    break;
            }
        }
    };

    /**
     * 查询订单支付结果
     */

    public void getOrderInfo(){
        // Runs the network query on a new thread and routes every outcome to mHandler, which
        // reports it and finishes the activity.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mProgress != null){
                        mProgress.showProgressDialog();
                    }
                    // Example: for chargeNo ABC the URL is BASE_URL followed by
                    // "/cashier/query?chargeNo=ABC&platType=app".
                    String orderInfoUrl = UrlConstant.BASE_URL + "/cashier/query?chargeNo=" + mChargeNo + "&" +
                            "platType=app";
                    PayLogs.d("TaltalioActivity获取订单信息 请求:" + orderInfoUrl);
                    String result = NetUtils.get(orderInfoUrl);
                    PayLogs.d("TaltalioActivity获取订单信息 结果:" + result);
                    if (TextUtils.isEmpty(result)){
                        Message msg = mHandler.obtainMessage() ;
                        msg.obj = "没有获取到订单信息" ;
                        msg.what = HANDLER_GET_ORDER_FAILURE ;
                        mHandler.sendMessage(msg);
                    }
                    else {
                        // parse fills the shared mOrder, and the handler reads it after the
                        // message arrives.
                        mOrder.parse(result);
                        if ("SUCCESS".equals(mOrder.getStatus())){
                            mHandler.sendEmptyMessage(HANDLER_GET_ORDER_SUCCESS);
                        }
                        else if ("ERROR".equals(mOrder.getStatus())){
                            // An ERROR status parses the reply again to put its result text in
                            // msg.obj; a reply that is not a JSON object throws here and goes to
                            // the catch.
                            JSONObject json = new JSONObject(result) ;
                            Message msg = mHandler.obtainMessage() ;
                            msg.obj = json.optString("result") ;
                            msg.what = HANDLER_GET_ORDER_FAILURE ;
                            mHandler.sendMessage(msg);
                        }
                        else {
                            Message msg = mHandler.obtainMessage() ;
                            msg.obj = mOrder.getResult() ;
                            msg.what = HANDLER_GET_ORDER_FAILURE ;
                            mHandler.sendMessage(msg);

                        }
                    }
                }catch (Exception e){
                    // Any exception, from the network call or from parsing, becomes a failure
                    // message, so the activity still finishes.
                    e.printStackTrace();
                    Message msg = mHandler.obtainMessage() ;
                    msg.obj = "获取订单信息失败" ;
                    msg.what = HANDLER_GET_ORDER_FAILURE ;
                    mHandler.sendMessage(msg);
                }
            }
        }).start();
    }
}
