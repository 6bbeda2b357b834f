/*
 * Runs the SMS verification step for password flows. The functionType extra ("1", "2", "3" or
 * anything else) picks the title, and types 2 and 3 fill the phone from the session and lock it;
 * an ID number field is shown and required only when the session has a current card. sendValidCode
 * requests a code and, on success, sets codeSent, which together with non-blank fields gates the
 * next button through updateSubmitState, called by the text watchers. submitValidCode validates
 * the inputs, sends phone, code and ID number, and on success passes the returned token as "tn" to
 * ForgetLoginPwdActivity and finishes this screen.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.taltalio.ehealthcard.widget.dialog.CustomAlertDialog;
import com.taltalio.inquiry.weight.IdentifyCode;
import com.taltalio.healthxicheng.R;
import com.taltalio.healthxicheng.app.AppResourceProvider;
import com.taltalio.healthxicheng.common.StringUtils2;
import com.taltalio.healthxicheng.util.ApiClient;
import com.taltalio.healthxicheng.util.ApiContext;
import com.taltalio.healthxicheng.util.ResponseParser;
import com.taltalio.healthxicheng.common.user.UserSession;
import com.taltalio.healthxicheng.contract.EmptyContractA;
import com.taltalio.healthxicheng.di.component.IdentifyCodeComponent2;
import com.taltalio.healthxicheng.mvp.model.entity.UPPToken;
import com.taltalio.healthxicheng.mvp.presenter.IdentifyCodePresenter;
import com.taltalio.healthxicheng.mvp.ui.widget.dialog.WaitDialog;

import app.cache.ActivityUtils2;
import app.security.IdCardValidator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 *      短信验证码模块
 */

public class IdentifyCodeActivity extends BaseActivity<IdentifyCodePresenter> implements EmptyContractA.View2, AppResourceProvider,View.OnClickListener {

