/*
 * Looks up the checkout screen's views by id and stores them in the activity's fields, then clears
 * them again. The constructor finds eight required views under the given root, or under the
 * window's decor view by default, each cast to its field type; a missing id or wrong type fails
 * there. unbind nulls those fields and may run only once.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.healthxicheng.R;

public class CheckoutActivity_ViewBinding implements Unbinder {
    private CheckoutActivity target;

    @UiThread
    public CheckoutActivity_ViewBinding(CheckoutActivity target) {
        // With no root given, the whole window's decor view is searched, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CheckoutActivity_ViewBinding(CheckoutActivity target, View source) {
        this.target = target;

        target.tvCheckoutTotalFee = Utils.findRequiredViewAsType(source, R.id.tv_checkout_total_fee, "field 'tvCheckoutTotalFee'", TextView.class);
        target.tvCheckoutGoodsFee = Utils.findRequiredViewAsType(source, R.id.tv_checkout_goods_fee, "field 'tvCheckoutGoodsFee'", TextView.class);
        target.tvCheckoutPackageFee = Utils.findRequiredViewAsType(source, R.id.tv_checkout_package_fee, "field 'tvCheckoutPackageFee'", TextView.class);
        target.tvCheckoutTreatFee = Utils.findRequiredViewAsType(source, R.id.tv_checkout_treat_fee, "field 'tvCheckoutTreatFee'", TextView.class);
        target.tvCheckoutSelfPayFee = Utils.findRequiredViewAsType(source, R.id.tv_checkout_self_pay_fee, "field 'tvCheckoutSelfPayFee'", TextView.class);
        target.rvChannel = Utils.findRequiredViewAsType(source, R.id.rvChannel, "field 'rvChannel'", RecyclerView.class);
        target.ivCredit = Utils.findRequiredViewAsType(source, R.id.ivCredit, "field 'ivCredit'", ImageView.class);
        target.btCheckoutGoPay = Utils.findRequiredViewAsType(source, R.id.bt_checkout_go_pay, "field 'btCheckoutGoPay'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckoutActivity target = this.target;
        // A second unbind throws here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCheckoutTotalFee = null;
        target.tvCheckoutGoodsFee = null;
        target.tvCheckoutPackageFee = null;
        target.tvCheckoutTreatFee = null;
        target.tvCheckoutSelfPayFee = null;
        target.rvChannel = null;
        target.ivCredit = null;
        target.btCheckoutGoPay = null;
    }
}
