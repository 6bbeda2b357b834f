/*
 * Binds six views in a ConfirmationInfoActivity to its fields with ButterKnife's lookup helpers,
 * and clears them again on unbind. The one-argument constructor searches the activity window's
 * decor view, so the content view must already be set. Unbind nulls every bound field and the
 * stored target.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.healthxicheng.R;

public class ConfirmationInfoActivity_ViewBinding implements Unbinder {
    private ConfirmationInfoActivity target;

    @UiThread
    public ConfirmationInfoActivity_ViewBinding(ConfirmationInfoActivity target) {
        // Passing the decor view makes the whole window the search root for every id below.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConfirmationInfoActivity_ViewBinding(ConfirmationInfoActivity target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing or the view has another type. The string names
        // the field in that error message.
        target.tvToolBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_tool_bar_title, "field 'tvToolBarTitle'", TextView.class);
        target.mInfoChannel = Utils.findRequiredViewAsType(source, R.id.tv_info_channel, "field 'mInfoChannel'", TextView.class);
        target.mInfoNum = Utils.findRequiredViewAsType(source, R.id.tv_info_num, "field 'mInfoNum'", TextView.class);
        target.tvModifyByVerifyCode = Utils.findRequiredViewAsType(source, R.id.tvModifyByVerifyCode, "field 'tvModifyByVerifyCode'", TextView.class);
        target.tvModifyByPassword = Utils.findRequiredViewAsType(source, R.id.tvModifyByPassword, "field 'tvModifyByPassword'", TextView.class);
        target.mUnBindCard = Utils.findRequiredViewAsType(source, R.id.bt_unbind_si_card, "field 'mUnBindCard'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfirmationInfoActivity target = this.target;
        // A second unbind fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvToolBarTitle = null;
        target.mInfoChannel = null;
        target.mInfoNum = null;
        target.tvModifyByVerifyCode = null;
        target.tvModifyByPassword = null;
        target.mUnBindCard = null;
    }
}
