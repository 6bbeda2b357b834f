/*
 * Binds the four views of ChangePhoneActivity by id from a source view into its fields, and unbind
 * clears them again.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.inquiry.weight.IdentifyCode;
import com.taltalio.healthxicheng.R;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  private ChangePhoneActivity target;

  @UiThread
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    // The one-argument form uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // appears in that error.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.etVerifyCode, "field 'etVerifyCode'", EditText.class);
    target.icGetVerifyCode = Utils.findRequiredViewAsType(source, R.id.icGetVerifyCode, "field 'icGetVerifyCode'", IdentifyCode.class);
    target.btnChangePhone = Utils.findRequiredViewAsType(source, R.id.btn_change_phone, "field 'btnChangePhone'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePhoneActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so that the views are no longer held after unbinding.
    target.etPhone = null;
    target.etVerifyCode = null;
    target.icGetVerifyCode = null;
    target.btnChangePhone = null;
  }
}
