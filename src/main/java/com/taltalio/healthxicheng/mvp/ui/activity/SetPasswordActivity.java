/*
 * Lets a user set an account password in two masked fields, then moves on to the next screen. Each
 * field's text stream updates that field's icon and re-checks whether submit is enabled. Submit
 * validates the password, then sends both values to "portal.v2account.setPassword". Skipping, by
 * the jump control or the back key, instead stores the "setPassword" preference through
 * "portal.app.updateUserPreference". Both paths end in navigateAfterPassword, which reads the DTO
 * extra put by newIntent and either dispatches its menu entry or opens real-name verification.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.jaeger.library.StatusBarUtil;
import com.jess.arms.base.BaseActivity;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.drabetor.mylibrary.net.callback.ResponseCallback;
import com.lorvivan.ehui.utils.BlankCheckUtils;
import com.lorvivan.ehui.utils.ToastUtils2;
import com.taltalio.healthxicheng.R;
import com.taltalio.healthxicheng.app.AppResourceProvider;
import com.taltalio.healthxicheng.common.StringUtils2;
import com.taltalio.healthxicheng.proxy.RouterProxyProvider;
import com.taltalio.healthxicheng.common.user.UserSession;
import com.taltalio.healthxicheng.util.ApiClient;
import com.taltalio.healthxicheng.util.ApiContext;
import com.taltalio.healthxicheng.di.component.DaggerSetPasswordComponent;
import com.taltalio.healthxicheng.mvp.model.entity.MedicalIndexDTO;
import com.taltalio.healthxicheng.mvp.presenter.SetPasswordPresenter;
import com.taltalio.healthxicheng.mvp.ui.widget.dialog.WaitDialog;
import com.taltalio.healthxicheng.contract.StubContractC;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * @desc 设置密码
 */

