/*
 * Runs a service search screen. The user types a query or taps a hot keyword, the presenter loads
 * matching menu items, and tapping an item passes it through a login gate and then a dispatch on
 * its Android URL and menu code. From there the item is opened directly, or first given a hospital
 * session id, or first given the device coordinates, or answered with an emergency-call dialog, or
 * resolved through a family-doctor request. selectedMenu and originalUrls carry state across these
 * asynchronous steps. Presenter results come back through the contract's view methods, and each
 * path ends in openMenuTarget.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.donkingliang.labels.LabelsView;
import com.jaeger.library.StatusBarUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.utils.Preconditions;
import com.drabetor.mylibrary.http.ApiPaths;
import com.drabetor.mylibrary.net.config.AppSession;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.lorvivan.ehui.utils.AppConfig;
import com.lorvivan.ehui.utils.ToastUtils2;
import com.taltalio.ehealthcard.widget.dialog.CustomAlertDialog;
import com.taltalio.ehealthcard.widget.edittext.ClearEditText;
import com.taltalio.healthxicheng.R;
import com.taltalio.healthxicheng.app.AppResourceProvider;
import com.taltalio.healthxicheng.common.LocationHelper;
import com.taltalio.healthxicheng.common.MobclickTracker;
import com.taltalio.healthxicheng.common.StringUtils2;
import com.taltalio.healthxicheng.proxy.RouterProxyProvider;
import com.taltalio.healthxicheng.common.user.LoginManager;
import com.taltalio.healthxicheng.common.user.UserSession;
import com.taltalio.healthxicheng.contract.MedicalIndexContract;
import com.taltalio.healthxicheng.di.component.SearchComponentImpl;
import com.taltalio.healthxicheng.mvp.model.entity.FamilyDoctorEntity;
import com.taltalio.healthxicheng.mvp.model.entity.MedicalIndexDTO;
import com.taltalio.healthxicheng.mvp.model.entity.NetHospitalEntity;
import com.taltalio.healthxicheng.mvp.presenter.SearchPresenter;
import com.taltalio.healthxicheng.mvp.ui.widget.dialog.WaitDialog;
import com.taltalio.healthxicheng.utils.glide.GlideImageLoader2;
import com.taltalio.inquiry.outer.PatientTask;
import com.taltalio.inquiry.utils.LoginHelper;
import app.cache.ToastHelper2;
import app.location.LocationUtils;
import pub.devrel.easypermissions.EasyPermissions;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the MVP view for SearchPresenter, as a toolbar resource provider and as the target of
 * LocationHelper callbacks; the BindView fields are filled by SearchActivity_ViewBinding.
 */
public class SearchActivity extends BaseActivity<SearchPresenter> implements MedicalIndexContract.MedicalIndexView, AppResourceProvider, LocationHelper.LocationCallback {

    @BindView(R.id.et_search_content)
    ClearEditText etSearchContent;
    @BindView(R.id.lv_hot_search)
    LabelsView lvHotSearch;
    @BindView(R.id.llyt_hot_search)
    LinearLayout llytHotSearch;
    @BindView(R.id.rv_menu)
    RecyclerView rvMenu;
    @BindView(R.id.llyt_no_data)
    LinearLayout llytNoData;
    @BindView(R.id.llyt_search_result)
    LinearLayout llytSearchResult;
    private BaseQuickAdapter<MedicalIndexDTO, BaseViewHolder> menuAdapter;
    /**
     * Item waiting for a location result. It is set in handleAndroidUrl before
     * checkLocationPermission and read later by the permission, GPS dialog, settings-return and
     * location callbacks, so it must be assigned before any of those paths start.
     */
    private MedicalIndexDTO selectedMenu;
    /**
     * URL each item had before session or coordinates were written into it; put back on every tap.
     */
    private final Map<MedicalIndexDTO, String> originalUrls = new IdentityHashMap<>();
    /**
     * Built on first use and reused afterwards, like gpsDialog.
     */
    private CustomAlertDialog emergencyDialog;
    private CustomAlertDialog gpsDialog;
    /**
     * Created in initData; showLoading and hideLoading both dereference it.
     */
    private WaitDialog waitDialog;


