/*
 * Connects the activity's bound fields and click methods to views. The constructor looks up each
 * required view under the source (the decor view by default), assigns it to the target's fields,
 * and wires submit to toSetPassword and the skip view to jump through debouncing listeners. unbind
 * reverses this, and a second call throws because target is already null.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalio.healthxicheng.R;

public class SetPasswordActivity_ViewBinding implements Unbinder {
  private SetPasswordActivity target;

  /**
   * Kept so unbind can detach the listener it set.
   */
  private View submitView;

  private View jumpView;

  @UiThread
  public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
    // Uses the window's decor view as the root, so every id must exist in the activity's view
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, citing the quoted description, when the id is absent or the
    // view has another type.
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.tbShowPwd = Utils.findRequiredViewAsType(source, R.id.tb_show_pwd, "field 'tbShowPwd'", ToggleButton.class);
    target.ivPassword = Utils.findRequiredViewAsType(source, R.id.iv_password, "field 'ivPassword'", ImageView.class);
    target.ivPassword2 = Utils.findRequiredViewAsType(source, R.id.iv_password2, "field 'ivPassword2'", ImageView.class);
    target.etPassword2 = Utils.findRequiredViewAsType(source, R.id.et_password2, "field 'etPassword2'", EditText.class);
    target.tbShowPwd2 = Utils.findRequiredViewAsType(source, R.id.tb_show_pwd2, "field 'tbShowPwd2'", ToggleButton.class);
    // btn_submit is both a field and a click target, so it is looked up once untyped, cast for the
    // field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'toSetPassword'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSetPassword();
      }
    });
    // tv_jump has no field; only its listener and stored reference are kept.
    view = Utils.findRequiredView(source, R.id.tv_jump, "method 'jump'");
    jumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jump();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPasswordActivity target = this.target;
    // Guards against a second unbind; target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPassword = null;
    target.tbShowPwd = null;
    target.ivPassword = null;
    target.ivPassword2 = null;
    target.etPassword2 = null;
    target.tbShowPwd2 = null;
    target.btnSubmit = null;

    submitView.setOnClickListener(null);
    submitView = null;
    jumpView.setOnClickListener(null);
    jumpView = null;
  }
}
