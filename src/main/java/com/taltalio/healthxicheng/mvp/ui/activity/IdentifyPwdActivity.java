/*
 * Re-verifies the signed-in user before ChangePhoneActivity opens, either with an SMS code
 * (verifyMethod 1) or with the login password (verifyMethod 2). The mode is the int extra that
 * getIntent(Context, int) puts on the launch Intent. initData reads that extra, shows only the
 * matching input row, and in mode 1 sends a code at once. Text watchers keep the confirm button
 * tied to the active field. submitVerification checks the input and posts it; on success with a
 * token it starts ChangePhoneActivity and finishes. Each request shows the wait dialog first and
 * hides it in its callback unless the activity is already destroyed.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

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
import com.taltalio.ehealthcard.widget.listview.DebouncedClickListener;
import com.taltalio.inquiry.weight.IdentifyCode;
import com.taltalio.healthxicheng.R;
import com.taltalio.healthxicheng.app.AppResourceProvider;
import com.taltalio.healthxicheng.common.StringUtils2;
import com.taltalio.healthxicheng.util.ApiClient;
import com.taltalio.healthxicheng.util.ApiContext;
import com.taltalio.healthxicheng.util.ResponseParser;
import com.taltalio.healthxicheng.common.user.UserSession;
import com.taltalio.healthxicheng.contract.EmptyContractB;
import com.taltalio.healthxicheng.di.component.DaggerIdentifyPwdComponent;
import com.taltalio.healthxicheng.mvp.model.entity.UPPToken;
import com.taltalio.healthxicheng.mvp.presenter.IdentifyPwdPresenter;
import com.taltalio.healthxicheng.mvp.ui.widget.dialog.WaitDialog;

import app.cache.ActivityUtils2;

import java.util.HashMap;

import okhttp3.Call;

/**
 * Takes part in the View2 contract only through the loading, message and navigation hooks; the
 * AppResourceProvider getters return fixed values.
 */
public class IdentifyPwdActivity extends BaseActivity<IdentifyPwdPresenter> implements EmptyContractB.View2, AppResourceProvider {

