/*
 * Scanning screen built on the zxing CaptureActivity and registered under a router path. Its W2
 * override either hands the received code back to the caller when launched with forResult, or
 * handles it itself: a URL is sent to the backend by requestRedirectUrl, other text opens
 * SesResultActivity, and an empty code shows a toast. The redirect reply opens a web page for a
 * URL or the result screen for plain text. Every outcome ends by finishing the activity, and the
 * wait dialog created in onCreate covers the network call.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.RegexUtils;
import app.cache.ActivityUtils2;
import app.cache.LogUtils2;
import app.cache.ToastHelper2;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.drabetor.mylibrary.net.callback.ResponseCallback;
import com.umeng.analytics.MobclickAgent;
import com.xys.libzxing.zxing.activity.CaptureActivity;
import com.lorvivan.ehui.utils.BlankCheckUtils;
import com.taltalio.healthxicheng.common.StringUtils2;
import com.taltalio.healthxicheng.util.ApiClient;
import com.taltalio.healthxicheng.util.ApiContext;
import com.taltalio.healthxicheng.util.ResponseParser;
import com.taltalio.healthxicheng.mvp.model.entity.RedirectUrl;
import com.taltalio.healthxicheng.mvp.ui.widget.dialog.WaitDialog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

@Route(path = "/xcehc/SesActivity")
public class SesActivity extends CaptureActivity {
    private WaitDialog waitDialog;
    /**
     * Read from the launching intent in onCreate and false when the extra is absent; when true, W2
     * returns the code instead of acting on it.
     */
    boolean forResult = false;

    public void hideWaitDialog() {
        waitDialog.dismiss(this);
    }

    public void showWaitDialog() {
        waitDialog.show(this);
    }

    @Override
    public void W2(String code) {
        super.W2(code);

        // The caller gets the code nested inside a Bundle stored under the "bundle" extra, with
        // the key "code".
        if (forResult) {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("code", code);

            resultIntent.putExtra("bundle", bundle);
            SesActivity.this.setResult(RESULT_OK, resultIntent);

            this.finish();
            return;
        }
        LogUtils2.debug("qrcode", "code:" + code);
        if (!StringUtils2.isEmpty(code)) {
            // Only text that matches as a URL goes to the backend; anything else is shown as it
            // is.
            if (RegexUtils.isURL(code)) {
                //网址请求重定向网址
                requestRedirectUrl(code);
            } else {
                //直接显示内容
                ContentValues cv = new ContentValues();
                // SesResultActivity reads this same "content" key in its initData.
                cv.put("content", code);
                ActivityUtils2.startActivityWithParams(this, SesResultActivity.class, cv);
                this.finish();

            }
        } else {
            ToastHelper2.show(this, "二维码内容为空");
            this.finish();
        }
    }

    /**
     * Asks the backend service for the address the scanned URL leads to; the wait dialog is shown
     * first and hidden in both callbacks.
     */
    public void requestRedirectUrl(String url) {
        showWaitDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("url", url);

        ApiClient.requestService("portal.app.cityHealthCheckUrl", params, new ResponseCallback<XBaseResponse>(ApiContext.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideWaitDialog();
                ToastHelper2.show(SesActivity.this, e.getMessage());

                SesActivity.this.finish();
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                // Skips the reply once the activity is already closing, so nothing is started or
                // shown after finish.
                if (isFinishing()) return;

                hideWaitDialog();

                if (response == null) {
                    ToastHelper2.show(SesActivity.this, "服务器响应异常");

                    SesActivity.this.finish();
                    return;
                }

                // A respCode of "000000" marks success; any other code shows the server message or
                // a fallback.
                if ("000000".equals(response.respCode)) {
                    //成功状态
                    if (response.getParam() == null && BlankCheckUtils.isBlank(response.getEncryptData())) {
                        ToastHelper2.show(SesActivity.this, "服务器响应异常");

                        SesActivity.this.finish();
                        return;
                    }

                    RedirectUrl data = ResponseParser.parseObject(response, RedirectUrl.class);

                    if (data != null && !StringUtils2.isEmpty(data.getRedirectUrl())) {
                        // A redirect that is itself a URL opens in the web view; any other
                        // non-empty value is shown as text on the result screen.
                        if (RegexUtils.isURL(data.getRedirectUrl())) {
                            Intent intent = ShareWebViewActivity.getIntent(SesActivity.this, data.getRedirectUrl());
                            startActivity(intent);
                        } else {
                            ContentValues cv = new ContentValues();
                            cv.put("content", data.getRedirectUrl());
                            ActivityUtils2.startActivityWithParams(SesActivity.this, SesResultActivity.class, cv);
                        }
                    } else {
                        ToastHelper2.show(SesActivity.this, "服务器响应异常");
                    }

                    // Reached on every success path, whether or not a screen was opened.
                    SesActivity.this.finish();
                } else {
                    // The server's own message is preferred when present.
                    if (!StringUtils2.isEmpty(response.getRespMsg())) {
                        ToastHelper2.show(SesActivity.this, response.getRespMsg());
                    } else {
                        ToastHelper2.show(SesActivity.this, "服务器响应异常");
                    }

                    SesActivity.this.finish();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        waitDialog = new WaitDialog();

        forResult = this.getIntent().getBooleanExtra("forResult", false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page-end and pause mirror the page-start and resume calls in onResume, under the same
        // page name.
        MobclickAgent.onPageEnd("SesActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SesActivity");
        MobclickAgent.onResume(this);
    }
}
