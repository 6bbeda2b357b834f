/*
 * Butter Knife binding for the subscription screen. The constructor looks up every annotated view
 * in the source view, checks its type, and stores it in the activity's fields. It also wires the
 * complete button to onViewClicked through a debouncing click listener. unbind clears those fields
 * and the listener, and can run only once.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.taltalio.healthxicheng.R;

public class ManageMySubscriptionActivity_ViewBinding implements Unbinder {
  private ManageMySubscriptionActivity target;

  private View btnCompleteView;

  @UiThread
  public ManageMySubscriptionActivity_ViewBinding(ManageMySubscriptionActivity target) {
    // With no view given, lookups start from the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManageMySubscriptionActivity_ViewBinding(final ManageMySubscriptionActivity target,
      View source) {
    this.target = target;

    View view;
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.tvToolBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_tool_bar_title, "field 'tvToolBarTitle'", TextView.class);
    target.tvManageTip = Utils.findRequiredViewAsType(source, R.id.tvManageTip, "field 'tvManageTip'", TextView.class);
    target.tvServiceTitle = Utils.findRequiredViewAsType(source, R.id.tvServiceTitle, "field 'tvServiceTitle'", TextView.class);
    // Looks the button up once, casts it for the field, and keeps it so unbind can detach the
    // listener.
    view = Utils.findRequiredView(source, R.id.btnComplete, "field 'btnComplete' and method 'onViewClicked'");
    target.btnComplete = Utils.castView(view, R.id.btnComplete, "field 'btnComplete'", Button.class);
    btnCompleteView = view;
    // The debouncing listener ignores rapid repeat clicks, which limits duplicate update requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rvMyService = Utils.findRequiredViewAsType(source, R.id.rv_my_service, "field 'rvMyService'", RecyclerView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.rvAllMenu = Utils.findRequiredViewAsType(source, R.id.rv_all_menu, "field 'rvAllMenu'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageMySubscriptionActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.tvToolBarTitle = null;
    target.tvManageTip = null;
    target.tvServiceTitle = null;
    target.btnComplete = null;
    target.rvMyService = null;
    target.mTabLayout = null;
    target.rvAllMenu = null;

    // Detaching the listener stops the button from holding a reference back to the activity.
    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;
  }
}
