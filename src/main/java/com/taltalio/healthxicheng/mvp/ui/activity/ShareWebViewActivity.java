/*
 * Shows a web page or an HTML string inside an AgentWeb container built on a JsBridge WebView, and
 * links it to native screens, pickers, payment results and location. The static factories put a
 * url or content plus a title into the intent, optionally adding login and session query
 * parameters, and initData loads it, injects an asset script on every page start and registers the
 * page-to-app handler. Each navigation first passes through handleUrlOverride, which records the
 * current url, sends some portal paths to native activities and hands some schemes to other apps.
 * EventBus messages drive toolbar visibility, picture upload and location requests, and their
 * results return to the page through callHandler on "YHAPPCallHandler". Upload state
 * (callbackName, targetHost, headers, formData) is stored when the appUploadPic message arrives
 * and read later when the picker result for request 1004 comes back, so the message must come
 * before that result.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.PermissionUtil;
import com.jaeger.library.StatusBarUtil;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.taltalio.ehealthcard.widget.dialog.CustomAlertDialog;
import com.taltalio.healthxicheng.R;
import com.taltalio.healthxicheng.di.component.ShareWebViewComponentImpl;
import com.taltalio.healthxicheng.common.JsonMapConverter;
import com.taltalio.healthxicheng.common.LocationHelper;
import com.taltalio.healthxicheng.common.StringUtils2;
import com.taltalio.healthxicheng.common.user.UserSession;
import com.taltalio.healthxicheng.util.ApiClient;
import com.taltalio.healthxicheng.util.ApiContext;
import com.taltalio.healthxicheng.app.AppResourceProvider;
import com.taltalio.healthxicheng.app.event.Message2;
import com.taltalio.healthxicheng.contract.StubContractD;
import com.drabetor.mylibrary.net.callback.ResponseCallback;
import com.drabetor.mylibrary.net.config.AppSession;
import com.drabetor.mylibrary.http.ApiPaths;
import com.taltalio.healthxicheng.mvp.model.entity.AppUploadPicFailResponse;
import com.taltalio.healthxicheng.mvp.model.entity.AppUploadPicSuccessResponse;
import com.taltalio.healthxicheng.mvp.model.entity.BaseJsEntity;
import com.taltalio.healthxicheng.mvp.model.entity.BaseJsEntity2;
import com.taltalio.healthxicheng.mvp.model.entity.JsBridgeBaseEntity;
import com.taltalio.healthxicheng.mvp.presenter.ShareWebViewPresenter;
import com.taltalio.healthxicheng.mvp.ui.widget.dialog.WaitDialog;
import com.taltalio.healthxicheng.utils.js.XiChengBridgeHandler;
import com.taltalio.inquiry.outer.PatientTask;

import app.cache.GsonUtils;
import app.cache.HealthInfoNavigator;
import app.cache.PhotoPicker;
import app.cache.ToastHelper2;
import app.cache.ToastUtils2;
import app.location.LocationUtils;
import app.security.PasswordEncryptor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import static com.jess.arms.utils.Preconditions.checkNotNull;

/**
 * Registered with ARouter under this path, so it can be opened by path as well as through the
 * intent factories below.
 */
@Route(path = "/xcehc/ShareWebViewActivity")
public class ShareWebViewActivity extends BaseActivity<ShareWebViewPresenter> implements StubContractD.StubContractDView, AppResourceProvider, LocationHelper.LocationCallback {
    /**
     * Built in initData. Navigation, the lifecycle callbacks, the key handlers and the cache
     * clearing all dereference it, so none of them may run before initData.
     */
    private AgentWeb mAgentWeb;
    /**
     * The WebView that AgentWeb renders into. It is also the channel for script injection and for
     * every callHandler reply sent to the page.
     */
    private BridgeWebView bridgeWebView;
    /**
     * Current page address. It starts as the intent extra and is overwritten by handleUrlOverride
     * on each navigation that doesn't start with "yy:", so toolbar styling and the 1001 reload use
     * the latest page, not the first one.
     */
    private String url;
    /**
     * Launch address, never reassigned. It is only checked for "qr.alipay" to decide whether
     * returning from an external app should close this screen.
     */
    private String originUrl;
    /**
     * Fallback toolbar title when the page's own title is rejected. initData makes it non-null.
     */
    private String title;
    /**
     * HTML string that is loaded only when no url extra is present.
     */
    private String content;
    private WaitDialog waitDialog;
    private CustomAlertDialog gpsDialog;
    private XiChengBridgeHandler bridgeHandler;
    /**
     * Read from the intent with a default of true. When true, the web caches are cleared right
     * after the first load starts.
     */
    private boolean isNeedClearWebViewCache = true;
    /**
     * Becomes true only after an external scheme app was launched without error from a qr.alipay
     * page. onResume then finishes the activity.
     */
    private boolean qrPayReturned = false;
    /**
     * Request headers for the picture upload, parsed from the latest appUploadPic message and
     * passed to ApiClient.uploadFiles.
     */
    private Map<String, String> headers;
    private Map<String, String> formData;
    /**
     * JS method name taken from the latest appUploadPic message. Every upload success, failure and
     * cancel reply uses it as its method, so it stays null if no upload message arrived first.
     */
    private String callbackName;
    //域名
    private String targetHost;

