package com.github.lzyzsd.jsbridge;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Stand-in for JsBridge's BridgeWebViewClient: puts the bridge script into each loaded page and
 * turns the page's "yy://" urls into message traffic for its {@link BridgeWebView}.
 * <p>The page side: {@code WebViewJavascriptBridge.callHandler(name, data, cb)} and
 * {@code registerHandler(name, fn)}; queued messages are announced by loading
 * {@code yy://__QUEUE_MESSAGE__/} and handed over as {@code yy://return/_fetchQueue/<json>}.
 */
public class BridgeWebViewClient extends WebViewClient {

    static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var q=[],h={},cbs={},uid=1,f=document.createElement('iframe');"
            + "f.style.display='none';document.documentElement.appendChild(f);"
            + "function send(m,cb){if(cb){var id='cb_'+(uid++)+'_'+new Date().getTime();cbs[id]=cb;m.callbackId=id;}"
            + "q.push(m);f.src='yy://__QUEUE_MESSAGE__/';}"
            + "window.WebViewJavascriptBridge={"
            + "init:function(d){h._default=d;},"
            + "send:function(d,cb){send({data:d},cb);},"
            + "registerHandler:function(n,fn){h[n]=fn;},"
            + "callHandler:function(n,d,cb){send({handlerName:n,data:d},cb);},"
            + "_fetchQueue:function(){var s=JSON.stringify(q);q=[];f.src='yy://return/_fetchQueue/'+encodeURIComponent(s);},"
            + "_handleMessageFromNative:function(s){var m=JSON.parse(s);"
            + "if(m.responseId){var r=cbs[m.responseId];if(r){r(m.responseData);delete cbs[m.responseId];}return;}"
            + "var respond=function(d){if(m.callbackId)send({responseId:m.callbackId,responseData:d});};"
            + "var fn=m.handlerName?h[m.handlerName]:h._default;if(fn)fn(m.data,respond);}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');document.dispatchEvent(e);})();";

    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            url = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return false;
        }
        if (url.startsWith(BridgeWebView.YY_FETCH_QUEUE)) {
            webView.handleFetchedQueue(url.substring(BridgeWebView.YY_FETCH_QUEUE.length()));
            return true;
        }
        if (url.startsWith(BridgeWebView.YY_SCHEMA)) {
            webView.flushMessageQueue();
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        view.evaluateJavascript(BRIDGE_JS, null);
        webView.onBridgeLoaded();
    }
}
