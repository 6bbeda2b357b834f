/*
 * Binds NoticeActivity's refresh layout, list, empty view and support-phone label from a root
 * view, and routes taps on the label to onViewClicked. unbind clears those fields and the
 * listener, and may run only once.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taltalio.healthxicheng.R;

public class NoticeActivity_ViewBinding implements Unbinder {
    private NoticeActivity target;

    /**
     * Kept so unbind can detach the click listener from the same view.
     */
    private View techSupportPhoneView;

    @UiThread
    public NoticeActivity_ViewBinding(NoticeActivity target) {
        // The one-argument form uses the window's decor view as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NoticeActivity_ViewBinding(final NoticeActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the layout or the view has a different
        // type.
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.rvNotice = Utils.findRequiredViewAsType(source, R.id.rv_notice, "field 'rvNotice'", RecyclerView.class);
        target.llytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'llytNoData'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_tech_support_phone, "field 'tvTechSupportPhone' and method 'onViewClicked'");
        target.tvTechSupportPhone = Utils.castView(view, R.id.tv_tech_support_phone, "field 'tvTechSupportPhone'", TextView.class);
        techSupportPhoneView = view;
        // The debouncing listener drops rapid repeat taps, so a double tap dials once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NoticeActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSmartRefreshLayout = null;
        target.rvNotice = null;
        target.llytNoData = null;
        target.tvTechSupportPhone = null;

        techSupportPhoneView.setOnClickListener(null);
        techSupportPhoneView = null;
    }
}