    @Override
    public boolean isEnabled() {
        return false;
    }

    /**
     * Asks the presenter for the family-doctor entry point, passing the item along so the result
     * callback knows which menu to open.
     */
    private void requestFamilyDoctor(MedicalIndexDTO medicalIndexDTO) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("serviceId", "portal.app.appIhpService.findFamilyDoctor");
        params.put("configId", "6");
        mPresenter.loadFamilyDoctor(params, medicalIndexDTO);
    }

    /**
     * Tries to get a location for selectedMenu and otherwise opens it without coordinates. With
     * permission granted and GPS on, it starts LocationHelper, and onLocation or onLocationFailed
     * finishes the open; with GPS off it shows the GPS dialog. Without permission, an explanation
     * dialog is offered until it has been confirmed once; after that, or on cancel or denial, the
     * item opens unchanged.
     */
    private void checkLocationPermission() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            if (LocationUtils.isGpsEnabled()) {
                LocationHelper.getInstance().start(this, this);
            } else {
                showGpsDialog();
            }
        } else {
            new Permission(Manifest.permission.ACCESS_FINE_LOCATION, false);
            //定位权限说明只提示一次
            if (!app.cache.ToastUtils2.hasRequestedLocationPermission()) {
                CustomAlertDialog dialog = new CustomAlertDialog.Builder(this)
                        .setCancelable2(false)
                        .setCanceledOnTouchOutside2(false)
                        .setConfirmButtonShown(true)
                        .setConfirmText("确认")
                        .setCancelText("取消")
                        .setContent("我们需要获取您的位置，以便为您提供附近医院信息及到院导航功能")
                        .setConfirmListener(new CustomAlertDialog.ButtonClickListener() {
                            @Override
                            public void onClick2(CustomAlertDialog sweetAlertDialog) {
                                // The flag is set only on confirm, so cancelling leaves it unset
                                // and the explanation appears again on a later tap.
                                app.cache.ToastUtils2.setHasRequestedLocationPermission(true);
                                PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
                                    @Override
                                    public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                                        // A denial, with or without never-ask-again, still opens
                                        // the item, just without coordinates.
                                        openMenuTarget(selectedMenu);
                                    }

                                    @Override
                                    public void onRequestPermissionFailure(List<String> permissions) {
                                        openMenuTarget(selectedMenu);
                                    }

                                    @Override
                                    public void onRequestPermissionSuccess() {
                                        if (LocationUtils.isGpsEnabled()) {
                                            // The wait dialog shown here is dismissed in
                                            // onLocation or onLocationFailed.
                                            showLoading();
                                            LocationHelper.getInstance().start(SearchActivity.this, SearchActivity.this);
                                        } else {
                                            showGpsDialog();
                                        }
                                    }
                                }, new RxPermissions(SearchActivity.this), ArmsUtils.obtainAppComponentFromContext(SearchActivity.this).rxErrorHandler(), Manifest.permission.ACCESS_FINE_LOCATION);
                            }

                        })
                        .setCancelListener(new CustomAlertDialog.ButtonClickListener() {
                            @Override
                            public void onClick2(CustomAlertDialog sweetAlertDialog) {
                                openMenuTarget(selectedMenu);
                            }
                        }).create();
                dialog.show();
            } else {
                openMenuTarget(selectedMenu);
            }
        }
    }

    private void initSearchInput() {
        etSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard is hidden for every editor action; non-search actions return false
                // so the default handling still runs.
                KeyboardUtils.hideSoftInput(etSearchContent);
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The panels switch from hot keywords to results before the query is sent, so
                    // the result area is already visible when showMedicalIndexes fills it.
                    llytHotSearch.setVisibility(View.GONE);
                    llytSearchResult.setVisibility(View.VISIBLE);
                    queryMenu();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Final step of every opening path: it logs the menu click, then hands the item as it is at
     * that moment, with any URL rewrites applied, to the router dispatcher together with an empty
     * Intent.
     */
    private void openMenuTarget(MedicalIndexDTO item) {
        MobclickTracker.trackMenuClick(this, item.getMenuCode());
        Intent intent = new Intent();
        RouterProxyProvider.getInstance().getDispatcher().handleMenu(this, item, intent);
    }

    /**
     * Chooses the action in this order: a #SESSIONID placeholder, location-based pages, emergency
     * call, family-doctor signing, then a plain open. The order matters; for example, an emergency
     * URL that also held #SESSIONID would take the session branch. Without an Android URL, a
     * non-empty isAndroidUrl still opens the item; otherwise a notice toast is shown.
     */
    private void handleAndroidUrl(MedicalIndexDTO item) {
        if (!(StringUtils2.isEmpty(item.getAndroidUrl()))) {
            if (item.getAndroidUrl().contains("#SESSIONID")) {
                //处理sessionId
                loginToIhp(item);
            } else if (item.getAndroidUrl().contains("/knowledge/areaMedical") || (!StringUtils2.isEmpty(item.getTitle())) && item.getTitle().contains("医疗机构")) {
                //定位
                selectedMenu = item;
                // Reached when the URL names the area-medical page, or when a non-empty title
                // contains the institution keyword; && binds tighter than ||, so the title test
                // alone is enough.
                checkLocationPermission();
            } else if (item.getAndroidUrl().contains("oneKeyEmergency") || TextUtils.equals(item.getMenuCode(), "YJJJ")) {
                //拨打急救电话
                MobclickTracker.trackMenuClick(this, item.getMenuCode());
                // The click is logged here because this path never reaches openMenuTarget, which
                // does the logging for the other paths.
                showEmergencyDialog();
            } else if (TextUtils.equals(item.getMenuCode(), "JYQY")) {
                //家医签约
                requestFamilyDoctor(item);
            } else {
                openMenuTarget(item);

            }
        } else if (!StringUtils2.isEmpty(item.getIsAndroidUrl())) {
            openMenuTarget(item);
        } else {
            ToastUtils2.show("该功能暂未上线，敬请等待！");
        }
    }

    /**
     * Tap entry point. It first restores the URL saved before any earlier rewrite, so a second tap
     * sees #SESSIONID again, or a URL without coordinates, instead of rewriting on top of the last
     * result. needLogin then gates the open: empty or "0" opens directly, "1" needs checkLoggedIn,
     * "2" needs checkCardAndVerify, "3" needs checkCardAndVerify and then always goes through the
     * hospital login, and any other value opens directly.
     */
    private void checkLoginAndOpen(MedicalIndexDTO item) {
        if (item != null) {
            if (originalUrls.containsKey(item)) {
                item.setAndroidUrl(originalUrls.get(item));
            }
            if (StringUtils2.isEmpty(item.getNeedLogin()) || TextUtils.equals(item.getNeedLogin(), "0")) {
                handleAndroidUrl(item);
            } else if (TextUtils.equals(item.getNeedLogin(), "1")) {
                if (UserSession.getInstance().checkLoggedIn(this, item, false)) {
                    handleAndroidUrl(item);
                }
            } else if (TextUtils.equals(item.getNeedLogin(), "2")) {
                if (UserSession.getInstance().checkCardAndVerify(this, item, false)) {
                    handleAndroidUrl(item);
                }
            } else if (TextUtils.equals(item.getNeedLogin(), "3")) {
                if (UserSession.getInstance().checkCardAndVerify(this, item, false)) {
                    // Unlike "2", this fetches a session even when the URL has no #SESSIONID;
                    // openWebWithSession then adds it as a query parameter.
                    loginToIhp(item);
                }
            } else {
                handleAndroidUrl(item);
            }
        } else {
            ToastUtils2.show("该功能暂未上线，敬请等待！");
        }
    }

    /**
     * Runs after the hospital login succeeds. It saves the original URL, writes the session id in
     * place of #SESSIONID or as a sessionId parameter through ApiPaths.appendParams, then fills
     * #PLATID; for example, ?s=#SESSIONID with session abc becomes ?s=abc. It then calls
     * handleAndroidUrl again, and because the placeholder is gone the item falls through to the
     * later branches instead of requesting a login again.
     */
    private void openWebWithSession(MedicalIndexDTO item, String sessionId) {
        if (!StringUtils2.isEmpty((item.getAndroidUrl()))) {
            rememberOriginalUrl(item);
            if (item.getAndroidUrl().contains("#SESSIONID")) {
                //处理sessionId
                item.setAndroidUrl(item.getAndroidUrl().replace("#SESSIONID", sessionId));
            } else {
                Map<String, String> params = new HashMap<>();
                params.put("sessionId", sessionId);
                String url = ApiPaths.appendParams(item.getAndroidUrl(), params);
                item.setAndroidUrl(url);
            }
            item.setAndroidUrl(item.getAndroidUrl().replace("#PLATID", AppSession.getInstance().getPlatId()));
        }
        handleAndroidUrl(item);
    }

    /**
     * Only the first URL is kept, so a rewrite of a rewrite cannot replace the true original.
     */
    private void rememberOriginalUrl(MedicalIndexDTO item) {
        if (!originalUrls.containsKey(item)) {
            originalUrls.put(item, item.getAndroidUrl());
        }
    }

    /**
     * Sends the current search text as the title filter for the menu query.
     */
    private void queryMenu() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("serviceId", "basis.app.bjxc.menu.queryMenu");
        params.put("title", etSearchContent.getText().toString());
        params.put("type", "1");
        params.put("versionInner", "1");
        mPresenter.loadMedicalIndexes(params);

    }

    /**
     * Called once from initData; the returned labels are shown by showIndexNames.
     */
    private void queryHotKeywords() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("serviceId", "basis.app.bjxc.menu.listQueryKeyword");
        mPresenter.loadSearchKeywords(params);
    }

    /**
     * Requests a hospital session for the menu; showNetHospitalIndex receives the result together
     * with the same menu.
     */
    private void loginToIhp(MedicalIndexDTO menu) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("serviceId", "portal.app.appIhpService.loginToIhpNew");
        mPresenter.loadHospital(params, menu);
    }


    private void showEmergencyDialog() {
        if (emergencyDialog == null) {
            SpannableString spannableString = new SpannableString("点击拨打120，将会同步通知您的家庭医生");
            // Indices 4 to 7, end exclusive, cover the three digits 120 in the message, which are
            // coloured and bolded.
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorFFFF833F)), 4, 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 4, 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


            emergencyDialog = new CustomAlertDialog.Builder(this)
                    .setCancelable2(false)
                    .setCanceledOnTouchOutside2(false)
                    .setConfirmButtonShown(true)
                    .setTitle("温馨提醒")
                    .setTitleTextSize(18)
                    .setCancelText("取消")
                    .setConfirmText("拨打")
                    .setMessage(spannableString)
                    .setContentTextSize(16)
                    .setConfirmListener(new CustomAlertDialog.ButtonClickListener() {
                        @Override
                        public void onClick2(CustomAlertDialog sweetAlertDialog) {
                            // The call is recorded before the dialer opens with the emergency
                            // number.
                            LoginManager.addCallRecord();
                            PhoneUtils.dial("120");

                        }
                    }).create();
        }
        if (emergencyDialog != null) {
            if (!emergencyDialog.isShowing()) {
                emergencyDialog.show();
            }
        }
    }

    /**
     * Builds, on first use, a prompt that offers the system location settings. Confirm opens those
     * settings with request code 1003, which onActivityResult matches to retry location; cancel
     * opens selectedMenu without coordinates.
     */
    private void showGpsDialog() {
        if (gpsDialog == null) {
            gpsDialog = new CustomAlertDialog.Builder(SearchActivity.this)
                    .setContent(getResources().getString(R.string.open_gps_tip))
                    .setCancelText(getResources().getString(R.string.cancel))
                    .setConfirmText(getResources().getString(R.string.go_to_open))
                    .setConfirmListener(new CustomAlertDialog.ButtonClickListener() {
                        @Override
                        public void onClick2(CustomAlertDialog sweetAlertDialog) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, 1003);
                        }
                    })
                    .setCancelListener(new CustomAlertDialog.ButtonClickListener() {
                        @Override
                        public void onClick2(CustomAlertDialog sweetAlertDialog) {
                            openMenuTarget(selectedMenu);
                        }
                    })
                    .create();

        }
        // The isShowing check keeps a visible dialog from being shown a second time.
        if (!gpsDialog.isShowing()) {
            gpsDialog.show();
        }
    }

    @Override
    public String getSubtitle() {
        return null;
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
    public String getTitle2() {
        return "查找服务";
    }

    @Override
    public void setupActivityComponent(@androidx.annotation.NonNull AppComponent appComponent) {
        // Injects mPresenter, which every request method relies on.
        SearchComponentImpl.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    /**
     * Launch intent for this screen; it needs no extras.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, SearchActivity.class);
    }

    /**
     * Rows bind the title and icon; icon paths go through ApiPaths.toAppUrl and fall back to
     * default_img_circle.
     */
    private void initRecyclerView() {
        menuAdapter = new BaseQuickAdapter<MedicalIndexDTO, BaseViewHolder>(R.layout.item_search_menu) {
            @Override
            protected void convert(BaseViewHolder helper, MedicalIndexDTO item) {
                if (item == null) {
                    return;
                }
                helper.setText(R.id.tv_title, item.getTitle());
                GlideImageLoader2.getInstance()
                        .loadImage((ImageView) helper.getView(R.id.iv_icon),
                                ApiPaths.toAppUrl(item.getIconUrl()), false, R.drawable.default_img_circle);

            }
        };
        menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes the adapter's current data, which each search replaces through
                // setNewData.
                MedicalIndexDTO item = menuAdapter.getData().get(position);
                checkLoginAndOpen(item);
            }
        });
        rvMenu.setAdapter(menuAdapter);
    }

    /**
     * 隐藏列表的无内容还是有内容的view
     *
     * @param isShowContentView 是否显示有内容的view
     */
    private void isShowContentViewNotEmptyView(boolean isShowContentView) {
        if (isShowContentView) {
            rvMenu.setVisibility(View.VISIBLE);
            llytNoData.setVisibility(View.GONE);
        } else {
            rvMenu.setVisibility(View.GONE);
            llytNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void reset() {

    }

    /**
     * Sets up the status bar, the wait dialog, the input and the list, then requests hot keywords.
     * The keyboard is shown after a 300 ms delay posted on the input view, so the view has been
     * laid out before the keyboard is requested.
     */
    @Override
    public void initData(@androidx.annotation.Nullable Bundle savedInstanceState) {
        StatusBarUtil.J(this);
        StatusBarUtil.u(this);
        waitDialog = new WaitDialog();
        initSearchInput();
        initRecyclerView();
        queryHotKeywords();
        etSearchContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showSoftInput(etSearchContent);
            }
        }, 300);

    }

    @Override
    public int initView(@androidx.annotation.Nullable Bundle savedInstanceState) {
        return R.layout.activity_search;
    }


    @Override
    public void showLoadError(String msg) {

    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void hideLoading() {
        waitDialog.dismiss(this);
    }

    /**
     * Adds coordinates only for names the URL lacks. For example, a URL already holding
     * latitude=39.9, located at 116.4, 39.9, gains only longitude=116.4. The original is saved
     * before the rewrite so the next tap restores it; the wait dialog is then dismissed and the
     * item opened.
     */
    @Override
    public void onLocation(double longitude, double latitude) {
        Map<String, String> params = new HashMap<>();
        if (!StringUtils2.isEmpty(selectedMenu.getAndroidUrl())) {
            if (!selectedMenu.getAndroidUrl().contains("longitude")) {
                params.put("longitude", String.valueOf(longitude));
            }
            if (!selectedMenu.getAndroidUrl().contains("latitude")) {
                params.put("latitude", String.valueOf(latitude));
            }
        }
        rememberOriginalUrl(selectedMenu);
        selectedMenu.setAndroidUrl(ApiPaths.appendParams(selectedMenu.getAndroidUrl(), params));
        hideLoading();
        openMenuTarget(selectedMenu);
    }

    /**
     * A location failure still opens the item, only without coordinates.
     */
    @Override
    public void onLocationFailed() {
        hideLoading();
        openMenuTarget(selectedMenu);
    }

    @Override
    public void showLoading() {
        waitDialog.show(this);
    }

    @Override
    public void launchActivity(@androidx.annotation.NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    /**
     * Labels are replaced only for a non-empty list, but the click listener is attached either
     * way. It reads the text from this same list by position, then switches panels and queries
     * just as the search key does.
     */
    @Override
    public void showIndexNames(List<String> labels) {
        if (labels != null && labels.size() > 0) {
            lvHotSearch.setLabels(labels);
        }
        lvHotSearch.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                etSearchContent.setText(labels.get(position));
                KeyboardUtils.hideSoftInput(etSearchContent);
                llytHotSearch.setVisibility(View.GONE);
                llytSearchResult.setVisibility(View.VISIBLE);
                queryMenu();
            }
        });
    }


    @Override
    public void showMessage(@androidx.annotation.NonNull String message) {

        Preconditions.checkNotNull(message);
        ArmsUtils.makeText(this, message);
    }

    /**
     * An empty list shows the no-data view through showWarning with no toast, because showWarning
     * skips empty messages; otherwise the list is made visible and its data replaced.
     */
    @Override
    public void showMedicalIndexes(List<MedicalIndexDTO> menuList) {
        if (menuList != null && menuList.size() <= 0) {
            showWarning("");
        } else {
            isShowContentViewNotEmptyView(true);
            menuAdapter.setNewData(menuList);
        }
    }

    /**
     * Dismisses the wait dialog and shows the message, or a generic error when it is empty;
     * showNetHospitalIndex also uses it for a null result.
     */
    @Override
    public void showFamilyDoctorError(String msg) {
        hideLoading();
        if (!StringUtils2.isEmpty(msg)) {
            ToastHelper2.showError(this, msg);
        } else {
            ToastHelper2.showError(this, "获取参数失败");
        }
    }

    /**
     * The returned URL replaces the item's URL only when the user is not signed, which sends them
     * to that page; a signed user opens the item's own URL. A null doctor or an empty URL opens
     * the item unchanged through showIndexDetail.
     */
    @Override
    public void showFamilyDoctorIndex(FamilyDoctorEntity.FamilyDoctor familyDoctor, MedicalIndexDTO menu) {
        if (familyDoctor != null && !StringUtils2.isEmpty(familyDoctor.getUrl())) {
            if (!familyDoctor.isSigned()) {
                menu.setAndroidUrl(familyDoctor.getUrl());
            }
            openMenuTarget(menu);
        } else {
            showIndexDetail("", menu);
        }
    }

    @Override
    public void showIndexDetail(String msg, MedicalIndexDTO menu) {
        openMenuTarget(menu);
    }

    /**
     * Logs into the inquiry module with the returned session id. On success the same id is written
     * into the item's URL by openWebWithSession; on failure the error message is shown.
     */
    @Override
    public void showNetHospitalIndex(NetHospitalEntity.NetHospital netHospital, MedicalIndexDTO menu) {
        if (netHospital != null) {
            PatientTask.getInstance().loginBySessionId(netHospital.getIhpSessionId(), new LoginHelper.LoginCallback() {
                @Override
                public void onFailure(int errCode, String message) {
                    hideLoading();
                    ToastHelper2.showError(SearchActivity.this, message);
                }

                @Override
                public void onSuccess() {
                    hideLoading();
                    openWebWithSession(menu, netHospital.getIhpSessionId());
                }
            });
        } else {
            showFamilyDoctorError("");
        }
    }

    @Override
    public void showWarning(String msg) {
        if (!StringUtils2.isEmpty(msg)) {
            ToastHelper2.show(this, msg);
        }
        isShowContentViewNotEmptyView(false);
    }

    /**
     * Handles only request code 1003 from the GPS dialog. The result code is ignored and GPS state
     * is read again; if GPS is still off, the item opens without coordinates.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //从定位设置页返回
        if (requestCode == 1003) {
            if (LocationUtils.isGpsEnabled()) {
                LocationHelper.getInstance().start(this, this);
            } else {
                openMenuTarget(selectedMenu);
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops location updates so a pending fix does not call back into a destroyed activity.
        LocationHelper.getInstance().stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // User and plat ids are copied into AppConfig on every resume, so values changed while the
        // screen was hidden are picked up.
        AppConfig.setUserId(AppSession.getInstance().getUserId());
        AppConfig.setPlatId(AppSession.getInstance().getPlatId());

    }

}
