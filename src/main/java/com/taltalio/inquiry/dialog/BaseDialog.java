package com.taltalio.inquiry.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * 问诊弹窗基类
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
