/*
 * Fills the view fields of IdentifyPwdActivity. The constructors look up each field's view by id
 * inside the source view (the window's decor view when only the activity is given) and assign it;
 * unbind clears the same eight fields. findRequiredViewAsType fails with an error naming the field
 * when an id is missing or has another view type, so the layout must hold all eight ids.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.ehealthcard.widget.edittext.ClearEditText;
import com.taltalio.inquiry.weight.IdentifyCode;
import com.taltalio.healthxicheng.R;

public class IdentifyPwdActivity_ViewBinding implements Unbinder {
  private IdentifyPwdActivity target;

  @UiThread
  public IdentifyPwdActivity_ViewBinding(IdentifyPwdActivity target) {
    // The decor view is the root of the whole window, so the lookups only find views once the
    // activity's content has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentifyPwdActivity_ViewBinding(IdentifyPwdActivity target, View source) {
    this.target = target;

    target.tvToolBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_tool_bar_title, "field 'tvToolBarTitle'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.llytPassword = Utils.findRequiredViewAsType(source, R.id.llytPassword, "field 'llytPassword'", LinearLayout.class);
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'etPsw'", ClearEditText.class);
    target.llytVerifyCode = Utils.findRequiredViewAsType(source, R.id.llytVerifyCode, "field 'llytVerifyCode'", LinearLayout.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.etVerifyCode, "field 'etVerifyCode'", EditText.class);
    target.icGetVerifyCode = Utils.findRequiredViewAsType(source, R.id.icGetVerifyCode, "field 'icGetVerifyCode'", IdentifyCode.class);
    target.mConfirmPsw = Utils.findRequiredViewAsType(source, R.id.bt_confirm_psw, "field 'mConfirmPsw'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentifyPwdActivity target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's fields are null, which is why the code callbacks check
    // icGetVerifyCode before using it.
    target.tvToolBarTitle = null;
    target.tvTips = null;
    target.llytPassword = null;
    target.etPsw = null;
    target.llytVerifyCode = null;
    target.etVerifyCode = null;
    target.icGetVerifyCode = null;
    target.mConfirmPsw = null;
  }
}
