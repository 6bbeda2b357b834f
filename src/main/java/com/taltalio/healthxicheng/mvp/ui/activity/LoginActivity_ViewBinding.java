/*
 * Binds LoginActivity's view fields to views found by id in a source view, and routes clicks on
 * seven views to methods on the activity. The constructor looks up each required view, casts it
 * where the activity keeps a typed field, and for clickable views sets a DebouncingOnClickListener
 * that calls the matching activity method. Each clickable view is also kept in a private field,
 * because unbind() clears the activity's fields and still needs the views to detach their
 * listeners. unbind() works once: it clears the target first, so a second call throws
 * IllegalStateException.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltalio.ehealthcard.widget.edittext.ClearEditText;
import com.taltalio.healthxicheng.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); null means the bindings were already released.
   */
  private LoginActivity target;

  /**
   * These View fields keep each clickable view separately from the activity's fields, so unbind()
   * can still reach them after those fields are nulled.
   */
  private View loginSubmitView;

  private View verifyCodeLoginView;

  private View requestVerifyCodeView;

  private View passwordLoginView;

  private View biometricLogin1View;

  private View biometricLogin2View;

  private View switchAddressView;

  /**
   * Binds against the activity window's decor view, so the content layout must already be set; a
   * required id that cannot be found makes the lookup fail with a message naming the field.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, which is looked up once and then used for both the typed
    // field and the listener.
    View view;
    // findRequiredViewAsType finds the view and casts it in one step; the quoted text names the
    // field in the error if the id is missing or the type is wrong.
    target.mForgetPwd = Utils.findRequiredViewAsType(source, R.id.login_forget_password, "field 'mForgetPwd'", Button.class);
    view = Utils.findRequiredView(source, R.id.login_submit, "field 'mLogin' and method 'onViewClicked'");
    target.mLogin = Utils.castView(view, R.id.login_submit, "field 'mLogin'", Button.class);
    loginSubmitView = view;
    // The debouncing listener ignores further clicks until the main thread has handled its pending
    // re-enable, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so the activity can tell by its id which control fired.
        target.onViewClicked(p0);
      }
    });
    target.ivUserName = Utils.findRequiredViewAsType(source, R.id.iv_user_name, "field 'ivUserName'", ImageView.class);
    target.ivVerifyCode = Utils.findRequiredViewAsType(source, R.id.iv_verify_code, "field 'ivVerifyCode'", ImageView.class);
    target.ivPassword = Utils.findRequiredViewAsType(source, R.id.iv_password, "field 'ivPassword'", ImageView.class);
    target.loginUsername = Utils.findRequiredViewAsType(source, R.id.login_username, "field 'loginUsername'", ClearEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.tbShowPwd = Utils.findRequiredViewAsType(source, R.id.tb_show_pwd, "field 'tbShowPwd'", ToggleButton.class);
    target.llVerifyCodeLayout = Utils.findRequiredViewAsType(source, R.id.ll_verify_code_layout, "field 'llVerifyCodeLayout'", LinearLayout.class);
    target.llytVerifyCodeLogin = Utils.findRequiredViewAsType(source, R.id.llyt_verify_code_login, "field 'llytVerifyCodeLogin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_verify_code_login, "field 'btnVerifyCodeLogin' and method 'verifyCodeLogin'");
    target.btnVerifyCodeLogin = Utils.castView(view, R.id.btn_verify_code_login, "field 'btnVerifyCodeLogin'", Button.class);
    verifyCodeLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.verifyCodeLogin();
      }
    });
    target.mVerifyCodeView = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'mVerifyCodeView'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.bt_request_verify_code, "field 'mRequestVerifyCode' and method 'requestVerifyCode'");
    target.mRequestVerifyCode = Utils.castView(view, R.id.bt_request_verify_code, "field 'mRequestVerifyCode'", Button.class);
    requestVerifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestVerifyCode();
      }
    });
    target.llPswLayout = Utils.findRequiredViewAsType(source, R.id.ll_psw_layout, "field 'llPswLayout'", LinearLayout.class);
    target.llytPasswordLogin = Utils.findRequiredViewAsType(source, R.id.llyt_password_login, "field 'llytPasswordLogin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_password_login, "field 'btnPasswordLogin' and method 'passwordLogin'");
    target.btnPasswordLogin = Utils.castView(view, R.id.btn_password_login, "field 'btnPasswordLogin'", Button.class);
    passwordLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.passwordLogin();
      }
    });
    target.tvRegisterTip = Utils.findRequiredViewAsType(source, R.id.tv_register_tip, "field 'tvRegisterTip'", TextView.class);
    target.cbProtocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'cbProtocol'", CheckBox.class);
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_biometric_login1, "field 'btnBiometricLogin1' and method 'biometricLogin1'");
    target.btnBiometricLogin1 = Utils.castView(view, R.id.btn_biometric_login1, "field 'btnBiometricLogin1'", Button.class);
    biometricLogin1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.biometricLogin1();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_biometric_login2, "field 'btnBiometricLogin2' and method 'biometricLogin2'");
    target.btnBiometricLogin2 = Utils.castView(view, R.id.btn_biometric_login2, "field 'btnBiometricLogin2'", Button.class);
    biometricLogin2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.biometricLogin2();
      }
    });
    // The switch icon has no field in the activity; it is bound only to route clicks to
    // switchAddress(), so unbind() only detaches its listener.
    view = Utils.findRequiredView(source, R.id.ivSwitch, "method 'switchAddress'");
    switchAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchAddress();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind() fails here rather than silently dereferencing views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its layout views.
    target.mForgetPwd = null;
    target.mLogin = null;
    target.ivUserName = null;
    target.ivVerifyCode = null;
    target.ivPassword = null;
    target.loginUsername = null;
    target.etPassword = null;
    target.tbShowPwd = null;
    target.llVerifyCodeLayout = null;
    target.llytVerifyCodeLogin = null;
    target.btnVerifyCodeLogin = null;
    target.mVerifyCodeView = null;
    target.mRequestVerifyCode = null;
    target.llPswLayout = null;
    target.llytPasswordLogin = null;
    target.btnPasswordLogin = null;
    target.tvRegisterTip = null;
    target.cbProtocol = null;
    target.tvProtocol = null;
    target.btnBiometricLogin1 = null;
    target.btnBiometricLogin2 = null;

    // Removing the listeners breaks the link from each view back to the activity held by the
    // anonymous listener.
    loginSubmitView.setOnClickListener(null);
    loginSubmitView = null;
    verifyCodeLoginView.setOnClickListener(null);
    verifyCodeLoginView = null;
    requestVerifyCodeView.setOnClickListener(null);
    requestVerifyCodeView = null;
    passwordLoginView.setOnClickListener(null);
    passwordLoginView = null;
    biometricLogin1View.setOnClickListener(null);
    biometricLogin1View = null;
    biometricLogin2View.setOnClickListener(null);
    biometricLogin2View = null;
    switchAddressView.setOnClickListener(null);
    switchAddressView = null;
  }
}
