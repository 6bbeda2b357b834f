package com.lorvivan.ehui.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * 可配置的对话框基类：子类在 configure 中给出布局、宽度比例、位置、遮罩与可取消性，
 * 在 onInitialization 中初始化布局里的控件
 */
public abstract class ConfigurableDialog extends DialogFragment {

    private ConfigBuilder config;
    private boolean showing;

    protected abstract ConfigBuilder configure(ConfigBuilder builder);

    protected abstract void onInitialization(View rootView, Bundle savedInstanceState);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = configure(new ConfigBuilder());
        setCancelable(config.cancelable);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(config.canceledOnTouchOutside);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(config.layoutRes, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onInitialization(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        if (config.widthScale > 0) {
            lp.width = (int) (getResources().getDisplayMetrics().widthPixels * config.widthScale);
        }
        lp.gravity = config.gravity;
        lp.dimAmount = config.dimAmount;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * 已显示（或正在显示）时不重复添加
     */
    public void show(FragmentActivity activity) {
        if (activity == null || activity.isFinishing() || showing) {
            return;
        }
        showing = true;
        show(activity.getSupportFragmentManager(), getClass().getName());
    }

    public void dismiss(FragmentActivity activity) {
        // 页面重建后显示的是 FragmentManager 恢复的另一个实例（其 showing 为 false），按标签找到它关闭
        Fragment shown = showing || activity == null ? null : activity.getSupportFragmentManager().findFragmentByTag(getClass().getName());
        if (shown instanceof DialogFragment) {
            ((DialogFragment) shown).dismissAllowingStateLoss();
        }
        if (showing) {
            showing = false;
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        showing = false;
    }

    public static class ConfigBuilder {
        @LayoutRes
        private int layoutRes;
        private float widthScale;
        private float dimAmount = 0.5f;
        private int gravity = Gravity.CENTER;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;

        public ConfigBuilder setLayoutRes(@LayoutRes int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        /**
         * 宽度占屏幕宽度的比例，0 为布局自身宽度
         */
        public ConfigBuilder setWidthScale(float widthScale) {
            this.widthScale = widthScale;
            return this;
        }

        public ConfigBuilder setDimAmount(float dimAmount) {
            this.dimAmount = dimAmount;
            return this;
        }

        public ConfigBuilder setGravity(int gravity) {
            this.gravity = gravity;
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
