/*
 * Assigns and later clears the eight TextView fields of CheckDetailActivity. The constructor looks
 * each view up by id under a root view and writes it straight into the matching package-visible
 * field. unbind drops the target and then sets every field back to null.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.healthxicheng.R;

public class CheckDetailActivity_ViewBinding implements Unbinder {
  private CheckDetailActivity target;

  @UiThread
  public CheckDetailActivity_ViewBinding(CheckDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckDetailActivity_ViewBinding(CheckDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view is not a TextView. The
    // quoted field name is used in that error message.
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.check_detail_money, "field 'mMoney'", TextView.class);
    target.mState = Utils.findRequiredViewAsType(source, R.id.check_detail_status, "field 'mState'", TextView.class);
    target.mChannel = Utils.findRequiredViewAsType(source, R.id.check_detail_channel, "field 'mChannel'", TextView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.check_detail_type, "field 'mType'", TextView.class);
    target.mFlow = Utils.findRequiredViewAsType(source, R.id.check_detail_id, "field 'mFlow'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.check_detail_time, "field 'mTime'", TextView.class);
    target.mPlatform = Utils.findRequiredViewAsType(source, R.id.check_detail_platform, "field 'mPlatform'", TextView.class);
    target.mAccount = Utils.findRequiredViewAsType(source, R.id.check_detail_account, "field 'mAccount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckDetailActivity target = this.target;
    // The target is cleared right after this check, so calling unbind a second time throws instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity stop holding references to views that are no longer
    // shown.
    target.mMoney = null;
    target.mState = null;
    target.mChannel = null;
    target.mType = null;
    target.mFlow = null;
    target.mTime = null;
    target.mPlatform = null;
    target.mAccount = null;
  }
}
