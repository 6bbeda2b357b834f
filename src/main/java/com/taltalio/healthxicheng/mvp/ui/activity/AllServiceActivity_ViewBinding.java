/*
 * Binds the all-services screen's views to fields on its activity, sends taps on the search row to
 * the activity's onViewClicked, and undoes both in unbind. The one-argument constructor searches
 * the window's decor view, and the two-argument constructor does the lookups and the click wiring.
 * unbind may run only once, because it clears target and a second call throws.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.taltalio.healthxicheng.R;

public class AllServiceActivity_ViewBinding implements Unbinder {
  private AllServiceActivity target;

  /**
   * Kept so that unbind can remove the click listener from the search row and then drop the
   * reference.
   */
  private View llytSearchView;

  @UiThread
  public AllServiceActivity_ViewBinding(AllServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    AllServiceActivity target = this.target;
    // A second unbind call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyService = null;
    target.mTabLayout = null;
    target.rvAllMenu = null;

    llytSearchView.setOnClickListener(null);
    llytSearchView = null;
  }

  @UiThread
  public AllServiceActivity_ViewBinding(final AllServiceActivity target, View source) {
    this.target = target;

    View view;
    target.rvMyService = Utils.findRequiredViewAsType(source, R.id.rv_my_service, "field 'rvMyService'", RecyclerView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.rvAllMenu = Utils.findRequiredViewAsType(source, R.id.rv_all_menu, "field 'rvAllMenu'", RecyclerView.class);
    // A required lookup throws if R.id.llytSearch is not found under source, and the "method
    // 'onViewClicked'" text names the binding in that error.
    view = Utils.findRequiredView(source, R.id.llytSearch, "method 'onViewClicked'");
    llytSearchView = view;
    // Taps go through ButterKnife's debouncing listener, which filters rapid repeat clicks before
    // they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }
}
