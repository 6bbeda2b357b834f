/*
 * Binds SwiftFragment's two image views and its submit button from the inflated layout by id. The
 * lookup fails if a view is missing or has the wrong type, and unbind nulls those fields again so
 * the fragment keeps no view references.
 */
package com.taltalio.healthxicheng.mvp.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.healthxicheng.R;

public class SwiftFragment_ViewBinding implements Unbinder {
  private SwiftFragment target;

  @UiThread
  public SwiftFragment_ViewBinding(SwiftFragment target, View source) {
    this.target = target;

    target.ivSwiftTop = Utils.findRequiredViewAsType(source, R.id.iv_swift_top, "field 'ivSwiftTop'", ImageView.class);
    target.ivSwiftCenter = Utils.findRequiredViewAsType(source, R.id.iv_swift_center, "field 'ivSwiftCenter'", ImageView.class);
    target.mSubmit = Utils.findRequiredViewAsType(source, R.id.swift_submit, "field 'mSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwiftFragment target = this.target;
    // target is cleared before the fields, so a repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSwiftTop = null;
    target.ivSwiftCenter = null;
    target.mSubmit = null;
  }
}
