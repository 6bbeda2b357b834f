/*
 * A screen for changing the user's bound phone number: the user types a new number, asks for an
 * SMS verification code for it, and then submits the code. Text watchers keep the code button
 * enabled only while IdCardValidator.isPhoneNumber accepts the number, and keep the submit button
 * enabled only while both fields have text. sendVerifyCode posts the number with the token from
 * the launching intent. submitNewPhone posts the number with the code; on success it updates the
 * cached phone, clears the user session, posts a LoginEvent, finishes the settings-flow screens
 * and opens LoginActivity. Both requests show the WaitDialog, and each callback hides it unless
 * the activity is already destroyed.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.jaeger.library.StatusBarUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.drabetor.mylibrary.net.callback.ResponseCallback;
import com.lorvivan.ehui.common.bean.CommonUserInfos;
import com.lorvivan.ehui.utils.BlankCheckUtils;
import com.lorvivan.ehui.utils.ToastUtils2;
import com.taltalio.ehealthcard.widget.listview.DebouncedClickListener;
import com.taltalio.inquiry.weight.IdentifyCode;
import com.taltalio.healthxicheng.R;
import com.taltalio.healthxicheng.app.AppResourceProvider;
import com.taltalio.healthxicheng.common.StringUtils2;
import com.taltalio.healthxicheng.util.ApiClient;
import com.taltalio.healthxicheng.util.ApiContext;
import com.taltalio.healthxicheng.common.user.UserSession;
import com.taltalio.healthxicheng.contract.EmptyContractO;
import com.taltalio.healthxicheng.di.component.DaggerChangePhoneComponent;
import com.taltalio.healthxicheng.mvp.presenter.ChangePhonePresenter;
import com.taltalio.healthxicheng.mvp.ui.widget.dialog.WaitDialog;

import app.cache.ActivityUtils2;
import app.cache.event.LoginEvent;
import app.security.IdCardValidator;

import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * The AppResourceProvider methods at the end supply the title; the EmptyContractO.View2 methods
 * route messages and navigation through ArmsUtils.
 */
public class ChangePhoneActivity extends BaseActivity<ChangePhonePresenter> implements EmptyContractO.View2, AppResourceProvider {

    @BindView(R.id.etPhone)
    EditText etPhone;

    @BindView(R.id.etVerifyCode)
    EditText etVerifyCode;

    @BindView(R.id.icGetVerifyCode)
    IdentifyCode icGetVerifyCode;

    @BindView(R.id.btn_change_phone)
    Button btnChangePhone;
    /**
     * Read from the "tn" intent extra and sent only with the send-code request; getStringExtra
     * leaves it null when the extra is absent.
     */
    String token;

