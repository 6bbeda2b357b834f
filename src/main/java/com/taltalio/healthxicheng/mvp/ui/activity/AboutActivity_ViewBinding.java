/*
 * Connects AboutActivity's annotated fields and click handler to the views in its layout. The
 * constructor looks up each required view, assigns the three fields and routes the four clickable
 * views to onViewClicked. unbind reverses all of it.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalio.healthxicheng.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity activity;

  private View functionIntroView;

  private View versionUpdateView;

  private View userProtocolView;

  private View privacyProtocolView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Uses the window's decor view as the root in which every id is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity activity, View source) {
    this.activity = activity;

    // Each lookup throws an exception naming the field or method when the id is missing or the
    // view has the wrong type, so a layout change surfaces when binding.
    activity.mVersion = Utils.findRequiredViewAsType(source, R.id.about_version, "field 'mVersion'", TextView.class);
    activity.tvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tvUpdate'", TextView.class);
    activity.ivQR = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivQR'", ImageView.class);
    View view;
    functionIntroView = Utils.findRequiredView(source, R.id.llyt_function_introduction, "method 'onViewClicked'");
    // The debouncing listener ignores further clicks until the main thread re-enables it, so one
    // quick double tap cannot start a check or an activity twice.
    functionIntroView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_version_update, "method 'onViewClicked'");
    versionUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_protocol, "method 'onViewClicked'");
    userProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_protocol, "method 'onViewClicked'");
    privacyProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = activity;
    // A second unbind throws, because activity is cleared to null here on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.mVersion = null;
    target.tvUpdate = null;
    target.ivQR = null;

    // Listeners are detached before the references are dropped, so the views no longer call back
    // into the activity.
    functionIntroView.setOnClickListener(null);
    functionIntroView = null;
    versionUpdateView.setOnClickListener(null);
    versionUpdateView = null;
    userProtocolView.setOnClickListener(null);
    userProtocolView = null;
    privacyProtocolView.setOnClickListener(null);
    privacyProtocolView = null;
  }
}
