/*
 * Assigns SwiftActivity's six annotated view fields from the layout and clears them again on
 * unbind; no click listeners are attached.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.healthxicheng.R;

public class SwiftActivity_ViewBinding implements Unbinder {
  private SwiftActivity target;

  @UiThread
  public SwiftActivity_ViewBinding(SwiftActivity target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwiftActivity_ViewBinding(SwiftActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_splash, "field 'mViewPager'", ViewPager.class);
    target.flytIndicator = Utils.findRequiredViewAsType(source, R.id.flyt_indicator, "field 'flytIndicator'", FrameLayout.class);
    // The markers are bound as plain View, so the id must exist but no particular widget type is
    // required.
    target.select0 = Utils.findRequiredView(source, R.id.swift_select_0, "field 'select0'");
    target.select1 = Utils.findRequiredView(source, R.id.swift_select_1, "field 'select1'");
    target.select2 = Utils.findRequiredView(source, R.id.swift_select_2, "field 'select2'");
    target.select3 = Utils.findRequiredView(source, R.id.swift_select_3, "field 'select3'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SwiftActivity target = this.target;
    // Throws on a second call; after that, nulling the fields drops the activity's references to
    // its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.flytIndicator = null;
    target.select0 = null;
    target.select1 = null;
    target.select2 = null;
    target.select3 = null;
  }
}
