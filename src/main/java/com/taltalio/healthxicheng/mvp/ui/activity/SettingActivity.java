/*
 * Drives a settings screen that shows and clears the cache size, compares the installed version
 * code with the server's latest, and toggles fingerprint login and document push notifications.
 * Each server request is a map keyed by serviceId that is handed to mPresenter. Results come back
 * through the overridden view callbacks, several of which serve other outcomes than their names
 * suggest: showDownloadProgress applies a fingerprint status code, dismissUpdateDialog and
 * showInstallError turn the push switch on or off, and showInstallPrompt reloads the push
 * preference. fingerprintEnabled and notificationStatus mirror the two switch icons and decide
 * what the next tap asks for.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.hailong.biometricprompt.fingerprint.FingerprintCallback;
import com.hailong.biometricprompt.fingerprint.FingerprintVerifyManager;
import com.jaeger.library.StatusBarUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.umeng.message.PushAgent;
import com.lorvivan.ehui.utils.ToastUtils2;
import com.taltalio.ehealthcard.widget.dialog.CustomAlertDialog;
import com.taltalio.healthxicheng.R;
import com.taltalio.healthxicheng.app.AppResourceProvider;
import com.taltalio.healthxicheng.common.StringUtils2;
import com.taltalio.healthxicheng.common.user.UserSession;
import com.taltalio.healthxicheng.contract.UpdateContract;
import com.taltalio.healthxicheng.di.component.DaggerSettingComponent;
import com.taltalio.healthxicheng.mvp.model.entity.MedicalIndexDTO;
import com.taltalio.healthxicheng.mvp.model.entity.Version;
import com.taltalio.healthxicheng.mvp.presenter.SettingPresenter;
import com.taltalio.healthxicheng.mvp.ui.widget.dialog.WaitDialog;

import app.cache.ActivityUtils2;
import app.cache.CacheCleaner;
import app.cache.DeviceUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Implements the update view contract and AppResourceProvider; the provider's title and icon
 * getters sit at the end of the class.
 */
public class SettingActivity extends BaseActivity<SettingPresenter> implements UpdateContract.UpdateView, AppResourceProvider {

    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;
    @BindView(R.id.tv_latest_version)
    TextView tvLatestVersion;
    @BindView(R.id.tv_update)
    TextView tvUpdate;
    @BindView(R.id.llyt_biometric_login)
    LinearLayout llytBiometricLogin;
    @BindView(R.id.iv_biometric_login)
    ImageView ivBiometricLogin;
    @BindView(R.id.iv_notification_subscription)
    ImageView ivNotificationSubscription;
    @BindView(R.id.llytModifyPassword)
    LinearLayout llytModifyPassword;
    @BindView(R.id.tvModifyPassword)
    TextView tvModifyPassword;
    @BindView(R.id.llytModifyPhone)
    LinearLayout llytModifyPhone;
    /**
     * Local mirror of the fingerprint switch. It starts false and changes only in
     * showDownloadProgress, so the first tap after opening always asks for fingerprint
     * verification.
     */
    private boolean fingerprintEnabled = false;
    /**
     * Last measured cache size as text. It stays "0K" until refreshCacheSize succeeds and keeps
     * its previous value when measuring throws.
     */
    private String cacheSize = "0K";
    private WaitDialog waitDialog;
    /**
     * Push switch state kept as the strings "true" and "false", so toggleNotification can send the
     * opposite value.
     */
    private String notificationStatus = "false";
    private CustomAlertDialog confirmDialog;
    /**
     * Pending 500 ms timer from clearCache, kept so onDestroy can cancel it.
     */
    private Disposable clearCacheDisposable;

    /**
     * Asks for the latest Android package; the answer is handled by showUpdateInfo.
     */
    private void requestLatestVersion() {
        Map<String, Object> map = new ArrayMap<>();
        map.put("serviceId", "portal.app.latestPackage");
        map.put("platform", "android");
        mPresenter.loadVersion(map);
    }


