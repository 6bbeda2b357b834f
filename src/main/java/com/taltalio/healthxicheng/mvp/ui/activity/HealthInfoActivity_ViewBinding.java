/*
 * Connects the activity's four annotated view fields, including the toolbar title, to views found
 * by id, and clears them again later. The one-argument constructor searches the window's decor
 * view. findRequiredViewAsType fails if an id is missing or has another view type. unbind nulls
 * every field and may run only once.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.healthxicheng.R;

public class HealthInfoActivity_ViewBinding implements Unbinder {
    private HealthInfoActivity activity;

    @UiThread
    public HealthInfoActivity_ViewBinding(HealthInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HealthInfoActivity_ViewBinding(HealthInfoActivity target, View source) {
        this.activity = target;

        target.tvToolBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_tool_bar_title, "field 'tvToolBarTitle'", TextView.class);
        target.rvHealthInfo = Utils.findRequiredViewAsType(source, R.id.rv_health_info, "field 'rvHealthInfo'", RecyclerView.class);
        target.llytContent = Utils.findRequiredViewAsType(source, R.id.llyt_content, "field 'llytContent'", LinearLayout.class);
        target.llytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'llytNoData'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HealthInfoActivity target = this.activity;
        // A null reference means bindings were already cleared, so a repeated unbind throws
        // instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        target.tvToolBarTitle = null;
        target.rvHealthInfo = null;
        target.llytContent = null;
        target.llytNoData = null;
    }
}
