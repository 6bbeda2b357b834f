/*
 * Lets a user set a new login password, using a token that arrives in the launching intent's "tn"
 * extra. initData reads the token and creates the wait dialog. It also makes the activity both the
 * submit button's click listener and the text watcher of the two fields. While the user types, the
 * submit button is enabled only when both fields hold text. A click hides the keyboard, validates
 * with checkInput, and posts the token and new password to the "portal.account.resetPass" service.
 * On success it closes any open AccountInfoActivity, clears a logged-in session and moves to
 * LoginActivity.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.jaeger.library.StatusBarUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.drabetor.mylibrary.net.callback.ResponseCallback;
import com.lorvivan.ehui.utils.BlankCheckUtils;
import com.lorvivan.ehui.utils.ToastUtils2;
import com.taltalio.ehealthcard.widget.edittext.ClearEditText;
import com.taltalio.healthxicheng.R;
import com.taltalio.healthxicheng.app.AppResourceProvider;
import com.taltalio.healthxicheng.common.StringUtils2;
import com.taltalio.healthxicheng.util.ApiClient;
import com.taltalio.healthxicheng.util.ApiContext;
import com.taltalio.healthxicheng.common.user.UserSession;
import com.taltalio.healthxicheng.contract.StubContract.StubContractView;
import com.taltalio.healthxicheng.di.component.ForgetLoginPwdComponentImpl;
import com.taltalio.healthxicheng.mvp.presenter.ForgetLoginPwdPresenter;
import com.taltalio.healthxicheng.mvp.ui.widget.dialog.WaitDialog;

import app.cache.ActivityUtils2;
import app.cache.HealthInfoNavigator;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 忘记登录密码，设置新密码
 */
public class ForgetLoginPwdActivity extends BaseActivity<ForgetLoginPwdPresenter> implements StubContractView, AppResourceProvider, View.OnClickListener, TextWatcher {

    @BindView(R.id.forget_login_pwd_new)
    ClearEditText mNPwd;

    @BindView(R.id.forget_login_pwd_confirm)
    ClearEditText mCPwd;

    @BindView(R.id.btn_submit)
    Button mSubmit;
    /**
     * Created in initData; showLoading and hideLoading both use it, so neither may run before
     * initData.
     */
    private WaitDialog waitDialog;
    /**
     * A null or blank token makes checkInput fail first, so no request is sent without one.
     */
    private String token;


    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void hideLoading() {
        waitDialog.dismiss(this);
    }

    public void submitReset() {
        // The keyboard is hidden even when validation then fails.
        KeyboardUtils.hideSoftInput(this);
        if (!checkInput(true)) {
            return;
        }
        // The dialog is shown only after validation passes, so the early return above leaves
        // nothing to dismiss.
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        // Only the new password is sent; the confirmation field serves just the local match check
        // in checkInput.
        params.put("newPass", mNPwd.getText().toString());
        ApiClient.requestService("portal.account.resetPass", params, new ResponseCallback<XBaseResponse>(ApiContext.getInstance()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                // The callback can arrive after the activity is destroyed; returning here keeps it
                // from touching the dialog or starting screens from a dead activity.
                if (isDestroyed()) {
                    return;
                }
                hideLoading();
                ToastUtils2.showErrorToast("设置密码失败");
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                if (isDestroyed()) {
                    return;
                }
                hideLoading();
                String errorMsg = "设置密码失败";
                if (response == null) {
                    ToastUtils2.showErrorToast(errorMsg);
                    return;
                }
                // Only this exact code string takes the success branch. Any other code shows the
                // server's respMsg, or the generic failure text when respMsg is empty.
                if ("000000".equals(response.getRespCode())) {
                    // 密码设置成功，跳至登录页
                    ToastUtils2.showToast("设置登录密码成功");
                    //关闭用户信息页面
                    if (ActivityUtils.isActivityExistsInStack(AccountInfoActivity.class)) {
                        ActivityUtils.finishActivity(AccountInfoActivity.class);
                    }
                    // With the session cleared, the login page opened next starts with no user
                    // logged in.
                    if (UserSession.getInstance().isLoggedIn()) {
                        UserSession.getInstance().clear();
                    }
                    ActivityUtils2.startClassAndFinish(ForgetLoginPwdActivity.this, LoginActivity.class);
                } else {
                    ToastUtils2.showErrorToast(BlankCheckUtils.isEmpty(response.getRespMsg()) ? errorMsg : response.getRespMsg());
                }
            }
        });
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so at most one toast appears;
     * passing toast as false validates silently. The order is: token present, new password not
     * empty, confirmation not empty, new password length, safety check, both entries equal. For
     * example, a 7-character new password fails at the length rule, even if the confirmation
     * differs as well.
     */
    public boolean checkInput(boolean toast) {
        if (StringUtils2.isBlank(token)) {
            if (toast) ToastUtils2.showToast("token为空");
            return false;
        }
        if (StringUtils2.isEditTextEmpty(mNPwd)) {
            if (toast) ToastUtils2.showToast("新密码不能为空");
            return false;
        }
        if (StringUtils2.isEditTextEmpty(mCPwd)) {
            if (toast) ToastUtils2.showToast("重输密码不能为空");
            return false;
        }

        //密码长度判断
        if (mNPwd.length() < 8) {
            if (toast)
                ToastUtils2.showToast("密码不能少于8位字符");
            return false;
        }
        //密码规则判断
        String passWordSafeLevel = HealthInfoNavigator.checkPasswordSafety(mNPwd.getText().toString());
        if (!StringUtils2.isBlank(passWordSafeLevel)) {
            if (toast)
                ToastUtils2.showToast(passWordSafeLevel);
            return false;
        }

        //两次密码不同判断
        if (!mNPwd.getText().toString().equals(mCPwd.getText().toString())) {
            if (toast)
                ToastUtils2.showToast("两次输入密码不一样");
            return false;
        }

        return true;
    }


    @Override
    public void showLoading() {
        waitDialog.show(this);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.makeText(this, message);
    }

    /**
     * Every view using this listener submits; initData registers it only on the submit button.
     */
    @Override
    public void onClick(View v) {
        submitReset();
    }

    @Override
    public void reset() {
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public String getTitle2() {
        return "";
    }

    @Override
    public String getSubtitle() {
        return null;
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
    public int getIconRes() {
        return 0;
    }

    @Override
    public int getIconTintRes() {
        return android.R.color.white;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both fields register this watcher, so this runs on every edit of either one. It only
        // controls whether the button is enabled; the full rules are still checked on submit.
        boolean enable = !BlankCheckUtils.isEmpty(mNPwd.getText())
                && !BlankCheckUtils.isEmpty(mCPwd.getText());
        mSubmit.setEnabled(enable);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.J(this);
        StatusBarUtil.u(this);
        waitDialog = new WaitDialog();
        mSubmit.setOnClickListener(this);
        // Read once; a missing extra leaves token null, and every submit then stops at the token
        // check.
        token = getIntent().getStringExtra("tn");
        mCPwd.addTextChangedListener(this);
        mNPwd.addTextChangedListener(this);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        ForgetLoginPwdComponentImpl //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_forget_login_pwd_child;
    }
}
