/*
 * Base for the payment screens: onCreate requests a window feature and creates a WaitDialog, each
 * resume pins the requested orientation, and onDestroy dismisses the dialog and sets
 * isActivityDestory. Back presses are routed through doAfterBack. Subclasses use its helpers for
 * the soft keyboard, warning toasts, the wait dialog and posting Handler messages.
 */
package com.taltalio.paysdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.paysdk.weight.ToastUtils;
import com.taltalio.paysdk.weight.WaitDialog;

import java.util.Timer;
import java.util.TimerTask;

public abstract class BaseActivity extends Activity {
    protected static final int REQUEST_FOR_MAIN = 101;
    protected String color = "#";
    /**
     * False from onCreate until onDestroy, so late callbacks can check whether the screen is gone.
     */
    public boolean isActivityDestory = false;
    /**
     * Null until onCreate runs; the show and dismiss helpers check for that.
     */
    public WaitDialog waitDialog;

    public void clearSoftKeyWindow(EditText editText) {
        ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public void closeInputMethod() {
        // getCurrentFocus can be null when no view has focus; the resulting exception is caught
        // and logged.
        try {
            ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissDialog() {
        WaitDialog waitDialog = this.waitDialog;
        if (waitDialog == null || !waitDialog.isShowing()) {
            return;
        }
        this.waitDialog.dismiss();
    }

    public void doAfterBack() {
        finish();
    }

    public void doAfterBackDelay() {
        // Finishes after two seconds from the Timer's background thread; each call starts a new
        // Timer.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                BaseActivity.this.finish();
            }
        }, 2000L);
    }

    public ViewGroup getRootView() {
        return (ViewGroup) ((ViewGroup) findViewById(16908290)).getChildAt(0);
    }

    @Override
    public void onBackPressed() {
        // Back goes through doAfterBack so subclasses can change what leaving the screen does.
        doAfterBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is set, so subclasses call
        // super.onCreate before setContentView.
        requestWindowFeature(1);
        this.waitDialog = new WaitDialog(this);
        this.isActivityDestory = false;
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity is torn down so no window stays attached to
        // it.
        dismissDialog();
        this.isActivityDestory = true;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (getRequestedOrientation() != 1) {
            setRequestedOrientation(1);
        }
        super.onResume();
    }

    public void openInputMethod(View view) {
        ((InputMethodManager) getSystemService("input_method")).showSoftInput(view, 0);
    }

    public void sendHandler(Handler handler, int i) {
        sendHandler(handler, i, null);
    }

    public void showDialog() {
        WaitDialog waitDialog = this.waitDialog;
        // Skips when the dialog is missing, already visible, or the activity is finishing.
        if (waitDialog == null || waitDialog.isShowing() || isFinishing()) {
            return;
        }
        this.waitDialog.show();
    }

    public void showError(XBaseResponse xBaseResponse, String str) {
        // Prefers the response's respMsg, then the fallback str, else shows nothing: an empty
        // respMsg with str "Timeout" shows "Timeout".
        if (xBaseResponse != null) {
            if (!TextUtils.isEmpty(xBaseResponse.respMsg)) {
                ToastUtils.showWarn(this, xBaseResponse.respMsg);
                return;
            } else if (!TextUtils.isEmpty(str)) {
                ToastUtils.showWarn(this, str);
                return;
            } else {
                return;
            }
        } else if (!TextUtils.isEmpty(str)) {
            ToastUtils.showWarn(this, str);
            return;
        } else {
            return;
        }
    }

    public void showToast(String str) {
        if (str != null) {
            ToastUtils.showWarn(this, str);
        }
    }

    public void sendHandler(Handler handler, int what, Object obj) {
        // A null handler drops the message; obtainMessage takes one from the shared pool, so
        // sendHandler(h, 3) sends what 3 with obj null.
        if (handler != null) {
            Message message = handler.obtainMessage();
            message.obj = obj;
            message.what = what;
            handler.sendMessage(message);
        }
    }
}
