/*
 * Shows two sectioned grids of service menus fetched through the presenter, then opens a tapped
 * menu after checking its login level and, depending on its URL or code, fetching a session, the
 * device location or a family-doctor URL, or showing an emergency-call dialog. loadMenuList asks
 * for the data; showIndexList fills the upper grid from BASE and the two tab lists from STYLE and
 * TARGET. A tap runs checkLoginAndOpen, then dispatchMenuItem, whose slower branches return
 * through presenter callbacks (showNetHospital, showFamilyDoctor) or location callbacks and end in
 * openService. pendingMenu must be set before any location step runs, and originalUrls undoes URL
 * rewrites on the next tap.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.jaeger.library.StatusBarUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.utils.Preconditions;
import com.drabetor.mylibrary.net.config.AppSession;
import com.drabetor.mylibrary.http.ApiPaths;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.lorvivan.ehui.utils.AppConfig;
import com.lorvivan.ehui.utils.ToastUtils2;
import com.taltalio.ehealthcard.widget.TabStyler;
import com.taltalio.ehealthcard.widget.dialog.CustomAlertDialog;
import com.taltalio.healthxicheng.R;
import com.taltalio.healthxicheng.app.AppResourceProvider;
import com.taltalio.healthxicheng.common.LocationHelper;
import com.taltalio.healthxicheng.common.MobclickTracker;
import com.taltalio.healthxicheng.common.StringUtils2;
import com.taltalio.healthxicheng.proxy.RouterProxyProvider;
import com.taltalio.healthxicheng.common.user.LoginManager;
import com.taltalio.healthxicheng.common.user.UserSession;
import com.taltalio.healthxicheng.contract.HealthServiceContract;
import com.taltalio.healthxicheng.di.component.DaggerAllServiceComponent;
import com.taltalio.healthxicheng.mvp.model.entity.DataContainer;
import com.taltalio.healthxicheng.mvp.model.entity.FamilyDoctorEntity;
import com.taltalio.healthxicheng.mvp.model.entity.MedicalIndexDTO;
import com.taltalio.healthxicheng.mvp.model.entity.NetHospitalEntity;
import com.taltalio.healthxicheng.mvp.model.entity.ServiceHeader;
import com.taltalio.healthxicheng.mvp.model.entity.ServiceSection;
import com.taltalio.healthxicheng.mvp.presenter.AllServicePresenter;
import com.taltalio.healthxicheng.mvp.ui.widget.dialog.WaitDialog;
import com.taltalio.healthxicheng.utils.glide.GlideImageLoader2;
import com.taltalio.inquiry.outer.PatientTask;
import com.taltalio.inquiry.utils.LoginHelper;

import app.cache.ToastHelper2;
import app.location.LocationUtils;

import pub.devrel.easypermissions.EasyPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter's view, supplies toolbar resources through AppResourceProvider, and
 * receives location results through onLocation and onLocationFailed.
 */
