package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

/** Stand-in for AgentWeb's IWebLayout: a custom container for the WebView. */
public interface IWebLayout<T extends WebView, V extends ViewGroup> {
    V getLayout();

    T getWebView();
}