    @BindView(R.id.tv_tool_bar_title)
    TextView tvToolBarTitle;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.llytPassword)
    LinearLayout llytPassword;
    @BindView(R.id.et_psw)
    ClearEditText etPsw;
    @BindView(R.id.llytVerifyCode)
    LinearLayout llytVerifyCode;
    @BindView(R.id.etVerifyCode)
    EditText etVerifyCode;
    @BindView(R.id.icGetVerifyCode)
    IdentifyCode icGetVerifyCode;
    @BindView(R.id.bt_confirm_psw)
    Button mConfirmPsw;

    /**
     * 验证方式
     */
    private int verifyMethod;

    /**
     * Created once in initData and shared by both requests through showLoading and hideLoading, so
     * neither request may run before initData.
     */
    private WaitDialog waitDialog;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        //沉浸式状态栏
        StatusBarUtil.J(this);

        StatusBarUtil.u(this);

        waitDialog = new WaitDialog();

        // submitVerification repeats its own input checks, so the enabled state of the button is
        // not the only guard against bad input.
        mConfirmPsw.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                submitVerification();
            }
        });

        // A missing extra gives 0, which matches no case: the title, tip and row visibility keep
        // their layout values, the watchers never change the button, and submitVerification
        // returns without sending.
        verifyMethod = getIntent().getIntExtra("verifyMethod", 0);
        // The formatted number is used only for display; both requests send the raw getPhone2
        // value.
        String phone = StringUtils2.formatPhone(UserSession.getInstance().getPhone2());
        switch (verifyMethod) {
            case 1:
                tvToolBarTitle.setText("验证码认证");

                llytVerifyCode.setVisibility(View.VISIBLE);
                llytPassword.setVisibility(View.GONE);


                String  str = "请输入 " + phone + " 收到的短信验证码";
                SpannableString spannableString = new SpannableString(str);
                // The span covers exactly the phone text: the prefix "请输入 " is 4 characters, so an
                // 11-character phone found at index 4 is coloured from 4 to 15.
                int index = str.indexOf(phone);
                int length = phone.length() + index;
                // SPAN_EXCLUSIVE_INCLUSIVE lets the colour spread to text inserted right after the
                // number, but not to text inserted before it.
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorFF3997F4)), index, length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                tvTips.setText(spannableString);
                break;
            case 2:
                tvToolBarTitle.setText("密码认证");

                llytVerifyCode.setVisibility(View.GONE);
                llytPassword.setVisibility(View.VISIBLE);

                // Reuses the locals declared in case 1, since all switch cases share one scope;
                // only the wording differs and the span arithmetic is the same.
                str = "请输入 " + phone + " 的登录密码";
                spannableString = new SpannableString(str);
                index = str.indexOf(phone);
                length = phone.length() + index;

                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorFF3997F4)), index, length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                tvTips.setText(spannableString);
                break;
        }

        // Both watchers run the same check on every edit, so the button follows whichever field
        // the current mode uses; edits to the hidden field do not change it.
        etPsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateConfirmButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                updateConfirmButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        icGetVerifyCode.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                requestVerifyCode();
            }
        });

        // Only mode 1 sends a code when the screen opens; password mode never requests one.
        if (verifyMethod == 1) {
            icGetVerifyCode.setEnabled(true);

            requestVerifyCode();
        }
    }

    /**
     * Reads both fields on every call, but only the field of the current mode sets the button; any
     * other mode leaves the button as it is.
     */
    private void updateConfirmButton() {
        boolean inputPass = !BlankCheckUtils.isEmpty(etPsw.getText());

        boolean inputVerifyCode = !BlankCheckUtils.isEmpty(etVerifyCode.getText());

        switch (verifyMethod) {
            case 1:
                mConfirmPsw.setEnabled(inputVerifyCode);
                break;
            case 2:
                mConfirmPsw.setEnabled(inputPass);
                break;
        }
    }

    /**
     * Callers pass 1 for SMS code or 2 for password; any other value opens the screen with no
     * mode.
     */
    public static Intent getIntent(Context context, int verifyMethod) {
        Intent newIntent = new Intent(context, IdentifyPwdActivity.class);

        newIntent.putExtra("verifyMethod", verifyMethod);

        return newIntent;
    }

    /**
     * Hides the wait dialog; each request shows it with showLoading and hides it in both callbacks.
     */
    @Override
    public void hideLoading() {
        waitDialog.dismiss(this);
    }

    @Override
    public void showLoading() {
        waitDialog.show(this);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerIdentifyPwdComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_identify_pwd;
    }

    @Override
    public void reset() {

    }

    @Override
    public void killMyself() {
        finish();
    }

    /**
     * launchActivity and showMessage reject null through Preconditions before delegating to
     * ArmsUtils.
     */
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
     * Constant answers: disabled, no title text or title resource, a left arrow drawable as the
     * subtitle resource, no icon, white tint and a null subtitle.
     */
    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public String getTitle2() {
        return "";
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
    public String getSubtitle() {
        return null;
    }

    /**
     * Asks the sendCode service to send a PHONE_RESET code to the session phone. A respCode of
     * "000000" counts as success: it shows a toast and starts a 60-second countdown on the widget.
     * Any other response shows the server message, or a generic failure text when the response or
     * its message is empty. initData also calls this method in mode 1.
     */
    public void requestVerifyCode() {
        showLoading();

        HashMap body = new HashMap();
        body.put("phone", UserSession.getInstance().getPhone2());
        body.put("codeType", "PHONE_RESET");

        ApiClient.requestService("portal.v2account.sendCode", body, new ResponseCallback<XBaseResponse>(ApiContext.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A callback can arrive after the screen has closed; returning early avoids
                // touching the views and the dialog of a destroyed activity, and hideLoading is
                // then skipped.
                if (isDestroyed()) {
                    return;
                }
                hideLoading();

                ToastUtils2.showWarning("发送短信失败");
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                if (isDestroyed()) {
                    return;
                }
                hideLoading();

                if (response != null && "000000".equals(response.getRespCode())) {
                    ToastUtils2.showToast("短信发送成功");

                    // Unbinding sets this field to null, so it is checked before the countdown
                    // starts.
                    if(icGetVerifyCode != null) {
                        icGetVerifyCode.timeClick(60);
                    }
                } else {
                    ToastUtils2.showWarning(response == null || BlankCheckUtils.isEmpty(response.getRespMsg()) ? "发送短信失败" : response.getRespMsg());
                }
            }
        });
    }

    /**
     * Checks the input of the current mode, picks the service and the body, then sends one
     * request. Both the code and the password need at least 6 characters; empty or shorter input
     * only shows a toast and sends nothing. For example, a 5-digit code gives "请输入正确的验证码". Code
     * mode sends phone and verifyCode; password mode sends action PHONE_RESET and the password,
     * without the phone.
     */
    public void submitVerification() {
        String psw = etPsw.getText().toString();
        String verifyCode = etVerifyCode.getText().toString();
        String serviceId = "";
        HashMap body = new HashMap();

        switch (verifyMethod) {
            case 1:
                if (StringUtils2.isEmpty(verifyCode)) {
                    ToastUtils2.showToast("请输入验证码");
                    return;
                }

                if (verifyCode.length() < 6) {
                    ToastUtils2.showToast("请输入正确的验证码");
                    return;
                }

                serviceId = "portal.account.confirmPhoneResetValidCode";

                body.put("phone", UserSession.getInstance().getPhone2());
                body.put("verifyCode", verifyCode);
                break;
            case 2:
                if (StringUtils2.isEmpty(psw)) {
                    ToastUtils2.showWarning("请输入密码");
                    return;
                }

                if (psw.length() < 6) {
                    ToastUtils2.showWarning("请输入正确的密码");
                    return;
                }

                serviceId = "portal.app.validPassword";

                body.put("action", "PHONE_RESET");
                body.put("password", psw);
                break;
            default:
                return;
        }

        // Loading starts only after the checks pass, so the early returns never leave the dialog
        // showing.
        showLoading();

        ApiClient.requestService(serviceId, body, new ResponseCallback<XBaseResponse>(ApiContext.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (isDestroyed()) {
                    return;
                }

                hideLoading();

                ToastUtils2.showWarning("验证失败");
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                if (isDestroyed()) {
                    return;
                }

                hideLoading();

                if (response != null && "000000".equals(response.getRespCode())) {
                    // The success body must parse to a UPPToken with a non-null token; a success
                    // code without a token still ends in the failure toast.
                    UPPToken token = ResponseParser.parseObject(response, UPPToken.class);
                    if (token != null && token.getToken() != null) {
                        ContentValues params = new ContentValues();

                        // The token goes to ChangePhoneActivity under the key "tn".
                        params.put("tn", token.getToken());

                        ActivityUtils2.startActivityWithParams(IdentifyPwdActivity.this, ChangePhoneActivity.class, params);

                        // Finishing takes this screen off the back stack, so going back from
                        // ChangePhoneActivity does not return here.
                        finish();
                    } else {
                        ToastUtils2.showWarning("验证失败");
                    }
                } else {
                    // A non-empty server message is shown in preference to the generic failure
                    // text.
                    if (response != null && !StringUtils2.isEmpty(response.getRespMsg())) {
                        ToastUtils2.showWarning(response.getRespMsg());
                    } else {
                        ToastUtils2.showWarning("验证失败");
                    }
                }
            }
        });
    }
}
