/*
 * Binds the six view fields of MySubscriptionActivity to their layout ids and clears them again on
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

import com.taltalio.healthxicheng.R;

public class MySubscriptionActivity_ViewBinding implements Unbinder {
  private MySubscriptionActivity target;

  @UiThread
  public MySubscriptionActivity_ViewBinding(MySubscriptionActivity target) {
    // Uses the window's decor view as the root, so every lookup covers the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySubscriptionActivity_ViewBinding(MySubscriptionActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or has another view type. The quoted field name
    // identifies the field in that error.
    target.tvManageFocus = Utils.findRequiredViewAsType(source, R.id.tvManageFocus, "field 'tvManageFocus'", TextView.class);
    target.rvFocus = Utils.findRequiredViewAsType(source, R.id.rvFocus, "field 'rvFocus'", RecyclerView.class);
    target.llytRecentUse = Utils.findRequiredViewAsType(source, R.id.llytRecentUse, "field 'llytRecentUse'", LinearLayout.class);
    target.rvRecentUse = Utils.findRequiredViewAsType(source, R.id.rvRecentUse, "field 'rvRecentUse'", RecyclerView.class);
    target.tvManageFamily = Utils.findRequiredViewAsType(source, R.id.tvManageFamily, "field 'tvManageFamily'", TextView.class);
    target.rvFamily = Utils.findRequiredViewAsType(source, R.id.rvFamily, "field 'rvFamily'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySubscriptionActivity target = this.target;
    // A second unbind throws. The target is cleared before the fields are set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvManageFocus = null;
    target.rvFocus = null;
    target.llytRecentUse = null;
    target.rvRecentUse = null;
    target.tvManageFamily = null;
    target.rvFamily = null;
  }
}
