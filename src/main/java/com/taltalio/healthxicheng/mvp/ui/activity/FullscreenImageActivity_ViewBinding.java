/*
 * Finds FullscreenImageActivity's banner under a root view and stores it in the activity. It also
 * makes a click on the iv_image view call the activity's onViewClicked. The clicked view is kept
 * only so that unbind can remove its listener. unbind then sets the banner field to null, and it
 * may be called only once.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalio.healthxicheng.R;
import com.youth.banner.Banner;

public class FullscreenImageActivity_ViewBinding implements Unbinder {
  private FullscreenImageActivity target;

  private View viewIvImage;

  @UiThread
  public FullscreenImageActivity_ViewBinding(FullscreenImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FullscreenImageActivity_ViewBinding(final FullscreenImageActivity target, View source) {
    this.target = target;

    View view;
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    // iv_image has no field in the activity, so only its click method is bound.
    view = Utils.findRequiredView(source, R.id.iv_image, "method 'onViewClicked'");
    viewIvImage = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap does not call
    // onViewClicked twice.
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
    FullscreenImageActivity target = this.target;
    // A second unbind call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;

    viewIvImage.setOnClickListener(null);
    viewIvImage = null;
  }
}
