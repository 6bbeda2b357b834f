/*
 * Hosts the app's four-tab main screen: a LazyViewPager holds a fixed array of four fragments, and
 * RadioButtons below it mirror the current page. Tab clicks, pager swipes, onNewIntent and the
 * onboarding guides all route through the private onPageSelected, which records currentPosition
 * and checks the matching tab. Start-up in initData posts device info, checks for a newer package,
 * which may open a custom update dialog, and requests dictionary codes through the presenter. Each
 * onResume may log in to the inquiry module and replay the guide chain, which runs home, then
 * medical, then mine until its last step clears the guide preference.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.OnClick;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.jaeger.library.StatusBarUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.utils.Preconditions;
import com.drabetor.mylibrary.http.ApiPaths;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.drabetor.mylibrary.net.callback.ResponseCallback;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.toolkit.android.utils.AppPreferences;
import app.cache.DeviceUtil;
import app.cache.ToastHelper2;
import app.activity.StatusBarUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.UMShareAPI;
import com.lorvivan.ehui.utils.BlankCheckUtils;
import com.lorvivan.ehui.utils.ToastUtils2;
import com.taltalio.ehealthcard.widget.viewpager.LazyFragmentPagerAdapter;
import com.taltalio.ehealthcard.widget.viewpager.LazyViewPager;
import com.taltalio.healthxicheng.R;
import com.taltalio.healthxicheng.common.StringUtils2;
import com.taltalio.healthxicheng.util.ApiClient;
import com.taltalio.healthxicheng.util.ApiContext;
import com.taltalio.healthxicheng.util.ResponseParser;
import com.taltalio.healthxicheng.common.user.UserSession;
import com.taltalio.healthxicheng.contract.TextResultContract;
import com.taltalio.healthxicheng.di.component.DaggerMainComponent;
import com.taltalio.healthxicheng.mvp.model.entity.Version;
import com.taltalio.healthxicheng.mvp.presenter.MainPresenter;
import com.taltalio.healthxicheng.mvp.ui.fragment.HomePageFragment;
import com.taltalio.healthxicheng.mvp.ui.fragment.MedicalFragment;
import com.taltalio.healthxicheng.mvp.ui.fragment.MineFragment;
import com.taltalio.healthxicheng.mvp.ui.fragment.WebViewFragment;
import com.taltalio.healthxicheng.mvp.ui.widget.dialog.BaseUpdateDialog;
import com.taltalio.healthxicheng.mvp.ui.widget.dialog.WaitDialog;
import com.taltalio.inquiry.outer.PatientTask;
import com.taltalio.inquiry.utils.LoginHelper;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 主页面
 * MainActivity
 */
@com.alibaba.android.arouter.facade.annotation.Route(path = "/xcehc/MainActivity")
public class MainActivity extends BaseActivity<MainPresenter> implements TextResultContract.View2 {

    private RadioButton homeTab;
    private RadioButton serviceTab;
    private RadioButton healthRecordsTab;
    private RadioButton mineTab;
    private View tabDivider;

    private LazyViewPager viewPager;
    /**
     * Created once in initData and handed out by the adapter, so each page keeps the same fragment
     * instance for the activity's lifetime.
     */
    private Fragment[] fragments;
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long lastBackPressTime;
    /**
     * Only assigned when the server reports a higher version code; it stays null otherwise.
     */
    private DownloadBuilder downloadBuilder;

    private UIData buildUpdateData(String versionName, String downloadUrl, String updateMsg) {
        // Adds a "v" prefix unless the name is empty or already starts with v or V: "2.1.0"
        // becomes "v2.1.0", while "V2.1" is kept as it is.
        String title = !StringUtils2.isEmpty(versionName) && !versionName.startsWith("v") && !versionName.startsWith("V")
                ? ("v" + versionName) : versionName;
        UIData crazyUpdateUiData = UIData.create();
        crazyUpdateUiData.setTitle(title);
        crazyUpdateUiData.setDownloadUrl(downloadUrl);
        crazyUpdateUiData.setContent(updateMsg);
        return crazyUpdateUiData;
    }

    private CustomVersionDialogListener createVersionDialogListener(boolean isForce) {
        // The version checker calls this lambda to build its dialog, so the force flag is captured
        // here and not read from the UIData.
        return (context, versionBundle) -> createUpdateDialog(isForce, context, versionBundle);
    }

