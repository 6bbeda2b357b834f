/*
 * Looks up the two password fields and the submit button of ForgetLoginPwdActivity by id under a
 * root view and stores them in the activity's fields, and sets those fields back to null in
 * unbind. No listeners are attached here; the activity registers its own in initData. The
 * one-argument constructor searches the window's decor view.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.ehealthcard.widget.edittext.ClearEditText;
import com.taltalio.healthxicheng.R;

public class ForgetLoginPwdActivity_ViewBinding implements Unbinder {
  private ForgetLoginPwdActivity target;

  @UiThread
  public ForgetLoginPwdActivity_ViewBinding(ForgetLoginPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetLoginPwdActivity_ViewBinding(ForgetLoginPwdActivity target, View source) {
    this.target = target;

    target.mNPwd = Utils.findRequiredViewAsType(source, R.id.forget_login_pwd_new, "field 'mNPwd'", ClearEditText.class);
    target.mCPwd = Utils.findRequiredViewAsType(source, R.id.forget_login_pwd_confirm, "field 'mCPwd'", ClearEditText.class);
    target.mSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetLoginPwdActivity target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNPwd = null;
    target.mCPwd = null;
    target.mSubmit = null;
  }
}
