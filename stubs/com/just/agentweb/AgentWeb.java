package com.just.agentweb;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for AgentWeb: puts a WebView (the caller's or a new one) with a progress bar into the
 * given parent, wires the caller's clients, and offers its settings, lifecycle, back handling,
 * cache clearing and a main-frame error view.
 */
public final class AgentWeb {

    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    final Activity activity;
    final WebView webView;
    final boolean interceptUnknownUrl;
    final DefaultWebClient.OpenOtherPageWays openOtherPageWays;
    final FrameLayout frame;
    final int errorLayout;
    final int errorClickId;
    View errorView;

    private AgentWeb(CommonBuilder builder) {
        activity = builder.activity;
        webView = builder.webView != null ? builder.webView : new WebView(activity);
        interceptUnknownUrl = builder.interceptUnknownUrl;
        openOtherPageWays = builder.openOtherPageWays;
        errorLayout = builder.errorLayout;
        errorClickId = builder.errorClickId;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        frame = new FrameLayout(activity);
        frame.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ProgressBar indicator = null;
        if (builder.defaultIndicator) {
            indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setMax(100);
            frame.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (3 * activity.getResources().getDisplayMetrics().density)));
        }
        if (builder.webChromeClient != null) {
            builder.webChromeClient.indicator = indicator;
            webView.setWebChromeClient(builder.webChromeClient);
        }
        if (builder.webViewClient != null) {
            builder.webViewClient.agentWeb = this;
            webView.setWebViewClient(builder.webViewClient);
        }
        if (builder.parent != null) {
            builder.parent.addView(frame, builder.layoutParams);
        }
    }

    public static CommonBuilder with(Activity activity) {
        return new CommonBuilder(activity);
    }

    public static CommonBuilder with(Fragment fragment) {
        return new CommonBuilder(fragment.requireActivity());
    }

    void showErrorView() {
        if (errorLayout == 0) {
            return;
        }
        if (errorView == null) {
            errorView = LayoutInflater.from(activity).inflate(errorLayout, frame, false);
            View reload = errorClickId == -1 ? errorView : errorView.findViewById(errorClickId);
            if (reload != null) {
                reload.setOnClickListener(v -> webView.reload());
            }
            frame.addView(errorView);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    public WebCreator getWebCreator() {
        return () -> webView;
    }

    public AgentWebSettings getAgentWebSettings() {
        return webView::getSettings;
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle(webView);
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public AgentWeb clearWebCache() {
        webView.clearCache(true);
        AgentWebConfig.clearDiskCache(activity);
        return this;
    }

    /** Stand-in for AgentWeb's WebCreator. */
    public interface WebCreator {
        WebView getWebView();
    }

    /** Stand-in for AgentWeb's AgentWebSettings. */
    public interface AgentWebSettings {
        WebSettings getWebSettings();
    }

    /** Stand-in for AgentWeb's WebLifeCycle: passes the screen's lifecycle to the WebView. */
    public static final class WebLifeCycle {
        private final WebView webView;

        WebLifeCycle(WebView webView) {
            this.webView = webView;
        }

        public void onResume() {
            webView.onResume();
            webView.resumeTimers();
        }

        public void onPause() {
            webView.onPause();
            webView.pauseTimers();
        }

        public void onDestroy() {
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.stopLoading();
            webView.destroy();
        }
    }

    /** The chain from with(..) to createAgentWeb(). */
    public static final class CommonBuilder {
        final Activity activity;
        ViewGroup parent;
        ViewGroup.LayoutParams layoutParams;
        boolean defaultIndicator;
        WebChromeClient webChromeClient;
        WebViewClient webViewClient;
        WebView webView;
        int errorLayout;
        int errorClickId = -1;
        boolean interceptUnknownUrl;
        DefaultWebClient.OpenOtherPageWays openOtherPageWays = DefaultWebClient.OpenOtherPageWays.ASK;

        CommonBuilder(Activity activity) {
            this.activity = activity;
        }

        public CommonBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        public CommonBuilder useDefaultIndicator() {
            this.defaultIndicator = true;
            return this;
        }

        public CommonBuilder setWebChromeClient(WebChromeClient client) {
            this.webChromeClient = client;
            return this;
        }

        public CommonBuilder setWebViewClient(WebViewClient client) {
            this.webViewClient = client;
            return this;
        }

        public CommonBuilder setWebView(WebView webView) {
            this.webView = webView;
            return this;
        }

        public CommonBuilder setMainFrameErrorView(int layoutRes, int clickViewId) {
            this.errorLayout = layoutRes;
            this.errorClickId = clickViewId;
            return this;
        }

        /** The type governs JS interfaces added through AgentWeb; none are added here, so it changes nothing. */
        public CommonBuilder setSecurityType(SecurityType type) {
            return this;
        }

        public CommonBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            this.openOtherPageWays = ways;
            return this;
        }

        public CommonBuilder interceptUnkownUrl() {
            this.interceptUnknownUrl = true;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    /** Stand-in for AgentWeb's PreAgentWeb: ready() then get(). */
    public static final class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            return this;
        }

        public AgentWeb get() {
            return agentWeb;
        }
    }
}
