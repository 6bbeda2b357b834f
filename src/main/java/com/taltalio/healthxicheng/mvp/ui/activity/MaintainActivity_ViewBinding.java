/*
 * Connects the button with id btnRefresh in the given root view to MaintainActivity.refresh
 * through ButterKnife's DebouncingOnClickListener, which drops taps that come in quick succession.
 * unbind detaches that listener and drops both references, and a second call throws
 * IllegalStateException.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalio.healthxicheng.R;

public class MaintainActivity_ViewBinding implements Unbinder {
  private MaintainActivity target;

  private View refreshView;

  @UiThread
  public MaintainActivity_ViewBinding(MaintainActivity target) {
    // Uses the window's decor view as the search root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaintainActivity_ViewBinding(final MaintainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnRefresh, "method 'refresh'");
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refresh();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
