/*
 * Gives AgentWeb a web container wrapped in pull-to-refresh. The constructor inflates
 * layout_refresh_agentweb, whose root must be a SmartRefreshLayout holding a WebView with id
 * webView, and wires a pull-down to reload that WebView. getLayout hands out the refresh layout as
 * the container and getWebView the inner WebView, and both return the single instances created in
 * the constructor.
 */
package com.taltalio.healthxicheng.mvp.ui.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.just.agentweb.IWebLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.taltalio.healthxicheng.R;

public class RefreshWebLayout implements IWebLayout {

    private Activity activity;
    private final SmartRefreshLayout refreshLayout; // 根布局
    private WebView webView = null;

    public RefreshWebLayout(Activity activity) {
        this.activity = activity;
        // Inflated with a null parent, so the root's layout params are left to whoever attaches
        // the container. The cast fails if the layout's root is not a SmartRefreshLayout.
        this.refreshLayout = (SmartRefreshLayout) LayoutInflater.from(activity).inflate(R.layout.layout_refresh_agentweb, null);
        this.webView = refreshLayout.findViewById(R.id.webView);
        refreshLayout.L(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {//刷新回调
                // The reload starts, and finishRefresh(1000) is called straight away without waiting for the
                // page to finish loading.
                webView.reload();
                // Qualified with RefreshWebLayout.this because the callback parameter of the same
                // name shadows the field.
                RefreshWebLayout.this.refreshLayout.finishRefresh(1000);
            }
        });
    }

    /**
     * 获取Web容器
     *
     * @return Web容器
     */
    @NonNull
    @Override
    public ViewGroup getLayout() {
        return refreshLayout;
    }

    /**
     * Web布局的中的Web视图
     *
     * @return Web视图
     */
    @Nullable
    @Override
    public WebView getWebView() {
        return webView;
    }
}
