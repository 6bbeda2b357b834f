/*
 * Binds a VerifyByNameAndIdActivity to its layout. The constructor looks up three fields and three
 * clickable views under a root view, and routes every click to the activity's single
 * onViewClicked. unbind reverses this exactly once, clearing the fields and listeners and dropping
 * the activity reference.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalio.healthxicheng.R;

public class VerifyByNameAndIdActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here as its already-unbound marker.
   */
  private VerifyByNameAndIdActivity target;

  /**
   * The three clickable views are kept only so unbind can detach their listeners.
   */
  private View viewTakePhoto;

  private View viewIdCard;

  private View viewSubmit;

  @UiThread
  public VerifyByNameAndIdActivity_ViewBinding(VerifyByNameAndIdActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set, or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyByNameAndIdActivity_ViewBinding(final VerifyByNameAndIdActivity target, View source) {
    this.target = target;

    View view;
    // Each Utils.findRequiredViewAsType throws if the id is missing or the view is not the
    // expected class; the quoted name appears in that error.
    target.tvToolBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_tool_bar_title, "field 'tvToolBarTitle'", TextView.class);
    target.ivXiChengLogo = Utils.findRequiredViewAsType(source, R.id.ivXiChengLogo, "field 'ivXiChengLogo'", ImageView.class);
    target.rlytWarmTip = Utils.findRequiredViewAsType(source, R.id.rlytWarmTip, "field 'rlytWarmTip'", RelativeLayout.class);
    // The local view is reused for each clickable view; it is saved to a field before the next
    // lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.iv_verify_by_name_and_id_take_photo, "method 'onViewClicked'");
    viewTakePhoto = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks; all three views call the same
    // onViewClicked, so the activity must tell them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivIdCard, "method 'onViewClicked'");
    viewIdCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_verify_by_name_and_id_submit, "method 'onViewClicked'");
    viewSubmit = view;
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
    VerifyByNameAndIdActivity target = this.target;
    // A second unbind throws rather than silently doing nothing, because the target reference is
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call hits the check above even though this one continues
    // clearing.
    this.target = null;

    target.tvToolBarTitle = null;
    target.ivXiChengLogo = null;
    target.rlytWarmTip = null;

    // Listeners are detached before the references are dropped, so the views no longer hold the
    // anonymous listeners that point back at the activity.
    viewTakePhoto.setOnClickListener(null);
    viewTakePhoto = null;
    viewIdCard.setOnClickListener(null);
    viewIdCard = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
