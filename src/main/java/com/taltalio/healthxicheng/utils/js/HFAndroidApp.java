/*
 * Gives page JavaScript two calls through @JavascriptInterface, and each one posts its work to a
 * main-looper Handler because such calls arrive off the UI thread. jump2Department shows the
 * appointment hospital list only after the user session check passes. logout clears the session
 * and replaces the host activity with the login screen.
 */
package com.taltalio.healthxicheng.utils.js;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.blankj.utilcode.util.ActivityUtils;
import com.just.agentweb.AgentWeb;
import com.drabetor.mylibrary.http.ApiPaths;
import com.taltalio.healthxicheng.common.user.UserSession;
import com.taltalio.healthxicheng.mvp.model.entity.MedicalIndexDTO;
import com.taltalio.healthxicheng.mvp.ui.activity.LoginActivity;
import com.taltalio.healthxicheng.mvp.ui.activity.ShareWebViewActivity;

public class HFAndroidApp {

    private AgentWeb agent;
    private Handler deliver;
    private Activity mActivity;

    public HFAndroidApp(AgentWeb agent, Activity activity) {
        // Handler tied to the main looper, so every posted Runnable runs on the UI thread, where
        // starting or finishing activities is allowed.
        this.deliver = new Handler(Looper.getMainLooper());
        this.agent = agent;
        this.mActivity = activity;
    }

    @JavascriptInterface
    public void jump2Department() {
        deliver.post(new Runnable() {
            @Override
            public void run() {
                MedicalIndexDTO medicalIndexDTO = new MedicalIndexDTO("", "5", ApiPaths.toWebUrl("/appoint/hospList?type=appoint"));
                // The check runs against whichever activity is on top, and the list page opens
                // only when it returns true.
                if (UserSession.getInstance().checkCardAndVerify(ActivityUtils.getTopActivity(), medicalIndexDTO, false)) {
                    mActivity.startActivity(ShareWebViewActivity.getIntentWithoutTitle(mActivity, ApiPaths.toWebUrl("/appoint/hospList?type=appoint")));
                }
            }
        });
    }

    @JavascriptInterface
    public void logout() {
        deliver.post(new Runnable() {
            @Override
            public void run() {
                UserSession.getInstance().clear();
                // 如果是退出登录,那么直接跳转到登录页面
                mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
                // Finishing the host after starting the login screen takes the logged-out page off
                // the back stack.
                mActivity.finish();
            }
        });
    }
}
