/*
 * Signs a user in by phone plus SMS code, phone plus password, or a fingerprint check followed by
 * a device-based login, then sends them to the right next screen. login() and loginByDeviceInfo()
 * store the returned LoginVO in UserSession. A user who holds a current card first goes through
 * loginToHospital and loginInquiryBySessionId, and every outcome of those ends in completeLogin.
 * completeLogin saves the token and session and posts a login event. navigateAfterLogin then picks
 * between a password-preference check and enterMainFlow, which returns a result, dispatches a
 * menu, asks the presenter for a survey, or opens real-name verification. The isVerifyCodeLogin
 * flag is the mode switch read by validation, request building and the submit-button state.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hailong.biometricprompt.fingerprint.FingerprintCallback;
import com.hailong.biometricprompt.fingerprint.FingerprintVerifyManager;
import com.jaeger.library.StatusBarUtil;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.drabetor.mylibrary.d.RuntimeConfig;
import com.drabetor.mylibrary.http.ApiPaths;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.drabetor.mylibrary.f.OkHttpUtil;
import com.drabetor.mylibrary.net.callback.ResponseCallback;
import com.netease.nimlib.sdk.NIMClient;
import com.umeng.message.PushAgent;
import com.lorvivan.ehui.common.bean.CommonUserInfos;
import com.lorvivan.ehui.utils.AppContextHolder;
import com.lorvivan.ehui.utils.BlankCheckUtils;
import com.taltalio.ehealthcard.widget.dialog.CustomAlertDialog;
import com.taltalio.ehealthcard.widget.dialog.DebugInfoDialog;
import com.taltalio.ehealthcard.widget.edittext.ClearEditText;
import com.taltalio.ehealthcard.widget.listview.DebouncedClickListener;
import com.taltalio.healthxicheng.R;
import com.taltalio.healthxicheng.app.AppResourceProvider;
import com.taltalio.healthxicheng.common.MobclickTracker;
import com.taltalio.healthxicheng.common.PrivacyHelper;
import com.taltalio.healthxicheng.common.StringUtils2;
import com.taltalio.healthxicheng.util.ApiClient;
import com.taltalio.healthxicheng.util.ApiContext;
import com.taltalio.healthxicheng.util.ResponseParser;
import com.taltalio.healthxicheng.proxy.RouterProxyProvider;
import com.taltalio.healthxicheng.throttle.CallThrottle;
import com.taltalio.healthxicheng.common.user.UserSession;
import com.taltalio.healthxicheng.contract.ConcernSurveyContract;
import com.taltalio.healthxicheng.di.component.DaggerLoginComponent;
import com.taltalio.healthxicheng.mvp.model.entity.IsToConcernSurvey;
import com.taltalio.healthxicheng.mvp.model.entity.LoginVO;
import com.taltalio.healthxicheng.mvp.model.entity.MedicalIndexDTO;
import com.taltalio.healthxicheng.mvp.model.entity.NetHospitalEntity;
import com.taltalio.healthxicheng.mvp.model.entity.PreferSettingResponseEntity;
import com.taltalio.healthxicheng.mvp.presenter.LoginPresenter;
import com.taltalio.healthxicheng.mvp.ui.widget.ShareUrlSpan;
import com.taltalio.healthxicheng.mvp.ui.widget.dialog.WaitDialog;
import com.taltalio.inquiry.ImMessage.SessionHelper;
import com.taltalio.inquiry.outer.InquirySDK;
import com.taltalio.inquiry.outer.PatientTask;
import com.taltalio.inquiry.uikit.api.model.main.LoginSyncDataStatusObserver;
import com.taltalio.inquiry.uikit.impl.cache.ChatRoomCacheManager;
import com.taltalio.inquiry.uikit.impl.cache.DataCacheManager;
import com.taltalio.inquiry.utils.LoginHelper;

import app.cache.HealthInfoNavigator;
import app.cache.ToastUtils2;
import app.cache.DeviceUtil;
import app.cache.event.LoginEvent;
import app.security.IdCardValidator;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录页面
 */
@Route(path = "/xcehc/LoginActivity")
public class LoginActivity extends BaseActivity<LoginPresenter> implements ConcernSurveyContract.View2, AppResourceProvider {

    /**
     * The countdown runs 60,000 ms in 1,000 ms steps, so the resend button shows about sixty
     * per-second updates before onFinish re-enables it.
     */
    private static final int COUNTDOWN_TOTAL_MILLIS = 60 * 1000;
    private static final int COUNTDOWN_INTERVAL_MILLIS = 1000;

    /**
     * This button is also the countdown display: updateCountDownText disables it and writes the
     * remaining seconds into it, and resetVerifyCodeButton restores it.
     */
    @BindView(R.id.bt_request_verify_code)
    Button mRequestVerifyCode;
    @BindView(R.id.et_verify_code)
    ClearEditText mVerifyCodeView;

