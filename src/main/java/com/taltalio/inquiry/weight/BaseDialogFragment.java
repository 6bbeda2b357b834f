package com.taltalio.inquiry.weight;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * 弹窗基类：子类在 build 中给出布局、位置、宽度比例和取消方式，在 onInitialization 中绑定视图
 */
public abstract class BaseDialogFragment extends AppCompatDialogFragment {

    protected abstract Builder build(Builder builder);

    protected abstract void onInitialization(View view, Bundle savedInstanceState);

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Builder builder = build(new Builder());
        View view = LayoutInflater.from(getActivity()).inflate(builder.layoutRes, null);
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        setCancelable(builder.cancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = builder.gravity;
            params.width = (int) (getResources().getDisplayMetrics().widthPixels * builder.widthScale);
            window.setAttributes(params);
        }
        onInitialization(view, savedInstanceState);
        return dialog;
    }

    /**
     * 已显示时关闭（允许状态丢失）
     */
    public void dismiss(FragmentActivity activity) {
        if (isAdded() && activity != null && !activity.isFinishing()) {
            dismissAllowingStateLoss();
        }
    }

    public static class Builder {
        private int layoutRes;
        private int gravity = Gravity.CENTER;
        private float widthScale = 0.8f;
        private boolean canceledOnTouchOutside = true;
        private boolean cancelable = true;

        public Builder setView(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder widthScale(float widthScale) {
            this.widthScale = widthScale;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }
    }
}
