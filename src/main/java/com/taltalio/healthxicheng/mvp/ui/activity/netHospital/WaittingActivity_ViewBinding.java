/*
 * Binds WaittingActivity's consultation list field and routes clicks on the title view to its
 * onClick, finding both under the given root or the window's decor view; unbind clears them once.
 */
package com.taltalio.healthxicheng.mvp.ui.activity.netHospital;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalio.healthxicheng.R;

public class WaittingActivity_ViewBinding implements Unbinder {
  private WaittingActivity target;

  private View waittingTitleView;

  @UiThread
  public WaittingActivity_ViewBinding(WaittingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaittingActivity_ViewBinding(final WaittingActivity target, View source) {
    this.target = target;

    View view;
    target.mWaittingContent = Utils.findRequiredViewAsType(source, R.id.rv_home_waitting_content, "field 'mWaittingContent'", RecyclerView.class);
    // The title has no field; the view is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_home_waitting_title, "method 'onClick'");
    waittingTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WaittingActivity target = this.target;
    // A second unbind throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWaittingContent = null;

    // Removing the listener stops the retained title view from calling into the released activity.
    waittingTitleView.setOnClickListener(null);
    waittingTitleView = null;
  }
}
