/*
 * Base class for screens that sets up a transparent status bar and keeps the activity registered
 * with AppManager while it lives. It owns a WaitDialog plus keyboard, toast and Handler helpers.
 * onCreate configures the bar, registers the activity and creates the dialog, then posts a
 * signature check only while Validate.isValidate is false. If that check fails, every registered
 * activity is closed. onDestroy undoes this: it dismisses the dialog, marks the activity destroyed
 * and unregisters it. Subclasses adjust the bar through isAddStatusBarView and isStatusBarLight,
 * and change back navigation by overriding doAfterBack.
 */
package com.taltalio.inquiry.task;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.dialog.WaitDialog;
import com.taltalio.inquiry.net.GenericsCallback;
import com.taltalio.inquiry.net.NetRequest;
import com.taltalio.inquiry.outer.DoctorTask;
import com.taltalio.inquiry.utils.AppManager;
import com.taltalio.inquiry.utils.DeviceUtils;
import com.taltalio.inquiry.utils.SignUtil;
import com.taltalio.inquiry.utils.SystemBarUtil;
import com.taltalio.inquiry.weight.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

/**
 * Activity基类
 *
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected static final int REQUEST_FOR_MAIN = 0x65;

    public WaitDialog waitDialog;

    protected String color_2 = "#";

    /**
     * False from construction through onCreate and set true in onDestroy, so code holding this
     * activity can tell whether it is gone.
     */
    public boolean isActivityDestory;

    public BaseActivity() {
        this.isActivityDestory = false;
    }

    /**
     * On API 21 and up, the window draws its own transparent status bar with content laid out
     * beneath it. The light flag asks for dark bar icons. On 19 and 20 only the translucent flag
     * is set, and below 19 the method returns before the padding step. Both hooks are read during
     * onCreate, so overrides must not rely on fields set later.
     */
    private void configStatusBar() {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (isStatusBarLight()) {
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (sdkInt >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            return;
        }
        // With both hooks left at true, the white full-screen bar style is applied; a dark bar
        // gets root padding instead.
        if (isAddStatusBarView()) {
            if (isStatusBarLight()) {
                SystemBarUtil.setSystemBarWhiteColorFullScreen(this);
            } else {
                SystemBarUtil.addPaddingRootView(this);
            }
        }
    }

    /**
     * 隐藏软键盘
     */
    public void clearSoftKeyWindow(EditText editText) {
        ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(
                editText.getWindowToken(), 0);
    }

    /**
     * 隐藏键盘
     */
    public void closeInputMethod() {
        // getCurrentFocus returns null when no view has focus; the resulting exception is caught
        // and printed. Flag 2 is HIDE_NOT_ALWAYS.
        try {
            ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(
                    getCurrentFocus()
                            .getWindowToken(), 2);
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 对外接口，隐藏dialog
     */
    public void dismissDialog() {
        if ((this.waitDialog != null) && (this.waitDialog.isShowing())) {
            this.waitDialog.dismiss();
        }
    }

    public void doAfterBack() {
        finish();
    }

    public void doAfterBackDelay() {
        // A new Timer per call runs finish on the Timer's own thread 2000 ms later.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                finish();
            }
        }, 2000L);
    }

    public ViewGroup getRootView() {
        // The content frame's first child is the layout given to setContentView. getChildAt
        // returns null when nothing has been set.
        ViewGroup contentParent = findViewById(android.R.id.content);
        return (ViewGroup) contentParent.getChildAt(0);
    }

    protected boolean isAddStatusBarView() {
        return true;
    }

    protected boolean isStatusBarLight() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back presses go through doAfterBack, so one override changes both the key and any direct
        // caller.
        doAfterBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configStatusBar();
        AppManager.addActivity(this);
        // A new WaitDialog per creation, bound to this activity.
        this.waitDialog = new WaitDialog(this);
        this.isActivityDestory = false;
        // Each activity created before a successful response arrives sends its own request.
        if (!Validate.isValidate) {
            validaetSign();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so it does not outlive the activity's
        // window.
        dismissDialog();
        this.isActivityDestory = true;
        AppManager.removeActivity(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // When the activity is recreated from saved state, the DoctorTask listener, if set, is
        // asked to initUser again.
        if (DoctorTask.getInstance().getInquiryListener() != null) {
            DoctorTask.getInstance().getInquiryListener().initUser();
        }
    }

    /**
     * 打开软键盘
     */
    public void openInputMethod(View view) {
        ((InputMethodManager) getSystemService("input_method")).showSoftInput(view, 0);
    }

    /**
     * 发送空消息
     */
    public void sendHandler(Handler handler, int what) {
        sendHandler(handler, what, null);
    }

    /**
     * 发送消息
     */
    public void sendHandler(Handler handler, int what, Object object) {
        if (handler != null) {
            // obtainMessage takes a pooled Message that already targets this handler; a null
            // handler drops the message silently.
            Message message = handler.obtainMessage();
            message.obj = object;
            message.what = what;
            handler.sendMessage(message);
        }
    }

    /**
     * 对外接口，展示dialog
     */
    public void showDialog() {
        // Not shown once the activity is finishing, and not shown twice.
        if ((this.waitDialog != null) && (!this.waitDialog.isShowing()) && !isFinishing()) {
            this.waitDialog.show();
        }
    }

    /**
     * 对外接口，优先输出XBaseResponse中的respMsg字段，否则输出给定提示
     */
    public void showError(XBaseResponse response, String message) {
        // A non-empty respMsg wins, then message. If respMsg is "" and message is null, nothing
        // appears.
        if (response != null) {
            if (!TextUtils.isEmpty(response.respMsg)) {
                ToastUtils.showWarn(this, response.respMsg);
            } else if (!TextUtils.isEmpty(message)) {
                ToastUtils.showWarn(this, message);
            }
        } else if (!TextUtils.isEmpty(message)) {
            ToastUtils.showWarn(this, message);
        }
    }

    /**
     * Toast输出提示
     */
    public void showToast(String message) {
        // Only null is filtered out; an empty string still reaches showHint.
        if (message != null) {
            ToastUtils.showHint(this, message);
        }
    }

    public void validaetSign() {
        // TreeMap keeps the keys sorted, so they are sent as method, packageName, sign.
        TreeMap<String, Object> bizContent = new TreeMap<>();
        bizContent.put("packageName", getPackageName());
        bizContent.put("sign", DeviceUtils.getSignature(this));
        bizContent.put("method", "hopMMPayAppSms.validateSign");
        NetRequest.doPostRequest("hop.sdk.common", bizContent, new GenericsCallback<String>() {
            @Override
            public void onError(String errmsg) {
                // A failed request is handled like a rejected signature.
                SignUtil.valideteFailure();
                AppManager.killAllActivity();

            }

            @Override
            public void onResponse(String code, String msg, String data) {
                // Any code other than "000000", compared ignoring case, counts as a failure.
                // SignUtil.valideteFailure then runs and every registered activity is closed.
                if (!"000000".equalsIgnoreCase(code)) {
                    SignUtil.valideteFailure();
                    AppManager.killAllActivity();
                } else {
                    // Success sets the shared flag, so later onCreate calls skip the request.
                    Validate.isValidate = true;
                }
            }
        });
    }
}
