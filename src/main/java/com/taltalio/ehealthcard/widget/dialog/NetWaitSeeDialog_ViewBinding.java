/*
 * Connects both buttons of the dialog to its single onClick and passes the clicked view, so the
 * dialog can tell them apart; unbind removes those listeners.
 */
package com.taltalio.ehealthcard.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalio.healthxicheng.R;

public class NetWaitSeeDialog_ViewBinding implements Unbinder {
    private NetWaitSeeDialog target;

    /**
     * Kept only so unbind can detach the listeners it set.
     */
    private View knowView;
    private View askView;

    @UiThread
    public NetWaitSeeDialog_ViewBinding(final NetWaitSeeDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_dialog_net_wait_see_know, "method 'onClick'");
        knowView = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // cannot run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_dialog_net_wait_see_ask, "method 'onClick'");
        askView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        knowView.setOnClickListener(null);
        knowView = null;
        askView.setOnClickListener(null);
        askView = null;
    }
}
