/*
 * Base class for fragments that turns lifecycle and user-visibility changes into two hooks,
 * onVivible and onHiden. It also offers dialog, keyboard, toast and Handler helpers. onVivible
 * fires from onResume only when the user-visible hint is set, or from setUserVisibleHint(true)
 * once resumed. onHiden fires on every pause and on every setUserVisibleHint(false), so subclasses
 * may receive it twice in a row. The keyboard helpers call getContext, so they need the fragment
 * attached.
 */
package com.taltalio.inquiry.task;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.dialog.WaitDialog;
import com.taltalio.inquiry.weight.ToastUtils;

/**
 * 类描述:Fragment基类
 *
 */
public abstract class CustomFragment extends Fragment {

    protected static final int REQUEST_FOR_MAIN = 0x65;

    /**
     * Null until onViewCreated, so showDialog and dismissDialog do nothing before then.
     */
    public WaitDialog waitDialog;

    protected String color_2 = "#";

    public boolean isActivityDestory;

    public CustomFragment() {
        this.isActivityDestory = false;
    }

    /**
     * 关闭软键盘
     */
    public void clearSoftKeyWindow(EditText editText) {
        ((InputMethodManager) getContext().getSystemService("input_method"))
                .hideSoftInputFromWindow(
                        editText.getWindowToken(), 0);
    }

    /**
     * 对外接口，隐藏dialog
     */
    public void dismissDialog() {
        // Any exception from dismiss is printed instead of thrown.
        try {
            if ((this.waitDialog != null) && (this.waitDialog.isShowing())) {
                this.waitDialog.dismiss();
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected abstract void onHiden();

    @Override
    public void onPause() {
        super.onPause();
        onHiden();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The hint defaults to true, so a fragment whose hint is never changed gets onVivible on
        // every resume.
        if (getUserVisibleHint()) {
            onVivible();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each new view gets a fresh WaitDialog on the current context.
        waitDialog = new WaitDialog(getContext());
    }

    protected abstract void onVivible();

    /**
     * 打开软键盘
     */
    public void openInputMethod(View view) {
        ((InputMethodManager) getContext().getSystemService("input_method")).showSoftInput(view,
                0);
    }

    /**
     * 发送空消息
     */
    public void sendHandler(Handler handler, int what) {
        sendHandler(handler, what, null);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the fragment is resumed the call is skipped here, and onResume makes it later.
        if (isVisibleToUser && isResumed()) {
            onVivible();
            return;
        }
        // Hiding is reported even when the fragment is not resumed.
        if (!isVisibleToUser) {
            onHiden();
        }
    }

    /**
     * 对外接口，展示dialog
     */
    public void showDialog() {
        try {
            if ((this.waitDialog != null) && (!this.waitDialog.isShowing())) {
                this.waitDialog.show();
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 对外接口，优先输出XBaseResponse中的respMsg字段，否则输出给定提示
     */
    public void showError(XBaseResponse response, String message) {
        if (response != null) {
            // A non-empty respMsg wins, then message; when both are empty, nothing is shown.
            if (!TextUtils.isEmpty(response.respMsg)) {
                ToastUtils.showWarn(this.getContext(), response.respMsg);
            } else if (!TextUtils.isEmpty(message)) {
                ToastUtils.showWarn(this.getContext(), message);
            }
        } else if (!TextUtils.isEmpty(message)) {
            ToastUtils.showWarn(this.getContext(), message);
        }
    }

    /**
     * Toast输出提示
     */
    public void showToast(String message) {
        if (message != null) {
            // Shown in the warning style; only null is skipped.
            ToastUtils.showWarn(this.getContext(), message);
        }
    }

    /**
     * 发送消息
     */
    public void sendHandler(Handler handler, int what, Object object) {
        if (handler != null) {
            Message message = handler.obtainMessage();
            message.obj = object;
            message.what = what;
            handler.sendMessage(message);
        }
    }
}