    /**
     * Set in initData from UserSession.hasCurrentCard and read by updateSubmitState and
     * validateInputs; while false the ID field is hidden and ignored.
     */
    private boolean idNoRequired = false;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.identify_code_id_layout)
    LinearLayout mIdnoLayout;
    @BindView(R.id.view_divider)
    View viewDivider;
    @BindView(R.id.identify_code_question)
    ImageView mQuestion;
    @BindView(R.id.identify_code_id)
    EditText mIdno;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.reset_password_code)
    EditText mCode;
    @BindView(R.id.identify_code_identify)
    IdentifyCode mIdentify;
    @BindView(R.id.bt_next)
    Button mNext;

    private String functionType;//功能类型   1:忘记密码   2:修改登录密码   3:设置密码

    /**
     * Each entry becomes one paragraph of the dialog opened by the question icon.
     */
    private List<String> boundIdNos = new ArrayList<>();

    private WaitDialog waitDialog;
    /**
     * True only after a send request returns code "000000"; any failed send resets it, and the
     * next button stays disabled while it is false.
     */
    private boolean codeSent = false;

    /**
     * Built on the first question-icon tap and reused after that, so its text reflects boundIdNos
     * as of that first tap.
     */
    private CustomAlertDialog idDialog;

    /**
     * 根据当前的数据判断是否可以提交
     */
    private void updateSubmitState() {
        // Only blankness is checked here, e.g. a 3-digit code with codeSent true still enables the
        // button; validateInputs applies the 6-character and format rules when the button is
        // pressed.
        boolean codeNotEmpty = !BlankCheckUtils.isBlank(mCode.getText());
        boolean phoneNotEmpty = !BlankCheckUtils.isBlank(etPhone.getText());

        if (idNoRequired) {
            boolean idCardNoSet = !BlankCheckUtils.isBlank(mIdno.getText());
            mNext.setEnabled(codeSent && idCardNoSet && phoneNotEmpty && codeNotEmpty);
        } else {
            mNext.setEnabled(codeSent && phoneNotEmpty && codeNotEmpty);
        }
    }

    /**
     * 构建启动Intent
     */
    public static Intent getIntent(Context context,String functionType) {
        // Sets only the functionType extra; the optional "phone" extra read in initData is not
        // added by this builder.
        Intent i = new Intent(context, IdentifyCodeActivity.class);
        i.putExtra("functionType",functionType);//1:忘记密码   2:修改登录密码   3:设置密码
        return i;
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void hideLoading() {
        waitDialog.dismiss(this);
    }

    public void submitValidCode() {

        // Passing true shows a toast for the first failing rule before returning.
        if (!validateInputs(true)) return;

        showLoading();
        HashMap params = new HashMap<>();
        // Spaces are stripped, e.g. "138 0000 0000" becomes "13800000000". The ID number is sent
        // even when it is not required, taken from the hidden field as it stands.
        params.put("phone", etPhone.getText().toString().replace(" ", ""));
        params.put("verifyCode", mCode.getText().toString());
        params.put("idNo", mIdno.getText().toString());
        ApiClient.requestService("portal.account.confirmForgotPassValidCode", params, new ResponseCallback<XBaseResponse>(ApiContext.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The response can arrive after the activity is destroyed; hiding the dialog and
                // starting activities are skipped then.
                if (IdentifyCodeActivity.this.isDestroyed()) {
                    return;
                }
                IdentifyCodeActivity.this.hideLoading();
                ToastUtils2.showError("加载失败");
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                if (IdentifyCodeActivity.this.isDestroyed()) {
                    return;
                }
                IdentifyCodeActivity.this.hideLoading();
                if (response != null) {
                    // Only "000000" counts as success, and a success without a token is handled as
                    // a failure; each failure toast falls back to "加载失败" when the server message
                    // is blank.
                    if ("000000".equals(response.getRespCode())) {
                        UPPToken uppTokenNum = ResponseParser.parseObject(response,UPPToken.class);
                        if (uppTokenNum != null && uppTokenNum.getToken() != null) {
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("tn", uppTokenNum.getToken());
                            // The token goes under the key "tn" and this screen is finished, so
                            // going back skips it.
                            ActivityUtils2.startActivityWithParamsAndFinish(IdentifyCodeActivity.this, ForgetLoginPwdActivity.class, contentValues);
                        } else {
                            String msg = "加载失败";
                            if(!BlankCheckUtils.isBlank(response.getRespMsg())){
                                msg = response.getRespMsg();
                            }
                            ToastUtils2.showError(msg);
                        }
                    } else {
                        String msg = "加载失败";
                        if(!BlankCheckUtils.isBlank(response.getRespMsg())){
                            msg = response.getRespMsg();
                        }
                        ToastUtils2.showError(msg);
                    }
                } else {
                    ToastUtils2.showError("加载失败");
                }
            }
        });

    }

    public void sendValidCode() {
        String phone = etPhone.getText().toString().replace(" ", "");
        // Type "2" skips the mobile-format check; every other type, including a null type, needs a
        // valid mobile number before any request is sent.
        if(!TextUtils.equals(functionType, "2") && !IdCardValidator.isMobile(phone)) {
            ToastUtils2.showMessage("请输入正确的手机号");
            return;
        }

        showLoading();
        HashMap params = new HashMap<>();
        params.put("phone", phone);
        ApiClient.requestService("portal.account.sendValidCodeByForgot", params, new ResponseCallback<XBaseResponse>(ApiContext.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Reset before the destroyed check so the flag is false even when the UI is gone.
                codeSent = false;
                if (IdentifyCodeActivity.this.isDestroyed()) {
                    return;
                }
                IdentifyCodeActivity.this.hideLoading();
                ToastUtils2.showError("发送短信失败");
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                if (IdentifyCodeActivity.this.isDestroyed()) {
                    return;
                }
                IdentifyCodeActivity.this.hideLoading();
                if (response != null) {
                    if ("000000".equals(response.getRespCode())) {
                        // Re-evaluated right away because the code and other fields may already be
                        // filled.
                        codeSent = true;
                        updateSubmitState();
                        ToastUtils2.showMessage("短信发送成功");
                        if (mIdentify != null) {
                            mIdentify.timeClick(60);
                        }
                    } else {
                        codeSent = false;
                        String msg = "发送短信失败";
                        if(!BlankCheckUtils.isBlank(response.getRespMsg())){
                            msg = response.getRespMsg();
                        }
                        ToastUtils2.showError(msg);
                    }
                } else {
                    codeSent = false;
                    String msg = "发送短信失败";
                    ToastUtils2.showError(msg);
                }
            }
        });

    }

    @Override
    public void showLoading() {
        waitDialog.show(this);
    }


    /**
     * Rules run in order and the first failure returns false: the ID number (only when required)
     * must be present and pass IdCardValidator, the phone must be a mobile number unless the type
     * is "2", and the code must be non-empty and at least 6 characters. For example, "12345" fails
     * with "请输入正确的验证码". With showErrorIfNeeded false the checks run without toasts.
     */
    public boolean validateInputs(boolean showErrorIfNeeded) {
        String errorMsg = null;

        if (idNoRequired) {
            if (StringUtils2.isTextEmpty(mIdno)) {
                if (showErrorIfNeeded) {
                    errorMsg = "请输入身份证";
                    ToastUtils2.showMessage(errorMsg);
                }
                return false;
            } else {
                // A non-empty result is the error text to show; an empty one means the number
                // passed.
                String idCardValidateErrorMsg = IdCardValidator.validateIdCard(mIdno.getText().toString());
                if (!StringUtils2.isEmpty(idCardValidateErrorMsg)) {
                    if (showErrorIfNeeded) {
                        ToastUtils2.showMessage(idCardValidateErrorMsg);
                    }
                    return false;
                }
            }
        }

        if(!TextUtils.equals(functionType, "2") && !IdCardValidator.isMobile(etPhone.getText().toString().replace(" ", ""))) {
            if (showErrorIfNeeded) {
                errorMsg = "请输入正确的手机号";
                ToastUtils2.showMessage(errorMsg);
            }
            return false;
        }

        if (StringUtils2.isTextEmpty(mCode)) {
            if (showErrorIfNeeded) {
                ToastUtils2.showMessage("请输入验证码");
            }
            return false;
        } else if (mCode.getText().toString().length() < 6) {
            if (showErrorIfNeeded) {
                ToastUtils2.showMessage("请输入正确的验证码");
            }
            return false;
        }

        return true;
    }

    /**
     * Unlike validateInputs, this ignores functionType; the phone watcher uses it to enable the
     * send-code control.
     */
    public boolean isPhoneValid() {
        return IdCardValidator.isMobile(etPhone.getText().toString().replace(" ", ""));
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
    public void reset() {

    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_next:
                submitValidCode();
                break;
            case R.id.identify_code_identify:
                sendValidCode();
                break;
            case R.id.identify_code_question:
                // Each ID number becomes its own <p> paragraph, rendered through Html.fromHtml.
                StringBuilder builder = new StringBuilder();
                if (boundIdNos != null) {
                    builder.append("<p>您绑定过以下身份证号码:</p>");
                    for (String boundIdNo : boundIdNos) {
                        builder.append("<p>" + boundIdNo + "</p>");
                    }
                }
                if (idDialog != null) {
                    idDialog.show();
                } else {
                    idDialog = new CustomAlertDialog.Builder(this)
                            .setCancelable2(true)
                            .setCanceledOnTouchOutside2(true)
                            .setConfirmText("知道了")
                            .setMessage(Html.fromHtml(builder.toString()))
                            .create();
                    idDialog.show();
                }
                break;
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.J(this);
        StatusBarUtil.u(this);

        waitDialog = new WaitDialog();

        // Read through Activity.getIntent, not the static builder of the same name. A missing
        // extra gives null, which falls to the generic title below and is handled like types 1 and
        // 3 by the phone check.
        functionType = getIntent().getStringExtra("functionType");

        if(TextUtils.equals(functionType, "1")){
            tvTitle.setText("忘记密码");
        }else if(TextUtils.equals(functionType, "2")){
            tvTitle.setText("修改登录密码");
        }else if(TextUtils.equals(functionType, "3")){
            tvTitle.setText("设置密码");
        }else{
            tvTitle.setText("短信验证");
        }

        if (UserSession.getInstance().hasCurrentCard()) {
            idNoRequired = true;
        } else {
            idNoRequired = false;
        }

        if (idNoRequired) {
            mIdnoLayout.setVisibility(View.VISIBLE);
            viewDivider.setVisibility(View.VISIBLE);
        } else {
            mIdnoLayout.setVisibility(View.GONE);
            viewDivider.setVisibility(View.GONE);
        }

        // Clicks are wired here rather than in the view binding, which only looks up these views.
        mNext.setOnClickListener(this);
        mIdentify.setOnClickListener(this);
        mQuestion.setOnClickListener(this);


        // Added before the phone is prefilled below, so those setText calls also run this watcher
        // and enable the send control when the number is valid.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateSubmitState();
                mIdentify.setEnabled(isPhoneValid());
            }
        });

        // Types 2 and 3 use the session's phone and make the field unfocusable so it cannot be
        // edited.
        if(TextUtils.equals(functionType, "2") || TextUtils.equals(functionType, "3")){
            etPhone.setText(UserSession.getInstance().getPhone2());
            etPhone.setTextColor(getResources().getColor(R.color.text_useness));
            etPhone.setFocusable(false);
            etPhone.setFocusableInTouchMode(false);
        }

        // The ID and code fields recheck the button on every change, keeping it in step with
        // updateSubmitState's rules.
        mIdno.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        mCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Applied last, so a non-empty phone extra overrides the session phone set above for types
        // 2 and 3.
        String phoneNumber = getIntent().getStringExtra("phone");
        if(!StringUtils2.isEmpty(phoneNumber)){
            etPhone.setText(phoneNumber);
        }

    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        IdentifyCodeComponent2.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_identify_code_child;
    }
}