    private void clearCache() {
        // Does nothing when the label reads exactly "0K", which also happens when the first
        // measurement failed and the default stayed.
        if (!TextUtils.equals(tvCacheSize.getText().toString(), "0K")) {
            showLoading();
            CacheCleaner.clearAllCache(SettingActivity.this);
            // The toast reads cacheSize before refreshCacheSize runs, so it reports the amount
            // removed. For example, with "3.2M" shown, the toast names 3.2M and then the label is
            // measured again. The delay is a fixed 500 ms however long clearing took, and
            // observeOn moves the callback to the main thread for the dialog and view updates.
            clearCacheDisposable = Observable.timer(500L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            hideLoading();
                            ToastUtils2.showToast("清除" + cacheSize + "缓存");
                            refreshCacheSize();
                        }
                    });
        }
    }

    /**
     * Only the image itself reacts to taps. Turning the switch on needs a successful fingerprint
     * scan, while turning it off sends status "02" at once without a scan.
     */
    private void setupBiometricSwitch() {
        ivBiometricLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MedicalIndexDTO medicalIndexDTO = new MedicalIndexDTO("", "2",
                        "com.taltalio.healthxicheng.mvp.ui.activity.SettingActivity");
                // checkLoggedIn receives this screen's class name in the DTO and false as its last
                // flag; when it returns false the tap does nothing here.
                if (UserSession.getInstance().checkLoggedIn(SettingActivity.this, medicalIndexDTO, false)) {
                    if (!fingerprintEnabled) {
                        showFingerprintVerify();
                    } else {
                        setFingerprintDevice("02");
                    }
                }
            }
        });
    }

    /**
     * If measuring throws, cacheSize keeps its previous value, and that value is still written to
     * the label.
     */
    private void refreshCacheSize() {
        try {
            cacheSize = CacheCleaner.getTotalCacheSize(SettingActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        tvCacheSize.setText(cacheSize);
    }

    /**
     * Requests the stored phrDocPush preference for Android. It is called from initData only for a
     * logged-in user, and again from showInstallPrompt.
     */
    private void loadNotificationPreference() {
        Map<String, Object> map = new ArrayMap<>();
        map.put("serviceId", "portal.app.listUserPreference");
        map.put("termTypeInner", "ANDROID");
        map.put("preferenceKey", "phrDocPush");
        mPresenter.loadPushSetting(map);
    }

    /**
     * Registers this device with fingerprint status s ("01" from a successful scan, "02" from the
     * off tap), the device id and the push registration id. s is also passed to the presenter; the
     * switch itself changes only when showDownloadProgress receives a status.
     */
    private void setFingerprintDevice(String s) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("serviceId", "portal.app.setFingerprintDeviceInfo");//指纹设备信息登记
        map.put("deviceId", DeviceUtil.getDeviceId(SettingActivity.this));
        map.put("deviceType", "02");
        map.put("fingerprintStatus", s);
        map.put("deviceToken", PushAgent.getInstance(SettingActivity.this).getRegistrationId());
        mPresenter.submitInfo(map, s);
    }


    private void showNoFingerprintDialog() {
        // Built on first use and reused on later calls, with cancelling by back press and by
        // outside touch both turned off through the builder flags.
        if (confirmDialog == null) {
            confirmDialog = new CustomAlertDialog.Builder(this)
                    .setCancelable2(false)
                    .setCanceledOnTouchOutside2(false)
                    .setCancelButtonShown(true)
                    .setContent("该设备暂未设置指纹，请先添加指纹")
                    .setConfirmText("确定")
                    .setCancelText("取消")
                    .create();
        }
        confirmDialog.show();
    }

    /**
     * Only onSucceeded sends a request (status "01"). A missing sensor shows a toast and no
     * enrolled fingerprint shows the dialog; failure, password fallback and cancel leave the
     * switch unchanged.
     */
    private void showFingerprintVerify() {
        FingerprintVerifyManager.Builder builder = new FingerprintVerifyManager.Builder(this)
                .tip("请验证您的指纹")
                .fingerprintDrawableRes(R.drawable.biometricprompt_ic_default_finger_print)
                .callback(new FingerprintCallback() {
                    @Override
                    public void onHwUnavailable() {
                        ToastUtils2.showToast("指纹模块不可用");
                    }

                    @Override
                    public void onNoneEnrolled() {
                        showNoFingerprintDialog();
                    }

                    @Override
                    public void onSucceeded() {
                        setFingerprintDevice("01");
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
                });
        builder.build();
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending clear-cache timer so its callback cannot touch the dialog or the label
        // after the screen is gone. This happens before super.onDestroy().
        if (clearCacheDisposable != null) {
            clearCacheDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void showUpdateInfo(Version version) {
        // Example: with installed code 15, a server code of "16" shows the update label. "15",
        // "14" or a non-numeric code show the up-to-date label, because a failed parse leaves
        // current at 0. A null version takes the same path as a download error.
        if (null != version) {
            int old = AppUtils.getAppVersionCode();
            int current = 0;
            try {
                current = Integer.parseInt(version.getVersionCode());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (old < current) {
                tvLatestVersion.setVisibility(View.GONE);
                tvUpdate.setVisibility(View.VISIBLE);
            } else {
                showLatestVersion();
            }
        } else {
            showDownloadError("");
        }
    }

    // "01" turns fingerprint login on, "02" turns it off
    @Override
    public void showDownloadProgress(String s) {
        // Any value other than "01" or "02" leaves the flag, the stored preference and the icon
        // untouched. app.cache.ToastUtils2 is a different class from the imported ToastUtils2.
        if (TextUtils.equals(s, "01")) {
            fingerprintEnabled = true;
            app.cache.ToastUtils2.setBiometricLogin(true);
            ivBiometricLogin.setImageResource(R.drawable.icon_switch_on);
        } else if (TextUtils.equals(s, "02")) {
            fingerprintEnabled = false;
            app.cache.ToastUtils2.setBiometricLogin(false);
            ivBiometricLogin.setImageResource(R.drawable.icon_switch_off);
        }
    }

    @Override
    public void showInstallPrompt() {
        // Reads the push preference from the server again instead of flipping local state.
        loadNotificationPreference();
    }

    @Override
    public void showInstallError(String s) {
        // Turns push off locally; the argument is ignored.
        notificationStatus = "false";
        ivNotificationSubscription.setImageResource(R.drawable.icon_switch_off);
    }

    @Override
    public void showDownloadError(String s) {
        // Any error falls back to the up-to-date label and hides the update label.
        showLatestVersion();
    }

    private void showLatestVersion() {
        tvLatestVersion.setVisibility(View.VISIBLE);
        tvUpdate.setVisibility(View.GONE);
    }

    @Override
    public void dismissUpdateDialog() {
        // Turns push on locally by setting the status string and the on icon.
        notificationStatus = "true";
        ivNotificationSubscription.setImageResource(R.drawable.icon_switch_on);
    }

    @Override
    public void showUpdateError(String message) {
        // An empty or missing message, as judged by StringUtils2.isEmpty, falls back to a generic
        // failure text.
        if (!StringUtils2.isEmpty(message)) {
            ToastUtils2.showError(message);
        } else {
            ToastUtils2.showError("设置失败，请稍后重试");
        }
    }

    /**
     * These six ids match the click listeners set up in SettingActivity_ViewBinding. The
     * fingerprint image is wired separately in setupBiometricSwitch.
     */
    @OnClick({R.id.llyt_fast_login, R.id.llytModifyPassword, R.id.llytModifyPhone, R.id.iv_notification_subscription, R.id.llyt_clear_cache, R.id.llyt_about})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llyt_clear_cache:
                clearCache();
                break;
            case R.id.llyt_fast_login:
                startActivity(new Intent(this, FastLoginActivity.class));
                break;
            case R.id.llyt_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.llytModifyPassword:
                // Uses the same null-safe chain as initData, so the label and the mode passed
                // agree: "2" when a password exists, otherwise "3", including when any session
                // object is null.
                if (UserSession.getInstance() != null && UserSession.getInstance().getLoginVO() != null &&
                        UserSession.getInstance().getLoginVO().getUserDTO() != null && UserSession.getInstance().getLoginVO().getUserDTO().isSetPassword()) {
                    startActivity(IdentifyCodeActivity.getIntent(this, "2"));
                } else {
                    startActivity(IdentifyCodeActivity.getIntent(this, "3"));
                }
                break;
            //手机号更换
            case R.id.llytModifyPhone:
                ActivityUtils2.startActivity(this, ConfirmationInfoActivity.getIntent(this, 1));
                break;
            case R.id.iv_notification_subscription:
                // Push toggling passes the same login check as the fingerprint switch.
                MedicalIndexDTO medicalIndexDTO = new MedicalIndexDTO("", "2",
                        "com.taltalio.healthxicheng.mvp.ui.activity.SettingActivity");
                if (UserSession.getInstance().checkLoggedIn(this, medicalIndexDTO, false)) {
                    toggleNotification();
                }
                break;
        }
    }

    private void toggleNotification() {
        Map<String, Object> map = new ArrayMap<>();
        map.put("serviceId", "portal.app.updateUserPreference");
        map.put("termTypeInner", "ANDROID");
        map.put("preferenceKey", "phrDocPush");
        // Sends the inverse of the current state: "true" becomes "false", and any other value
        // becomes "true". notificationStatus itself changes only in the callbacks.
        map.put("preferenceValue", TextUtils.equals(notificationStatus, "true") ? "false" : "true");
        mPresenter.submitSettings(map);
    }

    public static Intent getIntent(Context context) {
        return new Intent(context, SettingActivity.class);
    }

    @Override
    public void showLoading() {
        // waitDialog is created in initData, so showLoading and hideLoading must not run before
        // it.
        waitDialog.show(this);
    }

    @Override
    public void hideLoading() {
        waitDialog.dismiss(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Fails fast on a null message before showing it.
        Preconditions.checkNotNull(message);
        ArmsUtils.makeText(this, message);
    }

    @Override
    public void showTip(String message) {
        // Follows the same fallback pattern as showUpdateError, using a generic operation-failed
        // text.
        if (!StringUtils2.isEmpty(message)) {
            ToastUtils2.showError(message);
        } else {
            ToastUtils2.showError("操作失败，请稍后重试");
        }
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_setting;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Dagger supplies mPresenter here, and every request helper depends on it.
        DaggerSettingComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Steps run in this order: status bar styling, the wait dialog that showLoading needs, the
        // version request, the push preference for a logged-in user only, the cache size, the
        // fingerprint listener, then the password label.
        StatusBarUtil.J(this);
        StatusBarUtil.u(this);
        waitDialog = new WaitDialog();
        requestLatestVersion();
        if (UserSession.getInstance().isLoggedIn()) {
            loadNotificationPreference();
        }
        refreshCacheSize();
        setupBiometricSwitch();

        if (UserSession.getInstance() != null && UserSession.getInstance().getLoginVO() != null &&
                UserSession.getInstance().getLoginVO().getUserDTO() != null && UserSession.getInstance().getLoginVO().getUserDTO().isSetPassword()) {
            // The label reads "modify" when the user already has a password and "set" otherwise,
            // including when any session object is null.
            tvModifyPassword.setText("修改登录密码");
        } else {
            tvModifyPassword.setText("设置登录密码");
        }
    }

    @Override
    public boolean isEnabled() {
        // These getters supply the screen title, a back-arrow drawable as the subtitle resource
        // and a white icon tint; reset does nothing.
        return false;
    }

    @Override
    public String getTitle2() {
        return "设置";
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

    @Override
    public void reset() {

    }
}
