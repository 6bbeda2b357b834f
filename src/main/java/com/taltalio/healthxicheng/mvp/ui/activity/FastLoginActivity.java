/*
 * Settings screen that lets the user turn fingerprint login on or off with a single switch.
 * initData shows the row only on devices that report fingerprint hardware, then calls
 * showBiometricLogin, which sets the switch from the locally stored flag and attaches the
 * listener. Turning the switch on first requires a fingerprint check. Turning it off goes straight
 * to the server request. The stored flag changes only on a successful server reply, and every
 * outcome ends in showBiometricLogin, so the switch always falls back to whatever the flag holds.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.drabetor.mylibrary.http.XBaseResponse;
import com.drabetor.mylibrary.net.callback.ResponseCallback;
import com.hailong.biometricprompt.fingerprint.FingerprintCallback;
import com.hailong.biometricprompt.fingerprint.FingerprintVerifyManager;
import com.jaeger.library.StatusBarUtil;
import com.umeng.message.PushAgent;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.taltalio.healthxicheng.R;
import com.taltalio.healthxicheng.app.AppResourceProvider;
import com.taltalio.healthxicheng.common.StringUtils2;
import com.taltalio.healthxicheng.contract.EmptyContractN;
import com.taltalio.healthxicheng.di.component.FastLoginComponentImpl;
import com.taltalio.healthxicheng.mvp.presenter.FastLoginPresenter;
import com.taltalio.healthxicheng.mvp.ui.widget.dialog.WaitDialog;
import com.taltalio.healthxicheng.util.ApiClient;
import com.taltalio.healthxicheng.util.ApiContext;
import app.cache.DeviceUtil;
import app.cache.ToastUtils2;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import okhttp3.Call;

/**
 * 便捷登录
 */
public class FastLoginActivity extends BaseActivity<FastLoginPresenter> implements EmptyContractN.View2, AppResourceProvider {
    /**
     * Row that holds the switch; initData hides it when the device lacks fingerprint hardware, but
     * the switch is initialised either way.
     */
    @BindView(R.id.llyt_biometric_login)
    LinearLayout llytBiometricLogin;
    /**
     * Shows the stored biometric-login flag; showBiometricLogin removes and restores its listener
     * whenever it sets the state from code.
     */
    @BindView(R.id.swt_biometric_login)
    Switch swtBiometricLogin;

    private Handler handler = new Handler();
    private Executor mainExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };
    /**
     * Created in initData, so showLoading and hideLoading work only after initData has run.
     */
    private WaitDialog waitDialog;

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void hideLoading() {
        waitDialog.dismiss(this);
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

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Returns the layout resource for this screen rather than inflating the layout here.
        return R.layout.activity_fast_login;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.J(this);
        StatusBarUtil.u(this);
        waitDialog = new WaitDialog();

        // The biometric row is visible only when the device reports fingerprint hardware.
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) {
            // 生物识别登录
            llytBiometricLogin.setVisibility(View.VISIBLE);
        } else {
            llytBiometricLogin.setVisibility(View.GONE);
        }

        showBiometricLogin();
    }

    /** Shows the stored flag (also after a cancelled prompt or a refusal) without firing the listener, then listens again. */
    private void showBiometricLogin() {
        // If the listener stayed attached, setChecked would fire onCheckedChanged and start a
        // fingerprint prompt or a server request from a plain refresh, and that path itself ends
        // by calling this method again.
        swtBiometricLogin.setOnCheckedChangeListener(null);
        swtBiometricLogin.setChecked(ToastUtils2.isBiometricLogin());
        swtBiometricLogin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Switching on verifies a fingerprint first; either way the server is told and the
                // stored flag follows its answer.
                if (isChecked) {
                    onBiometricEnabled();
                } else {
                    // Switching off needs no fingerprint check, so the request is sent at once.
                    setFingerprintDevice("02");
                }
            }
        });
    }

    /**
     * 生物识别已开启
     */
    private void onBiometricEnabled() {
        // Only onSucceeded goes on to the server. The other five outcomes just re-run
        // showBiometricLogin, which puts the switch back to the stored flag; that is normally
        // still off, since the user had just switched it on.
        new FingerprintVerifyManager.Builder(this)
                .tip("请验证您的指纹")
                .fingerprintDrawableRes(R.drawable.biometricprompt_ic_default_finger_print)
                .callback(new FingerprintCallback() {
                    @Override
                    public void onHwUnavailable() {
                        com.lorvivan.ehui.utils.ToastUtils2.showToast("指纹模块不可用");
                        showBiometricLogin();
                    }

                    @Override
                    public void onNoneEnrolled() {
                        com.lorvivan.ehui.utils.ToastUtils2.showToast("该设备暂未设置指纹，请先添加指纹");
                        showBiometricLogin();
                    }

                    @Override
                    public void onSucceeded() {
                        setFingerprintDevice("01");
                    }

                    @Override
                    public void onFailed() {
                        showBiometricLogin();
                    }

                    @Override
                    public void onUsepwd() {
                        showBiometricLogin();
                    }

                    @Override
                    public void onCancel() {
                        showBiometricLogin();
                    }
                })
                .build();
    }

    /**
     * 指纹设备信息登记: "01" switches fingerprint login on, "02" off; the stored flag follows the
     * server's answer, as in SettingActivity.
     */
    private void setFingerprintDevice(final String s) {
        // The request carries the device id, a fixed device type, the requested status and this
        // install's push registration id.
        Map<String, String> map = new HashMap<>();
        map.put("deviceId", DeviceUtil.getDeviceId(this));
        map.put("deviceType", "02");
        map.put("fingerprintStatus", s);
        map.put("deviceToken", PushAgent.getInstance(this).getRegistrationId());
        // The reply arrives through the callback, so the switch keeps the user's new position
        // until onError or onResponse resets it.
        ApiClient.requestServiceCached("portal.app.setFingerprintDeviceInfo", map, false, new ResponseCallback<XBaseResponse>(ApiContext.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                com.lorvivan.ehui.utils.ToastUtils2.showError("设置失败，请稍后重试");
                // On a transport error the flag is left as it was, so the switch returns to its
                // previous state.
                showBiometricLogin();
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                // Example: switching off sends "02". A successful reply stores false and the
                // switch stays off. A failed reply leaves the flag true, and showBiometricLogin
                // turns the switch back on.
                if (response != null && response.isSuccess()) {
                    ToastUtils2.setBiometricLogin(TextUtils.equals(s, "01"));
                } else if (response != null && !StringUtils2.isEmpty(response.getRespMsg())) {
                    // When the server sends a message, it is shown instead of the generic text.
                    com.lorvivan.ehui.utils.ToastUtils2.showError(response.getRespMsg());
                } else {
                    com.lorvivan.ehui.utils.ToastUtils2.showError("设置失败，请稍后重试");
                }
                showBiometricLogin();
            }
        });
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public String getTitle2() {
        return "便捷登录";
    }

    @Override
    public void reset() {

    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the component from the app-wide component and this view, then injects this
        // activity's dependencies.
        FastLoginComponentImpl.builder().appComponent(appComponent).view(this).build().inject(this);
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
    public String getSubtitle() {
        return null;
    }

    @Override
    public int getSubtitleRes() {
        return R.drawable.icon_arrow_left_black;
    }
}