    private void requestPubCodes() {
        Map<String, Object> map = new ArrayMap<>();
        map.put("serviceId", "portal.app.getPubCodeByType");
        // The presenter carries out the request; this method only supplies the service id.
        mPresenter.loadDictionaries(map);
    }

    /**
     * 问诊服务未登录时进行登录
     */
    private void loginToIhpIfNeeded() {
        // Runs only when the app session is logged in but PatientTask reports no login, so
        // repeated onResume calls send no request once the inquiry side is logged in.
        if (UserSession.getInstance().isLoggedIn() && !PatientTask.getInstance().isLogin()) {
            Map<String, Object> map = new ArrayMap<>();
            map.put("serviceId", "portal.app.appIhpService.loginToIhpNew");
            mPresenter.loadNetHospital(map);
        }
    }

    @Override
    public void showFormSuccess(final String msg) {
        // A null stored version skips the update entirely.
        String latestVersion = AppPreferences.getPubCodeVersion();
        if (latestVersion != null) {
            // The check is a plain String comparison: with "1.2" stored and msg "1.3", compareTo
            // is negative, so "1.3" is saved and the cached flag is cleared.
            if (latestVersion.compareTo(msg) < 0) {//说明服务器版本过高
                //需要更新
                AppPreferences.setPubCodeVersion(msg);
                AppPreferences.setPubCodeCached(false);
            }
        }
    }

