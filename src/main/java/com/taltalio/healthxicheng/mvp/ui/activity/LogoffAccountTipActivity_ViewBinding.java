/*
 * Routes clicks on the cancel and confirm buttons of LogoffAccountTipActivity to its onViewClicked
 * method. Neither button has a field in the activity, so the views are held only here, and
 * unbind() just detaches their listeners once, throwing on a second call.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalio.healthxicheng.R;

public class LogoffAccountTipActivity_ViewBinding implements Unbinder {
  private LogoffAccountTipActivity target;

  private View cancelView;

  private View confirmLogoffView;

  @UiThread
  public LogoffAccountTipActivity_ViewBinding(LogoffAccountTipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogoffAccountTipActivity_ViewBinding(final LogoffAccountTipActivity target, View source) {
    this.target = target;

    View view;
    // Bound only for clicks; both buttons share onViewClicked, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirmLogoff, "method 'onViewClicked'");
    confirmLogoffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LogoffAccountTipActivity target = this.target;
    // Fails if unbind() is called twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners drops each button's reference to the activity.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmLogoffView.setOnClickListener(null);
    confirmLogoffView = null;
  }
}