    /**
     * Same as getIntentWithLogin with an empty title, so the login parameter is still added when a
     * user is logged in.
     */
    public static Intent getIntentWithoutTitle(final Context context, final String url) {
        return getIntentWithLogin(context, url, "");
    }


    /**
     * Adds PWEBAPPLOGIN with the encrypted session info only for a logged-in user. Otherwise the
     * url passes through unchanged.
     */
    public static Intent getIntentWithLogin(final Context context, final String url, final String title) {
        String newUrl = url;

        if (UserSession.getInstance().isLoggedIn()) {
            Map<String, String> params = new HashMap<>();
            params.put("PWEBAPPLOGIN",  new PasswordEncryptor().encryptSessionInfo());

            newUrl = ApiPaths.appendParams(url, params);
        }

        return getIntent(context, newUrl, title);
    }


    /**
     * Always adds platId and sessionId, and adds PWEBAPPLOGIN only when logged in. For example, a
     * logged-out user gets two added parameters and a logged-in user gets three.
     */
    public static Intent getIntentWithLoginParams(final Context context, final String url, final String title) {
        String newUrl = url;

        Map<String, String> params = new HashMap<>();
        if (UserSession.getInstance().isLoggedIn()) {
            params.put("PWEBAPPLOGIN", new PasswordEncryptor().encryptSessionInfo());
        }
        
        params.put("platId", AppSession.getInstance().getPlatId());
        params.put("sessionId", PatientTask.getInstance().getSessionId());

        newUrl = ApiPaths.appendParams(url, params);

        return getIntent(context, newUrl, title);
    }


    public static Intent getIntent(Context context, String url) {

        return getIntent(context, url, "");
    }

