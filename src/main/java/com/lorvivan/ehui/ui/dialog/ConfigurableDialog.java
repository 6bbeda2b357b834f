package com.lorvivan.ehui.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * 可配置的对话框：子类在 configure 中给出布局、位置、宽度比例、背景暗度与取消方式，在 onInitialization 中初始化视图
 */
public abstract class ConfigurableDialog extends DialogFragment {
    private ConfigBuilder config;

    protected abstract ConfigBuilder configure(ConfigBuilder builder);

    protected abstract void onInitialization(View rootView, Bundle savedInstanceState);

    /**
     * 显示在 activity 上；已显示时不重复显示
     */
    public void show(Activity activity) {
        if (!(activity instanceof FragmentActivity) || activity.isFinishing()) {
            return;
        }
        FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        if (!isAdded() && fragmentManager.findFragmentByTag(getClass().getName()) == null) {
            show(fragmentManager, getClass().getName());
        }
    }

    public void dismiss(Activity activity) {
        if (isAdded() && activity != null && !activity.isFinishing()) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = configure(new ConfigBuilder());
        setCancelable(config.cancelable);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(config.canceledOnTouchOutside);
        }
        View view = inflater.inflate(config.layoutRes, container, false);
        onInitialization(view, savedInstanceState);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = config.gravity;
            params.dimAmount = config.dimAmount;
            if (config.widthScale > 0) {
                params.width = (int) (getResources().getDisplayMetrics().widthPixels * config.widthScale);
            }
            window.setAttributes(params);
        }
    }

    /**
     * 对话框的布局与显示方式
     */
    public static class ConfigBuilder {
        private int layoutRes;
        private int gravity = Gravity.CENTER;
        private float widthScale;
        private float dimAmount = 0.5f;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;

        public ConfigBuilder setLayoutRes(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public ConfigBuilder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /**
         * 宽度占屏幕宽度的比例
         */
        public ConfigBuilder setWidthScale(float widthScale) {
            this.widthScale = widthScale;
            return this;
        }

        public ConfigBuilder setDimAmount(float dimAmount) {
            this.dimAmount = dimAmount;
            return this;
        }

        public ConfigBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public ConfigBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }
    }
}
