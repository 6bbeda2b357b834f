/*
 * Attaches a debounced click listener to the dialog's rule button that calls its onClick, and
 * detaches it on unbind, which may run only once.
 */
package com.taltalio.ehealthcard.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalio.healthxicheng.R;

public class WaittingRuleDialog_ViewBinding implements Unbinder {
    private WaittingRuleDialog target;

    /**
     * Held so unbind can clear the listener; otherwise the button would keep calling into a dialog
     * that has been unbound.
     */
    private View ruleView;

    @UiThread
    public WaittingRuleDialog_ViewBinding(final WaittingRuleDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.bt_home_waitting_rule, "method 'onClick'");
        ruleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        ruleView.setOnClickListener(null);
        ruleView = null;
    }
}
