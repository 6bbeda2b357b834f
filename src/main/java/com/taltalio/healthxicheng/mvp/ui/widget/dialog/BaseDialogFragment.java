package com.taltalio.healthxicheng.mvp.ui.widget.dialog;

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

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 对话框基类：子类在 build 中给出布局与显示方式，在 onInitialization 中初始化视图（@BindView 已绑定）
 */
public abstract class BaseDialogFragment extends DialogFragment {
    private Builder builder;
    private Unbinder unbinder;

    protected abstract Builder build(Builder builder);

    protected abstract void onInitialization(View view, Bundle savedInstanceState);

    /**
     * 显示在 activity 上；同一类的对话框已显示时不重复显示
     */
    public void show(FragmentActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (!isAdded() && fragmentManager.findFragmentByTag(getClass().getName()) == null) {
            show(fragmentManager, getClass().getName());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        builder = build(new Builder());
        setCancelable(builder.cancelable);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        }
        View view = inflater.inflate(builder.layoutResId, container, false);
        unbinder = ButterKnife.bind(this, view);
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
            params.gravity = builder.gravity;
            if (builder.widthScale > 0) {
                params.width = (int) (getResources().getDisplayMetrics().widthPixels * builder.widthScale);
            }
            window.setAttributes(params);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * 对话框的布局与显示方式
     */
    public static class Builder {
        private int layoutResId;
        private int gravity = Gravity.CENTER;
        private float widthScale;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /**
         * 宽度占屏幕宽度的比例
         */
        public Builder widthScale(float widthScale) {
            this.widthScale = widthScale;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }
    }
}
