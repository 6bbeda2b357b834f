/*
 * Launch screen that waits for privacy consent and then opens the next screen after two seconds.
 * initData shows the consent dialog when no agreement is stored, otherwise it starts the timer at
 * once. Both dialog buttons start the timer, but only 同意 stores consent and starts the
 * consent-gated SDKs and chat caches. startSplashTimer fetches the login, uploads stored behaviour
 * events when consent exists, and schedules navigateToMain on the main thread. onMessage may store
 * a notification target that navigateToMain passes to the router; onDestroy disposes the timer so
 * navigation cannot fire after the screen is gone.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.drabetor.mylibrary.d.RuntimeConfig;
import com.drabetor.mylibrary.http.ApiPaths;
import com.netease.nimlib.sdk.NIMClient;
import com.lorvivan.ehui.utils.AppContextHolder;
import com.taltalio.ehealthcard.widget.dialog.CustomAlertDialog;
import com.taltalio.healthxicheng.R;
import com.taltalio.healthxicheng.common.MobclickTracker;
import com.taltalio.healthxicheng.common.PrivacyHelper;
import com.taltalio.healthxicheng.common.StringUtils2;
import com.taltalio.healthxicheng.proxy.RouterProxyProvider;
import com.taltalio.healthxicheng.common.user.LoginManager;
import com.taltalio.healthxicheng.contract.LaunchContract;
import com.taltalio.healthxicheng.di.component.DaggerLaunchComponent;
import com.taltalio.healthxicheng.mvp.model.entity.MedicalIndexDTO;
import com.taltalio.healthxicheng.mvp.model.entity.Notice;
import com.taltalio.healthxicheng.mvp.model.entity.UmengPush;
import com.taltalio.healthxicheng.mvp.presenter.LaunchPresenter;
import com.taltalio.healthxicheng.mvp.ui.widget.ShareUrlSpan;
import com.taltalio.inquiry.ImMessage.SessionHelper;
import com.taltalio.inquiry.outer.InquirySDK;
import com.taltalio.inquiry.uikit.api.model.main.LoginSyncDataStatusObserver;
import com.taltalio.inquiry.uikit.impl.cache.ChatRoomCacheManager;
import com.taltalio.inquiry.uikit.impl.cache.DataCacheManager;

import app.cache.ActivityUtils2;
import app.cache.ToastUtils2;

import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * CancelAdapt is the AutoSize marker that keeps this screen out of its density adaptation.
 */
public class LaunchActivity extends BaseMVPArmsActivity<LaunchPresenter> implements LaunchContract.LaunchView, CancelAdapt {
    /**
     * Null until the first showPrivacyDialog call, then kept for the life of the activity.
     */
    CustomAlertDialog privacyDialog;

    private Disposable splashTimer;

    /**
     * Set only by onMessage; while it is null, navigateToMain dispatches nothing extra.
     */
    private MedicalIndexDTO pendingIndex;

