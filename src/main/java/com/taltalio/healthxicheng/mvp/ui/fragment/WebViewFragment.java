/*
 * Shows either a web page or an HTML string in an AgentWeb container built around a JS-bridge
 * WebView, and connects that page to native login, payment and location features.
 * onActivityCreated reads the arguments set by the factory methods, builds the web view with its
 * clients and the "YHJavaScriptCallHandler" bridge handler, and loads the page once the fragment
 * is visible. currentUrl is shared state: navigation callbacks overwrite it, loadPage may add an
 * encrypted PWEBAPPLOGIN session parameter to it, and a finished page whose URL no longer matches
 * it is reopened in ShareWebViewActivity. The isLoading flag blocks repeat loads until onPause or
 * hiding clears it. Native results such as payment status and location fixes go back to the page
 * through the "YHAPPCallHandler" bridge handler.
 */
package com.taltalio.healthxicheng.mvp.ui.fragment;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.PermissionRequest;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.jaeger.library.StatusBarUtil;
import com.drabetor.mylibrary.http.ApiPaths;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.taltalio.ehealthcard.widget.dialog.CustomAlertDialog;
import com.taltalio.healthxicheng.R;
import com.taltalio.healthxicheng.app.AppResourceProvider;
import com.taltalio.healthxicheng.app.event.Message2;
import com.taltalio.healthxicheng.common.LocationHelper;
import com.taltalio.healthxicheng.common.StringUtils2;
import com.taltalio.healthxicheng.common.user.UserSession;
import com.taltalio.healthxicheng.mvp.model.entity.BaseJsEntity;
import com.taltalio.healthxicheng.mvp.ui.activity.ShareWebViewActivity;
import com.taltalio.healthxicheng.utils.js.XiChengBridgeHandler;

import app.cache.HealthInfoNavigator;
import app.cache.ToastHelper2;
import app.cache.ToastUtils2;
import app.location.LocationUtils;
import app.security.PasswordEncryptor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * ================================================
 * 描 述：webview页面
 * ================================================
 */
public class WebViewFragment extends Fragment implements AppResourceProvider, LocationHelper.LocationCallback {
    /**
     * 加载的url链接
     */
    private String currentUrl;
    /**
     * 加载的数据流
     */
    private String htmlContent;
    /**
     * Title from the arguments, used when the page's own title is empty or special;
     * onActivityCreated turns null into "".
     */
    private String pageTitle;
    /**
     * Bridge-capable WebView handed to AgentWeb. It is created in onActivityCreated before the
     * WebViewClient, because that client captures it; it is null until then, which
     * notifyPaySuccess checks for.
     */
    private BridgeWebView bridgeWebView;

    /**
     * Receives calls from the page under the "YHJavaScriptCallHandler" name and is bound to the
     * activity and the bridge view.
     */
    private XiChengBridgeHandler bridgeHandler;

    /**
     * Layout inflated in onCreateView; the toolbar, its title and the web container are looked up
     * here, so it must exist before onActivityCreated and before any title callback.
     */
    private View rootView;
    /**
     * GPS prompt, built on first use and then reused by showGpsDialog.
     */
    private CustomAlertDialog gpsDialog;

    /**
     * 网页容器
     */
    private AgentWeb agentWeb;

    /**
     * 解决加载重复的方式
     */
    private boolean isLoading = false;

    /**
     * For a logged-in user, adds an encrypted session value as PWEBAPPLOGIN to the URL; otherwise
     * the URL is passed on unchanged. Either way the HTML content is "", so the URL is what gets
     * loaded.
     */
    public static WebViewFragment newInstanceWithLogin(String url, String title) {
        // 检查是否已登录
        if (UserSession.getInstance().isLoggedIn()) {
            // 已登录：添加加密的 token
            Map<String, String> params = new HashMap<>();
            String encryptedToken = new PasswordEncryptor().encryptSessionInfo();
            params.put("PWEBAPPLOGIN", encryptedToken);
            // The URL now contains PWEBAPPLOGIN, so loadPage will not add a second token to it.
            url = ApiPaths.appendParams(url, params);
        }
        // 未登录时不添加 login 参数
        return newInstance(url, title, "");
    }


