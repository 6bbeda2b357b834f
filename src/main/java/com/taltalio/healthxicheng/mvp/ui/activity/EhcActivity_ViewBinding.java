/*
 * Binds the views of the EhcActivity layout to its fields and sends clicks on four of them to its
 * onViewClicked method. The two-argument constructor looks up each id under the given root view,
 * casts the view to the field's type and stores it on the target. The one-argument form uses the
 * activity window's decor view as that root. The four clickable views are also kept here, so
 * unbind can detach their listeners after it clears every field on the target; unbind may run only
 * once.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvivan.ehui.ui.widget.AVLoadingIndicatorView;
import com.taltalio.healthxicheng.R;

/**
 * Holds the activity until unbind runs; a null target marks the binding as already cleared.
 */
public class EhcActivity_ViewBinding implements Unbinder {
    private EhcActivity target;

    /**
     * These clickable views are kept only so unbind can remove the listeners set in the
     * constructor; the other bound views need no such handle.
     */
    private View ehcChangeView;
    private View useHelpView;
    private View supportPhoneView;
    private View supportOrgView;

    @UiThread
    public EhcActivity_ViewBinding(EhcActivity target) {
        // Searching from the decor view covers the whole window, so the activity's content must
        // already be set, or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EhcActivity_ViewBinding(final EhcActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails when the id is absent or the view is not of the requested
        // class, and the description string names the field. A layout change that drops or retypes
        // one of these views therefore breaks binding at this point.
        target.llytBackground = Utils.findRequiredViewAsType(source, R.id.llytBackground, "field 'llytBackground'", LinearLayout.class);
        target.llytEhcBackground = Utils.findRequiredViewAsType(source, R.id.llytEhcBackground, "field 'llytEhcBackground'", LinearLayout.class);
        // Each clickable view is found untyped first, so the same View can be cast into the field,
        // kept for unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.tv_ehc_change, "field 'tvEhcChange' and method 'onViewClicked'");
        target.tvEhcChange = Utils.castView(view, R.id.tv_ehc_change, "field 'tvEhcChange'", TextView.class);
        ehcChangeView = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled. It passes the clicked view on, so onViewClicked can tell the four sources
        // apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.viewDivider1 = Utils.findRequiredView(source, R.id.viewDivider1, "field 'viewDivider1'");
        view = Utils.findRequiredView(source, R.id.tv_use_help, "field 'tvUseHelp' and method 'onViewClicked'");
        target.tvUseHelp = Utils.castView(view, R.id.tv_use_help, "field 'tvUseHelp'", TextView.class);
        useHelpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.viewDivider2 = Utils.findRequiredView(source, R.id.viewDivider2, "field 'viewDivider2'");
        view = Utils.findRequiredView(source, R.id.tv_support_org, "field 'tvSupportOrg' and method 'onViewClicked'");
        target.tvSupportOrg = Utils.castView(view, R.id.tv_support_org, "field 'tvSupportOrg'", TextView.class);
        supportOrgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mName = Utils.findRequiredViewAsType(source, R.id.ehc_name, "field 'mName'", TextView.class);
        target.mCardNo = Utils.findRequiredViewAsType(source, R.id.ehc_cardno, "field 'mCardNo'", TextView.class);
        target.mQrcodeImage = Utils.findRequiredViewAsType(source, R.id.ech_qrcode, "field 'mQrcodeImage'", ImageView.class);
        target.mLoading = Utils.findRequiredViewAsType(source, R.id.ehc_loading, "field 'mLoading'", AVLoadingIndicatorView.class);
        target.mReloadQrcode = Utils.findRequiredViewAsType(source, R.id.bt_reload_qrcode, "field 'mReloadQrcode'", Button.class);
        target.qrCodeError = Utils.findRequiredViewAsType(source, R.id.ll_ehc_qr_code_error, "field 'qrCodeError'", LinearLayout.class);
        target.tvQueryTime = Utils.findRequiredViewAsType(source, R.id.tvQueryTime, "field 'tvQueryTime'", TextView.class);
        target.llytInvalidTime = Utils.findRequiredViewAsType(source, R.id.llytInvalidTime, "field 'llytInvalidTime'", LinearLayout.class);
        target.tvInvalidTime = Utils.findRequiredViewAsType(source, R.id.tvInvalidTime, "field 'tvInvalidTime'", TextView.class);
        target.tvModifyPreCheckInfo = Utils.findRequiredViewAsType(source, R.id.tvModifyPreCheckInfo, "field 'tvModifyPreCheckInfo'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvSupportPhone, "field 'tvSupportPhone' and method 'onViewClicked'");
        target.tvSupportPhone = Utils.castView(view, R.id.tvSupportPhone, "field 'tvSupportPhone'", TextView.class);
        supportPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EhcActivity target = this.target;
        // A second call throws here, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity's view hierarchy be released while the activity
        // object itself lives on.
        target.llytBackground = null;
        target.llytEhcBackground = null;
        target.tvEhcChange = null;
        target.viewDivider1 = null;
        target.tvUseHelp = null;
        target.viewDivider2 = null;
        target.tvSupportOrg = null;
        target.mName = null;
        target.mCardNo = null;
        target.mQrcodeImage = null;
        target.mLoading = null;
        target.mReloadQrcode = null;
        target.qrCodeError = null;
        target.tvQueryTime = null;
        target.llytInvalidTime = null;
        target.tvInvalidTime = null;
        target.tvModifyPreCheckInfo = null;
        target.tvRemark = null;
        target.tvSupportPhone = null;
        target.ivLogo = null;

        // The anonymous listeners capture the target, so each one is removed from its view before
        // the handle is dropped; otherwise a view that outlives the binding would still call into
        // the activity.
        ehcChangeView.setOnClickListener(null);
        ehcChangeView = null;
        useHelpView.setOnClickListener(null);
        useHelpView = null;
        supportOrgView.setOnClickListener(null);
        supportOrgView = null;
        supportPhoneView.setOnClickListener(null);
        supportPhoneView = null;
    }
}
