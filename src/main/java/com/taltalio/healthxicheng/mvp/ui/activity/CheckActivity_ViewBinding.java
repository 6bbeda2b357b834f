/*
 * Binds CheckActivity's @BindView fields to views from its layout, and clears them again on
 * unbind.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taltalio.healthxicheng.R;

public class CheckActivity_ViewBinding implements Unbinder {

    private CheckActivity target;

    @UiThread
    public CheckActivity_ViewBinding(CheckActivity target) {
        // Looks views up from the window's decor view, so the activity's content must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CheckActivity_ViewBinding(CheckActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or its view has the wrong type, and
        // the quoted field name goes into that error.
        target.rvBill = Utils.findRequiredViewAsType(source, R.id.rv_bill, "field 'rvBill'", RecyclerView.class);
        target.llytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'llytNoData'", LinearLayout.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mChangeHosp = Utils.findRequiredViewAsType(source, R.id.change_hospital, "field 'mChangeHosp'", TextView.class);
        target.mChangeType = Utils.findRequiredViewAsType(source, R.id.change_type, "field 'mChangeType'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckActivity target = this.target;
        // A second call to unbind throws, because target was set to null by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the fields drops this binding's references to the activity's views.
        target.rvBill = null;
        target.llytNoData = null;
        target.tvMessage = null;
        target.mSmartRefreshLayout = null;
        target.mChangeHosp = null;
        target.mChangeType = null;
    }
}