    /**
     * Runs on every path out of the consent step. Events are uploaded and cleared only when
     * consent is stored, so after 不同意 they are kept.
     */
    private void startSplashTimer() {
        initSdk();

        if (ToastUtils2.isPrivacyAgreement() && MobclickTracker.hasEvents()) {
            uploadBehaviorEvent();

            MobclickTracker.clearEvents();
        }

        // Emits once after 2 seconds; observeOn moves the callback to the main thread, where
        // navigateToMain starts activities. The Disposable is kept for onDestroy.
        splashTimer = io.reactivex.Observable.timer(2L, TimeUnit.SECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        MobclickTracker.trackEnterApp();

                        navigateToMain();
                    }
                }
        );
    }

    /**
     * 弹出隐私说明框
     */
    private void showPrivacyDialog() {
        // Links each agreement phrase to its page. indexOf marks the first occurrence and
        // lastIndexOf the last, so with a single occurrence both spans cover the same range. The
        // content string must contain both phrases, because an index of -1 makes setSpan throw.
        String message = getResources().getString(R.string.privacy_agreement_content);
        SpannableString spannableString = new SpannableString(message);

        int userProtocolIndex = message.indexOf(getResources().getString(R.string.user_protocol));
        final int userProtocolLength = getResources().getString(R.string.user_protocol).length() + userProtocolIndex;
        spannableString.setSpan(new ShareUrlSpan(this, ApiPaths.serviceAgreementPath), userProtocolIndex, userProtocolLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        int privacyProtocolIndex = message.indexOf(getResources().getString(R.string.privacy_protocol));
        final int privacyProtocolLength = getResources().getString(R.string.privacy_protocol).length() + privacyProtocolIndex;
        spannableString.setSpan(new ShareUrlSpan(this, ApiPaths.privacyAgreementPath), privacyProtocolIndex, privacyProtocolLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        userProtocolIndex = message.lastIndexOf(getResources().getString(R.string.user_protocol));
        final int lastUserProtocolLength = getResources().getString(R.string.user_protocol).length() + userProtocolIndex;
        spannableString.setSpan(new ShareUrlSpan(this, ApiPaths.serviceAgreementPath), userProtocolIndex, lastUserProtocolLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        privacyProtocolIndex = message.lastIndexOf(getResources().getString(R.string.privacy_protocol));
        final int lastPrivacyProtocolLength = getResources().getString(R.string.privacy_protocol).length() + privacyProtocolIndex;
        spannableString.setSpan(new ShareUrlSpan(this, ApiPaths.privacyAgreementPath), privacyProtocolIndex, lastPrivacyProtocolLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // The builder runs only the first time; later calls reuse that dialog, including the
        // message built on the first call.
        if (privacyDialog == null) {
            privacyDialog = new CustomAlertDialog.Builder(this).setCancelable2(false).setCanceledOnTouchOutside2(false)
                    .setCancelButtonShown(true)
                    .setTitle("用户服务协议和隐私政策").setTitleTextSize(18)
                    .setCancelText("不同意").setCancelListener(
                            new CustomAlertDialog.ButtonClickListener() {
                                @Override
                                public void onClick2(CustomAlertDialog sweetAlertDialog) {
                                    // Declining still goes on to the timer but stores no consent,
                                    // so initData shows the dialog again on the next launch.
                                    startSplashTimer();
                                }
                            }
                    )
                    .setConfirmText("同意").setMessage(spannableString)
                    .setConfirmListener(new CustomAlertDialog.ButtonClickListener() {
                        @Override
                        public void onClick2(CustomAlertDialog sweetAlertDialog) {
                            // Consent is stored before any SDK starts, so the following
                            // startSplashTimer call sees it and uploads stored events.
                            ToastUtils2.setPrivacyAgreement(true);
                            AppContextHolder.setAgreePrivacy(true);

                            PrivacyHelper.init(LaunchActivity.this);
                            PrivacyHelper.initSdks();

                            // On this path the NIM SDK and the chat caches start only after
                            // consent, and only when PrivacyHelper allows it.
                            if (PrivacyHelper.shouldInitNim(LaunchActivity.this)) {
                                NIMClient.initSDK();

                                /* com.netease.nimlib.sdk.avchat.AVChatKit initial action begin */
                                // 初始化登录数据缓存
                                LoginSyncDataStatusObserver.getInstance().registerLoginSyncDataStatus(true);
                                DataCacheManager.observeSDKDataChanged(true);
                                // 初始化聊天室缓存信息
                                ChatRoomCacheManager.initCache();
                                SessionHelper.init();

                                InquirySDK.initAVChatKit(LaunchActivity.this);
                                /* com.netease.nimlib.sdk.avchat.AVChatKit initial action end */
                            }
                            
                            startSplashTimer();
                        }
                    }).create();
        }

        // The isShowing check keeps an open dialog from being shown a second time.
        if (!privacyDialog.isShowing()) {
            privacyDialog.show();
        }
    }

    private void navigateToMain() {
        // Defaults to true when the key was never written, so a fresh install opens SwiftActivity;
        // once the key holds false, MainActivity opens instead.
        Boolean scanSplash = ToastUtils2.getValue("SP_SPLASH_SCANED", true);
        if (scanSplash) {
            ActivityUtils2.startActivityByClass(LaunchActivity.this, SwiftActivity.class);
        } else {
            ActivityUtils2.startActivityWithTransition(LaunchActivity.this, MainActivity.class, false);
        }

        // The notification target is dispatched after the next screen has started, with a new
        // empty Intent. It has effect only if onMessage ran before the timer fired.
        if (pendingIndex != null) {
            Intent intent = new Intent();
            RouterProxyProvider.getInstance().getDispatcher().handleMenu(this, pendingIndex, intent);
        }

        // Finishing removes the launch screen so that back does not return to it.
        finish();
    }

    /**
     * Sends the stored event list through the presenter as the behaviorEventUpload service. The
     * caller clears the tracker right after this call, without waiting for the upload's result.
     */
    private void uploadBehaviorEvent() {
        Map<String, Object> body = new ArrayMap<>();
        body.put("serviceId", "portal.app.behaviorEventUpload");
        body.put("data", ToastUtils2.getMobclickEventList());

        presenter.sendLaunchRequest(body);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    public void initSdk() {
        // startSplashTimer calls this first, on every path.
        LoginManager.fetchCurrentUserLogin(null);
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
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerLaunchComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_launch;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        //沉浸式状态栏
        StatusBarUtil.J(this);

        if (!ToastUtils2.isPrivacyAgreement()) {
            showPrivacyDialog();
        } else {
            startSplashTimer();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Disposing stops navigateToMain from running when the activity is destroyed during the
        // 2-second wait.
        if (splashTimer != null && !splashTimer.isDisposed()) {
            splashTimer.dispose();
        }
    }

    /**
     * Reads a push payload from the "body" extra as UmengPush JSON and keeps its custom Notice as
     * pendingIndex, with title, Android-URL flag, Android URL, URL and needLogin. An empty extra,
     * a missing body or a missing notice leaves pendingIndex unchanged. Malformed JSON makes Gson
     * throw here.
     */
    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);

        if (intent == null) {
            return;
        }

        String result = intent.getStringExtra("body");
        boolean debugEnabled = RuntimeConfig.enabled;
        UmengPush umengPush = null;

        if (!StringUtils2.isEmpty(result)) {
            umengPush = new Gson().fromJson(result, UmengPush.class);
            if (umengPush == null || umengPush.getBody() == null) {
                return;
            }

            Notice notice = umengPush.getBody().getCustom();
            if (notice == null) {
                return;
            }

            pendingIndex = new MedicalIndexDTO(notice.getTitle(), notice.getIsAndroidUrl(), notice.getAndroidUrl(), notice.getUrl());
            pendingIndex.setNeedLogin(notice.getNeedLogin());
        }
    }
}