public class AllServiceActivity extends BaseActivity<AllServicePresenter> implements HealthServiceContract.View2,
        AppResourceProvider, LocationHelper.LocationCallback {

    @BindView(R.id.rv_all_menu)
    RecyclerView rvAllMenu;
    @BindView(R.id.rv_my_service)
    RecyclerView rvMyService;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    private WaitDialog waitDialog;

    private ServiceSectionAdapter myServiceAdapter;
    private ServiceSectionAdapter allMenuAdapter;
    /**
     * Set only in the needLocation branch of dispatchMenuItem, just before
     * requestLocationPermission. Every outcome of the location flow opens this menu: permission
     * denied, GPS dialog cancelled, location failed or location found.
     */
    private MedicalIndexDTO pendingMenu; // 待定位打开的菜单
    /**
     * URL each menu had before session or coordinates were written into it; put back on every tap.
     */
    private final Map<MedicalIndexDTO, String> originalUrls = new IdentityHashMap<>();
    /**
     * Handed to allMenuAdapter by reference on tab switches, so the adapter and this field share
     * one list instance.
     */
    private List<ServiceSection> styleSections = new ArrayList<>(); // 按服务类型
    private List<ServiceSection> targetSections = new ArrayList<>(); // 按服务对象

    /**
     * Both dialogs are built on first use and reused afterwards.
     */
    private CustomAlertDialog emergencyDialog;
    private CustomAlertDialog locationDialog;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerAllServiceComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_all_service;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.J(this);
        StatusBarUtil.u(this);
        // The adapters must exist before loadMenuList, because the menu response is written
        // straight into them.
        waitDialog = new WaitDialog();
        initTabLayout();
        initMyServiceAdapter();
        initAllMenuAdapter();
        loadMenuList();
    }

    private void initTabLayout() {
        // Tab position 0 maps to styleSections and position 1 to targetSections, both here and in
        // showIndexList.
        mTabLayout.addTab(mTabLayout.newTab().setText("按服务类型"));
        mTabLayout.addTab(mTabLayout.newTab().setText("按服务对象"));

        new TabStyler.Builder(this, mTabLayout)
                .setIndicatorColor(Color.parseColor("#FF3997F4"))//选中下标的颜色
                .setIndicatorHeight(SizeUtils.dp2px(3))//下标的高度
                .setIndicatorWith(SizeUtils.dp2px(25))//下标的宽度
                .setIndicatorDrawable(R.drawable.bg_tab_theme2)//设置下标背景图形
                .setNormalTextColor(Color.parseColor("#FF999999"))
                .setSelectedTextColor(Color.parseColor("#FF222222"))
                .setNormalTextBold(false)
                .setSelectedBold(true)
                .setNormalTextSizeSP(14)
                .setSelectedTextSizeSP(15)
                .setSelectedBackgroundColor(0)
                .setNormalBackgroundColor(Color.TRANSPARENT)
                .build();
        // A single RecyclerView serves both tabs: selecting a tab replaces the whole data list of
        // allMenuAdapter.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        allMenuAdapter.setNewData(styleSections);
                        break;
                    case 1:
                        allMenuAdapter.setNewData(targetSections);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void initMyServiceAdapter() {
        // Starts with no data; showIndexList supplies the rows.
        myServiceAdapter = new ServiceSectionAdapter(R.layout.item_home_sub_menu,
                R.layout.item_service_section_header, null);
        myServiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Header rows hold only a title and no menu, so taps on them are ignored.
                if (!myServiceAdapter.getData().get(position).isHeader) {
                    MedicalIndexDTO menu = myServiceAdapter.getData().get(position).t;
                    checkLoginAndOpen(menu);
                }
            }
        });
        rvMyService.setAdapter(myServiceAdapter);
    }

    private void initAllMenuAdapter() {
        allMenuAdapter = new ServiceSectionAdapter(R.layout.item_home_sub_menu,
                R.layout.item_service_section_header, null);
        allMenuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!allMenuAdapter.getData().get(position).isHeader) {
                    MedicalIndexDTO menu = allMenuAdapter.getData().get(position).t;
                    checkLoginAndOpen(menu);
                }
            }
        });
        rvAllMenu.setAdapter(allMenuAdapter);
    }

    /**
     * Chooses a gate from needLogin. Empty or "0" opens at once. "1" needs a login. "2" needs card
     * verification. "3" needs card verification and then goes straight to loginToIhp, skipping the
     * URL routing. Any other value opens at once. When a UserSession check returns false, nothing
     * more happens here. A null menu shows the "not yet available" toast.
     */
    private void checkLoginAndOpen(MedicalIndexDTO menu) {
        if (menu != null) {
            // Undoes earlier rewrites so the URL is clean again. For example, "a?u=#SESSIONID"
            // became "a?u=s1" on the first tap. Restoring the placeholder sends the next tap
            // through loginToIhp again instead of reusing the old session.
            if (originalUrls.containsKey(menu)) {
                menu.setAndroidUrl(originalUrls.get(menu));
            }
            if (StringUtils2.isEmpty(menu.getNeedLogin()) ||
                    TextUtils.equals(menu.getNeedLogin(), "0")) {
                dispatchMenuItem(menu);
            } else if (TextUtils.equals(menu.getNeedLogin(), "1")) {
                if (UserSession.getInstance().checkLoggedIn(this, menu, false)) {
                    dispatchMenuItem(menu);
                }
            } else if (TextUtils.equals(menu.getNeedLogin(), "2")) {
                if (UserSession.getInstance().checkCardAndVerify(this, menu, false)) {
                    dispatchMenuItem(menu);
                }
            } else if (TextUtils.equals(menu.getNeedLogin(), "3")) {
                if (UserSession.getInstance().checkCardAndVerify(this, menu, false)) {
                    loginToIhp(menu);
                }
            } else {
                dispatchMenuItem(menu);
            }
        } else {
            ToastUtils2.showShort("该功能暂未上线，敬请等待！");
        }
    }

    private void loadMenuList() {
        Map<String, Object> params = new ArrayMap<String, Object>();
        // The serviceId names the backend service. showIndexList is the view method that consumes
        // the resulting DataContainer.
        params.put("serviceId", "basis.app.bjxc.menu.findAllMenuListNew");
        params.put("type", "1");
        params.put("versionInner", "1");
        mPresenter.loadDataContainer(params);
    }

    /**
     * The order of checks matters. "#SESSIONID" is tested first, so a URL that holds both the
     * placeholder and "needLocation=true" gets its session first. openWithSession then removes the
     * placeholder and calls this method again, which reaches the location branch. When androidUrl
     * is empty but isAndroidUrl is not, the router is left to decide. When both are empty, a toast
     * is shown.
     */
    private void dispatchMenuItem(MedicalIndexDTO menu) {
        if (!StringUtils2.isEmpty(menu.getAndroidUrl())) {
            if (menu.getAndroidUrl().contains("#SESSIONID")) { //ihp
                loginToIhp(menu);
            } else if (menu.getAndroidUrl().contains("needLocation=true")) {
                pendingMenu = menu;
                //拼接经纬度
                requestLocationPermission();
            } else if (menu.getAndroidUrl().contains("oneKeyEmergency")
                    || TextUtils.equals(menu.getMenuCode(), "YJJJ")) {
                // The emergency branch never reaches openService, where the other branches record
                // the click, so it records the click itself.
                MobclickTracker.trackMenuClick(this, menu.getMenuCode()); //点击埋点
                showEmergencyDialog();
            } else if (TextUtils.equals(menu.getMenuCode(), "JYQY")) {
                requestFamilyDoctor(menu);
            } else {
                openService(menu);
            }
        } else if (!StringUtils2.isEmpty(menu.getIsAndroidUrl())) {
            openService(menu);
        } else {
            ToastUtils2.showShort("该功能暂未上线，敬请等待！");
        }
    }

    /**
     * 家庭签约服务
     * @param menu
     */
    private void requestFamilyDoctor(MedicalIndexDTO menu) {
        // The presenter gets the menu together with the request and hands it back through
        // showFamilyDoctor.
        Map<String, Object> params = new ArrayMap<String, Object>();
        params.put("serviceId", "portal.app.appIhpService.findFamilyDoctor");
        params.put("configId", "6");
        mPresenter.loadFamilyDoctor(params, menu);
    }

    /**
     * Every path ends in one of three ways: location starts and a LocationCallback method later
     * opens pendingMenu, the GPS settings dialog appears, or pendingMenu opens without
     * coordinates.
     */
    private void requestLocationPermission(){
        if (EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            if (LocationUtils.isGpsEnabled()) {
                showLoading();
                LocationHelper.getInstance().start(this, this);
            } else {
                showLocationSettingsDialog();
            }
        } else {
            new Permission(Manifest.permission.ACCESS_FINE_LOCATION, false);
            // A persisted flag limits the explanation dialog to one showing. Once the flag is set,
            // a missing permission opens the menu without coordinates and does not ask again.
            if (!app.cache.ToastUtils2.hasRequestedLocationPermission()) {
                new CustomAlertDialog.Builder(this)
                        .setCancelable2(false)
                        .setCanceledOnTouchOutside2(false)
                        .setCancelButtonShown(true)
                        .setConfirmText("确认")
                        .setCancelText("取消")
                        .setContent("我们需要获取您的位置，以便为您提供附近医院信息及到院导航功能")
                        .setConfirmListener(new CustomAlertDialog.ButtonClickListener() {
                            @Override
                            public void onClick2(CustomAlertDialog sweetAlertDialog) {
                                // The flag is set before the system request, so a later denial
                                // still counts as already asked.
                                app.cache.ToastUtils2.setHasRequestedLocationPermission(true);
                                // Both kinds of failure open the menu without coordinates. On
                                // success, the GPS check from the outer branch is repeated.
                                PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
                                    @Override
                                    public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissionsNotGranted) {
                                        openService(pendingMenu);
                                    }

                                    @Override
                                    public void onRequestPermissionFailure(List<String> permissionsNotGranted) {
                                        openService(pendingMenu);
                                    }

                                    @Override
                                    public void onRequestPermissionSuccess() {
                                        if (LocationUtils.isGpsEnabled()) {
                                            showLoading();
                                            LocationHelper.getInstance().start(AllServiceActivity.this, AllServiceActivity.this);
                                        } else {
                                            showLocationSettingsDialog();
                                        }
                                    }
                                }, new RxPermissions(AllServiceActivity.this),
                                        ArmsUtils.obtainAppComponentFromContext(AllServiceActivity.this).rxErrorHandler(), Manifest.permission.ACCESS_FINE_LOCATION);
                            }
                        })
                        .create()
                        .show();
            } else {
                openService(pendingMenu);
            }
        }
    }

    /**
     * Confirm opens the system location settings with request code 1003, which onActivityResult
     * handles. Cancel opens the menu without coordinates.
     */
    private void showLocationSettingsDialog() {
        if (locationDialog == null) {
            locationDialog = new CustomAlertDialog.Builder(this)
                    .setContent(getResources().getString(R.string.open_gps_tip))
                    .setCancelText(getResources().getString(R.string.cancel))
                    .setConfirmText(getResources().getString(R.string.go_to_open))
                    .setConfirmListener(new CustomAlertDialog.ButtonClickListener() {
                        @Override
                        public void onClick2(CustomAlertDialog sweetAlertDialog) {
                            Intent gpsOptionsIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(gpsOptionsIntent, 1003);
                        }
                    })
                    .setCancelListener(new CustomAlertDialog.ButtonClickListener() {
                        @Override
                        public void onClick2(CustomAlertDialog sweetAlertDialog) {
                            openService(pendingMenu);
                        }
                    })
                    .create();
        }
        // Guards against showing the same dialog twice on repeated taps.
        if (!locationDialog.isShowing()) {
            locationDialog.show();
        }
    }

    /**
     * Runs after the wait dialog was shown by showLoading, so it is dismissed first. Coordinates are added
     * only when the URL does not already contain the key name anywhere; the check is a plain
     * substring match on the whole URL. For example, longitude 118.1 and latitude 24.5 put "118.1"
     * and "24.5" into the map via String.valueOf.
     */
    @Override
    public void onLocation(double longitude, double latitude) {
        hideLoading();
        Map<String, String> params = new HashMap<String, String>();
        if (!StringUtils2.isEmpty(pendingMenu.getAndroidUrl())) {
            if (!pendingMenu.getAndroidUrl().contains("longitude")) {
                params.put("longitude", String.valueOf(longitude));//经度
            }
            if (!pendingMenu.getAndroidUrl().contains("latitude")) {
                params.put("latitude", String.valueOf(latitude));//纬度
            }
        }
        // Stores the URL before coordinates are added so the next tap can restore it. Only the
        // first URL stored for a menu is kept.
        rememberOriginalUrl(pendingMenu);
        pendingMenu.setAndroidUrl(ApiPaths.appendParams(pendingMenu.getAndroidUrl(), params));
        openService(pendingMenu);
    }

    @Override
    public void onLocationFailed() {
        // A failed fix still opens the service, just without coordinates.
        hideLoading();
        openService(pendingMenu);
    }

    private void openService(MedicalIndexDTO menu) {
        // Every normal open records the click, then passes the menu and an empty Intent to the
        // router dispatcher, which does the actual navigation.
        MobclickTracker.trackMenuClick(this, menu.getMenuCode()); //点击埋点
        Intent intent = new Intent();
        RouterProxyProvider.getInstance().getDispatcher().handleMenu(this, menu, intent);
    }

    /**
     * 登录互联网医院
     */
    private void loginToIhp(MedicalIndexDTO menu) {
        Map<String, Object> params = new ArrayMap<String, Object>();
        // The presenter returns the result with the same menu through showNetHospital.
        params.put("serviceId", "portal.app.appIhpService.loginToIhpNew");
        mPresenter.loadNetHospital(params, menu);
    }

    /**
     * Writes the session into the URL. With session "s1", "a?u=#SESSIONID&p=#PLATID" becomes
     * "a?u=s1&p=" followed by the platform id. A URL without the placeholder gets a sessionId
     * parameter appended instead. After the rewrite the placeholder is gone, so the call to
     * dispatchMenuItem at the end does not reach loginToIhp again.
     */
    private void openWithSession(MedicalIndexDTO menu, String sessionId) {
        if (!StringUtils2.isEmpty(menu.getAndroidUrl())) {
            rememberOriginalUrl(menu);
            if (!menu.getAndroidUrl().contains("#SESSIONID")) {
                Map<String, String> params = new HashMap<String, String>();
                params.put("sessionId", sessionId);
                menu.setAndroidUrl(ApiPaths.appendParams(menu.getAndroidUrl(), params));
            } else {
                menu.setAndroidUrl(menu.getAndroidUrl().replace("#SESSIONID", sessionId));
            }
            menu.setAndroidUrl(menu.getAndroidUrl().replace("#PLATID", AppSession.getInstance().getPlatId()));
        }
        dispatchMenuItem(menu);
    }

    /**
     * The map compares keys by identity, so two equal but separate menu objects each keep their
     * own original. The first URL stored wins, so a rewritten URL never replaces it.
     */
    private void rememberOriginalUrl(MedicalIndexDTO menu) {
        if (!originalUrls.containsKey(menu)) {
            originalUrls.put(menu, menu.getAndroidUrl());
        }
    }

    @Override
    public String getTitle2() {
        return getResources().getString(R.string.more_service);
    }

    /**
     * Each header becomes one header row followed by one row per child. For example, headers with
     * 3 and 0 children give 5 rows: H, c, c, c, H. BASE replaces the upper grid's data. STYLE and
     * TARGET are added to the kept lists and shown only when their tab is selected.
     */
    @Override
    public void showIndexList(DataContainer dataContainer) {
        if (dataContainer != null && dataContainer.getData() != null) {
            List<ServiceHeader> baseHeaders = dataContainer.getData().getBASE();
            List<ServiceHeader> styleHeaders = dataContainer.getData().getSTYLE();
            List<ServiceHeader> targetHeaders = dataContainer.getData().getTARGET();

            if (baseHeaders != null && baseHeaders.size() > 0) {
                List<ServiceSection> sections = new ArrayList<>();
                for (int i = 0; i < baseHeaders.size(); i++) {
                    sections.add(new ServiceSection(true, baseHeaders.get(i).getTitle()));
                    if (baseHeaders.get(i).getChildren() != null) {
                        for (int j = 0; j < baseHeaders.get(i).getChildren().size(); j++) {
                            sections.add(new ServiceSection(baseHeaders.get(i).getChildren().get(j)));
                        }
                    }
                }
                myServiceAdapter.setNewData(sections);
            }

            if (styleHeaders != null && styleHeaders.size() > 0) {
                for (int i = 0; i < styleHeaders.size(); i++) {
                    styleSections.add(new ServiceSection(true, styleHeaders.get(i).getTitle()));
                    if (styleHeaders.get(i).getChildren() != null) {
                        for (int j = 0; j < styleHeaders.get(i).getChildren().size(); j++) {
                            styleSections.add(new ServiceSection(styleHeaders.get(i).getChildren().get(j)));
                        }
                    }
                }
                // Any position other than 1 shows the style list. This includes -1 when no tab is
                // selected.
                if (mTabLayout.getSelectedTabPosition() != 1) {
                    allMenuAdapter.setNewData(styleSections);
                }
            }

            if (targetHeaders != null && targetHeaders.size() > 0) {
                for (int i = 0; i < targetHeaders.size(); i++) {
                    targetSections.add(new ServiceSection(true, targetHeaders.get(i).getTitle()));
                    if (targetHeaders.get(i).getChildren() != null) {
                        for (int j = 0; j < targetHeaders.get(i).getChildren().size(); j++) {
                            targetSections.add(new ServiceSection(targetHeaders.get(i).getChildren().get(j)));
                        }
                    }
                }
                if (mTabLayout.getSelectedTabPosition() == 1) {
                    allMenuAdapter.setNewData(targetSections);
                }
            }
        } else {
            // The empty message makes showIndexError show nothing.
            showIndexError("");
        }
    }

    @Override
    public void showIndexDetail(String url, MedicalIndexDTO indexDTO) {
        // The url argument is not used; the menu opens as it is.
        openService(indexDTO);
    }

    @Override
    public void showFamilyDoctor(FamilyDoctorEntity.FamilyDoctor familyDoctor, MedicalIndexDTO indexDTO) {
        // An unsigned user gets the menu URL replaced with the returned URL, while a signed user
        // keeps the menu's own URL. This replacement is not recorded in originalUrls, so
        // checkLoginAndOpen does not restore it. A missing doctor or an empty URL opens the menu
        // unchanged.
        if (familyDoctor != null && !StringUtils2.isEmpty(familyDoctor.getUrl())) {
            if (!familyDoctor.isSigned()) {
                indexDTO.setAndroidUrl(familyDoctor.getUrl());
            }
            openService(indexDTO);
        } else {
            showIndexDetail("", indexDTO);
        }
    }

    @Override
    public void showIndexError(String msg) {
        // An empty message is suppressed rather than shown as a blank toast.
        if (!StringUtils2.isEmpty(msg)) {
            ToastHelper2.show(this, msg);
        }
    }

    @Override
    public void showNetHospital(NetHospitalEntity.NetHospital rspContent, MedicalIndexDTO indexDTO) {
        // With no response, showDeleteResult("") hides the wait dialog and shows its default
        // "failed to get parameters" text.
        if (rspContent == null) {
            showDeleteResult("");
            return;
        }
        // Signs the inquiry module in with the returned session id. Only on success is that same
        // id written into the menu URL and the menu dispatched again. On failure the callee's
        // message is shown.
        PatientTask.getInstance().loginBySessionId(rspContent.getIhpSessionId(), new LoginHelper.LoginCallback() {
            @Override
            public void onSuccess() {
                hideLoading();
                openWithSession(indexDTO, rspContent.getIhpSessionId());
            }

            @Override
            public void onFailure(int code, String message) {
                hideLoading();
                ToastHelper2.show(AllServiceActivity.this, message);
            }
        });
    }

    private void showEmergencyDialog() {
        if (emergencyDialog == null) {
            // Character indices 4 to 7 (end exclusive) cover the three digits "120" in this
            // message, which are coloured and made bold.
            SpannableString spannableString = new SpannableString("点击拨打120，将会同步通知您的家庭医生");
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorFFFF833F)), 4, 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 4, 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            emergencyDialog = new CustomAlertDialog.Builder(this)
                    .setCancelable2(false)
                    .setCanceledOnTouchOutside2(false)
                    .setCancelButtonShown(true)
                    .setTitle("温馨提醒")
                    .setTitleTextSize(18)
                    .setCancelText("取消")
                    .setConfirmText("拨打")
                    .setMessage(spannableString)
                    .setContentTextSize(16)
                    .setConfirmListener(new CustomAlertDialog.ButtonClickListener() {
                        @Override
                        public void onClick2(CustomAlertDialog sweetAlertDialog) {
                            // Records the call, then hands the number shown in the message to the
                            // dialer.
                            LoginManager.addCallRecord();
                            PhoneUtils.dial("120");
                        }
                    })
                    .create();
        }
        if (emergencyDialog != null && !emergencyDialog.isShowing()) {
            emergencyDialog.show();
        }
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        // Rejects a null intent before ArmsUtils starts it.
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void showLoading() {
        // waitDialog is created in initData, so loading can only be shown or hidden after initData
        // has run.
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
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.makeText(this, message);
    }

    @Override
    public void showDeleteResult(String msg) {
        hideLoading();
        if (!StringUtils2.isEmpty(msg)) {
            ToastHelper2.show(this, msg);
        } else {
            ToastHelper2.show(this, "获取参数失败");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the shared LocationHelper, so no location callback reaches this activity after it
        // is destroyed.
        LocationHelper.getInstance().stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume so AppConfig gets the current user id and token from AppSession,
        // including any changes made in screens opened from here.
        AppConfig.setUserId(AppSession.getInstance().getUserId());
        AppConfig.setToken(AppSession.getInstance().getToken());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1003 matches the settings request from showLocationSettingsDialog. GPS is checked again
        // after the user returns: if it is on, location starts; if not, the menu opens without
        // coordinates.
        if (requestCode == 1003) {
            if (LocationUtils.isGpsEnabled()) {
                showLoading();
                LocationHelper.getInstance().start(this, this);
            } else {
                openService(pendingMenu);
            }
        }
    }

    @OnClick(R.id.et_search)
    public void onViewClicked() {
        // A tap on the search field opens SearchActivity.
        startActivity(SearchActivity.getIntent(this));
    }

    /**
     * The AppResourceProvider methods from here down return fixed values; zero or null stands
     * where no resource is used.
     */
    @Override
    public void reset() {
    }

    @Override
    public boolean isEnabled() {
        return false;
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
     * Header rows use sectionHeadResId and are filled by convertHead; menu rows use layoutResId
     * and are filled by convert.
     */
    private class ServiceSectionAdapter extends BaseSectionQuickAdapter<ServiceSection, BaseViewHolder> {

        public ServiceSectionAdapter(int layoutResId, int sectionHeadResId, List<ServiceSection> data) {
            super(layoutResId, sectionHeadResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ServiceSection item) {
            if (item == null) {
                return;
            }

            MedicalIndexDTO menu = item.t;
            helper.setText(R.id.tv_title, menu.getTitle());
            // The icon path is turned into a full URL by ApiPaths.toAppUrl, and a default round
            // image stands in while it loads or if it fails.
            GlideImageLoader2.getInstance().loadImage((ImageView) helper.getView(R.id.iv_icon),
                    ApiPaths.toAppUrl(menu.getIconUrl()), false, R.drawable.default_img_circle);

            // Both branches are needed because rows are recycled: a row that had a tag must lose
            // it when it shows a menu without a mark. Gone also frees the tag's space.
            if (StringUtils2.isEmpty(menu.getMenuMark())) {
                helper.setGone(R.id.tv_tag, false);
            } else {
                helper.setVisible(R.id.tv_tag, true);
                helper.setText(R.id.tv_tag, menu.getMenuMark());
            }

        }

        @Override
        protected void convertHead(BaseViewHolder helper, ServiceSection item) {
            if (item == null) {
                return;
            }

            // The header text is the title that showIndexList passed to the header constructor.
            helper.setText(R.id.tv_section_header, item.header);
        }
    }

}
