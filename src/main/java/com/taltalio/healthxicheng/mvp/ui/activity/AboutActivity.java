/*
 * Shows the About screen: the app's version label, an update badge, links to the user and privacy
 * agreements and to the function introduction list, and a hidden diagnostics dialog. Version
 * checks go through the presenter with a flag saying whether the check was automatic (started in
 * initData) or requested by the user (the version-update row). The presenter answers through
 * showUpdate or showNotice with that same flag. An automatic check only toggles the tvUpdate
 * badge. A manual check either toasts that the app is current or hands a download task to
 * AllenVersionChecker, using a dialog built here.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.blankj.utilcode.util.AppUtils;
import com.jaeger.library.StatusBarUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.drabetor.mylibrary.net.config.AppSession;
import com.drabetor.mylibrary.http.ApiPaths;
import com.lorvivan.ehui.utils.ToastUtils2;
import com.taltalio.ehealthcard.widget.dialog.CustomAlertDialog;
import com.taltalio.healthxicheng.R;
import com.taltalio.healthxicheng.app.AppResourceProvider;
import com.taltalio.healthxicheng.common.StringUtils2;
import com.taltalio.healthxicheng.contract.AppUpdateContract;
import com.taltalio.healthxicheng.di.component.DaggerAboutComponent;
import com.taltalio.healthxicheng.mvp.model.entity.Version;
import com.taltalio.healthxicheng.mvp.presenter.AboutPresenter;
import com.taltalio.healthxicheng.mvp.ui.widget.SharePopupWindow;
import com.taltalio.healthxicheng.mvp.ui.widget.dialog.BaseUpdateDialog;
import com.taltalio.healthxicheng.mvp.ui.widget.dialog.WaitDialog;

import app.cache.HealthInfoNavigator;
import app.cache.DeviceUtil;

import java.util.Map;

public class AboutActivity extends BaseActivity<AboutPresenter> implements
        AppUpdateContract.View2, AppResourceProvider, View.OnClickListener {
    /**
     * Created in initData; showLoading and hideLoading dereference it, so they must not run before
     * initData.
     */
    private WaitDialog waitDialog;
    protected SharePopupWindow shareDialog;

    @BindView(R.id.about_version)
    TextView mVersion;

    @BindView(R.id.tv_update)
    TextView tvUpdate;

    @BindView(R.id.iv_logo)
    ImageView ivQR;


    /**
     * Counts taps on the logo since the diagnostics dialog last opened; it is reset to 0 each time
     * it reaches 10.
     */
    private int clickCount = 0;

    /**
     * Asks the presenter for the newest Android package under the portal.app.latestPackage service
     * id. isAuto travels with the request and comes back in showUpdate or showNotice, where it
     * chooses between a silent badge update and feedback shown to the user.
     */
    private void loadVersionInfo(boolean isAuto) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("serviceId", "portal.app.latestPackage");
        params.put("platform", "android");
        mPresenter.checkVersion(params, isAuto);
    }


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerAboutComponent
                .newBuilder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_about;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.J(this);
        StatusBarUtil.u(this);
        // Both dialogs exist before the version check below starts, so a loading callback from
        // that check finds waitDialog set.
        waitDialog = new WaitDialog();
        shareDialog = new SharePopupWindow(this);
        mVersion.setText(getAppName());
        ivQR.setOnClickListener(this);
        // Automatic check: its result only shows or hides the update badge.
        loadVersionInfo(true);
    }


    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.makeText(this, message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void showLoading() {
        waitDialog.show(this);
    }

    @Override
    public void hideLoading() {
        waitDialog.dismiss(this);
    }

    /**
     * Drops everything from the last dot of the version name, so a version name of "1.2.3" is
     * shown as "1.2".
     */
    private String getAppName() {
        String fileName = DeviceUtil.getVersionName(this);
        int firstPointIndex = fileName.lastIndexOf(".");
        return fileName.substring(0, firstPointIndex);
    }


    @Override
    public void showNotice(String msg, boolean isAuto) {

        if (!isAuto) {
            ToastUtils2.showRes(R.string.current_version_is_latest);
        }

    }

    /**
     * 显示分享对话框
     */
    public void showShareDialog() {
        // Recreated on demand in case this is called before initData has built it.
        if (shareDialog == null) {
            shareDialog = new SharePopupWindow(this);
        }
        shareDialog.showAtBottom(this);
    }

    // 强制更新时对话框不可取消，并隐藏取消按钮
    private CustomVersionDialogListener createVersionDialogListener(boolean isForceUpdate) {
        // The returned listener builds the dialog when the version checker asks for one, filling
        // the title and the formatted content from the UIData made in buildUIData.
        return (context, versionBundle) -> {
            BaseUpdateDialog baseDialog = new BaseUpdateDialog(context, R.style.BaseDialog, R.layout.dialog_custom_update_dialog);

            TextView textView = (TextView) baseDialog.findViewById(R.id.tv_title);
            textView.setText(versionBundle.getTitle());
            TextView contextText = (TextView) baseDialog.findViewById(R.id.tv_msg);
            contextText.setText(StringUtils2.formatContent(versionBundle.getContent()));

            Button cancelButton = (Button) baseDialog.findViewById(R.id.versionchecklib_version_dialog_cancel);
            View separator = (View) baseDialog.findViewById(R.id.view_separator);
            if (isForceUpdate) {
                baseDialog.setCanceledOnTouchOutside(false);
                baseDialog.setCancelable(false);
                cancelButton.setVisibility(View.GONE);
                separator.setVisibility(View.GONE);
            } else {
                baseDialog.setCanceledOnTouchOutside(true);
                baseDialog.setCancelable(true);
                cancelButton.setVisibility(View.VISIBLE);
                separator.setVisibility(View.VISIBLE);
            }
            return baseDialog;
        };
    }

    /**
     * Turns the version name into a title with one leading v: "2.1.0" becomes "v2.1.0", "V2.1" is
     * left alone, and an empty name passes through unchanged.
     */
    private UIData buildUIData(String version, String apkUrl, String msg) {
        if (!StringUtils2.isEmpty(version) && !version.startsWith("v") && !version.startsWith("V")) {
            version = "v" + version;
        }
        UIData versionBundle = UIData.create();
        versionBundle.setTitle(version);
        versionBundle.setDownloadUrl(apkUrl);
        versionBundle.setContent(msg);
        return versionBundle;
    }

    /**
     * Replaced on each manual check that finds a newer version.
     */
    private DownloadBuilder downloadBuilder;

    /**
     * 检查是否有更新
     */
    @Override
    public void showUpdate(Version version, boolean isAuto) {
        if (null != version) {
            // A versionCode that fails to parse leaves targetVersionCode at 0, so no update is
            // offered for a positive current code. Example: with a current code of 12 and a server
            // value of "15", an automatic check shows the badge and a manual check opens the
            // download dialog; with "12", the badge is hidden or the latest-version toast appears.
            int curVersionCode = AppUtils.getAppVersionCode();
            int targetVersionCode = 0;

            try {
                targetVersionCode = Integer.parseInt(version.getVersionCode());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (isAuto) {
                tvUpdate.setVisibility(targetVersionCode > curVersionCode ? View.VISIBLE : View.GONE);
            } else {
                if (curVersionCode < targetVersionCode) {
                    // The server path is made absolute with ApiPaths.toAppUrl. Forcing a
                    // redownload avoids reusing an earlier downloaded file, and progress and
                    // failure are shown as dialogs rather than as a notification.
                    downloadBuilder = AllenVersionChecker
                            .getInstance()
                            .downloadOnly(buildUIData(version.getVersionName(), ApiPaths.toAppUrl(version.getUrl()), version.getUpdateMsg()));
                    downloadBuilder.setForceRedownload(true);
                    downloadBuilder.setShowNotification(false);
                    downloadBuilder.setShowDownloadingDialog(true);
                    downloadBuilder.setShowDownloadFailDialog(true);
                    // A required value of "y" or "Y" marks a forced update: the activity finishes
                    // when the library reports a forced update, and the same test makes the dialog
                    // non-cancelable below.
                    if ("y".equalsIgnoreCase(version.getRequired())) {
                        downloadBuilder.setForceUpdateListener(new ForceUpdateListener() {
                            @Override
                            public void onShouldForceUpdate() {
                                finish();
                            }
                        });
                    }

                    downloadBuilder.setCustomVersionDialogListener(createVersionDialogListener("y".equalsIgnoreCase(version.getRequired())));
                    // Starts the download flow with this activity as context.
                    downloadBuilder.executeMission(this);
                } else {
                    ToastUtils2.showRes(R.string.current_version_is_latest);
                }
            }


        } else {
            // 返回数据异常，或没有需要更新的app版本
            showNotice("", isAuto);
        }


    }

    /**
     * 功能介绍、版本更新、隐私协议、用户协议
     */
    @OnClick({R.id.llyt_version_update, R.id.llyt_function_introduction, R.id.tv_privacy_protocol,
            R.id.tv_user_protocol})
    public void onViewClicked(View view) {

        // Only the version-update row starts a manual check; the two agreement entries open the
        // same web activity with different paths.
        switch (view.getId()) {
            case R.id.llyt_version_update: {
                loadVersionInfo(false);
                break;
            }
            case R.id.tv_user_protocol: {//用户协议
                startActivity(ShareWebViewActivity.getIntent(this, ApiPaths.toWebUrl(ApiPaths.serviceAgreementPath)));
                break;
            }
            case R.id.tv_privacy_protocol: {//隐私协议
                startActivity(ShareWebViewActivity.getIntent(this, ApiPaths.toWebUrl(ApiPaths.privacyAgreementPath)));
                break;
            }
            case R.id.llyt_function_introduction:
                //跳转功能介绍列表界面
                startActivity(FunctionIntroListActivity.getIntent(this));
                break;

        }

    }

    @Override
    public void reset() {

    }

    /**
     * AppResourceProvider values: the title text "关于", the back-arrow drawable as subtitle
     * resource, a white icon tint, and 0 where no resource is given.
     */
    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public String getTitle2() {
        return "关于";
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
     * Only the logo is registered with this listener, in initData. Every tenth tap opens a dialog
     * listing the base URL, version code and version name, and the count then starts again. For
     * example, taps 1 to 9 do nothing, tap 10 shows the dialog, and tap 20 shows it again.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_logo) {
            if (++clickCount == 10) {
                clickCount = 0;
                String curAppUrl = AppSession.getInstance().getBaseUrl();
                int versionCode = HealthInfoNavigator.getVersionCode(this);
                String versionName = DeviceUtil.getVersionName(this);
                new CustomAlertDialog.Builder(this)
                        .setCancelButtonShown(false)
                        .setConfirmButtonShown(true)
                        .setTitleShown(false)
                        .setCancelable2(true)
                        .setCanceledOnTouchOutside2(true)
                        .setConfirmText("确定")
                        .setContentTextSize(14)
                        .setContent("[BASE_URL]" + curAppUrl + "\n" +
                                "[VERSION_CODE]" + versionCode + "\n" +
                                "[VERSION_NAME]" + versionName + "\n")

                        .show();
            }
        }
    }


}