    /**
     * Puts the "url" and "title" extras that initData reads back. No "content" extra is set, so
     * the url path is taken.
     */
    public static Intent getIntent(Context context, String url, String title) {
        Intent intent = new Intent(context, ShareWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        return intent;
    }


    /**
     * Puts "content" and "title" but no url, so initData takes the loadDataWithBaseURL branch.
     */
    public static Intent getContentIntent(Context context, String content,String title) {
        Intent intent = new Intent(context, ShareWebViewActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("title", title);
        return intent;
    }

    /**
     * Supplies the layout. It must contain llyt_container and the toolbar views that are looked up
     * by id later in this class.
     */
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_webview_share;
    }

    /**
     * Builds the Dagger component with this activity as its view and injects the presenter field.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        ShareWebViewComponentImpl
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    /**
     * Order matters here: extras are read, the bridge WebView is created, AgentWeb is built around
     * it, settings are applied, the page is loaded, caches are cleared, and then the JS handler is
     * registered.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        waitDialog = new WaitDialog();

        Intent intent = getIntent();
        // url and originUrl come from the same extra, but only url is later replaced as the user
        // navigates.
        url = (String) intent.getStringExtra("url");
        originUrl = (String) intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        if (title == null) {
            title = "";
        }
        content = intent.getStringExtra("content");
        // A missing extra counts as true, so callers must pass false explicitly to keep the
        // caches.
        isNeedClearWebViewCache = intent.getBooleanExtra("isNeedClearWebViewCache", true);

        // Must be assigned before the AgentWeb builder runs, because createWebViewClient is
        // evaluated inside that builder call and its BridgeWebViewClient field captures
        // bridgeWebView at construction.
        bridgeWebView = new BridgeWebView(this);

        // The -1, -1 layout params are MATCH_PARENT in both directions. ASK makes AgentWeb prompt
        // the user before it opens another app for a link.
        mAgentWeb = AgentWeb.with(this)//传入Activity
                .setAgentWebParent(((LinearLayout) findViewById(R.id.llyt_container)), new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件
                .useDefaultIndicator()// 使用默认进度条
                .setWebChromeClient(webChromeClient)
                .setWebViewClient(createWebViewClient())
                .setWebView(bridgeWebView)
                .setMainFrameErrorView(R.layout.view_error, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .interceptUnkownUrl() //拦截找不到相关页面的Url
                .createAgentWeb()//创建AgentWeb
                .ready()

                .get();
        // Runs after createAgentWeb because it reads AgentWeb's settings, and before loading so
        // the extended user agent applies to the first request.
        configureWebSettings();


        // A non-empty url wins. Otherwise non-empty content is rendered as HTML.
        if(!StringUtils2.isEmpty(url)){
            mAgentWeb.getWebCreator().getWebView().loadUrl(url);
        } else{
            if(!StringUtils2.isEmpty(content)){
                mAgentWeb.getWebCreator().getWebView().getSettings().setDefaultTextEncodingName("UTF-8");
                // A null base URL and a null history URL render the string without an origin page,
                // in UTF-8 HTML.
                mAgentWeb.getWebCreator().getWebView().loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
            }else{
                mAgentWeb.getWebCreator().getWebView().loadUrl(url);
            }
        }

        // Clearing happens after the load call, so only caches from earlier sessions are dropped.
        if (isNeedClearWebViewCache) {
            clearWebCache();
        }

        // 注册JS回调方法
        bridgeHandler = new XiChengBridgeHandler(this, bridgeWebView);
        // The page sends its requests to the app under this handler name. The handler is
        // registered after loading starts.
        bridgeWebView.registerHandler("YHJavaScriptCallHandler", bridgeHandler);
    }

    /**
     * 创建WebViewClient
     */
    private WebViewClient createWebViewClient() {
        // AgentWeb's WebViewClient is the one that gets installed, so the JsBridge client is
        // wrapped in it and its callbacks are forwarded by hand to keep bridge messages working.
        return new WebViewClient() {

            BridgeWebViewClient jsBridgeClient = new BridgeWebViewClient(bridgeWebView);

            // Used on newer platforms. Like the String overload, it gives handleUrlOverride the
            // first chance and lets the bridge client decide only when that returns false.
            @RequiresApi(api = 24)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();

                if (!handleUrlOverride(url)) {
                    return jsBridgeClient.shouldOverrideUrlLoading(view, request);
                }

                // Returning true stops the WebView from loading a URL that was already routed
                // natively or handed to another app.
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if (!handleUrlOverride(url)) {
                    return jsBridgeClient.shouldOverrideUrlLoading(view, url);
                }

                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // The close button is shown only when there is web history, since the back arrow
                // already closes a single-page history.
                ShareWebViewActivity.this.findViewById(R.id.llyt_tool_bar_close).setVisibility(view.canGoBack() ? View.VISIBLE : View.GONE);

                jsBridgeClient.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                jsBridgeClient.onPageStarted(view, url, favicon);
                // Runs on every page start, after the bridge client, so each newly loaded document
                // gets the asset script again.
                injectJs();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }
        };
    }


    /**
     * Field initializer, so it exists before initData passes it to the AgentWeb builder.
     */
    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public Bitmap getDefaultVideoPoster() {
            // Falls back to a bundled image when the platform gives no poster, so video elements
            // don't render a blank poster.
            if (super.getDefaultVideoPoster() == null) {
                return BitmapFactory.decodeResource(getResources(), R.drawable.default_img_rect);
            } else {
                return super.getDefaultVideoPoster();
            }
        }

