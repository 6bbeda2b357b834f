/*
 * Fills the view fields of AccountInfoActivity from its layout and later clears them. A
 * constructor looks up each view by resource id under a root view and casts it to the field's
 * type. unbind() then sets every one of those fields to null. unbind() may succeed only once for
 * each binding instance.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.healthxicheng.R;

public class AccountInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it becomes null after unbind(), which is how a repeat
   * call is detected.
   */
  private AccountInfoActivity target;

  @UiThread
  public AccountInfoActivity_ViewBinding(AccountInfoActivity target) {
    // With only the activity given, the window's decor view is the search root, so the content
    // view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountInfoActivity_ViewBinding(AccountInfoActivity target, View source) {
    this.target = target;

    // The quoted field description goes into the error raised when a required id is absent or its
    // view has another type.
    target.mLogout = Utils.findRequiredViewAsType(source, R.id.login_out, "field 'mLogout'", Button.class);
    target.tvLogoff = Utils.findRequiredViewAsType(source, R.id.tvLogoff, "field 'tvLogoff'", TextView.class);
    target.llytAvatar = Utils.findRequiredViewAsType(source, R.id.llyt_avatar, "field 'llytAvatar'", LinearLayout.class);
    target.mAccountPhoto = Utils.findRequiredViewAsType(source, R.id.account_info_photo, "field 'mAccountPhoto'", ImageView.class);
    target.mAccountName = Utils.findRequiredViewAsType(source, R.id.account_info_name, "field 'mAccountName'", TextView.class);
    target.mAccountSex = Utils.findRequiredViewAsType(source, R.id.account_info_sex, "field 'mAccountSex'", TextView.class);
    target.mAccountBirthday = Utils.findRequiredViewAsType(source, R.id.account_info_birthday, "field 'mAccountBirthday'", TextView.class);
    target.mAccountSbCardLayout = Utils.findRequiredViewAsType(source, R.id.account_info_sbcard_layout, "field 'mAccountSbCardLayout'", LinearLayout.class);
    target.mAccountIdno = Utils.findRequiredViewAsType(source, R.id.account_info_idno, "field 'mAccountIdno'", TextView.class);
    target.mIdTypeName = Utils.findRequiredViewAsType(source, R.id.tv_id_type_name, "field 'mIdTypeName'", TextView.class);
    target.mAccountSbcard = Utils.findRequiredViewAsType(source, R.id.account_info_sbcard, "field 'mAccountSbcard'", TextView.class);
    target.mUserLevelImg = Utils.findRequiredViewAsType(source, R.id.user_level_img, "field 'mUserLevelImg'", ImageView.class);
    target.mIdentifyLayout = Utils.findRequiredViewAsType(source, R.id.account_info_identify, "field 'mIdentifyLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountInfoActivity target = this.target;
    // A second unbind() finds target already null and throws instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference to the activity before clearing the activity's fields.
    this.target = null;

    // Each field bound in the constructor has a matching null here, so a new field needs both a
    // lookup and a clear.
    target.mLogout = null;
    target.tvLogoff = null;
    target.llytAvatar = null;
    target.mAccountPhoto = null;
    target.mAccountName = null;
    target.mAccountSex = null;
    target.mAccountBirthday = null;
    target.mAccountSbCardLayout = null;
    target.mAccountIdno = null;
    target.mIdTypeName = null;
    target.mAccountSbcard = null;
    target.mUserLevelImg = null;
    target.mIdentifyLayout = null;
  }
}