    private WaitDialog waitDialog;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Passes the shared AppComponent and this activity as the view, then injects this
        // activity's dependencies.
        DaggerChangePhoneComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_change_phone;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.J(this);
        StatusBarUtil.u(this);
        // Created before any listener is attached, so showLoading and hideLoading always have a
        // dialog to work on.
        waitDialog = new WaitDialog();
        token = getIntent().getStringExtra("tn");
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-evaluated on every edit, so clearing either field disables submit again.
                updateSubmitButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a number the validator accepts enables the code button, so a half-typed
                // number keeps it disabled.
                icGetVerifyCode.setEnabled(IdCardValidator.isPhoneNumber(s.toString()));
            }
        });

        // The code field affects only the submit button, never the code button.
        etVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Both buttons act in onDebouncedClick rather than a plain onClick.
        icGetVerifyCode.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                sendVerifyCode();
            }
        });

        btnChangePhone.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                submitNewPhone();
            }
        });

    }

    /**
     * Checks only that both fields are non-empty; number format and code length are checked later
     * in submitNewPhone.
     */
    private void updateSubmitButton() {
        boolean phoneEmpty = BlankCheckUtils.isEmpty(etPhone.getText());
        boolean codeNotEmpty = !BlankCheckUtils.isEmpty(etVerifyCode.getText());
        btnChangePhone.setEnabled(!phoneEmpty && codeNotEmpty);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        // Throws on a null intent before anything is started.
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void reset() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.makeText(this, message);
    }

    @Override
    public void killMyself() {
        this.finish();
    }

    /*****************************************************************
     * 提交新的手机号码
     ******************************************************************/
    public void submitNewPhone() {
        // The checks run in order: empty number, invalid number, empty code, code shorter than 6
        // characters. The first failure shows a tip and returns before any request is made; for
        // example, a five-character code stops at the length check. Unlike sendVerifyCode, this
        // method does not compare the number with the session phone.
        String phone = etPhone.getText().toString();
        String oldPhone = UserSession.getInstance().getPhone2();
        String verifyCode = etVerifyCode.getText().toString();
        if (StringUtils2.isEmpty(phone)) {
            ToastUtils2.showTip("请输入手机号");
            return;
        }
        if (!IdCardValidator.isPhoneNumber(phone)) {
            ToastUtils2.showTip("请输入正确的手机号");
            return;
        }
        if (StringUtils2.isEmpty(verifyCode)) {
            ToastUtils2.showTip("请输入验证码");
            return;
        }
        if (verifyCode.length() < 6) {
            ToastUtils2.showTip("请输入正确的验证码");
            return;
        }
        // Shown before the request; every callback path that gets past the isDestroyed check hides
        // it again.
        showLoading();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("newPhone", phone);
        params.put("verifyCode", verifyCode);
        // This request carries the new number, the code and a fixed action value, but not the
        // token.
        params.put("action", "PHONE_RESET");
        ApiClient.requestService("portal.app.confirmModifyPhone", params,
                new ResponseCallback<XBaseResponse>(ApiContext.getInstance()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The callback can arrive after the screen is gone, so it returns without
                        // touching the dialog or views.
                        if (isDestroyed()) return;
                        hideLoading();
                        ToastUtils2.showError("修改手机号失败");
                    }

                    @Override
                    public void onResponse(XBaseResponse response, int id) {
                        if (isDestroyed()) return;
                        hideLoading();
                        // Only a respCode equal to this literal counts as success; a null response
                        // goes to the failure branch.
                        if (response != null && "000000".equals(response.getRespCode())) {
                            // A finishing screen leaves the cached phone and session untouched.
                            if (isFinishing()) {
                                return;
                            }
                            // The new number is stored in CommonUserInfos and in the
                            // last-login-phone cache before the session is cleared. The LoginEvent
                            // then tells subscribers that the login state changed.
                            CommonUserInfos.getInstance().setPhone(phone);
                            app.cache.ToastUtils2.setLastLoginPhone(phone);
                            UserSession.getInstance().clear();
                            EventBus.getDefault().post(new LoginEvent(102));
                            ToastUtils2.showTip("更改成功！");
                            // Closes these three earlier screens of the flow so that going back
                            // cannot return to them. LoginActivity then opens with the new number
                            // in the "phone" extra.
                            ActivityUtils.finishActivity(SettingActivity.class);
                            ActivityUtils.finishActivity(ConfirmationInfoActivity.class);
                            ActivityUtils.finishActivity(IdentifyPwdActivity.class);
                            Intent intent = new Intent(ChangePhoneActivity.this, LoginActivity.class);
                            intent.putExtra("phone", phone);
                            ActivityUtils2.startActivity(ChangePhoneActivity.this, intent);
                            finish();
                            return;
                        } else {
                            // The server's message is preferred; the fixed failure text is used
                            // when the response or its message is missing.
                            if (response != null && !StringUtils2.isEmpty(response.getRespMsg())) {
                                ToastUtils2.showError(response.getRespMsg());
                            } else {
                                ToastUtils2.showError("修改手机号失败");
                            }
                        }
                    }
                });

    }

    /*****************************************************************
     * 发送验证码
     ******************************************************************/
    public void sendVerifyCode() {
        // Checks run in order: empty number, invalid number, then equality with the session's
        // current phone. Typing the number already on record shows a tip instead of sending a
        // code.
        String phone = etPhone.getText().toString();
        String oldPhone = UserSession.getInstance().getPhone2();
        if (StringUtils2.isEmpty(phone)) {
            ToastUtils2.showTip("请输入手机号");
            return;
        }
        if (!IdCardValidator.isPhoneNumber(phone)) {
            ToastUtils2.showTip("请输入正确的手机号");
            return;
        }
        if (phone.equals(oldPhone)) {
            ToastUtils2.showTip("请输入新的手机号");
            return;
        }
        showLoading();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("phone", etPhone.getText().toString());
        // May be null when the activity was started without the "tn" extra.
        params.put("token", token);
        ApiClient.requestService("portal.app.sendValidCode4ModifyPhone", params,
                new ResponseCallback<XBaseResponse>(ApiContext.getInstance()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (isDestroyed())
                            return;
                        hideLoading();
                        ToastUtils2.showError("发送短信失败");
                    }

                    @Override
                    public void onResponse(XBaseResponse response, int id) {
                        if (isDestroyed()) return;
                        hideLoading();
                        // Success calls timeClick(60) on the code widget. The null check covers
                        // the field being cleared by unbind.
                        if ((response != null) && "000000".equals(response.getRespCode())) {
                            ToastUtils2.showTip("短信发送成功");
                            if ((icGetVerifyCode != null)) {
                                icGetVerifyCode.timeClick(60);
                            }
                        } else {
                            // Falls back to the fixed failure text when the response or its
                            // message is null or empty.
                            ToastUtils2.showError(response == null || BlankCheckUtils.isEmpty(response.getRespMsg()) ? "发送短信失败" : response.getRespMsg());
                        }
                    }
                });

    }

    @Override
    public void showLoading() {
        // Both helpers pass this activity to the dialog, which is shared by the two requests.
        waitDialog.show(this);
    }

    @Override
    public void hideLoading() {
        waitDialog.dismiss(this);
    }

    @Override
    public String getTitle2() {
        // The title is given as literal text, so getTitleRes returns 0.
        return "绑定新号码";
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
    public int getIconRes() {
        return 0;
    }

    @Override
    public int getIconTintRes() {
        return android.R.color.white;
    }

    @Override
    public int getSubtitleRes() {
        return R.drawable.icon_arrow_left_black;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
