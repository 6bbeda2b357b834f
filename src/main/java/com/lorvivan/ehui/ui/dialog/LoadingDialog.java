package com.lorvivan.ehui.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.taltalio.healthxicheng.R;

/**
 * 加载中对话框：居中的进度圈，不可取消；由页面的 showDialog/dismissDialog 或 AppConfig.dismissLoading 关闭
 */
public class LoadingDialog extends ConfigurableDialog {

    @Override
    protected ConfigBuilder configure(ConfigBuilder builder) {
        return builder.setLayoutRes(R.layout.lorvivan_dialog_loading)
                .setGravity(Gravity.CENTER)
                .setDimAmount(0f)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onInitialization(View rootView, Bundle savedInstanceState) {
    }
}
