/*
 * Connects SettingActivity's annotated fields to views in the layout and routes six clickable
 * views to onViewClicked. The two-argument constructor looks up each id under the given root,
 * checks the view's type and assigns the field. Clickable views are also kept in private fields so
 * their listeners can be removed later. unbind reverses all of this: it nulls the activity's
 * fields and detaches each stored listener, and it can run only once per binding.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalio.healthxicheng.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private SettingActivity target;

  /**
   * Each of these views is kept only so unbind can detach its click listener, including ids that
   * have no field in the activity.
   */
  private View viewNotificationSubscription;

  private View viewModifyPassword;

  private View viewModifyPhone;

  private View viewFastLogin;

  private View viewClearCache;

  private View viewAbout;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view has another type; the
    // description string names the field in that failure.
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
    target.tvLatestVersion = Utils.findRequiredViewAsType(source, R.id.tv_latest_version, "field 'tvLatestVersion'", TextView.class);
    target.tvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tvUpdate'", TextView.class);
    target.llytBiometricLogin = Utils.findRequiredViewAsType(source, R.id.llyt_biometric_login, "field 'llytBiometricLogin'", LinearLayout.class);
    target.ivBiometricLogin = Utils.findRequiredViewAsType(source, R.id.iv_biometric_login, "field 'ivBiometricLogin'", ImageView.class);
    // A view that is both a field and a click target is found once, cast for the field, stored,
    // and given a listener that passes the clicked view to onViewClicked, which switches on its
    // id.
    view = Utils.findRequiredView(source, R.id.iv_notification_subscription, "field 'ivNotificationSubscription' and method 'onViewClicked'");
    target.ivNotificationSubscription = Utils.castView(view, R.id.iv_notification_subscription, "field 'ivNotificationSubscription'", ImageView.class);
    viewNotificationSubscription = view;
    // DebouncingOnClickListener drops taps that arrive too soon after an earlier one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llytModifyPassword, "field 'llytModifyPassword' and method 'onViewClicked'");
    target.llytModifyPassword = Utils.castView(view, R.id.llytModifyPassword, "field 'llytModifyPassword'", LinearLayout.class);
    viewModifyPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvModifyPassword = Utils.findRequiredViewAsType(source, R.id.tvModifyPassword, "field 'tvModifyPassword'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llytModifyPhone, "field 'llytModifyPhone' and method 'onViewClicked'");
    target.llytModifyPhone = Utils.castView(view, R.id.llytModifyPhone, "field 'llytModifyPhone'", LinearLayout.class);
    viewModifyPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three ids have no field in the activity, so only the stored view and its listener
    // remain.
    view = Utils.findRequiredView(source, R.id.llyt_fast_login, "method 'onViewClicked'");
    viewFastLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_clear_cache, "method 'onViewClicked'");
    viewClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyt_about, "method 'onViewClicked'");
    viewAbout = view;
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
    SettingActivity target = this.target;
    // A second call throws instead of silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCacheSize = null;
    target.tvLatestVersion = null;
    target.tvUpdate = null;
    target.llytBiometricLogin = null;
    target.ivBiometricLogin = null;
    target.ivNotificationSubscription = null;
    target.llytModifyPassword = null;
    target.tvModifyPassword = null;
    target.llytModifyPhone = null;

    // Detaching the listeners stops later taps from calling into the activity after its fields
    // have been nulled.
    viewNotificationSubscription.setOnClickListener(null);
    viewNotificationSubscription = null;
    viewModifyPassword.setOnClickListener(null);
    viewModifyPassword = null;
    viewModifyPhone.setOnClickListener(null);
    viewModifyPhone = null;
    viewFastLogin.setOnClickListener(null);
    viewFastLogin = null;
    viewClearCache.setOnClickListener(null);
    viewClearCache = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
  }
}
