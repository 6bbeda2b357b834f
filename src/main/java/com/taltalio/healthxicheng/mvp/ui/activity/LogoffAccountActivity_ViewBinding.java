/*
 * Binds LogoffAccountActivity's four view fields to views in a source view and sends
 * confirm-button clicks to onViewClicked. The confirm view is also kept in its own field so
 * unbind() can detach its listener after the activity's fields are nulled, and a second unbind()
 * throws.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalio.inquiry.weight.IdentifyCode;
import com.taltalio.healthxicheng.R;

public class LogoffAccountActivity_ViewBinding implements Unbinder {
  private LogoffAccountActivity target;

  /**
   * Kept so unbind() can still reach the confirm button after target.btnConfirm is set to null.
   */
  private View confirmView;

  @UiThread
  public LogoffAccountActivity_ViewBinding(LogoffAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogoffAccountActivity_ViewBinding(final LogoffAccountActivity target, View source) {
    this.target = target;

    View view;
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.etVerifyCode, "field 'etVerifyCode'", EditText.class);
    target.icGetVerifyCode = Utils.findRequiredViewAsType(source, R.id.icGetVerifyCode, "field 'icGetVerifyCode'", IdentifyCode.class);
    // Looked up once and used both for the typed field and for the click listener.
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    confirmView = view;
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
    LogoffAccountActivity target = this.target;
    // Fails if unbind() is called twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTips = null;
    target.etVerifyCode = null;
    target.icGetVerifyCode = null;
    target.btnConfirm = null;

    // Detaching the listener drops the view's reference to the activity.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
