/*
 * Looks up the nine views of IdentifyCodeActivity's layout and stores them in its fields. No click
 * listeners are set here, as the activity wires those itself in initData. unbind clears all nine
 * fields and can run only once.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.inquiry.weight.IdentifyCode;
import com.taltalio.healthxicheng.R;

public class IdentifyCodeActivity_ViewBinding implements Unbinder {
  private IdentifyCodeActivity target;


  @UiThread
  public IdentifyCodeActivity_ViewBinding(IdentifyCodeActivity target) {
    // The decor view serves as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentifyCodeActivity_ViewBinding(IdentifyCodeActivity target, View source) {
    this.target = target;
    
    // findRequiredViewAsType throws if a view is missing or not of the given class; the text names
    // the field in that message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mIdnoLayout = Utils.findRequiredViewAsType(source, R.id.identify_code_id_layout, "field 'mIdnoLayout'", LinearLayout.class);
    // viewDivider is kept as a plain View, so no class check is made for it.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.mQuestion = Utils.findRequiredViewAsType(source, R.id.identify_code_question, "field 'mQuestion'", ImageView.class);
    target.mIdno = Utils.findRequiredViewAsType(source, R.id.identify_code_id, "field 'mIdno'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.reset_password_code, "field 'mCode'", EditText.class);
    target.mIdentify = Utils.findRequiredViewAsType(source, R.id.identify_code_identify, "field 'mIdentify'", IdentifyCode.class);
    target.mNext = Utils.findRequiredViewAsType(source, R.id.bt_next, "field 'mNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentifyCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw the exception above.
    this.target = null;
    
    target.tvTitle = null;
    target.mIdnoLayout = null;
    target.viewDivider = null;
    target.mQuestion = null;
    target.mIdno = null;
    target.etPhone = null;
    target.mCode = null;
    target.mIdentify = null;
    target.mNext = null;

  }


}
