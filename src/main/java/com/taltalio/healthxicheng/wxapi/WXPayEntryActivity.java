/*
 * Entry screen for WeChat pay callbacks. It accepts only launches from the WeChat package, hands
 * the intent handling to WxPayEntry, and closes itself when WxPayEntry reports a response.
 */
package com.taltalio.healthxicheng.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.taltalio.paysdk.utils.WxPayEntry;

import app.common.util.caller.CallerUtils;

public class WXPayEntryActivity extends Activity {
    private WxPayEntry wxPayEntry;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 只接受微信发起的调用
        if (!"com.tencent.mm".equals(CallerUtils.getCallerPackage(this))) {
            finish();
            return;
        }

        // The listener closes this activity as soon as WxPayEntry signals a response.
        wxPayEntry = new WxPayEntry(this, new WxPayEntry.OnRespListener() {
            @Override
            public void onResp() {
                WXPayEntryActivity.this.finish();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        wxPayEntry = null;
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is stored first, so getIntent returns it while handlerIntent runs.
        setIntent(intent);
        wxPayEntry.handlerIntent();
    }
}
