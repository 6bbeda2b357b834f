/*
 * Binds FollowDoctorActivity's only view field, the followed-doctor list, from the given root or
 * the window's decor view; it sets no click listeners and clears the field once on unbind.
 */
package com.taltalio.healthxicheng.mvp.ui.activity.netHospital;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.healthxicheng.R;

public class FollowDoctorActivity_ViewBinding implements Unbinder {
  private FollowDoctorActivity target;

  @UiThread
  public FollowDoctorActivity_ViewBinding(FollowDoctorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowDoctorActivity_ViewBinding(FollowDoctorActivity target, View source) {
    this.target = target;

    // The lookup fails when the layout has no RecyclerView with this id.
    target.mFollowDoctorRv = Utils.findRequiredViewAsType(source, R.id.rv_follow_doctor, "field 'mFollowDoctorRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowDoctorActivity target = this.target;
    // A second unbind throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFollowDoctorRv = null;
  }
}
