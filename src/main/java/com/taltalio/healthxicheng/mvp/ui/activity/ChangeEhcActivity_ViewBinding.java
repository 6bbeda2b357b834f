/*
 * Binds the card-switch screen's no-data layout, scroll view and card list to ChangeEhcActivity's
 * fields, and sets them back to null in unbind. The one-argument constructor looks the views up
 * under the window's decor view. unbind may be called only once.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.healthxicheng.R;

public class ChangeEhcActivity_ViewBinding implements Unbinder {
  private ChangeEhcActivity target;

  @UiThread
  public ChangeEhcActivity_ViewBinding(ChangeEhcActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeEhcActivity target = this.target;
    // A second unbind call throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llytNoData = null;
    target.mScrollview = null;
    target.rvEhc = null;
  }

  @UiThread
  public ChangeEhcActivity_ViewBinding(ChangeEhcActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing under source or the view is not of the
    // requested class, and the quoted field name appears in the error.
    target.llytNoData = Utils.findRequiredViewAsType(source, R.id.llyt_no_data, "field 'llytNoData'", LinearLayout.class);
    target.mScrollview = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollview'", NestedScrollView.class);
    target.rvEhc = Utils.findRequiredViewAsType(source, R.id.rv_ehc, "field 'rvEhc'", RecyclerView.class);
  }
}
