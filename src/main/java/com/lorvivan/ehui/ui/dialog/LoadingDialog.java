package com.lorvivan.ehui.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.lorvivan.ehui.base_ui.R;

/**
 * 默认的加载中对话框：居中的进度圈，不可取消
 */
public class LoadingDialog extends ConfigurableDialog {

    @Override
    protected ConfigBuilder configure(ConfigBuilder builder) {
        return builder.setLayoutRes(R.layout.fastdroid_dialog_loading)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.2f)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onInitialization(View rootView, Bundle savedInstanceState) {
    }
}