@com.alibaba.android.arouter.facade.annotation.Route(path = "/xcehc/SetPasswordActivity")
public class SetPasswordActivity extends BaseActivity<SetPasswordPresenter>
        implements StubContractC.StubContractCView, AppResourceProvider {

    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tb_show_pwd)
    ToggleButton tbShowPwd;
    @BindView(R.id.iv_password)
    ImageView ivPassword;
    @BindView(R.id.iv_password2)
    ImageView ivPassword2;
    @BindView(R.id.et_password2)
    EditText etPassword2;
    @BindView(R.id.tb_show_pwd2)
    ToggleButton tbShowPwd2;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Created in initData; showLoading and hideLoading dereference it, so neither may run before
     * initData.
     */
    private WaitDialog loadingDialog;

    /**
     * Enables submit only when both fields are non-empty per BlankCheckUtils; equality and the
     * password rule are checked later in toSetPassword, so an enabled button does not mean the
     * input is valid. Both text-change subscriptions call this.
     */
    private void updateSubmitEnabled() {
        final boolean enabled = !BlankCheckUtils.isEmpty(etPassword.getText())
                && !BlankCheckUtils.isEmpty(etPassword2.getText());
        btnSubmit.setEnabled(enabled);
    }

    /**
     * Stores the DTO under "medicalIndexDTO", the key navigateAfterPassword reads back with
     * getSerializableExtra, so both keys must stay identical. A null DTO is allowed and leads to
     * no menu dispatch.
     */
    public static Intent newIntent(Context context, MedicalIndexDTO medicalIndexDTO) {
        final Intent intent = new Intent(context, SetPasswordActivity.class);
        intent.putExtra("medicalIndexDTO", medicalIndexDTO);
        return intent;
    }

    /**
     * Chooses the next screen after a successful set or a skip. With a current card or an auditing
     * session, the DTO's menu entry is dispatched only when both isAndroidUrl and androidUrl are
     * non-empty; otherwise the screen just closes. Without either state, real-name verification
     * opens with the same DTO. Both branches finish this activity.
     */
    private void navigateAfterPassword() {
        if (UserSession.getInstance().hasCurrentCard() || UserSession.getInstance().isAuditing()) {
            MedicalIndexDTO medicalIndexDTO = (MedicalIndexDTO) getIntent().getSerializableExtra("medicalIndexDTO");
            if (medicalIndexDTO != null) {
                if (!StringUtils2.isEmpty(medicalIndexDTO.getIsAndroidUrl())
                        && !StringUtils2.isEmpty(medicalIndexDTO.getAndroidUrl())) {
                    // A fresh empty intent goes to the dispatcher together with this activity as
                    // context.
                    final Intent startIntent = new Intent();
                    RouterProxyProvider.getInstance()
                            .getDispatcher().handleMenu(this, medicalIndexDTO, startIntent);
                }
            }
            finish();
        } else {
            // 前往实名认证
            startActivity(
                    RealNameVerifyMethodActivity
                            .newIntent(this, (MedicalIndexDTO) getIntent().getSerializableExtra("medicalIndexDTO")));
            finish();
        }
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss(this);

    }

    @Override
    public void showLoading() {
        loadingDialog.show(this);

    }

    /**
     * checkNotNull throws on a null intent before ArmsUtils is asked to start it.
     */
    @Override
    public void launchActivity(@NonNull Intent intent) {
        com.jess.arms.utils.Preconditions.checkNotNull(intent);
        com.jess.arms.utils.ArmsUtils.startActivity(intent);
    }

    @Override
    public void showMessage(@NonNull String s) {
        com.jess.arms.utils.Preconditions.checkNotNull(s);
        com.jess.arms.utils.ArmsUtils.makeText(this, s);
    }

    /**
     * Title-bar values for AppResourceProvider: no icon resource (0), white tint, disabled, and no
     * title resource. The back-arrow drawable comes from getSubtitleRes, and the visible title
     * text comes from getTitle2.
     */
    @Override
    public int getIconRes() {
        return 0;
    }

    @Override
    public int getIconTintRes() {
        return android.R.color.white;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    /**
     * Intentionally empty; there is no state to reset here.
     */
    @Override
    public void reset() {

    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    public int getSubtitleRes() {
        return R.drawable.icon_arrow_left_black;
    }

    @Override
    public String getTitle2() {
        return "密码设置";
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    /**
     * Skips setting a password by saving the preference flag. Both the error and the success
     * callback hide the dialog and navigate, so the skip goes ahead even when the request fails.
     */
    @OnClick(R.id.tv_jump)
    public void jump() {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("termTypeInner", "ANDROID");
        map.put("preferenceKey", "setPassword");
        map.put("preferenceValue", "true");
        ApiClient.requestServiceCached("portal.app.updateUserPreference", map,
                false, new ResponseCallback<XBaseResponse>(ApiContext.getInstance()) {
                    @Override
                    public void onError(Call request, Exception ex, int id) {
                        // The error path returns early once the activity is destroyed, and the
                        // response path returns early once it is finishing. This keeps the dialog
                        // and navigation from being touched after teardown starts.
                        if (isDestroyed()) {
                            return;
                        }
                        ex.printStackTrace();
                        hideLoading();
                        navigateAfterPassword();
                    }

                    @Override
                    public void onResponse(XBaseResponse response, int id) {
                        if (isFinishing()) {
                            return;
                        }
                        hideLoading();
                        navigateAfterPassword();
                    }
                });
    }

    /**
     * Back is routed through jump without calling super, so leaving by back also saves the
     * preference and navigates onward instead of returning to the previous screen.
     */
    @Override
    public void onBackPressed() {
        jump();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.J(this);
        StatusBarUtil.u(this);
        loadingDialog = new WaitDialog();

        // Checked shows plain text and unchecked masks it. The cursor is then placed at the end of
        // the current text after the swap.
        tbShowPwd.setOnCheckedChangeListener((compoundButton, checked) -> {
            if (checked) {
                etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            etPassword.setSelection(etPassword.getText().length());
        });
        // IME Go on the second field only hides the keyboard and consumes the event by returning
        // true; it does not submit. Other actions return false, so default handling applies.
        etPassword2.setOnEditorActionListener((v, actionId, keyEvent) -> {
            switch (actionId) {
                case EditorInfo.IME_ACTION_GO:
                    KeyboardUtils.hideSoftInput(etPassword2);
                    return true;
                default:
                    return false;
            }
        });

        tbShowPwd2.setOnCheckedChangeListener((compoundButton, checked) -> {
            if (checked) {
                etPassword2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                etPassword2.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            etPassword2.setSelection(etPassword2.getText().length());
        });
        // RxBinding's textChanges emits the current text on subscription, so the icon and button
        // state are set at once, not only after the first edit.
        com.jakewharton.rxbinding2.widget.RxTextView.textChanges(etPassword).subscribe(charSequence -> {
            if (TextUtils.isEmpty(charSequence)) {
                ivPassword.setImageResource(R.drawable.password_icon);
            } else {
                ivPassword.setImageResource(R.drawable.psw_icon2);
            }
            updateSubmitEnabled();
        });

        com.jakewharton.rxbinding2.widget.RxTextView.textChanges(etPassword2).subscribe(charSequence -> {
            if (TextUtils.isEmpty(charSequence)) {
                ivPassword2.setImageResource(R.drawable.password_icon);
            } else {
                ivPassword2.setImageResource(R.drawable.psw_icon2);
            }
            updateSubmitEnabled();
        });
    }

    /**
     * Checks the password rule first, then equality, so a failing password shows only the rule
     * message even when the fields differ: "abc" and "abd" yield the rule toast alone. Nothing is
     * sent unless both checks pass.
     */
    @OnClick(R.id.btn_submit)
    public void toSetPassword() {
        String password = etPassword.getText().toString();
        String re = etPassword2.getText().toString();
        if (!e.o.a.a.x.c_2.g(password)) {
            ToastUtils2.showShort("密码至少8个字符，需包含字母、数字、符号任意两种");
            return;
        }
        if (!TextUtils.equals(password, re)) {
            ToastUtils2.showShort("两次密码不一致");
            return;
        }
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("password", password);
        map.put("repassword", re);
        ApiClient.requestServiceCached("portal.v2account.setPassword", map,
                false, new ResponseCallback<XBaseResponse>(ApiContext.getInstance()) {
                    @Override
                    public void onError(Call request, Exception ex, int id) {
                        if (isDestroyed()) {
                            return;
                        }
                        ex.printStackTrace();
                        hideLoading();
                        ToastUtils2.showShort("密码设置失败");
                    }

                    @Override
                    public void onResponse(XBaseResponse response, int id) {
                        if (isFinishing()) {
                            return;
                        }
                        hideLoading();
                        if (response != null) {
                            // "000000" is the only success code. Any other code shows the server's
                            // respMsg if it is non-empty, otherwise the generic failure text. A
                            // null response also shows the generic text.
                            if ("000000".equals(response.getRespCode())) {
                                navigateAfterPassword();
                            } else {
                                if (!StringUtils2.isEmpty(response.getRespMsg())) {
                                    ToastUtils2.showShort(response.getRespMsg());
                                } else {
                                    ToastUtils2.showShort("密码设置失败");
                                }
                            }
                        } else {
                            ToastUtils2.showShort("密码设置失败");
                        }
                    }
                });
    }

    /**
     * Builds the Dagger component with the app component and this activity as the view, then
     * injects the presenter.
     */
    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        DaggerSetPasswordComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    /**
     * Returns the layout resource used for this screen.
     */
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_set_password;
    }
}
