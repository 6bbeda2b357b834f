package com.taltalio.healthxicheng.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.healthxicheng.R;

public class FunctionIntroActivity_ViewBinding implements Unbinder {
    private FunctionIntroActivity activity;

    @UiThread
    public FunctionIntroActivity_ViewBinding(FunctionIntroActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FunctionIntroActivity_ViewBinding(FunctionIntroActivity target, View source) {
        this.activity = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FunctionIntroActivity target = this.activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        target.tvTitle = null;
        target.tvTime = null;
        target.tvContent = null;
    }
}
