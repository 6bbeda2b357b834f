/*
 * Binds four views of ManageAllServiceActivity into its fields by id, and routes clicks on
 * tv_complete to onViewClicked through a DebouncingOnClickListener that drops rapid repeat taps.
 * unbind clears those fields and the click listener and releases both references. A second call to
 * unbind throws IllegalStateException.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalio.healthxicheng.R;

public class ManageAllServiceActivity_ViewBinding implements Unbinder {
  private ManageAllServiceActivity target;

  private View completeView;

  @UiThread
  public ManageAllServiceActivity_ViewBinding(ManageAllServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManageAllServiceActivity_ViewBinding(final ManageAllServiceActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is missing from source or the view has another class,
    // so a layout mismatch fails at bind time.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.tvManageTip = Utils.findRequiredViewAsType(source, R.id.tv_manage_tip, "field 'tvManageTip'", TextView.class);
    target.rvMyService = Utils.findRequiredViewAsType(source, R.id.rv_my_service, "field 'rvMyService'", RecyclerView.class);
    target.rvAllMenu = Utils.findRequiredViewAsType(source, R.id.rv_all_menu, "field 'rvAllMenu'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_complete, "method 'onViewClicked'");
    completeView = view;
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
    // Copies target to a local before nulling the field, so the activity's view fields can still
    // be cleared through it.
    ManageAllServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.tvManageTip = null;
    target.rvMyService = null;
    target.rvAllMenu = null;

    completeView.setOnClickListener(null);
    completeView = null;
  }
}
