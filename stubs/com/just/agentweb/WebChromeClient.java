package com.just.agentweb;

import android.webkit.WebView;
import android.widget.ProgressBar;

/** Stand-in for AgentWeb's WebChromeClient: the page's chrome events; the default indicator follows the progress. */
public class WebChromeClient extends android.webkit.WebChromeClient {

    ProgressBar indicator;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (indicator != null) {
            indicator.setProgress(newProgress);
            indicator.setVisibility(newProgress >= 100 ? ProgressBar.GONE : ProgressBar.VISIBLE);
        }
    }
}