        @Override
        public void onPermissionRequest(final PermissionRequest request) {
            // PermissionRequest exists from API 21. On older platforms the request is left
            // unanswered.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                new CustomAlertDialog.Builder(ShareWebViewActivity.this)
                        .setCancelable2(false)
                        .setCanceledOnTouchOutside2(false)
                        .setCancelButtonShown(true)
                        .setConfirmText("允许")
                        .setCancelText("拒绝")
                        .setContent(request.getOrigin() + " 请求使用摄像头或麦克风")
                        .setConfirmListener(new CustomAlertDialog.ButtonClickListener() {
                            @Override
                            public void onClick2(CustomAlertDialog sweetAlertDialog) {
                                // Grants every resource the page asked for, not just camera or
                                // microphone.
                                request.grant(request.getResources());
                            }
                        })
                        .setCancelListener(new CustomAlertDialog.ButtonClickListener() {
                            @Override
                            public void onClick2(CustomAlertDialog sweetAlertDialog) {
                                request.deny();
                            }
                        })
                        .create()
                        .show();
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String mTitle) {
            super.onReceivedTitle(view, mTitle);
            // The page title is used only when it is non-empty, isn't itself a URL and the
            // activity has a url. Content-mode pages, where url is empty, therefore always show
            // the intent title.
            if (!StringUtils2.isEmpty(mTitle) && !StringUtils2.isUrl(mTitle) && !StringUtils2.isEmpty(url)) {
                ((TextView)ShareWebViewActivity.this.findViewById(R.id.tv_tool_bar_title)).setText(mTitle);
            }
            else {
                ((TextView)ShareWebViewActivity.this.findViewById(R.id.tv_tool_bar_title)).setText(StringUtils2.isEmpty(title) ? ""
                        : title);
            }
        }
    };


    /**
     * Runs on every resume, so the style follows the latest url. Pages containing
     * "tcmConstitution/list" get a blue bar with white icons and text. All other pages get a white
     * bar with black icons.
     */
    private void updateToolbarStyle() {
        if (!StringUtils2.isEmpty(url) && url.contains("tcmConstitution/list")) {

            findViewById(R.id.toolbar).setBackgroundColor(getResources().getColor(R.color.colorFF0C84FF));

            ((ImageView) findViewById(R.id.iv_tool_bar_left)).setImageResource(R.drawable.icon_arrow_left_white);
            ((ImageView) findViewById(R.id.iv_tool_bar_close)).setImageResource(R.drawable.icon_arrow_close_white);
            ((TextView) findViewById(R.id.tv_tool_bar_title)).setTextColor(getResources().getColor(R.color.white));

            StatusBarUtil.j(this, getResources().getColor(R.color.colorFF0C84FF), 0);
            // false turns off light status-bar mode, which suits the blue background.
            BarUtils.setStatusBarLightMode(this, false);
        } else {
            findViewById(R.id.toolbar).setBackgroundColor(getResources().getColor(R.color.white));

            ((ImageView) findViewById(R.id.iv_tool_bar_left)).setImageResource(R.drawable.icon_arrow_left_black);
            ((ImageView) findViewById(R.id.iv_tool_bar_close)).setImageResource(R.drawable.icon_arrow_close_black);
            ((TextView) findViewById(R.id.tv_tool_bar_title)).setTextColor(getResources().getColor(R.color.topbar_text_color_black));

            StatusBarUtil.J(this);
            StatusBarUtil.u(this);
        }

        // Back goes through onBackPressed, which walks web history first. Close finishes the
        // activity directly.
        findViewById(R.id.llyt_tool_bar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareWebViewActivity.this.onBackPressed();
            }
        });
        findViewById(R.id.llyt_tool_bar_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareWebViewActivity.this.finish();
            }
        });

        // Query flags in the url override visibility. With neither flag present, the current
        // visibility is kept.
        if (!StringUtils2.isEmpty(url) && url.contains("app_disable_navbar=1")) {
            setToolbarVisible(false);
        }
        else if (!StringUtils2.isEmpty(url) && url.contains("app_disable_navbar=0")) {
            setToolbarVisible(true);
        }
    }


    /**
     * js注入
     */
    public void injectJs() {
        // The asset is read again on every call. If reading fails, readAssetFile returns an empty
        // string and an empty script is run.
        StringBuilder js = new StringBuilder(readAssetFile("yhcustom.js"));

        // KitKat and older inject through a javascript: URL load. Newer versions use
        // evaluateJavascript and ignore its result.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            loadUrlWithHeaders("javascript:" + js.toString());
        } else {
            bridgeWebView.evaluateJavascript(js.toString(), new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {

                }
            });
        }
    }

    public Map<String, String> getEmptyHeaders() {

        // Returns a new empty map on each call, so loadUrl sends no extra headers.
        return new HashMap<>();
    }


    public void loadUrlWithHeaders(String url) {
        // Does nothing when the WebView or the url is null.
        if (mAgentWeb.getWebCreator().getWebView() != null && url != null) {
            mAgentWeb.getWebCreator().getWebView().loadUrl(url, getEmptyHeaders());
        }
    }
    /**
     * 读取js资产文件为字符串
     */
    private String readAssetFile(String assetFileName) {
        // Returned unchanged when any IOException occurs, because it is assigned only after the
        // whole stream has been read.
        String injectJsScript = "";

        try {
            InputStream is = getAssets().open(assetFileName);

            // Read the entire asset into a local byte buffer
            byte[] buffer = new byte[1024];
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            int read;
            // Copies in 1024-byte chunks. read returns -1 at end of stream, which ends the loop.
            while ((read = is.read(buffer)) > 0) {
                bos.write(buffer, 0, read);
            }

            // ByteArrayOutputStream.toString decodes with the platform default charset.
            injectJsScript = bos.toString();
            is.close();
            bos.close();

        } catch (IOException e) {
            e.printStackTrace();
        }

        return injectJsScript;
    }



    /**
     * 上传失败信息发送给js
     */
    public void sendUploadFailure(String message) {
        // Wraps the message in a failure response under callbackName, serializes it with fastjson
        // and sends it to the page with no response callback.
        AppUploadPicFailResponse mAppUploadPicFailResponse = new AppUploadPicFailResponse(message);
        BaseJsEntity2 baseJsEntity = new BaseJsEntity2();
        baseJsEntity.setMethod(callbackName);
        baseJsEntity.setParam(mAppUploadPicFailResponse);

        String callback = JSON.toJSONString(baseJsEntity);
        bridgeWebView.callHandler("YHAPPCallHandler", callback, null);
    }

    /**
     * 地理位置
     */
    @AfterPermissionGranted(110)
    private void getLocationInfoWithPermissionCheck() {
        // With fine location granted, it starts LocationHelper if GPS is on and otherwise offers
        // the GPS dialog. Without the permission, it shows the explanation dialog once; later
        // calls only show a toast.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            if (LocationUtils.isGpsEnabled()) {
                LocationHelper.getInstance().start(this, this);
            } else {
                showGpsDialog();
            }
        } else {
            Permission permission = new Permission(Manifest.permission.ACCESS_FINE_LOCATION, false);
            // Confirming the dialog sets this flag before requesting, so once the user has
            // confirmed once, later calls while still denied go straight to the toast.
            if (!ToastUtils2.hasRequestedLocationPermission()) {
                new CustomAlertDialog.Builder(this)
                        .setCancelable2(false)
                        .setCanceledOnTouchOutside2(false)
                        .setCancelButtonShown(true)
                        .setConfirmText("确认")
                        .setCancelText("取消")
                        .setContent("我们需要获取您的位置，以便为您提供附近医院信息及到院导航功能")
                        .setConfirmListener(new CustomAlertDialog.ButtonClickListener() {
                            @Override
                            public void onClick2(CustomAlertDialog sweetAlertDialog) {
                                ToastUtils2.setHasRequestedLocationPermission(true);
                                // Requests through RxPermissions with the app's RxErrorHandler.
                                // Both failure callbacks show the same toast, and success repeats
                                // the GPS check from the granted path.
                                PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
                                    @Override
                                    public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissionsDenied) {
                                        ToastHelper2.showToast(ShareWebViewActivity.this, "打开定位权限才能使用此功能");
                                    }

                                    @Override
                                    public void onRequestPermissionFailure(List<String> permissionsDenied) {
                                        ToastHelper2.showToast(ShareWebViewActivity.this, "打开定位权限才能使用此功能");
                                    }

                                    @Override
                                    public void onRequestPermissionSuccess() {
                                        if (LocationUtils.isGpsEnabled()) {
                                            LocationHelper.getInstance().start(ShareWebViewActivity.this, ShareWebViewActivity.this);
                                        } else {
                                            showGpsDialog();
                                        }
                                    }
                                }, new RxPermissions(ShareWebViewActivity.this), ArmsUtils.obtainAppComponentFromContext(ShareWebViewActivity.this).rxErrorHandler(), Manifest.permission.ACCESS_FINE_LOCATION);
                            }
                        })
                        .create()
                        .show();
            } else {
                ToastHelper2.showToast(ShareWebViewActivity.this, "打开定位权限才能使用此功能");
            }
        }
    }

    /**
     * LocationHelper callback. Each fix is forwarded to the page as it arrives.
     */
    @Override
    public void onLocation(final double longitude, final double latitude) {
        sendLocationToJs(longitude, latitude);
    }

    /**
     * 发送位置信息给js
     */
    private void sendLocationToJs(double longitude, double latitude) {
        //设置参数
        JSONObject param = new JSONObject();
        param.put("longitude", longitude);
        param.put("latitude", latitude);

        BaseJsEntity message = new BaseJsEntity();
        // The page receives the coordinates under the method name "didUpdateLocations", with
        // longitude and latitude in the param object.
        message.setMethod("didUpdateLocations");
        message.setParam(param);

        String callback = JSON.toJSONString(message);
        bridgeWebView.callHandler("YHAPPCallHandler", callback, null);
    }

    //前往开启定位服务

    private void showGpsDialog() {
        // Built once and reused. Checking isShowing keeps repeated location requests from stacking
        // dialogs.
        if (gpsDialog == null) {
            gpsDialog = new CustomAlertDialog.Builder(this)
                    .setContent(getResources().getString(R.string.open_gps_tip))
                    .setCancelText(getResources().getString(R.string.cancel))
                    .setConfirmText(getResources().getString(R.string.go_to_open))
                    .setConfirmListener(new CustomAlertDialog.ButtonClickListener() {
                        @Override
                        public void onClick2(CustomAlertDialog sweetAlertDialog) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            // Request code 1003 brings the user back to onActivityResult, which
                            // checks GPS again.
                            startActivityForResult(intent, 1003);
                        }
                    })
                    .setCancelListener(new CustomAlertDialog.ButtonClickListener() {
                        @Override
                        public void onClick2(CustomAlertDialog sweetAlertDialog) {
                            ToastHelper2.showToast(ShareWebViewActivity.this, "打开GPS才能使用此功能");
                        }
                    })
                    .create();
        }
        if (!gpsDialog.isShowing()) {
            gpsDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1001 reloads the current url with a fresh PWEBAPPLOGIN parameter, whatever the
        // result code.
        if (requestCode == 1001) {
            Map<String, String> params = new HashMap<>();
            params.put("PWEBAPPLOGIN", new PasswordEncryptor().encryptSessionInfo());
            String newUrl = ApiPaths.appendParams(url,params);
            mAgentWeb.getWebCreator().getWebView().loadUrl(newUrl);
        } else if (requestCode == 1002) {

            if (data != null) {
                // The "result" extra is passed as orderId, and the activity resultCode becomes
                // payStatus.
                sendPayResult(data.getStringExtra("result"), data.getStringExtra("orderNo"), resultCode, data.getStringExtra("payId"));
            }

        } else if (requestCode == 1003) {
            // After returning from location settings, location starts only if GPS is now on.
            if (LocationUtils.isGpsEnabled()) {
                LocationHelper.getInstance().start(ShareWebViewActivity.this, ShareWebViewActivity.this);
            } else {
                ToastHelper2.showToast(ShareWebViewActivity.this, "打开GPS才能使用此功能");
            }
        } else if (requestCode == 1004) {
            // Only RESULT_OK with a non-empty selection uploads. RESULT_CANCELED sends a failure
            // reply to the page, and any other result code is ignored.
            if (resultCode == RESULT_OK) {
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                //发送选择图片给JS并调用接口上传
                if (selectList != null && selectList.size() > 0) {
                    uploadPictures(selectList);
                }

            } else if (resultCode == RESULT_CANCELED) {
                sendUploadFailure("用户取消操作");
            }
        }
    }

    /**
     * 上传图片
     */
    private void uploadPictures(final List<LocalMedia> selectList) {
        // Keys are "name" plus the 1-based position in the selection. Items without a compressed
        // path are skipped, but their numbers still count, so three picks with the second
        // uncompressed give keys name1 and name3.
        Map<String, File> filePath = new ArrayMap<>();
        //通过循环创建多个文件
        for (int i = 0; i < selectList.size(); i++) {
            if (StringUtils2.isEmpty(selectList.get(i).getCompressPath())) {
                continue;
            }

            // 创建文件
            File file = new File(selectList.get(i).getCompressPath());
            filePath.put("name" + (i+1), file);
        }

        // Uses the targetHost, headers and formData stored by the last appUploadPic message. An
        // empty file map is still sent.
        ApiClient.uploadFiles(targetHost, headers, formData, filePath, new ResponseCallback<String>(ApiContext.getInstance()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                // The exception's message becomes the failure text sent to the page.
                sendUploadFailure(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                AppUploadPicSuccessResponse mAppUploadPicSuccessResponse = null;
                // An empty response leaves the param null, and the page still receives it as a
                // reply under callbackName.
                if (!StringUtils2.isEmpty(response)) {
                     mAppUploadPicSuccessResponse = GsonUtils.fromJson(response, AppUploadPicSuccessResponse.class);
                }

                BaseJsEntity2 baseJsEntity = new BaseJsEntity2();
                baseJsEntity.setMethod(callbackName);
                baseJsEntity.setParam(mAppUploadPicSuccessResponse);

                String callback = JSON.toJSONString(baseJsEntity);
                bridgeWebView.callHandler("YHAPPCallHandler", callback, null);
            }
        });
    }

    /**
     * 发送第三方返回结果到js
     */
    private void sendPayResult(String orderId, String orderNo, int payStatus, String payId) {
        // Does nothing when the bridge WebView doesn't exist.
        if (bridgeWebView == null) {
            return;
        }

        //设置参数
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("payId", payId);
        jsonObject.put("orderId", orderId);
        jsonObject.put("orderNo", orderNo);
        // payStatus is the raw activity result code, for example RESULT_OK is -1 and
        // RESULT_CANCELED is 0.
        jsonObject.put("payStatus", payStatus);

        String description = "报文:payId=" + payId + ", orderId=" + orderId + ", orderNo=" + orderNo + ", payStatus=" + payStatus;
        BaseJsEntity baseJsEntity = new BaseJsEntity();
        // The method name is the same whatever payStatus is, so the page must read payStatus to
        // tell the outcome.
        baseJsEntity.setMethod("ybPaySuccess");
        baseJsEntity.setParam(jsonObject);

        String callback = JSON.toJSONString(baseJsEntity);
        bridgeWebView.callHandler("YHAPPCallHandler", callback, null);
    }


    private void configureWebSettings() {
        // The user agent keeps the platform string and appends ";COM_MSTPAY(RYT)/" followed by the
        // app's version name.
        WebSettings webSettings = mAgentWeb.getAgentWebSettings().getWebSettings();

        // 在userAgent后追加标识
        webSettings.setUserAgentString(webSettings.getUserAgentString() + ";COM_MSTPAY(RYT)/" + HealthInfoNavigator.getVersionName(this));

        // 设置与Js交互的权限
        webSettings.setJavaScriptEnabled(true);
        // 设置允许使用缩放（可以显示缩放控制按钮）
        webSettings.setSupportZoom(true);
        // 设置缩放控件
        webSettings.setBuiltInZoomControls(true);
        // With a wide viewport and overview mode, pages are laid out at their declared viewport
        // width and then scaled to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true); // 使页面适应webView,如果webview屏幕较小,也会自动缩放
        webSettings.setPluginState(WebSettings.PluginState.ON); // 支持插件
        webSettings.setAllowFileAccess(true);
        // Every load goes to the network without using the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 设置缓存方式
        // 允许加载Mixed Content
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets some insecure subresources load on HTTPS pages, from API 21.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // 媒体播放无需用户手势
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }
    }

    /**
     * Returns true when the navigation was consumed and false to let the JsBridge client handle
     * it. The rules are checked in order and the first match wins.
     */
    private boolean handleUrlOverride(String url) {
        if (StringUtils2.isEmpty(url)) {
            return false;
        }

        // Addresses starting with "yy:" are not recorded as the current page.
        if (!url.startsWith("yy:")) {
            this.url = url;
        }

        // Portal paths close this screen and open MainActivity with a "param" extra. For example,
        // a url containing "/ehc-portal-web/medicalZone" sends "1", index sends "0" and myCenter
        // sends "3".
        if (url.contains("/ehc-portal-web/index")) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("param", "0");
            startActivity(intent);
            finish();
            return true;
        }
        else if (url.contains("/ehc-portal-web/medicalZone")) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("param", "1");
            startActivity(intent);
            finish();
            return true;
        }
        else if (url.contains("/ehc-portal-web/account/myCenter")) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("param", "3");
            startActivity(intent);
            finish();
            return true;
        } else if (url.contains("/ehc-portal-web/middleplatform/callbackEhcCard")
                || url.contains("/ehc-portal-web/ehc/home")) {
            // Finishes any running EhcActivity before starting a new one with the ehcId and
            // medicalCardId query values taken from this url.
            ActivityUtils.finishActivity(EhcActivity.class);
            startActivity(EhcActivity.getIntent(this,
                    ApiPaths.getUrlParam(url, "ehcId"),
                    ApiPaths.getUrlParam(url, "medicalCardId")));
            finish();
            return true;
        } else if (url.contains("app_disable_navbar=1")) {
            setToolbarVisible(false);
        } else if (url.contains("app_disable_navbar=0")) {
            setToolbarVisible(true);
        }

        //Scheme Request


        if (!TextUtils.equals(Uri.parse(url).getScheme(), "tel")
                && !TextUtils.equals(Uri.parse(url).getScheme(), "market")
                && !TextUtils.equals(Uri.parse(url).getScheme(), "alipays")
                && !TextUtils.equals(Uri.parse(url).getScheme(), "openapp.jddj")) {
            return false;
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            try {
                startActivity(intent);
                // Set only after startActivity succeeds, because an ActivityNotFoundException
                // skips it.
                if (originUrl != null && originUrl.contains("qr.alipay")) {
                    qrPayReturned = true;
                }
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            // Returns true even when no app could handle the scheme, so the WebView never tries to
            // load it.
            return true;
        }

    }

    private void setToolbarVisible(boolean show) {
        if (show) {
            findViewById(R.id.toolbar).setVisibility(View.VISIBLE);
        } else {
            // GONE also frees the toolbar's layout space for the web content.
            findViewById(R.id.toolbar).setVisibility(View.GONE);
        }
    }


    @Override
    public void onBackPressed() {
        // Walks web history first and leaves the activity only from the first page.
        if (mAgentWeb.getWebCreator().getWebView().canGoBack()) {
            mAgentWeb.getWebCreator().getWebView().goBack();
        } else {
            super.onBackPressed();
        }
    }
    /**
     * No-op view contract method.
     */
    @Override
    public void reset() {
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Throws when the message is null.
        checkNotNull(message);
        ArmsUtils.makeText(this, message);
    }

    @Override
    public void showLoading() {
        // waitDialog is created in initData, so loading calls must come after it.
        waitDialog.show(this);
    }

    @Override
    public void hideLoading() {
        waitDialog.dismiss(ShareWebViewActivity.this);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        checkNotNull(intent);
        // Starts activities through ArmsUtils rather than this activity.
        ArmsUtils.startActivity(intent);
    }


    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops the shared LocationHelper, which was started with this activity as its callback.
        super.onDestroy();
        mAgentWeb.getWebLifeCycle().onDestroy();

        LocationHelper.getInstance().stop();
    }

    @Override
    protected void onPause() {
        // The web view is paused before the activity's own pause.
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();

        // Restyles the toolbar for the current url on every resume, including the first one.
        updateToolbarStyle();
        if (originUrl != null && originUrl.contains("qr.alipay")) {
            //支付返回到当前支付宝页面（关闭支付宝客户端），手动关闭该页面
            if (qrPayReturned) {
                finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys that AgentWeb consumes are not passed on to the activity.
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Clears the WebView caches through AgentWeb and AgentWeb's disk cache.
     */
    private void clearWebCache() {
        //清除webview的缓存
        mAgentWeb.clearWebCache();
        //清除AgentWeb的磁盘缓存
        AgentWebConfig.clearDiskCache(ShareWebViewActivity.this);
    }

    /**
     * The AppResourceProvider answers are constants and don't depend on the page being shown.
     */
    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    public String getTitle2() {
        return null;
    }

    @Override
    public int getSubtitleRes() {
        return R.drawable.icon_arrow_left_black;
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public int getIconRes() {
        return 0;
    }

    @Override
    public int getIconTintRes() {
        return android.R.color.white;
    }


    /**
     * EventBus subscriber run on the main thread. It dispatches on the message's what string, and
     * unknown values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Message2 message) {
        switch (message.getWhat()) {
            case "setNavigationBar":
                String visibility = "";

                Object data = message.getData();
                try {
                    // The data's string form is parsed as JSON. A parse error or a missing "show"
                    // key leaves visibility empty, which hides the toolbar.
                    org.json.JSONObject object = new org.json.JSONObject(data.toString());
                    visibility = object.getString("show");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                boolean show = false;
                // Only the exact text "true" shows the toolbar. For example, {"show":"true"} shows
                // it and {"show":"1"} hides it.
                if (TextUtils.equals(visibility, "true")) {
                    show = true;
                }

                setToolbarVisible(show);
                break;
            case "appUploadPic":
                JsBridgeBaseEntity appUploadPic = (JsBridgeBaseEntity) message.getData();
                // Stored before parsing, so a parse failure reply still reaches the page's
                // callback.
                callbackName = appUploadPic.getCallback();

                JSONObject param = appUploadPic.getParam();
                String content = null;
                if (param != null) {
                    content = "data=" + param.toString();
                }
                org.json.JSONObject paramsJson;
                try {
                    // A null param becomes "{}", which fails on the sourceType lookup, so the page
                    // receives a failure reply.
                    paramsJson = new org.json.JSONObject(param == null ? "{}" : param.toString());
                    JSONArray sourceType = paramsJson.getJSONArray("sourceType");
                    int maxCount = paramsJson.getInt("maxCount");
                    // All five keys are required. These fields are read back in uploadPictures
                    // when the picker result with request code 1004 arrives.
                    targetHost = paramsJson.getString("targetHost");
                    String headersStr = paramsJson.getString("headers");
                    String formDataStr = paramsJson.getString("formData");
                    headers = JsonMapConverter.jsonToMap(headersStr);
                    formData = JsonMapConverter.jsonToMap(formDataStr);

                    // One source opens the gallery (up to maxCount) or the camera. Two sources,
                    // album and camera in either order, open a chooser. Any other count or value
                    // opens nothing and sends no reply.
                    if (sourceType.length() == 1) {

                        if (TextUtils.equals((String) sourceType.get(0), "album")) {
                            PhotoPicker.openGallery2(this, 1004, maxCount);
                        } else if (TextUtils.equals((String) sourceType.get(0), "camera")) {
                            PhotoPicker.openCamera2(this, 1004);
                        }

                    } else if (sourceType.length() == 2) {
                        if (TextUtils.equals((String) sourceType.get(0), "album") &&
                                TextUtils.equals((String) sourceType.get(1), "camera") ||
                                TextUtils.equals((String) sourceType.get(0), "camera") &&
                                        TextUtils.equals((String) sourceType.get(1), "album")) {
                            PhotoPicker.choosePhoto(this, 1004, maxCount);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // The JSON error message is sent to the page under the stored callback name.
                    sendUploadFailure(e.getMessage());
                }
                break;
            case "getLocationInfo":
                // Starts the permission, GPS and location flow. The fix reaches the page later
                // through onLocation.
                getLocationInfoWithPermissionCheck();
                break;
        }
    }
}
