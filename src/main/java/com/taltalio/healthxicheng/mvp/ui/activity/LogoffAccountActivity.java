/*
 * Lets a logged-in user delete their account after confirming a code sent by SMS to the session's
 * phone. initData shows a prompt with the formatted phone number coloured, sends a code straight
 * away, and enables the confirm button once the code field has text. Confirm opens a dialog whose
 * confirm button submits the phone and code. On success it clears the user session, posts a
 * LoginEvent, opens the login screen and closes the account info screen, the deletion tip screen
 * and itself. Both network callbacks return early if the activity has already been destroyed.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import static com.jess.arms.utils.Preconditions.checkNotNull;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.jaeger.library.StatusBarUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.drabetor.mylibrary.net.callback.ResponseCallback;
import com.lorvivan.ehui.utils.BlankCheckUtils;
import com.lorvivan.ehui.utils.ToastUtils2;
import com.taltalio.ehealthcard.widget.dialog.CustomAlertDialog;
import com.taltalio.ehealthcard.widget.listview.DebouncedClickListener;
import com.taltalio.inquiry.weight.IdentifyCode;
import com.taltalio.healthxicheng.R;
import com.taltalio.healthxicheng.app.AppResourceProvider;
import com.taltalio.healthxicheng.contract.EmptyContractE;
import com.taltalio.healthxicheng.di.component.DaggerLogoffAccountComponent;
import com.taltalio.healthxicheng.mvp.presenter.LogoffAccountPresenter;
import com.taltalio.healthxicheng.mvp.ui.widget.dialog.WaitDialog;
import com.taltalio.healthxicheng.common.StringUtils2;
import com.taltalio.healthxicheng.util.ApiClient;
import com.taltalio.healthxicheng.util.ApiContext;
import com.taltalio.healthxicheng.common.user.UserSession;

import app.cache.ActivityUtils2;
import app.cache.event.LoginEvent;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class LogoffAccountActivity extends BaseActivity<LogoffAccountPresenter> implements EmptyContractE.View2, AppResourceProvider {


    /**
     * Package-private so the companion binding class can assign it.
     */
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.etVerifyCode)
    EditText etVerifyCode;
    @BindView(R.id.icGetVerifyCode)
    IdentifyCode icGetVerifyCode;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;

    /**
     * Created in initData, so showLoading() and hideLoading() rely on initData having run first.
     */
    private WaitDialog waitDialog;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.J(this);
        StatusBarUtil.u(this);
        waitDialog = new WaitDialog();

        // The formatted phone is built once and used both in the text and to find where to apply
        // the colour.
        String phone = StringUtils2.formatPhone(UserSession.getInstance().getPhone2());
        String showText = "请输入 " + phone + " 收到的短信验证码";
        SpannableString ss = new SpannableString(showText);
        // "请输入 " is four characters and holds no digits, so the phone is found right after it: an
        // 11-character phone gives start 4 and end 15. An empty phone gives 0 and 0, so nothing is
        // coloured.
        int start = showText.indexOf(phone);
        int end = start + phone.length();
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorFF3997F4)), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        tvTips.setText(ss);
        // Re-evaluates the confirm button on every edit, including deletions that empty the field.
        etVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                updateConfirmButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The debounced listener keeps rapid taps from sending several code requests.
        icGetVerifyCode.setOnClickListener(new DebouncedClickListener() {

            @Override
            public void onDebouncedClick(View v) {

                sendVerifyCode();
            }
        });
        icGetVerifyCode.setEnabled(true);
        // The first code is requested as soon as the screen opens, without waiting for a tap.
        sendVerifyCode();
    }

    /**
     * 确认按钮的状态
     */
    private void updateConfirmButton() {
        // Only emptiness is checked here; the six-character minimum is enforced later in
        // submitCancelAccount().
        boolean canClick = !BlankCheckUtils.isEmpty(etVerifyCode.getText());
        btnConfirm.setEnabled(canClick);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Dagger injects the presenter, with this activity supplied as the contract's view.
        DaggerLogoffAccountComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_logoff_account;
    }

    @Override
    public void reset() {

    }

    @Override
    public String getTitle2() {
        return "注销账号";
    }

    @Override
    public int getIconRes() {
        return 0;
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
    public int getIconTintRes() {
        return android.R.color.white;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    /**
     * checkNotNull throws on a null message before anything is shown.
     */
    @Override
    public void showMessage(@NonNull String message) {
        checkNotNull(message);
        ArmsUtils.makeText(this, message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void showLoading() {
        waitDialog.show(this);
    }

    @Override
    public void hideLoading() {
        waitDialog.dismiss(this);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @OnClick(R.id.btnConfirm)
    public void onViewClicked(View view) {
        // The confirm button is the only view bound to this method, so it is the only case
        // handled.
        switch (view.getId()) {
            case R.id.btnConfirm:
                showConfirmDialog();
                break;
        }
    }


    /**
     * 发送验证码
     */
    public void sendVerifyCode() {
        // The wait dialog opens before the request, and each callback closes it on its own path.
        showLoading();
        Map map = new HashMap();
        map.put("phone", UserSession.getInstance().getPhone2());
        // codeType "DELETE" tells the server which purpose the code is for; the same phone is sent
        // again with the code when the account is deleted.
        map.put("codeType", "DELETE");
        ApiClient.requestService("portal.v2account.sendCode", map, new ResponseCallback<XBaseResponse>(ApiContext.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The response may arrive after the user has left; returning early avoids touching
                // the dialog and views of a destroyed activity.
                if (isDestroyed())
                    return;
                hideLoading();
                ToastUtils2.showError("发送短信失败");

            }

            @Override
            public void onResponse(XBaseResponse response, int id) {

                if (isDestroyed())
                    return;
                hideLoading();
                // Only respCode "000000" counts as success; a null response or any other code goes
                // to the error branch.
                if (response != null && "000000".equals(response.getRespCode())) {
                    ToastUtils2.showInfo("短信发送成功");
                    if (icGetVerifyCode != null) {
                        // The null check covers the widget field being null by the time the
                        // response arrives.
                        icGetVerifyCode.timeClick(60);
                    }
                } else {
                    // Uses the server's message when there is one, otherwise the generic failure
                    // text.
                    ToastUtils2.showError(response == null || BlankCheckUtils.isEmpty(response.getRespMsg()) ? "发送短信失败" : response.getRespMsg());

                }
            }
        });
    }

    /**
     * Built on first use and kept, so repeated taps on confirm reuse one dialog.
     */
    private CustomAlertDialog confirmDialog;

    private void showConfirmDialog() {
        // The dialog cannot be cancelled by back or by touching outside, so only its two buttons
        // close it.
        if (confirmDialog == null)
            confirmDialog = new CustomAlertDialog.Builder(this)
                    .setCancelable2(false)
                    .setCanceledOnTouchOutside2(false)
                    .setCancelButtonShown(true)
                    .setContent("注销成功后将删除您当前账号的所有数据，确认要注销么？")
                    .setConfirmText("立即注销")
                    .setCancelText("取消")
                    .setConfirmListener(new CustomAlertDialog.ButtonClickListener() {
                        @Override
                        public void onClick2(CustomAlertDialog sweetAlertDialog) {
                            submitCancelAccount();
                        }
                    })
                    .create();
        // The isShowing check stops a second tap from showing the same dialog twice.
        if (confirmDialog != null && !confirmDialog.isShowing()) {
            confirmDialog.show();
        }
    }

    /**
     * 提交注销
     */
    private void submitCancelAccount() {
        // Validated again at submit time: empty input and input shorter than 6 are rejected with a
        // toast, so "12345" never reaches the server, while "1234567" does.
        String verifyCode = etVerifyCode.getText().toString();
        if (StringUtils2.isEmpty(verifyCode)) {
            ToastUtils2.showInfo("请输入验证码");
            return;
        }
        if (verifyCode.length() < 6) {
            ToastUtils2.showInfo("请输入正确的验证码");
            return;
        }

        Map map = new HashMap();
        map.put("phone", UserSession.getInstance().getPhone2());
        map.put("verifyCode", verifyCode);

        // The wait dialog opens only after validation, so rejected input never shows it.
        showLoading();
        ApiClient.requestService("portal.account.cancelAccount", map, new ResponseCallback<XBaseResponse>(ApiContext.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (isDestroyed())
                    return;
                hideLoading();
                ToastUtils2.showError("注销账号失败");

            }

            @Override
            public void onResponse(XBaseResponse response, int id) {

                if (isDestroyed())
                    return;
                hideLoading();
                if (response != null && "000000".equals(response.getRespCode())) {
                    ToastUtils2.showInfo("注销成功");
                    // The session is cleared before the event is posted and the login screen
                    // opens, so both run with no logged-in user.
                    UserSession.getInstance().clear();
                    // Posts a LoginEvent carrying code 102 on the default EventBus.
                    EventBus.getDefault().post(new LoginEvent(102));

                    // Opens login, then closes the account info and deletion tip screens and this
                    // one, so Back cannot return to screens of the deleted account.
                    ActivityUtils2.startActivityByClass(LogoffAccountActivity.this, LoginActivity.class);
                    ActivityUtils.finishActivity(AccountInfoActivity.class);
                    ActivityUtils.finishActivity(LogoffAccountTipActivity.class);
                    finish();
                } else {
                    if (response != null && !StringUtils2.isEmpty(response.getRespMsg())) {
                        ToastUtils2.showError(response.getRespMsg());
                    } else {
                        ToastUtils2.showError("注销账号失败");
                    }
                }
            }
        });
    }

}
