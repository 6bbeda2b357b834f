package com.taltalio.healthxicheng.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.healthxicheng.R;

public class HealthInfoDetailActivity_ViewBinding implements Unbinder {
    private HealthInfoDetailActivity activity;

    @UiThread
    public HealthInfoDetailActivity_ViewBinding(HealthInfoDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HealthInfoDetailActivity_ViewBinding(HealthInfoDetailActivity target, View source) {
        this.activity = target;

        target.tvToolBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_tool_bar_title, "field 'tvToolBarTitle'", TextView.class);
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HealthInfoDetailActivity target = this.activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        target.tvToolBarTitle = null;
        target.ivImage = null;
        target.tvTitle = null;
        target.tvTime = null;
        target.tvContent = null;
    }
}