    // 分享回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share results are passed on to UMShareAPI after the base class has handled them.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showFormError(final String msg) {
    }

    // 检查最新版本
    public void checkLatestVersion() {
        Map<String, Object> emap = new HashMap<>();
        emap.put("platform", "android");
        // Errors are ignored, so a failed check simply shows no update prompt.
        ApiClient.requestService("portal.app.latestPackage", emap, new ResponseCallback<XBaseResponse>(ApiContext.getInstance()) {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(XBaseResponse response, int id) {
                // Stops if the activity is closing, so no dialog is attached to a finishing
                // window.
                if (isFinishing()) {
                    return;
                }
                // Continues only when respCode equals "000000", and stops if the response carries
                // neither a param nor encrypted data.
                if (response != null && "000000".equals(response.respCode)) {
                    if (response.getParam() == null && BlankCheckUtils.isEmpty(response.getEncryptData())) {
                        return;
                    }
                    Version version = ResponseParser.parseObject(response, Version.class);
                    if (version != null) {
                        int localCode = AppUtils.getAppVersionCode();
                        // A code that cannot be parsed leaves lastCode at 0, so the test below
                        // fails for any non-negative local code and no update is offered.
                        int lastCode = 0;
                        try {
                            lastCode = Integer.parseInt(version.getVersionCode());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        // For example, a local code of 12 and a server code of "15" build the
                        // download; a server code of "12" does nothing.
                        if (localCode < lastCode) {
                            downloadBuilder = AllenVersionChecker
                                    .getInstance()
                                    .downloadOnly(buildUpdateData(version.getVersionName(), ApiPaths.toAppUrl(version.getUrl()), version.getUpdateMsg()));
                            //强制重新下载
                            downloadBuilder.setForceRedownload(true);
                            //不显示通知栏
                            downloadBuilder.setShowNotification(false);
                            //下载进度弹窗
                            downloadBuilder.setShowDownloadingDialog(true);
                            //下载失败弹窗
                            downloadBuilder.setShowDownloadFailDialog(true);
                            // A required update gets two exits: this listener finishes the
                            // activity, and the dialog built below cannot be cancelled.
                            if ("y".equalsIgnoreCase(version.getRequired())) {
                                downloadBuilder.setForceUpdateListener(new ForceUpdateListener() {
                                    @Override
                                    public void onShouldForceUpdate() {
                                        finish();
                                    }
                                });
                            }
                            downloadBuilder.setCustomVersionDialogListener(createVersionDialogListener("y".equalsIgnoreCase(version.getRequired())));
                            // executeMission runs last, after every option and listener is set on
                            // the builder.
                            downloadBuilder.executeMission(MainActivity.this);
                        }
                    }
                }
            }
        });
    }

    private Dialog createUpdateDialog(boolean isForce, Context context, UIData versionBundle) {
        // The dialog uses a custom layout, but its cancel button keeps the library's id,
        // versionchecklib_version_dialog_cancel.
        final BaseUpdateDialog baseDialog = new BaseUpdateDialog(context, R.style.BaseDialog, R.layout.dialog_custom_update_dialog);
        ((TextView) baseDialog.findViewById(R.id.tv_title)).setText(versionBundle.getTitle());
        ((TextView) baseDialog.findViewById(R.id.tv_msg)).setText(StringUtils2.formatText(versionBundle.getContent()));
        Button btnNotUpdate = (Button) baseDialog.findViewById(R.id.versionchecklib_version_dialog_cancel);
        View separator = baseDialog.findViewById(R.id.view_separator);
        // In forced mode, back and outside touches are disabled and the cancel button and
        // separator are hidden, so the dialog offers no way to close it. The quit text and the
        // finish listener are still set on the hidden button.
        if (isForce) {//强制更新
            baseDialog.setCanceledOnTouchOutside(false);
            baseDialog.setCancelable(false);
            btnNotUpdate.setText(R.string.quit_app);
            btnNotUpdate.setVisibility(View.GONE);
            separator.setVisibility(View.GONE);
            btnNotUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else {//选择性更新
            // An optional update can be dismissed by touching outside, by pressing back, or with
            // the visible "not update" button.
            baseDialog.setCanceledOnTouchOutside(true);
            baseDialog.setCancelable(true);
            btnNotUpdate.setText(R.string.not_update);
            btnNotUpdate.setVisibility(View.VISIBLE);
            separator.setVisibility(View.VISIBLE);
            btnNotUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    baseDialog.dismiss();
                }
            });
        }
        return baseDialog;
    }

    /**
     * 设置状态栏颜色
     */
    private void updateStatusBarColor() {
        // Page 0 gets a light tint, pages 1 and 2 white, and page 3 blue; any other index leaves
        // the colour unchanged.
        switch (viewPager.getCurrentItem()) {
            case 0:
                StatusBarUtils.setColor(this, Color.parseColor("#FFF9FCFF"));
                break;
            case 1:
            case 2:
                StatusBarUtils.setColor(this, Color.parseColor("#FFFFFFFF"));
                break;
            case 3:
                StatusBarUtils.setColor(this, Color.parseColor("#FF1FA3FF"));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GSYVideoManager.I();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            // Integer.valueOf throws NumberFormatException for a missing extra as well as for
            // non-numeric text, and both are caught below.
            int index = Integer.valueOf(intent.getStringExtra("param"));
            // For example, "2" opens the health-records page and checks its tab, while "7" is
            // ignored. Unlike tab clicks, this path runs no login or card check.
            if (index >= 0 && index <= 3) {
                viewPager.switchPage(index, false);
                onPageSelected(index);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with MobclickAgent.onResume in onResume so analytics sessions open and close with
        // the screen.
        MobclickAgent.onPause(this);
        GSYVideoManager.F();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The inquiry login is attempted before the guide starts, on every return to this screen.
        loginToIhpIfNeeded();
        MobclickAgent.onResume(this);
        GSYVideoManager.G();
        showHomeGuide();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void showFormMessage(final String message) {
        // The incoming message is passed as the session id for PatientTask; both the success and
        // the failure callbacks are empty.
        PatientTask.getInstance().loginBySessionId(message, new LoginHelper.LoginCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(int errCode, String msg) {
            }
        });
    }

    @Override
    public void showLoading() {
        // waitDialog is created in initData, so loading calls made before initData runs would fail
        // on null.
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

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        com.jess.arms.utils.ArmsUtils.startActivity(intent);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.makeText(this, message);
    }

    private WaitDialog waitDialog;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.J(this);
        StatusBarUtil.u(this);
        // The wait dialog is created first, before any request below can ask for a loading
        // indicator.
        waitDialog = new WaitDialog();

        //版本兼容
        if (Build.VERSION.SDK_INT == 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (DeviceUtil.isRooted()){
            ToastUtils2.show("检测到本机已root，请注意数据安全");
        }
        // Device info is uploaded before the pager is built; this does not depend on any view.
        uploadDeviceInfo();
        viewPager = (LazyViewPager) findViewById(R.id.main_pager);
        // init fragment
        fragments = new Fragment[4];
        fragments[0] = new HomePageFragment();
        fragments[1] = new MedicalFragment();
        // The health-records page is a WebViewFragment with a fixed URL and the title "健康档案",
        // built through newInstanceWithLogin.
        fragments[2] = WebViewFragment.newInstanceWithLogin(ApiPaths.toWebUrl("/rhin/ehr?skipUrl=mineRecord?userType=01"), "健康档案");
        fragments[3] = new MineFragment();
        viewPager.setAdapter(new LazyFragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            // Left empty, so the adapter does nothing when the pager asks it to destroy or remove
            // a page.
            @Override
            public void destroyItem(View container, int position, Object object) {
            }

            @Override
            public void removeItem(ViewGroup container, int position, Object object) {
            }
        });
        // Page 0 is selected directly and the home tab is checked by hand, because setting the
        // listener afterwards means no onPageSelected callback runs for this first page.
        viewPager.setCurrentItem(0);
        homeTab = (RadioButton) findViewById(R.id.main_tab_home);
        serviceTab = (RadioButton) findViewById(R.id.main_tab_service);
        healthRecordsTab = (RadioButton) findViewById(R.id.main_tab_health_records);
        mineTab = (RadioButton) findViewById(R.id.main_tab_mine);
        tabDivider = findViewById(R.id.view1dp);
        homeTab.setChecked(true);
        viewPager.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {
                // Swipes are forwarded to the private onPageSelected so the tab bar follows the
                // pager.
                MainActivity.this.onPageSelected(arg0);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        // Both network calls run last, once the pager and tabs exist.
        checkLatestVersion();
        requestPubCodes();
    }

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        DaggerMainComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    /**
     * The page the tab bar currently reflects; a click that fails its check switches back to this
     * page.
     */
    int currentPosition = 0;
    boolean tabCheckSkipped = false;

    @OnClick({R.id.main_tab_home, R.id.main_tab_service, R.id.main_tab_health_records, R.id.main_tab_mine})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_tab_home:
                tabCheckSkipped = false;
                viewPager.switchPage(0, false);
                break;
            case R.id.main_tab_service:
                tabCheckSkipped = false;
                viewPager.switchPage(1, false);
                break;
            case R.id.main_tab_health_records:
                // A RadioButton is already checked by the time its click handler runs, so on a
                // failed check the pager returns to currentPosition and onPageSelected re-checks
                // the previous tab. For example, if you are on page 1 and the card check fails,
                // page 1 and its tab are restored.
                if (UserSession.getInstance().checkCardAndVerify(this, null, false)) {
                    tabCheckSkipped = false;
                    viewPager.switchPage(2, false);
                } else {
                    viewPager.switchPage(currentPosition, false);
                    onPageSelected(currentPosition);
                }
                break;
            case R.id.main_tab_mine:
                // The mine page needs only a login; the health-records page uses
                // checkCardAndVerify instead.
                if (UserSession.getInstance().checkLoggedIn(this, null, false)) {
                    tabCheckSkipped = false;
                    viewPager.switchPage(3, false);
                } else {
                    viewPager.switchPage(currentPosition, false);
                    onPageSelected(currentPosition);
                }
                break;
        }
    }

    private void onPageSelected(int index) {
        // Any index outside 0 to 3 still updates currentPosition but checks no tab.
        currentPosition = index;
        switch (index) {
            case 0:
                homeTab.setChecked(true);
                break;
            case 1:
                serviceTab.setChecked(true);
                break;
            case 2:
                healthRecordsTab.setChecked(true);
                break;
            case 3:
                mineTab.setChecked(true);
                break;
        }
    }

    /**
     * 上传设备信息
     */
    public void uploadDeviceInfo() {
        // Nothing is sent unless push is enabled in the preferences.
        if (!AppPreferences.isPushEnabled()) {
            return;
        }
        // Any exception, such as one from PushAgent, is caught so initData can continue.
        try {
            PushAgent mPushAgent = PushAgent.getInstance(this);
            String registrationId = mPushAgent.getRegistrationId();
            Map<String, Object> map = new HashMap<>();
            map.put("deviceId", DeviceUtil.getDeviceId(this));
            map.put("deviceType", "ANDROID");
            map.put("deviceToken", registrationId);
            // The device id, the fixed type "ANDROID" and the push registration id are sent; the
            // response is ignored and errors are only printed.
            ApiClient.requestServiceCached("portal.app.saveDeviceInfo", map, false, new ResponseCallback<XBaseResponse>(ApiContext.getInstance()) {
                @Override
                public void onResponse(XBaseResponse response, int id) {
                    //没有返回处理
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    e.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开启展示首页引导
     */
    private void showHomeGuide() {
        // Runs on every onResume while the guide preference is on and the user is logged in, so an
        // unfinished guide starts again from the home step.
        if (AppPreferences.isShowGuide() && UserSession.getInstance().isLoggedIn()) {
            // The guide is posted to the pager's queue so it is built after the current pass on
            // the main thread, with the tab divider as its highlighted anchor.
            viewPager.post(new Runnable() {
                @Override
                public void run() {
                    e.b.a.a.b_2.b(MainActivity.this)
                            .f("GuideLabel1")
                            .b(false)
                            .a(GuidePage.D()
                                    .j(tabDivider, HighLight.Shape.RECTANGLE, SizeUtils.dp2px(0.0F), 0, null)
                                    .I(R.layout.view_guide_home)
                                    .J(new e.b.a.a.e.d_2() {
                                        @Override
                                        public void a(View view, com.app.hubert.guide.core.b_2 controller) {
                                            // The next button calls the controller's k(), then
                                            // moves to the service page and its tab before
                                            // chaining to the medical guide.
                                            view.findViewById(R.id.ivNext).setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    controller.k();
                                                    viewPager.switchPage(1, false);
                                                    onPageSelected(1);
                                                    showMedicalGuide();
                                                }
                                            });
                                        }
                                    }).G(false))
                            .j();
                }
            });
        }
    }

    /**
     * 开启就医引导
     */
    private void showMedicalGuide() {
        if (AppPreferences.isShowGuide() && UserSession.getInstance().isLoggedIn()) {
            viewPager.post(new Runnable() {
                @Override
                public void run() {
                    e.b.a.a.b_2.b(MainActivity.this)
                            .f("GuideLabel2")
                            .b(false)
                            .a(GuidePage.D()
                                    .j(tabDivider, HighLight.Shape.RECTANGLE, SizeUtils.dp2px(0.0F), 0, null)
                                    .I(R.layout.view_guide_medical)
                                    .J(new e.b.a.a.e.d_2() {
                                        @Override
                                        public void a(View view, com.app.hubert.guide.core.b_2 controller) {
                                            view.findViewById(R.id.ivNext).setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    controller.k();
                                                    // The mine guide follows the medical one directly;
                                                    // page 2, health records, is skipped.
                                                    viewPager.switchPage(3, false);
                                                    onPageSelected(3);
                                                    showMineGuide();
                                                }
                                            });
                                        }
                                    }).G(false))
                            .j();
                }
            });
        }
    }

    /**
     * 开启我的引导
     */
    private void showMineGuide() {
        if (AppPreferences.isShowGuide() && UserSession.getInstance().isLoggedIn()) {
            viewPager.post(new Runnable() {
                @Override
                public void run() {
                    e.b.a.a.b_2.b(MainActivity.this)
                            .f("GuideLabel3")
                            .b(false)
                            .a(GuidePage.D()
                                    .j(tabDivider, HighLight.Shape.RECTANGLE, SizeUtils.dp2px(0.0F), 0, null)
                                    .I(R.layout.view_guide_mine)
                                    .J(new e.b.a.a.e.d_2() {
                                        @Override
                                        public void a(View view, com.app.hubert.guide.core.b_2 controller) {
                                            view.findViewById(R.id.ivDone).setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    controller.k();
                                                    // Only this final done button clears the preference,
                                                    // which ends the chain and stops showHomeGuide from
                                                    // running again.
                                                    AppPreferences.setShowGuide(false);
                                                }
                                            });
                                        }
                                    }).G(false))
                            .j();
                }
            });
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 双击退出
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                lastBackPressTime = System.currentTimeMillis();
                ToastHelper2.show(this, "双击退出");
            } else {
                // 退出
                finish();
            }
            // Back is always consumed here, so the default back handling never runs for this
            // activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