    /**
     * Its enabled state is kept by updateLoginButtonState after every edit of the phone, password
     * or code field and on every mode switch.
     */
    @BindView(R.id.login_submit)
    Button mLogin;
    /**
     * Visible only in password mode; verifyCodeLogin makes it INVISIBLE rather than GONE, so it
     * keeps its space in the layout.
     */
    @BindView(R.id.login_forget_password)
    Button mForgetPwd;
    @BindView(R.id.login_username)
    ClearEditText loginUsername;

    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_user_name)
    ImageView ivUserName;
    @BindView(R.id.iv_password)
    ImageView ivPassword;
    @BindView(R.id.iv_verify_code)
    ImageView ivVerifyCode;

    /**
     * Must be checked before login() sends any credential request; ticking it the first time also
     * records privacy consent through onProtocolCheckedChanged.
     */
    @BindView(R.id.cb_protocol)
    CheckBox cbProtocol;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.tb_show_pwd)
    ToggleButton tbShowPwd;

    /**
     * The next five views are swapped by passwordLogin and verifyCodeLogin, which show one input
     * row and one mode-switch container at a time.
     */
    @BindView(R.id.ll_verify_code_layout)
    LinearLayout llVerifyCodeLayout;
    @BindView(R.id.ll_psw_layout)
    LinearLayout llPswLayout;
    @BindView(R.id.btn_password_login)
    Button btnPasswordLogin;
    @BindView(R.id.btn_verify_code_login)
    Button btnVerifyCodeLogin;
    @BindView(R.id.llyt_password_login)
    LinearLayout llytPasswordLogin;
    @BindView(R.id.llyt_verify_code_login)
    LinearLayout llytVerifyCodeLogin;
    @BindView(R.id.tv_register_tip)
    TextView tvRegisterTip;

    /**
     * Both fingerprint buttons run the same startFingerprintLogin flow.
     */
    @BindView(R.id.btn_biometric_login1)
    Button btnBiometricLogin1;
    @BindView(R.id.btn_biometric_login2)
    Button btnBiometricLogin2;


    /**
     * Created in initData, so showLoading and hideLoading must not run before initData; one
     * instance is shared by every request in this screen.
     */
    private WaitDialog waitDialog;
    /**
     * Built once in initData, started only after a code is sent successfully, and cancelled and
     * cleared in onDestroy.
     */
    private CountDownTimer countDownTimer;
    /**
     * Starts in SMS-code mode; login(), the request service id and updateLoginButtonState all
     * branch on this flag.
     */
    private boolean isVerifyCodeLogin = true;

    /**
     * Carries the menu entry under "medicalIndexDTO". enterMainFlow reads it to dispatch that menu
     * after login, and it is passed on to SetPasswordActivity and RealNameVerifyMethodActivity.
     */
    public static Intent newIntent(Context context, MedicalIndexDTO mMedicalIndexDTO) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("medicalIndexDTO", mMedicalIndexDTO);
        return intent;
    }

    /**
     * Value "1" under "afterLoginFunctionType" makes enterMainFlow finish with RESULT_OK instead
     * of navigating. The no-argument getIntent() calls elsewhere in this class still resolve to
     * Activity's own method.
     */
    public static Intent getIntent(Context context, String afterLoginFunctionType) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("afterLoginFunctionType", afterLoginFunctionType);
        return intent;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the timer here keeps onTick and onFinish from writing to the button after the
        // activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_login_new;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // When the runtime flag is off, FLAG_SECURE keeps the window out of screenshots and
        // non-secure displays.
        if (!RuntimeConfig.enabled) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        StatusBarUtil.J(this);
        StatusBarUtil.u(this);
        waitDialog = new WaitDialog();
        // A "reLogin" launch first wipes the HTTP cache and the stored session and posts
        // LoginEvent(102). Login success posts LoginEvent(101).
        boolean reLogin = getIntent().getBooleanExtra("reLogin", false);
        if (reLogin) {
            OkHttpUtil.getDefault().clearCache();
            UserSession.getInstance().clear();
            EventBus.getDefault().post(new LoginEvent(102));
        }
        // Opens IdentifyCodeActivity with type "1", prefilling the phone when one is typed. The
        // password field is cleared because the user is about to reset it.
        mForgetPwd.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                Intent intent = IdentifyCodeActivity.getIntent(LoginActivity.this, "1");
                if (!StringUtils2.isViewEmpty(loginUsername)) {
                    intent.putExtra("phone", loginUsername.getText().toString());
                }
                startActivity(intent);
                etPassword.setText("");
            }
        });

        loginUsername.setHint("请输入手机号");
        etPassword.setHint("请输入密码");

        // The keyboard's Go action calls login() directly, even while the submit button is
        // disabled, so login() repeats its own checks.
        etPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    login();
                    return true;
                }
                return false;
            }
        });
        // Same Go-key shortcut for the SMS-code field.
        mVerifyCodeView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    login();
                    return true;
                }
                return false;
            }
        });


        // 设置密码是否可见
        tbShowPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Changing the transformation method moves the cursor, so it is put back at the
                // end of the text.
                etPassword.setSelection(etPassword.getText().length());
            }
        });

        // textChanges emits the current text as soon as it is subscribed, so the icons and the
        // submit-button state are correct from the first frame and not only after the first edit.
        RxTextView.textChanges(loginUsername).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
                if (TextUtils.isEmpty(charSequence)) {
                    ivUserName.setImageResource(R.drawable.phone_logo);
                } else {
                    ivUserName.setImageResource(R.drawable.phone_logo2);
                }
                updateLoginButtonState();
            }
        });

        RxTextView.textChanges(etPassword).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
                if (TextUtils.isEmpty(charSequence)) {
                    ivPassword.setImageResource(R.drawable.password_icon);
                } else {
                    ivPassword.setImageResource(R.drawable.psw_icon2);
                }
                updateLoginButtonState();
            }
        });

        RxTextView.textChanges(mVerifyCodeView).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
                if (TextUtils.isEmpty(charSequence)) {
                    ivVerifyCode.setImageResource(R.drawable.sign_phone_verify_code);
                } else {
                    ivVerifyCode.setImageResource(R.drawable.sign_phone_verify_code3);
                }
                updateLoginButtonState();
            }
        });

        // Created here but not started; requestVerifyCode starts it only after the server accepts
        // the send.
        countDownTimer = new CountDownTimer(COUNTDOWN_TOTAL_MILLIS, COUNTDOWN_INTERVAL_MILLIS) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates: 45,300 ms left gives 45 and the label "45秒后重发".
                int second = (int) (millisUntilFinished / 1000);
                String leftText = String.format("%s秒后重发", String.valueOf(second));
                updateCountDownText(leftText);
            }

            @Override
            public void onFinish() {
                // Re-enables the button and restores its label once the full minute has passed.
                resetVerifyCodeButton();
            }
        };

        // Routed through onProtocolCheckedChanged, so both manual ticks and the dialog's confirm
        // button run the first-consent setup.
        cbProtocol.setOnCheckedChangeListener((buttonView, isChecked) -> onProtocolCheckedChanged(buttonView, isChecked));
        initUserProtocolText();
    }

    /**
     * Builds the protocol line from four string resources and makes the two agreement names
     * tappable links opened through ShareUrlSpan.
     */
    private void initUserProtocolText() {
        String text = getResources().getString(R.string.i_have_read_and_agree) +
                getResources().getString(R.string.user_protocol) +
                getResources().getString(R.string.and) +
                getResources().getString(R.string.privacy_protocol);
        SpannableString userProtocolSpannableStr = new SpannableString(text);
        //查询字符串的位置
        int keyIndex = text.lastIndexOf(getResources().getString(R.string.user_protocol));
        //设置样式
        userProtocolSpannableStr.setSpan(new ShareUrlSpan(this, ApiPaths.serviceAgreementPath),
                keyIndex, keyIndex + getResources().getString(R.string.user_protocol).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        //颜色
        userProtocolSpannableStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorFF3997F4)),
                keyIndex, keyIndex + getResources().getString(R.string.user_protocol).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        //字体风格
        userProtocolSpannableStr.setSpan(new StyleSpan(Typeface.NORMAL),
                keyIndex, keyIndex + getResources().getString(R.string.user_protocol).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


        // The privacy-policy range gets only the link span, with no extra color or style here.
        int keyIndex2 = text.lastIndexOf(getResources().getString(R.string.privacy_protocol));
        userProtocolSpannableStr.setSpan(new ShareUrlSpan(this, ApiPaths.privacyAgreementPath),
                keyIndex2, keyIndex2 + getResources().getString(R.string.privacy_protocol).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        tvProtocol.setText(userProtocolSpannableStr);
        // Without LinkMovementMethod the TextView would not pass taps to the link spans.
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Sends an SMS login code to the typed phone. An invalid phone stops with a toast before any
     * request or loading dialog.
     */
    @OnClick(R.id.bt_request_verify_code)
    public void requestVerifyCode() {
        String phone = loginUsername.getText().toString();
        if (!HealthInfoNavigator.isValidPhone(phone)) {
            com.lorvivan.ehui.utils.ToastUtils2.showInfoToast("请输入正确的手机号");
            return;
        }

        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        // codeType "LOGIN" asks for a login code, as opposed to the code that the forgot-password
        // flow requests.
        map.put("codeType", "LOGIN");

        ApiClient.requestServiceCached("portal.v2account.sendCode", map, false, new ResponseCallback<XBaseResponse>(ApiContext.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Every callback in this class first returns early if the activity is gone, so no
                // dialog or toast touches a dead window.
                if (isDestroyed()) {
                    return;
                }
                e.printStackTrace();
                hideLoading();
                com.lorvivan.ehui.utils.ToastUtils2.showToast("验证码发送失败，请重试");
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                if (isFinishing()) {
                    return;
                }
                hideLoading();

                // Only a response code equal to "000000" counts as sent. Otherwise the server
                // message is shown, or a generic retry toast when there is none.
                if (response != null && "000000".equals(response.getRespCode())) {

                    com.lorvivan.ehui.utils.ToastUtils2.showInfoToast("验证码发送成功");
                    // The first tick disables the button, so the user cannot request another code
                    // until onFinish.
                    countDownTimer.start();
                } else {
                    if (response != null && !StringUtils2.isEmpty(response.getRespMsg())) {
                        com.lorvivan.ehui.utils.ToastUtils2.showToast(response.getRespMsg());
                    } else {
                        com.lorvivan.ehui.utils.ToastUtils2.showToast("验证码发送失败，请重试");
                    }
                }
            }
        });
    }

    @OnClick(R.id.btn_password_login)
    public void passwordLogin() {
        // Switches to password mode: shows the password row and forgot-password button, hides the
        // code row and register tip, and re-evaluates the submit button against the password
        // field.
        isVerifyCodeLogin = false;
        mForgetPwd.setVisibility(View.VISIBLE);
        tvRegisterTip.setVisibility(View.GONE);
        llVerifyCodeLayout.setVisibility(View.GONE);
        llytPasswordLogin.setVisibility(View.GONE);

        llPswLayout.setVisibility(View.VISIBLE);
        llytVerifyCodeLogin.setVisibility(View.VISIBLE);
        updateLoginButtonState();
    }

    @OnClick(R.id.btn_verify_code_login)
    public void verifyCodeLogin() {
        // Switches back to SMS-code mode, the inverse of passwordLogin, so the submit button now
        // depends on the code field.
        isVerifyCodeLogin = true;
        mForgetPwd.setVisibility(View.INVISIBLE);
        tvRegisterTip.setVisibility(View.VISIBLE);
        llVerifyCodeLayout.setVisibility(View.VISIBLE);
        llytPasswordLogin.setVisibility(View.VISIBLE);

        llPswLayout.setVisibility(View.GONE);
        llytVerifyCodeLogin.setVisibility(View.GONE);
        updateLoginButtonState();
    }

    @OnClick(R.id.btn_biometric_login1)
    public void biometricLogin1() {
        startFingerprintLogin();
    }

    @OnClick(R.id.btn_biometric_login2)
    public void biometricLogin2() {
        startFingerprintLogin();
    }

    /**
     * Credential login. It validates the phone, then the code or password for the current mode,
     * then the protocol checkbox, and only then sends the request. Each failed check stops with a
     * toast or the consent dialog.
     */
    public void login() {
        // The common session id is blanked before the request so no earlier session carries into
        // this login.
        CommonUserInfos.getInstance().setSessionId("");
        final String phone = loginUsername.getText().toString();
        String passwordString = etPassword.getText().toString();
        String verifyCodeString = mVerifyCodeView.getText().toString();
        if (!IdCardValidator.isValidPhone(phone)) {
            com.lorvivan.ehui.utils.ToastUtils2.showToast("请输入正确的手机号");
            return;
        }

        if (isVerifyCodeLogin) {
            if (StringUtils2.isEmpty(verifyCodeString)) {
                com.lorvivan.ehui.utils.ToastUtils2.showToast("请输入验证码");
                return;
            }
        } else {
            if (!IdCardValidator.isValidPassword(passwordString)) {
                com.lorvivan.ehui.utils.ToastUtils2.showToast("请输入正确的密码");
                return;
            }
        }

        // If consent was never stored, the consent dialog is shown, and confirming it ticks the
        // box. If consent exists but the box is unticked, only a reminder toast is shown. Either
        // way the user must submit again.
        if (!cbProtocol.isChecked()) {
            if (!ToastUtils2.isPrivacyAgreement()) {
                showPrivacyAgreementDialog();
            } else {
                com.lorvivan.ehui.utils.ToastUtils2.showInfoToast("请先阅读并同意《用户协议》和《隐私政策》");
            }
            return;
        }

        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        String serviceId;
        // The mode picks both the secret field and the service id: code mode sends verifyCode to
        // loginByCode, password mode sends password to app.login.
        if (isVerifyCodeLogin) {
            map.put("verifyCode", verifyCodeString);
            serviceId = "portal.v2account.loginByCode";
        } else {
            map.put("password", passwordString);
            serviceId = "portal.app.login";
        }
        // Device id, push registration id and a fixed device type go with both login modes.
        map.put("deviceId", DeviceUtil.getDeviceId(this));
        map.put("deviceToken", PushAgent.getInstance(this).getRegistrationId());
        map.put("deviceType", "02");

        ApiClient.requestServiceCached(serviceId, map, false, new ResponseCallback<XBaseResponse>(ApiContext.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (isDestroyed()) {
                    return;
                }
                e.printStackTrace();
                hideLoading();
                com.lorvivan.ehui.utils.ToastUtils2.showToast("登录失败");
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                hideLoading();
                if (isFinishing()) {
                    return;
                }
                if (response != null && "000000".equals(response.getRespCode())) {
                    // Switching accounts clears the stored "verified_flag". For example, if the
                    // last phone was A and this login is for B, the flag becomes false, and then B
                    // is stored as the last phone.
                    if (!TextUtils.equals(ToastUtils2.getLastLoginPhone(), phone)) {
                        ToastUtils2.saveValue("verified_flag", false);
                    }
                    ToastUtils2.setLastLoginPhone(phone);
                    LoginVO loginVO = ResponseParser.parseObject(response, LoginVO.class);
                    // The parsed LoginVO is stored before the null check. completeLogin stores it
                    // again on the success path.
                    UserSession.getInstance().setLoginVO(loginVO);
                    if (loginVO == null) {
                        com.lorvivan.ehui.utils.ToastUtils2.showToast("登录失败");
                    } else {
                        // Card holders also log in to the hospital service first. Others go
                        // straight to completeLogin.
                        if (UserSession.getInstance().hasCurrentCard()) {
                            loginToHospital(loginVO);
                        } else {
                            completeLogin(loginVO);
                        }
                    }
                } else {
                    if (response != null && !StringUtils2.isEmpty(response.getRespMsg())) {
                        com.lorvivan.ehui.utils.ToastUtils2.showToast(response.getRespMsg());
                    } else {
                        com.lorvivan.ehui.utils.ToastUtils2.showToast("登录失败");
                    }
                }
            }
        });
    }

    /**
     * Device-based login used after a fingerprint match. It sends the last stored phone and this
     * device id instead of a password or code, and it does not update the last-login phone.
     */
    public void loginByDeviceInfo() {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("phone", ToastUtils2.getLastLoginPhone());
        map.put("deviceId", DeviceUtil.getDeviceId(this));
        map.put("deviceType", "02");

        ApiClient.requestServiceCached("portal.app.deviceInfoLogin", map, false, new ResponseCallback<XBaseResponse>(ApiContext.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (isDestroyed()) {
                    return;
                }
                e.printStackTrace();
                hideLoading();
                com.lorvivan.ehui.utils.ToastUtils2.showToast("登录失败");
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                if (isFinishing()) {
                    return;
                }
                hideLoading();
                if (response == null) {
                    com.lorvivan.ehui.utils.ToastUtils2.showToast("登录失败");
                } else {
                    // Success here is decided by response.isSuccess() rather than the "000000"
                    // code check used in the other requests.
                    if (response.isSuccess()) {
                        LoginVO loginVO = ResponseParser.parseObject(response, LoginVO.class);
                        UserSession.getInstance().setLoginVO(loginVO);
                        if (loginVO == null) {
                            com.lorvivan.ehui.utils.ToastUtils2.showToast("登录失败");
                        } else {
                            if (UserSession.getInstance().hasCurrentCard()) {
                                loginToHospital(loginVO);
                            } else {
                                completeLogin(loginVO);
                            }
                        }
                    } else {
                        if (StringUtils2.isEmpty(response.getRespMsg())) {
                            com.lorvivan.ehui.utils.ToastUtils2.showToast("登录失败");
                        } else {
                            com.lorvivan.ehui.utils.ToastUtils2.showToast(response.getRespMsg());
                        }
                    }
                }
            }
        });
    }

    /**
     * Optional hospital-service login with no request parameters. Any error, non-success code or
     * empty body still ends in completeLogin, so this step never blocks the main login.
     */
    private void loginToHospital(LoginVO loginVO) {
        showLoading();
        ApiClient.requestServiceCached("portal.app.appIhpService.loginToIhpNew", null, false, new ResponseCallback<XBaseResponse>(ApiContext.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (isDestroyed()) {
                    return;
                }
                e.printStackTrace();
                hideLoading();
                completeLogin(loginVO);
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                if (isFinishing()) {
                    return;
                }
                if (response != null && "000000".equals(response.getRespCode())) {
                    NetHospitalEntity.NetHospital hospital = ResponseParser.parseObject(response, NetHospitalEntity.NetHospital.class);
                    if (hospital == null) {
                        hideLoading();
                        completeLogin(loginVO);
                    } else {
                        // The loading dialog is left up here; loginInquiryBySessionId shows it
                        // again and hides it in its own callbacks.
                        loginInquiryBySessionId(hospital.getIhpSessionId(), loginVO);
                    }
                } else {
                    hideLoading();
                    completeLogin(loginVO);
                }
            }
        });
    }

    // 登录问诊模块，无论成功与否都继续完成登录
    private void loginInquiryBySessionId(String ihpSessionId, LoginVO loginVO) {
        showLoading();
        // Both outcomes take the same path, so a failed inquiry login only means that module stays
        // signed out.
        PatientTask.getInstance().loginBySessionId(ihpSessionId, new LoginHelper.LoginCallback() {
            @Override
            public void onFailure(int code, String message) {
                hideLoading();
                completeLogin(loginVO);
            }

            @Override
            public void onSuccess() {
                hideLoading();
                completeLogin(loginVO);
            }
        });
    }


    /**
     * Shared end point of every login path. It persists the login token and session id, publishes
     * LoginEvent(101) and then routes the user. A null LoginVO only shows a failure toast.
     */
    private void completeLogin(LoginVO loginVO) {
        if (loginVO != null) {
            ToastUtils2.setUserLoginToken(loginVO.getUserLoginToken());
            ToastUtils2.setSessionId(loginVO.getSessionId());
            UserSession.getInstance().setLoginVO(loginVO);
            EventBus.getDefault().post(new LoginEvent(101));
            MobclickTracker.bindUserToEnterEvent();
            navigateAfterLogin();
        } else {
            com.lorvivan.ehui.utils.ToastUtils2.showToast("登录失败");
        }
    }

    /**
     * Users whose profile already reports a set password go straight to enterMainFlow. Any missing
     * link in the session, LoginVO or UserDTO chain falls back to checking the server preference.
     */
    private void navigateAfterLogin() {
        if (UserSession.getInstance() != null
                && UserSession.getInstance().getLoginVO() != null
                && UserSession.getInstance().getLoginVO().getUserDTO() != null
                && UserSession.getInstance().getLoginVO().getUserDTO().isSetPassword()) {
            enterMainFlow();
        } else {
            checkUserPreference();
        }
    }

    /**
     * Always false for whatever consults this flag through the implemented interfaces.
     */
    @Override
    public boolean isEnabled() {
        return false;
    }

    /**
     * Tap counter for the hidden debug dialog; it is kept only in memory, so it starts again from
     * zero with each new activity instance.
     */
    private int switchClickCount;

    @OnClick(R.id.loginTv)
    void switchAddress() {
        // Taps 1 to 4 only count. The fifth opens DebugInfoDialog and resets the count, so the
        // tenth tap opens it again.
        switchClickCount++;
        if (switchClickCount >= 5) {
            switchClickCount = 0;
            DebugInfoDialog.newInstance().show(this);
        }
    }

    /**
     * Asks the server for this user's Android preferences to decide whether a password still has
     * to be set. Every error or empty result falls through to enterMainFlow.
     */
    public void checkUserPreference() {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("termTypeInner", "ANDROID");
        ApiClient.requestServiceCached("portal.app.listUserPreference", map, false, new ResponseCallback<XBaseResponse>(ApiContext.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (isDestroyed()) {
                    return;
                }
                e.printStackTrace();
                hideLoading();
                enterMainFlow();
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                if (isFinishing()) {
                    return;
                }
                hideLoading();
                if (response != null && "000000".equals(response.getRespCode())) {
                    List<PreferSettingResponseEntity.Param> params = ResponseParser.parseArrayList(response, PreferSettingResponseEntity.Param.class);
                    if (params != null && params.size() > 0) {
                        // A linear search stops at the first entry whose key is "setPassword";
                        // index stays -1 when no entry matches.
                        int index = -1;
                        for (int i = 0; i < params.size(); i++) {
                            PreferSettingResponseEntity.Param param = params.get(i);
                            if (TextUtils.equals(param.getPreferenceKey(), "setPassword")) {
                                index = i;
                                break;
                            }
                        }
                        // The comparison with "true" is exact and case-sensitive, so any other
                        // value, including "TRUE" or an empty string, sends the user to
                        // SetPasswordActivity.
                        if (index > -1 && index < params.size()) {
                            PreferSettingResponseEntity.Param param = params.get(index);
                            if (TextUtils.equals(param.getPreferenceValue(), "true")) {
                                enterMainFlow();
                            } else {
                                startActivity(SetPasswordActivity.newIntent(LoginActivity.this, (MedicalIndexDTO) getIntent().getSerializableExtra("medicalIndexDTO")));
                                finish();
                            }
                        } else {
                            enterMainFlow();
                        }
                    } else {
                        enterMainFlow();
                    }
                } else {
                    enterMainFlow();
                }
            }
        });
    }

    /**
     * Clears the auto-login flag and marks that the first login is done. Users without a card who
     * are not under audit must complete real-name verification first.
     */
    private void enterMainFlow() {
        ToastUtils2.saveValue("auto_login", false);
        ToastUtils2.setFirstLogin(false);
        if (UserSession.getInstance().hasCurrentCard() || UserSession.getInstance().isAuditing()) {
            // A caller that asked for a result with type "1" only gets RESULT_OK back, without any
            // navigation.
            if (TextUtils.equals("1", getIntent().getStringExtra("afterLoginFunctionType"))) {
                setResult(RESULT_OK);
                finish();
            } else {
                MedicalIndexDTO mMedicalIndexDTO = (MedicalIndexDTO) getIntent().getSerializableExtra("medicalIndexDTO");
                // The pending menu is opened only when both the Android flag and the Android URL
                // fields are non-empty. Otherwise the survey request decides where to go.
                if (mMedicalIndexDTO != null && !StringUtils2.isEmpty(mMedicalIndexDTO.getIsAndroidUrl()) && !StringUtils2.isEmpty(mMedicalIndexDTO.getAndroidUrl())) {
                    MobclickTracker.trackMenuClick(this, mMedicalIndexDTO.getMenuCode());
                    Intent intent = new Intent();
                    // The click is tracked, the menu is handed to the router dispatcher with an
                    // empty Intent, and this screen then closes.
                    RouterProxyProvider.getInstance().getDispatcher().handleMenu(this, mMedicalIndexDTO, intent);
                    finish();
                } else {
                    sendUserSurvey();
                }
            }
        } else {
            startActivity(RealNameVerifyMethodActivity.newIntent(this, (MedicalIndexDTO) getIntent().getSerializableExtra("medicalIndexDTO")));
            finish();
        }
    }

    /**
     * Sends the survey-check request through the injected presenter. showSurvey and
     * showSubmitResult below are the View2 callbacks, and each ends by finishing the activity.
     */
    private void sendUserSurvey() {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("serviceId", "portal.app.sendUserSurvey");
        mPresenter.login(params);
    }

    /**
     * Both loading methods go through the one shared WaitDialog, so nested requests show and hide
     * the same dialog.
     */
    @Override
    public void showLoading() {
        waitDialog.show(this);
    }

    @Override
    public void hideLoading() {
        waitDialog.dismiss(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Preconditions.checkNotNull throws on a null message instead of showing an empty toast.
        Preconditions.checkNotNull(message);
        ArmsUtils.makeText(this, message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    /**
     * The Dagger build step also supplies this activity as the view and injects mPresenter, which
     * sendUserSurvey relies on.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        //这里需要inject,所以使用dagger必须在LoginComponent接口中声明inject(LoginActivity activity)方法
        DaggerLoginComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    /**
     * Clicks on the view bound to this resource id are throttled per view id through CallThrottle,
     * so quick repeated taps do not start several logins.
     */
    @OnClick(2131362774)
    public void onViewClicked(View view) {
        if (CallThrottle.checkThrottle(view.getId())) {
            return;
        }
        login();
    }

    @Override
    public void reset() {

    }

    /**
     * If the server flags the survey, the user is sent to SelectConcernActivity; otherwise
     * showSubmitResult just closes the login screen.
     */
    @Override
    public void showSurvey(IsToConcernSurvey isToConcernSurvey) {
        if (isToConcernSurvey != null && isToConcernSurvey.isToConcernSurvey()) {
            Intent intent = new Intent(this, SelectConcernActivity.class);
            startActivity(intent);
            finish();
        } else {
            showSubmitResult("");
        }
    }

    @Override
    public void showSubmitResult(String msg) {
        finish();
    }

    @Override
    public void killMyself() {
        finish();
    }

    /**
     * Re-enables the button only when the countdown had disabled it, and restores the original
     * label.
     */
    private void resetVerifyCodeButton() {
        if (!mRequestVerifyCode.isEnabled()) {
            mRequestVerifyCode.setEnabled(true);
            mRequestVerifyCode.setText("获取验证码");
        }
    }

    /**
     * Skips the update if the button is not bound. It disables the button only once, on the first
     * tick, and later ticks only change the text.
     */
    public void updateCountDownText(String leftText) {
        if (mRequestVerifyCode == null) {
            return;
        }
        mRequestVerifyCode.setText(leftText);
        if (mRequestVerifyCode.isEnabled()) {
            mRequestVerifyCode.setEnabled(false);
        }
    }

    /**
     * The button is enabled only when the phone and the active mode's field are both non-blank.
     * For example, in code mode with a phone typed and an empty code field it stays disabled,
     * whatever the password field holds.
     */
    private void updateLoginButtonState() {
        if (isVerifyCodeLogin) {
            mLogin.setEnabled(BlankCheckUtils.isBlank(loginUsername.getText())
                    || BlankCheckUtils.isBlank(mVerifyCodeView.getText()) ? false : true);
        } else {
            mLogin.setEnabled(BlankCheckUtils.isBlank(loginUsername.getText())
                    || BlankCheckUtils.isBlank(etPassword.getText()) ? false : true);
        }
    }

    /**
     * AppResourceProvider values for this screen: a fixed title text, a drawable resource returned
     * from the subtitle slot, and 0 or null from the other getters.
     */
    @Override
    public String getTitle2() {
        return "登录";
    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    public String getSubtitle() {
        return null;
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

    /**
     * Built on the first call to showPrivacyAgreementDialog and reused after that.
     */
    CustomAlertDialog protocolDialog;

    /**
     * Shows the consent dialog with every mention of both agreements linked. The content string
     * must contain both names, since a missing name gives index -1, which setSpan rejects.
     */
    private void showPrivacyAgreementDialog() {
        String userProtocolPrivacyStr = getResources().getString(R.string.privacy_agreement_content);
        SpannableString pspannableString = new SpannableString(userProtocolPrivacyStr);

        // indexOf and lastIndexOf together link the first and last mentions. When a name appears
        // only once, both return the same index and the same range is spanned twice.
        int keyIndex = userProtocolPrivacyStr.indexOf(getResources().getString(R.string.user_protocol));

        pspannableString.setSpan(new ShareUrlSpan(this, ApiPaths.serviceAgreementPath),
                keyIndex, keyIndex + getResources().getString(R.string.user_protocol).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        int keyIndex2 = userProtocolPrivacyStr.indexOf(getResources().getString(R.string.privacy_protocol));
        pspannableString.setSpan(new ShareUrlSpan(this, ApiPaths.privacyAgreementPath),
                keyIndex2, keyIndex2 + getResources().getString(R.string.privacy_protocol).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        int keyIndex3 = userProtocolPrivacyStr.lastIndexOf(getResources().getString(R.string.user_protocol));
        pspannableString.setSpan(new ShareUrlSpan(this, ApiPaths.serviceAgreementPath),
                keyIndex3, keyIndex3 + getResources().getString(R.string.user_protocol).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        int keyIndex4 = userProtocolPrivacyStr.lastIndexOf(getResources().getString(R.string.privacy_protocol));
        pspannableString.setSpan(new ShareUrlSpan(this, ApiPaths.privacyAgreementPath),
                keyIndex4, keyIndex4 + getResources().getString(R.string.privacy_protocol).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // Only the first call builds the dialog, so the message text built on later calls is not
        // applied to it.
        if (protocolDialog == null) {
            protocolDialog = new CustomAlertDialog.Builder(this)
                    .setCancelable2(false)
                    .setCanceledOnTouchOutside2(false)
                    .setCancelButtonShown(true)
                    .setTitle("用户服务协议和隐私政策")
                    .setTitleTextSize(18)
                    .setCancelText("不同意")
                    .setConfirmText("同意")
                    .setMessage(pspannableString)
                    .setConfirmListener(new CustomAlertDialog.ButtonClickListener() {
                        @Override
                        public void onClick2(CustomAlertDialog sweetAlertDialog) {
                            // Ticking the box fires onProtocolCheckedChanged, which records
                            // consent and starts the SDKs. The user still has to press login
                            // again.
                            cbProtocol.setChecked(true);
                        }
                    })
                    .create();
        }

        // The isShowing guard keeps repeated submits from stacking the dialog.
        if (!protocolDialog.isShowing()) {
            protocolDialog.show();
        }
    }

    /**
     * Runs only for the first tick before consent is stored. It stores consent, starts the
     * privacy-gated SDKs, and starts the messaging and audio/video modules when PrivacyHelper
     * allows. Unticking does nothing and does not withdraw consent.
     */
    private void onProtocolCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked && !ToastUtils2.isPrivacyAgreement()) {
            ToastUtils2.setPrivacyAgreement(true);
            AppContextHolder.setAgreePrivacy(true);
            PrivacyHelper.init(this);
            PrivacyHelper.initSdks();
            // The messaging setup runs in this order: SDK init, then the sync-status observer,
            // cache observers, chat-room cache, session helper and audio/video kit.
            if (PrivacyHelper.shouldInitNim(this)) {
                NIMClient.initSDK();
                // 初始化消息提醒
                LoginSyncDataStatusObserver.getInstance().registerLoginSyncDataStatus(true);
                DataCacheManager.observeSDKDataChanged(true);
                ChatRoomCacheManager.initCache();
                SessionHelper.init();
                InquirySDK.initAVChatKit(this);
            }
        }
    }


    /**
     * Built lazily by showNoFingerprintDialog and reused.
     */
    private CustomAlertDialog noFingerprintDialog;

    private void showNoFingerprintDialog() {
        if (noFingerprintDialog == null) {
            noFingerprintDialog = new CustomAlertDialog.Builder(this)
                    .setCancelable2(false)
                    .setCanceledOnTouchOutside2(false)
                    .setCancelButtonShown(true)
                    .setContent("该设备暂未设置指纹，请先添加指纹")
                    .setConfirmText("确定")
                    .setCancelText("取消")
                    .create();
        }
        // Unlike the consent dialog, this one is shown on every call, without an isShowing check.
        noFingerprintDialog.show();
    }

    /**
     * Builds a fingerprint prompt for this screen. Only a successful match logs in; failure,
     * cancel and the use-password option leave the form as it is.
     */
    private void startFingerprintLogin() {
        new FingerprintVerifyManager
                .Builder(this)
                .tip("请使用指纹登录到您的账户")
                .fingerprintDrawableRes(R.drawable.biometricprompt_ic_default_finger_print)
                .callback(new FingerprintCallback() {
                    @Override
                    public void onSucceeded() {
                        // A fingerprint match leads to the device-based login rather than the
                        // credential login, so the protocol checkbox is not checked on this path.
                        loginByDeviceInfo();
                    }

                    @Override
                    public void onFailed() {

                    }

                    @Override
                    public void onUsepwd() {

                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onHwUnavailable() {
                        // Hardware problems only show a toast, and a device with no enrolled
                        // fingerprint gets a dialog asking the user to add one.
                        com.lorvivan.ehui.utils.ToastUtils2.showInfoToast("指纹模块不可用");
                    }

                    @Override
                    public void onNoneEnrolled() {
                        showNoFingerprintDialog();
                    }
                })
                .build();
    }
}