    /**
     * The "url", "title" and "content" keys are read back in onActivityCreated, and "url" also
     * serves isStartHost as the starting host. htmlContent is used only when the URL is empty.
     */
    public static WebViewFragment newInstance(String url, String title, String htmlContent) {
        WebViewFragment webViewFragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        bundle.putString("content", htmlContent);
        webViewFragment.setArguments(bundle);
        return webViewFragment;
    }



    /**
     * Chrome client that supplies a video poster, asks the user before granting device permissions
     * to the page, and keeps the toolbar title in step with the page.
     */
    private WebChromeClient chromeClient = new WebChromeClient() {


        @Override
        public Bitmap getDefaultVideoPoster() {
            // When the base client offers no poster, a bundled drawable is decoded; this needs the
            // fragment to be attached.
            if (super.getDefaultVideoPoster() == null) {
                return BitmapFactory.decodeResource(
                        getActivity().getResources(), R.drawable.default_img_rect);
            }
            return super.getDefaultVideoPoster();
        }


        /**
         * 经用户确认后授予网页请求的权限
         */
        @Override
        public void onPermissionRequest(final PermissionRequest request) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // A detached fragment cannot show a dialog, so the request is denied at once
                // instead of being left open.
                if (getActivity() == null) {
                    request.deny();
                    return;
                }
                // The dialog cannot be dismissed by back or by an outside touch, so the user must
                // choose: allow grants every resource the page asked for, and reject denies the
                // whole request.
                new CustomAlertDialog.Builder(getActivity())
                        .setCancelable2(false)
                        .setCanceledOnTouchOutside2(false)
                        .setCancelButtonShown(true)
                        .setConfirmText("允许")
                        .setCancelText("拒绝")
                        .setContent(request.getOrigin() + " 请求使用摄像头、麦克风等设备权限，是否允许？")
                        .setConfirmListener(new CustomAlertDialog.ButtonClickListener() {
                            @Override
                            public void onClick2(CustomAlertDialog sweetAlertDialog) {
                                request.grant(request.getResources());
                            }
                        }).setCancelListener(new CustomAlertDialog.ButtonClickListener() {
                            @Override
                            public void onClick2(CustomAlertDialog sweetAlertDialog) {
                                request.deny();
                            }
                        })
                        .create().show();
            }
        }

        // The page title is replaced by pageTitle (or "") when it is empty, when StringUtils2
        // marks it as special, or when currentUrl is empty, which is the case for HTML content.
        // Any other title is shown as it is.
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // 特殊网页不显示标题
            if (StringUtils2.isEmpty(title) || StringUtils2.isSpecial(title) || StringUtils2.isEmpty(currentUrl)) {
                ((TextView) (rootView.findViewById(R.id.tv_tool_bar_title))).setText(!StringUtils2.isEmpty(pageTitle) ? pageTitle : "");
            } else {
                ((TextView) (rootView.findViewById(R.id.tv_tool_bar_title))).setText(title);
            }
        }

    };

    /**
     * With the permission already held, location starts if GPS is on, otherwise the GPS prompt
     * appears. Without it, an explanation dialog is shown only while ToastUtils2 records no
     * earlier request; after that, only a toast is shown.
     */
    private void requestLocationPermission() {
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION};

        if (EasyPermissions.hasPermissions(getActivity(), permissions)) {
            // 已有权限，检查并启动定位
            if (LocationUtils.isGpsEnabled()) {
                LocationHelper.getInstance().start(getActivity(), this);
            } else {
                showGpsDialog();
            }
        } else {
            // 请求权限
            new Permission(Manifest.permission.ACCESS_FINE_LOCATION, false);
            if (!ToastUtils2.hasRequestedLocationPermission()) {
                new CustomAlertDialog.Builder(getActivity())
                        .setCancelable2(false)
                        .setCanceledOnTouchOutside2(false)
                        .setCancelButtonShown(true)
                        .setConfirmText("确认")
                        .setCancelText("取消")
                        .setContent("我们需要获取您的位置，以便为您提供附近医院信息及到院导航功能")
                        .setConfirmListener(new CustomAlertDialog.ButtonClickListener() {
                            @Override
                            public void onClick2(CustomAlertDialog sweetAlertDialog) {
                                // The flag is saved before the system request, so the explanation
                                // dialog does not come back even if the user then denies.
                                ToastUtils2.setHasRequestedLocationPermission(true);
                                com.jess.arms.utils.PermissionUtil.requestPermission(new com.jess.arms.utils.PermissionUtil.RequestPermission() {
                                    @Override
                                    public void onRequestPermissionFailureWithAskNeverAgain(List<String> deniedPermissions) {
                                        ToastHelper2.show(getActivity(), "打开定位权限才能使用此功能");
                                    }

                                    @Override
                                    public void onRequestPermissionFailure(List<String> deniedPermissions) {
                                        ToastHelper2.show(getActivity(), "打开定位权限才能使用此功能");
                                    }

                                    @Override
                                    public void onRequestPermissionSuccess() {
                                        // Once granted, the same GPS check runs as for a
                                        // permission that was already held.
                                        if (LocationUtils.isGpsEnabled()) {
                                            LocationHelper.getInstance().start(getActivity(), WebViewFragment.this);
                                        } else {
                                            showGpsDialog();
                                        }
                                    }
                                }, new RxPermissions(getActivity()), com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(getActivity()).rxErrorHandler(), Manifest.permission.ACCESS_FINE_LOCATION);
                            }
                        })
                        .create().show();
            } else {
                ToastHelper2.show(getActivity(), "打开定位权限才能使用此功能");
            }
        }
    }

    /**
     * 支付回调处理
     */
    private void notifyPaySuccess(String paySuccess, String orderNo, int payStatus, String payId) {
        // Nothing is sent before onActivityCreated has created the bridge view.
        if (bridgeWebView == null) {
            return;
        }
        // Example payload: payId "p1", paySuccess "o1", orderNo "n1", payStatus -1 is sent as
        // {"method":"ybPaySuccess","param":{"payId":"p1","orderId":"o1","orderNo":"n1","payStatus":-1}},
        // with the exact field names set by BaseJsEntity.
        JSONObject json = new JSONObject();
        json.put("payId", payId);
        json.put("orderId", paySuccess);
        json.put("orderNo", orderNo);
        json.put("payStatus", payStatus);
        BaseJsEntity entity = new BaseJsEntity();
        entity.setMethod("ybPaySuccess");
        entity.setParam(json);
        String jsonStr = JSON.toJSONString(entity);
        // A null callback means no reply from the page is expected.
        bridgeWebView.callHandler("YHAPPCallHandler", jsonStr, null);
    }

    /**
     * Wraps a BridgeWebViewClient so the JS bridge still gets its page and URL events, while the
     * fragment tracks currentUrl and takes over some URL schemes first.
     */
    private WebViewClient createWebViewClient() {
        return new WebViewClient() {
            // Built when createWebViewClient runs, so bridgeWebView must already be set at that
            // point.
            BridgeWebViewClient bridgeClient = new BridgeWebViewClient(bridgeWebView);

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                bridgeClient.onPageFinished(view, url);

                // 加载完成的url与当前url不一致时，在分享页面中打开
                if (!TextUtils.equals(currentUrl, url)) {
                    // currentUrl is updated by onPageStarted and by handleSpecialScheme for a new
                    // navigation. A finished URL that no longer matches it is opened in
                    // ShareWebViewActivity and is not treated as this fragment's page.
                    openShareWebView(url);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap bitmap) {
                // Recorded before the bridge client sees the start, so onPageFinished for the same
                // URL finds a match and stays here.
                currentUrl = url;
                bridgeClient.onPageStarted(view, url, bitmap);
            }

            @Override
            @RequiresApi(api = 24)
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                // Android N here
                String newUrl = webResourceRequest.getUrl().toString();
                // tel, market and openapp.jddj links are given to other apps and never loaded in
                // the web view.
                if (handleSpecialScheme(newUrl)) {
                    return true;
                }
                // Every other URL is left to the bridge client, which decides whether the web view
                // loads it.
                return bridgeClient.shouldOverrideUrlLoading(webView, webResourceRequest);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Pre-N overload with the same order: special schemes first, then the bridge
                // client.
                if (handleSpecialScheme(url)) {
                    return true;
                }
                return bridgeClient.shouldOverrideUrlLoading(webView, url);
            }
        };
    }



    /**
     * 加载网页，处理登录和 token 拼接
     */
    private void loadPage() {
        // Stops repeated loads from resume and visibility changes until onPause or hiding calls
        // resetLoadFlag.
        if (isLoading) {
            return;
        }
        isLoading = true;

        // 如果已登录且需要添加 token
        if (UserSession.getInstance().isLoggedIn() && !StringUtils2.isEmpty(currentUrl) && isStartHost(currentUrl)) {
            // 检查URL中是否已经包含PWEBAPPLOGIN参数，避免重复拼接
            if (!currentUrl.contains("PWEBAPPLOGIN") && !currentUrl.contains("token")) {
                // The token is added only when the user is logged in, the URL is non-empty, its
                // host matches the starting URL's host, and it contains neither "PWEBAPPLOGIN" nor
                // "token"; a same-host URL that already has a token parameter is loaded unchanged.
                Map<String, String> params = new HashMap<>();
                String encryptedToken = new PasswordEncryptor().encryptSessionInfo();
                params.put("PWEBAPPLOGIN", encryptedToken);
                currentUrl = ApiPaths.appendParams(currentUrl, params);
            }
        }

        // A URL takes priority; HTML content is loaded only when there is no URL, with UTF-8 set
        // both as the default encoding and for the data itself.
        if (!StringUtils2.isEmpty(currentUrl)) {
            agentWeb.getWebCreator().getWebView().loadUrl(currentUrl);
        } else if (!StringUtils2.isEmpty(htmlContent)) {
            agentWeb.getWebCreator().getWebView().getSettings().setDefaultTextEncodingName("UTF-8");
            // With a null base URL, relative links in the content have no host to resolve against.
            agentWeb.getWebCreator().getWebView().loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null);
        } else {
            agentWeb.getWebCreator().getWebView().loadUrl(currentUrl);
        }
    }

    /**
     * Compares exact host strings, so a page on a subdomain of the starting host does not count as
     * a match, and it returns false when the arguments hold no starting URL.
     */
    private boolean isStartHost(String url) {
        String startUrl = getArguments() != null ? getArguments().getString("url") : null;
        if (StringUtils2.isEmpty(startUrl)) {
            return false;
        }
        return TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(startUrl).getHost());
    }

    /**
     * 重置加载标志，允许重新加载
     */
    protected void resetLoadFlag() {
        // Lets the next loadPage call load again.
        isLoading = false;
    }

    /**
     * loadPage needs an attached activity; before attachment the call is skipped and
     * onActivityCreated loads instead.
     */
    protected void loadPageIfAttached() {
        // 确保 Fragment 已附加到 Activity
        if (getActivity() != null) {
            loadPage();
        }
    }



    /**
     * 可见时加载页面，不可见时重置加载标志
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Pager-style visibility: becoming visible loads the page, and hiding clears the flag so
        // the next time it becomes visible it loads again.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            loadPageIfAttached();
        } else {
            resetLoadFlag();
        }
    }

    private void configWebSettings() {
        WebSettings webSettings = agentWeb.getAgentWebSettings().getWebSettings();
        String ua = webSettings.getUserAgentString();
        // The app marker and version are added to the default user agent; for agent "UA" and
        // version "2.1" the result is "UA;COM_MSTPAY(RYT)/2.1".
        String pa = ua + ";COM_MSTPAY(RYT)/" + HealthInfoNavigator.getVersionName(getActivity());
        webSettings.setUserAgentString(pa);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        // Zoom, a wide viewport, single-column layout, plugins and file access are switched on,
        // and caching is turned off so each load goes to the network.
        webSettings.setPluginState(WebSettings.PluginState.ON);
        //TODO 是否支持本地图片
        webSettings.setAllowFileAccess(true);
        //设置 缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //5.0以上开启混合模式加载
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets a secure page load some insecure sub-resources, from API 21
            // on.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (android.os.Build.VERSION.SDK_INT > 16) {
            // From API 17 on, media may start playing without a user gesture.
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }
    }

    /**
     * 应用工具栏颜色
     */
    private void applyToolbarStyle() {
        // Runs on every resume: white toolbar, black title, status bar handled by StatusBarUtil,
        // and the left toolbar area hidden.
        rootView.findViewById(R.id.toolbar).setBackgroundColor(getResources().getColor(R.color.white));
        ((TextView) rootView.findViewById(R.id.tv_tool_bar_title)).setTextColor(getResources().getColor(R.color.topbar_text_color_black));
        StatusBarUtil.J(getActivity());
        StatusBarUtil.u(getActivity());
        rootView.findViewById(R.id.llyt_tool_bar_left).setVisibility(View.GONE);
    }

    /**
     * Returns true when the URL was handed to another app and the web view must not load it;
     * returns false for empty URLs and for any other scheme.
     */
    private boolean handleSpecialScheme(String newUrl) {
        // 检查URL是否为空
        if (StringUtils2.isEmpty(newUrl)) {
            return false;
        }
        // Every URL except bridge "yy:" messages becomes currentUrl, even when false is returned,
        // which onPageFinished relies on for its comparison.
        if (!newUrl.startsWith("yy:")) {
            currentUrl = newUrl;
        }
        // The three empty branches do nothing on purpose and fall through to the ACTION_VIEW
        // intent below; any other scheme leaves here.
        if (TextUtils.equals(Uri.parse(newUrl).getScheme(), "tel")) {

        } else if (TextUtils.equals(Uri.parse(newUrl).getScheme(), "market")) {

        } else if (TextUtils.equals(Uri.parse(newUrl).getScheme(), "openapp.jddj")) {

        } else {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(newUrl));
        try {
            // If no app can handle the intent, the error is only logged and true is still
            // returned, so the web view does not try to load the link.
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 显示GPS开启对话框
     */
    private void showGpsDialog() {
        // Built once and reused, so repeated location requests do not stack new dialogs.
        if (gpsDialog == null) {
            gpsDialog = new CustomAlertDialog.Builder(getActivity())
                    .setContent(getResources().getString(R.string.open_gps_tip))
                    .setCancelText(getResources().getString(R.string.cancel))
                    .setConfirmText(getResources().getString(R.string.go_to_open))
                    .setConfirmListener(new CustomAlertDialog.ButtonClickListener() {
                        @Override
                        public void onClick2(CustomAlertDialog sweetAlertDialog) {
                            // 跳转到系统设置页面
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            // Request code 1003 is handled in onActivityResult, which checks GPS
                            // again after the user returns from settings.
                            startActivityForResult(intent, 1003);
                        }
                    }).setCancelListener(new CustomAlertDialog.ButtonClickListener() {
                        @Override
                        public void onClick2(CustomAlertDialog sweetAlertDialog) {
                            ToastHelper2.show(getActivity(), "打开GPS才能使用此功能");
                        }
                    }).create();
        }
        // Prevents a second show while the dialog is already open.
        if (!gpsDialog.isShowing()) {
            gpsDialog.show();
        }
    }

    /**
     * LocationHelper callback; each fix is passed on to the page.
     */
    @Override
    public void onLocation(double longitude, double latitude) {
        // 回调前端 H5 方法，更新位置信息
        notifyLocationUpdate(longitude, latitude);
    }

    /**
     * 通知 JS 方法更新位置信息
     * 调用前端 H5 方法，通知定位信息
     */
    private void notifyLocationUpdate(double longitude, double latitude) {
        // Sent as method "didUpdateLocations" with longitude and latitude as numbers, through the
        // same handler as payment results.
        JSONObject json = new JSONObject();
        json.put("longitude", longitude);
        json.put("latitude", latitude);
        BaseJsEntity entity = new BaseJsEntity();
        entity.setMethod("didUpdateLocations");
        entity.setParam(json);
        String jsonStr = JSON.toJSONString(entity);
        bridgeWebView.callHandler("YHAPPCallHandler", jsonStr, null);
    }

    /**
     * 打开分享页面
     */
    private void openShareWebView(String url) {
        // Starting an activity needs an attached fragment, so a page that finishes after detach is
        // ignored.
        if (getActivity() != null) {
            Intent intent = ShareWebViewActivity.getIntentWithoutTitle(getActivity(), url);
            // Tells the share activity not to clear the web view cache.
            intent.putExtra("isNeedClearWebViewCache", false);
            startActivity(intent);
        }
    }

    /**
     * 清除浏览器缓存
     */
    private void clearWebCache() {
        // Clears both AgentWeb's cache and its disk cache, so each fragment creation starts
        // without cached pages.
        agentWeb.clearWebCache();
        AgentWebConfig.clearDiskCache(getActivity());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Expects arguments set through newInstance; with no arguments, getArguments() returns
        // null and this line throws.
        currentUrl = getArguments().getString("url");
        pageTitle = getArguments().getString("title");
        htmlContent = getArguments().getString("content");

        if (pageTitle == null) {
            pageTitle = "";
        }

        // Created before createWebViewClient runs below, because the bridge client captures this
        // instance.
        bridgeWebView = new BridgeWebView(getActivity());

        // Fills the container with a default progress bar, a custom error view and strict security
        // checks, asks the user before opening other apps, and intercepts unknown URLs.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent((LinearLayout) rootView.findViewById(R.id.llyt_container), new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件 。
                .useDefaultIndicator()// 使用默认进度条
                .setWebChromeClient(chromeClient)
                .setWebViewClient(createWebViewClient()) // 使用带JS桥接的WebViewClient
                .setWebView(bridgeWebView) // 使用BridgeWebView
                .setMainFrameErrorView(R.layout.view_error, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK) //严格模式
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .interceptUnkownUrl() //拦截找不到相关页面的Url
                .createAgentWeb()
                .ready()
                .get();
        clearWebCache();
        //设置webview
        configWebSettings();
        // 创建新的BridgeHandler并注册到BridgeWebView
        bridgeHandler = new XiChengBridgeHandler(getActivity(), bridgeWebView);
        // The page calls native code by this handler name; replies go back through
        // "YHAPPCallHandler".
        bridgeWebView.registerHandler("YHJavaScriptCallHandler", bridgeHandler);

        // 如果 Fragment 已经可见，加载页面
        if (getUserVisibleHint()) {
            // setUserVisibleHint may have run before the web view existed, so visibility is
            // checked again here.
            loadPageIfAttached();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // onActivityResult is delivered before onResume, so setting the flag here makes onResume's
        // loadPage return early and keeps the reload or the current page in place; onPause clears
        // it later.
        isLoading = true;
        // After login, the token is added to currentUrl without loadPage's host and duplicate
        // checks.
        if (requestCode == 1001) {
            // 登录成功后重新加载页面，添加加密的 token
            Map<String, String> params = new HashMap<>();
            String encryptedToken = new PasswordEncryptor().encryptSessionInfo();
            params.put("PWEBAPPLOGIN", encryptedToken);
            String url = ApiPaths.appendParams(currentUrl, params);
            agentWeb.getWebCreator().getWebView().loadUrl(url);
        } else if (requestCode == 1002) {
            // 支付成功
            if (data != null) {
                // resultCode is sent as payStatus and the "result" extra as orderId.
                notifyPaySuccess(data.getStringExtra("result"), data.getStringExtra("orderNo"), resultCode, data.getStringExtra("payId"));
            }
        } else if (requestCode == 1003) {
            // GPS设置结果
            if (LocationUtils.isGpsEnabled()) {
                // Location starts only if the user actually enabled GPS in settings.
                LocationHelper.getInstance().start(getActivity(), this);
            } else {
                ToastHelper2.show(getActivity(), "打开GPS才能使用此功能");
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_web, container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The web view is destroyed before super, and location is then stopped so fixes no longer
        // reach a destroyed bridge view.
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroyView();
        // 停止定位并清除回调
        LocationHelper.getInstance().stop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(Message2 message) {
        // "getLocationInfo" is the only handled value; any other value is ignored.
        String what = message.getWhat();
        switch (what) {
            case "getLocationInfo":
                // 启动定位获取位置信息
                requestLocationPermission();
                break;
        }
    }

    @Override
    public void onPause() {
        // Clearing the flag here means the next onResume loads the page again.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
        // 重置加载标志，允许下次恢复时重新加载
        resetLoadFlag();
    }

    @Override
    public void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
        // The toolbar style and the page load happen on every resume, so a login-state change
        // since the last pause is applied to the URL.
        applyToolbarStyle();

        // 重新加载页面（确保已登录状态在状态变化后能正确应用）
        loadPage();
    }

    /**
     * Fixed values for the provider interface: no title or icon, a left-arrow drawable as the
     * subtitle resource, and a white tint.
     */
    @Override
    public String getTitle2() {
        return null;
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    public int getSubtitleRes() {
        return R.drawable.icon_arrow_left_black;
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
     * No state to reset; the provider reports itself as disabled.
     */
    @Override
    public void reset() {

    }


    @Override
    public boolean isEnabled() {
        return false;
    }

}
