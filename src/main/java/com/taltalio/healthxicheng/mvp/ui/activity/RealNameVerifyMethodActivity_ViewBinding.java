/*
 * Butter Knife binding for RealNameVerifyMethodActivity that binds no fields. It finds the
 * ID-verify and face-verify views and attaches debouncing click listeners that forward to
 * onViewClicked; unbind detaches them and can run only once.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalio.healthxicheng.R;

public class RealNameVerifyMethodActivity_ViewBinding implements Unbinder {
  private RealNameVerifyMethodActivity target;

  private View idnoVerifyView;

  private View aliFaceVerifyView;

  @UiThread
  public RealNameVerifyMethodActivity_ViewBinding(RealNameVerifyMethodActivity target) {
    // Lookups start from the decor view, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameVerifyMethodActivity_ViewBinding(final RealNameVerifyMethodActivity target,
      View source) {
    this.target = target;

    View view;
    // The view is required; a missing id throws, with the description naming onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_idno_verify, "method 'onViewClicked'");
    idnoVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ali_face_verify, "method 'onViewClicked'");
    aliFaceVerifyView = view;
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
    RealNameVerifyMethodActivity target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    idnoVerifyView.setOnClickListener(null);
    idnoVerifyView = null;
    aliFaceVerifyView.setOnClickListener(null);
    aliFaceVerifyView = null;
  }
}
