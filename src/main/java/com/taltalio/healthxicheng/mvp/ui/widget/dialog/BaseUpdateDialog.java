package com.taltalio.healthxicheng.mvp.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * 以指定主题和布局创建的对话框（版本更新、签约提示等）
 */
public class BaseUpdateDialog extends Dialog {

    public BaseUpdateDialog(Context context, int themeResId, int layoutResId) {
        super(context, themeResId);
        setContentView(layoutResId);
    }
}
