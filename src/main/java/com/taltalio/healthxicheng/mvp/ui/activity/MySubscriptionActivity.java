/*
 * Shows a subscription screen with three menu lists (followed, recently used, family), reloading
 * the followed/family lists and the usage record on every resume and filling the adapters or empty
 * views from the presenter's view callbacks. A tap on any item goes through handleNeedLogin, which
 * applies the item's login level and then routeMenu, which picks a path from markers in the
 * Android URL. A session-id placeholder leads to an IHP login whose session id is written back
 * into the URL before routing again. A needLocation flag leads through permission, GPS and
 * location steps that append coordinates. Other items show an emergency dial dialog, ask for
 * family-doctor info, or go straight to the router dispatcher. The pendingMenu field is shared by
 * the location path's asynchronous callbacks (permission result, GPS settings return, location
 * result), and each of them ends by opening that menu.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.PhoneUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaeger.library.StatusBarUtil;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.PermissionUtil;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.lorvivan.ehui.utils.AppConfig;
import com.lorvivan.ehui.utils.ToastUtils2;
import com.taltalio.ehealthcard.widget.dialog.CustomAlertDialog;
import com.taltalio.healthxicheng.R;
import com.taltalio.healthxicheng.app.AppResourceProvider;
import com.taltalio.healthxicheng.di.component.DaggerMySubscriptionComponent;
import com.taltalio.healthxicheng.contract.MyMenuContract;
import com.taltalio.healthxicheng.common.LocationHelper;
import com.taltalio.healthxicheng.common.MobclickTracker;
import com.taltalio.healthxicheng.common.StringUtils2;
import com.taltalio.healthxicheng.common.user.LoginManager;
import com.taltalio.healthxicheng.common.user.UserSession;
import com.taltalio.healthxicheng.proxy.RouterProxyProvider;
import com.taltalio.healthxicheng.mvp.model.entity.DataContainerMyMenu;
import com.taltalio.healthxicheng.mvp.model.entity.FamilyDoctorEntity;
import com.taltalio.healthxicheng.mvp.model.entity.MedicalIndexDTO;
import com.taltalio.healthxicheng.mvp.model.entity.NetHospitalEntity;
import com.taltalio.healthxicheng.mvp.presenter.MySubscriptionPresenter;
import com.taltalio.healthxicheng.mvp.ui.adapter.HomeMenuAdapter;
import com.taltalio.healthxicheng.mvp.ui.widget.dialog.WaitDialog;
import com.taltalio.inquiry.outer.PatientTask;
import com.taltalio.inquiry.utils.LoginHelper;
import com.drabetor.mylibrary.net.config.AppSession;
import com.drabetor.mylibrary.http.ApiPaths;
import app.cache.ToastHelper2;
import app.location.LocationUtils;
import pub.devrel.easypermissions.EasyPermissions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter's view, supplies title and icon values through AppResourceProvider, and
 * receives location results through LocationCallback.
 */
public class MySubscriptionActivity extends BaseActivity<MySubscriptionPresenter> implements MyMenuContract.View2, AppResourceProvider, LocationHelper.LocationCallback {

    @BindView(R.id.tvManageFocus)
    TextView tvManageFocus;
    @BindView(R.id.rvFocus)
    RecyclerView rvFocus;
    @BindView(R.id.llytRecentUse)
    LinearLayout llytRecentUse;
    @BindView(R.id.rvRecentUse)
    RecyclerView rvRecentUse;
    @BindView(R.id.tvManageFamily)
    TextView tvManageFamily;
    @BindView(R.id.rvFamily)
    RecyclerView rvFamily;

    /**
     * All three adapters are HomeMenuAdapter instances created in initRecyclerView. They stay null
     * until initData has run.
     */
    private BaseQuickAdapter<MedicalIndexDTO, BaseViewHolder> focusAdapter;
    private BaseQuickAdapter<MedicalIndexDTO, BaseViewHolder> recentAdapter;
    private BaseQuickAdapter<MedicalIndexDTO, BaseViewHolder> familyAdapter;

    /**
     * Created in initData, so showLoading and hideLoading must not be called before that.
     */
    private WaitDialog waitDialog;

    /**
     * Each empty view is inflated once and reused every time its list becomes empty.
     */
    private View focusEmptyView;
    private View familyEmptyView;

    /**
     * Menu waiting on the location flow. It is set only in routeMenu's needLocation branch and
     * read by the permission, GPS-dialog, activity-result and location callbacks.
     */
    private MedicalIndexDTO pendingMenu;

    @Override
    public boolean isEnabled() {
        return false;
    }

    /**
     * Puts the family list into its empty state. It hides the manage link, clears the data and
     * shows the reusable empty view.
     */
    private void showFamilyEmpty() {
        tvManageFamily.setVisibility(View.GONE);
        familyAdapter.setNewData(null);
        // Android refuses to add a view that already has a parent. The view is detached first
        // because setEmptyView reattaches it each time this runs.
        if(familyEmptyView.getParent() != null){
            ((ViewGroup) familyEmptyView.getParent()).removeView(familyEmptyView);
        }
        familyAdapter.setEmptyView(familyEmptyView);
    }

    /**
     * Same steps as showFamilyEmpty, applied to the followed list.
     */
    private void showFocusEmpty() {
        tvManageFocus.setVisibility(View.GONE);
        focusAdapter.setNewData(null);
        if(focusEmptyView.getParent() != null){
            ((ViewGroup) focusEmptyView.getParent()).removeView(focusEmptyView);
        }
        focusAdapter.setEmptyView(focusEmptyView);
    }

    /**
     * The menu travels with the request so the family-doctor callback can rewrite and open that
     * same item.
     */
    private void requestFamilyDoctor(MedicalIndexDTO menu) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("serviceId", "portal.app.appIhpService.findFamilyDoctor");
        params.put("configId", "6");

        mPresenter.loadFamilyDoctor(params, menu);
    }

    /**
     * Has three outcomes. With permission and GPS on, it shows loading and starts LocationHelper,
     * whose result arrives in onLocation or onLocationFailed. With permission but GPS off, it
     * shows the GPS dialog. Without permission, the explanation dialog is shown only on the first
     * attempt, and later attempts open the menu without coordinates.
     */
    private void requestLocation() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION )) {
            if (LocationUtils.isGpsEnabled()) {
                showLoading();
                LocationHelper.getInstance().start(this, this);
            } else {
                showGpsDialog();
            }
        } else {
            Permission permission = new Permission("android.permission.ACCESS_FINE_LOCATION", false);
            // The flag is persisted outside this activity, so the explanation dialog appears at
            // most once across launches until the flag is cleared.
            if(!app.cache.ToastUtils2.hasRequestedLocationPermission()){
                new CustomAlertDialog.Builder(this)
                        .setCanceledOnTouchOutside2(false)
                        .setCancelable2(false)
                        .setCancelButtonShown(true)
                        .setConfirmText("确认")
                        .setCancelText("取消")
                        .setContent("我们需要获取您的位置，以便为您提供附近医院信息及到院导航功能")
                        .setConfirmListener(new CustomAlertDialog.ButtonClickListener() {
                            @Override
                            public void onClick2(CustomAlertDialog sweetAlertDialog) {
                                // Set before the system request, so a denial still counts as
                                // already asked.
                                app.cache.ToastUtils2.setHasRequestedLocationPermission(true);
                                PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
                                    @Override
                                    public void onRequestPermissionFailure(List<String> permissionList) {
                                        // On any denial the service still opens, only without
                                        // coordinates.
                                        openService(pendingMenu);
                                    }

                                    @Override
                                    public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissionList) {
                                        openService(pendingMenu);
                                    }

                                    @Override
                                    public void onRequestPermissionSuccess() {
                                        // GPS is checked again after the grant, because permission
                                        // and the GPS switch are independent.
                                        if (LocationUtils.isGpsEnabled()) {
                                            showLoading();
                                            LocationHelper.getInstance().start(MySubscriptionActivity.this, MySubscriptionActivity.this);
                                        } else {
                                            showGpsDialog();
                                        }
                                    }
                                }, new RxPermissions(MySubscriptionActivity.this), ArmsUtils.obtainAppComponentFromContext(MySubscriptionActivity.this).rxErrorHandler(), Manifest.permission.ACCESS_FINE_LOCATION);
                            }
                        })
                        .create().show();
            }else{
                openService(pendingMenu);
            }
        }
    }

    /**
     * Every path that opens a service ends here. It records the click and then hands the menu,
     * with an empty Intent, to the router dispatcher.
     */
    private void openService(MedicalIndexDTO menu){
        MobclickTracker.trackMenuClick(this, menu.getMenuCode());
        Intent intent = new Intent();
        RouterProxyProvider.getInstance().getDispatcher().handleMenu(this, menu, intent);
    }

    /**
     * The order of the checks matters. A URL that holds both #SESSIONID and needLocation=true
     * first goes to the IHP login. appendSessionId then removes the placeholder and calls this
     * method again, and this time the location branch is taken.
     */
    private void routeMenu(MedicalIndexDTO menu) {
        if(!StringUtils2.isEmpty(menu.getAndroidUrl())){
            if(menu.getAndroidUrl().contains("#SESSIONID")){
                loginIhp(menu);
            }else if(menu.getAndroidUrl().contains("needLocation=true")){
                pendingMenu = menu;
                requestLocation();
            }else if(menu.getAndroidUrl().contains("oneKeyEmergency") || TextUtils.equals(menu.getMenuCode(), "YJJJ")){
                MobclickTracker.trackMenuClick(this, menu.getMenuCode());
                showEmergencyDialog();
            }else if(TextUtils.equals(menu.getMenuCode(), "JYQY")){
                requestFamilyDoctor(menu);
            }else{
                openService(menu);
            }
        }else if(!StringUtils2.isEmpty(menu.getIsAndroidUrl())){
            openService(menu);
        }else{
            ToastUtils2.showMessage("该功能暂未上线，敬请等待！");
        }
    }

    /**
     * The needLogin levels work as follows. Empty, "0" or any unknown value routes at once. "1"
     * needs a logged-in user. "2" needs a card check. "3" needs the card check and then always
     * goes to the IHP login, whatever the URL holds. When a check returns false, nothing more
     * happens here.
     */
    private void handleNeedLogin(MedicalIndexDTO menu){
        if(menu != null){
            if(StringUtils2.isEmpty(menu.getNeedLogin()) || TextUtils.equals(menu.getNeedLogin(), "0")){
                routeMenu(menu);
            }else if(TextUtils.equals(menu.getNeedLogin(), "1")){
                if(UserSession.getInstance().checkLoggedIn(MySubscriptionActivity.this, menu, false)){
                    routeMenu(menu);
                }
            }else if(TextUtils.equals(menu.getNeedLogin(), "2")){
                if(UserSession.getInstance().checkCardAndVerify(MySubscriptionActivity.this, menu, false)){
                    routeMenu(menu);
                }
            }else if(TextUtils.equals(menu.getNeedLogin(), "3")){
                if(UserSession.getInstance().checkCardAndVerify(MySubscriptionActivity.this, menu, false)){
                    loginIhp(menu);
                }
            }else {
                routeMenu(menu);
            }
        }else{
            ToastUtils2.showMessage("该功能暂未上线，敬请等待！");
        }
    }

    /**
     * Puts the IHP session into the URL, either by replacing #SESSIONID or, when there is no
     * placeholder, by appending a sessionId parameter. It also replaces #PLATID, then routes
     * again. For example, "page?sid=#SESSIONID" becomes "page?sid=<session>", so routeMenu no
     * longer sees the placeholder and cannot loop back into loginIhp.
     */
    private void appendSessionId(MedicalIndexDTO indexBean, String sessionId){
        if(!StringUtils2.isEmpty(indexBean.getAndroidUrl())){
            if(!indexBean.getAndroidUrl().contains("#SESSIONID")){
                Map<String, String> values = new HashMap<>();
                values.put("sessionId", sessionId);
                indexBean.setAndroidUrl(ApiPaths.appendParams(indexBean.getAndroidUrl(), values));
            }else{
                indexBean.setAndroidUrl(indexBean.getAndroidUrl().replace("#SESSIONID", sessionId));
            }
            indexBean.setAndroidUrl(indexBean.getAndroidUrl().replace("#PLATID", AppSession.getInstance().getPlatId()));
        }
        routeMenu(indexBean);
    }

    /**
     * Fetches the user's followed and family menus. showMyMenu consumes a DataContainerMyMenu
     * holding both lists.
     */
    private void requestMyMenu(){
        Map<String, Object> params = new ArrayMap<>();
        params.put("serviceId", "basis.app.bjxc.menu.getMyMenu");
        params.put("userId", UserSession.getInstance().getUserId());
        mPresenter.loadMyMenu(params);
    }

    /**
     * The menu is passed along so the hospital-info callback can insert the session id into it.
     */
    private void loginIhp(MedicalIndexDTO indexBean){
        Map<String, Object> params2 = new ArrayMap<>();
        params2.put("serviceId", "portal.app.appIhpService.loginToIhpNew");
        mPresenter.loadHospitalInfo(params2, indexBean);
    }

    /**
     * Fetches the recently used items that fill the recent section.
     */
    private void requestUsageRecord(){
        Map<String, Object> params = new ArrayMap<>();
        params.put("serviceId", "portal.app.getMyUsageRecord");
        params.put("userId", UserSession.getInstance().getUserId());
        mPresenter.loadMedicalIndexes(params);
    }

    /**
     * Injection supplies mPresenter, with this activity registered as its view.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerMySubscriptionComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_my_subscription;
    }

    /**
     * waitDialog must exist before any request can call showLoading, and the lists are set up
     * before onResume requests data.
     */
    @Override
    public void initData( @Nullable Bundle savedInstanceState) {
        StatusBarUtil.J(this);
        StatusBarUtil.u(this);

        waitDialog = new WaitDialog();

        initRecyclerView();
    }

    /**
     * An empty message skips the toast, but the recent section is always hidden.
     */
    @Override
    public void showMenuError(String message) {
        if(!StringUtils2.isEmpty(message)){
            ToastHelper2.show(this, message);
        }
        llytRecentUse.setVisibility(View.GONE);
    }

    /**
     * Both dialogs are built on first use and reused afterwards.
     */
    private CustomAlertDialog gpsDialog, emergencyDialog;

    private void showEmergencyDialog() {
        if (emergencyDialog == null) {
            SpannableString spannableString = new SpannableString("点击拨打120，将会同步通知您的家庭医生");
            // Characters 4 to 7 (exclusive) of the message are "120", which get the highlight
            // colour and bold style.
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorFFFF833F)), 4, 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//颜色
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 4, 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//字体
            emergencyDialog = new CustomAlertDialog.Builder(this)
                    .setCanceledOnTouchOutside2(false)
                    .setCancelable2(false)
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
                            // The call is recorded before the number is handed to PhoneUtils.dial.
                            LoginManager.addCallRecord();
                            PhoneUtils.dial("120");
                        }
                    })
                    .create();
        }
        // Showing only when not already visible keeps repeated taps from stacking the dialog.
        if (emergencyDialog != null && !emergencyDialog.isShowing()) {
            emergencyDialog.show();
        }
    }

    private void showGpsDialog(){
        if(gpsDialog == null){
            // Confirm opens the system location settings under request code 1003, which
            // onActivityResult handles. Cancel opens the pending menu without coordinates.
            gpsDialog = new CustomAlertDialog.Builder(this)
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
                            openService(pendingMenu);
                        }
                    }).create();
        }
        if(!gpsDialog.isShowing()) {
            gpsDialog.show();
        }
    }

    /**
     * Wires the three sections. Inflating with the parent but attachToRoot false gives the empty
     * views correct layout params without adding them yet. The codes "1" (followed) and "2"
     * (family) go to ManageMySubscriptionActivity: the empty-view button passes no list, and the
     * manage link passes the current items.
     */
    private void initRecyclerView(){
        //我的关注
        focusEmptyView = getLayoutInflater().inflate(R.layout.include_no_data4, (ViewGroup) rvFocus.getParent(), false);
        focusEmptyView.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(ManageMySubscriptionActivity.createIntent(MySubscriptionActivity.this, "1", null));
            }
        });
        tvManageFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(ManageMySubscriptionActivity.createIntent(MySubscriptionActivity.this, "1", focusAdapter.getData()));
            }
        });
        focusAdapter = new HomeMenuAdapter();
        focusAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // All three item listeners feed the same handleNeedLogin path.
                MedicalIndexDTO indexBean = focusAdapter.getData().get(position);
                handleNeedLogin(indexBean);
            }
        });
        rvFocus.setAdapter(focusAdapter);

        //最近使用
        recentAdapter = new HomeMenuAdapter();
        recentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
                MedicalIndexDTO indexBean = recentAdapter.getData().get(pos);
                handleNeedLogin(indexBean);
            }
        });
        rvRecentUse.setAdapter(recentAdapter);

        //我的家庭
        familyEmptyView = getLayoutInflater().inflate(R.layout.include_no_data4, (ViewGroup) rvFamily.getParent(), false);
        familyEmptyView.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(ManageMySubscriptionActivity.createIntent(MySubscriptionActivity.this, "2", null));
            }
        });
        tvManageFamily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(ManageMySubscriptionActivity.createIntent(MySubscriptionActivity.this, "2", familyAdapter.getData()));
            }
        });
        familyAdapter = new HomeMenuAdapter();
        familyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
                MedicalIndexDTO indexBean = familyAdapter.getData().get(pos);
                handleNeedLogin(indexBean);
            }
        });
        rvFamily.setAdapter(familyAdapter);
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
    public void launchActivity(@NonNull Intent intent) {
        // Preconditions throws on a null intent before starting it.
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.makeText(this, message);
    }

    @Override
    public void killMyself() {
        this.finish();
    }

    /**
     * Always ends loading. An empty message falls back to a generic "failed to get parameters"
     * toast. showNetHospitalIndex also uses it when the entity is null.
     */
    @Override
    public void showMenuTip(String message) {
        hideLoading();
        if(!StringUtils2.isEmpty(message)){
            ToastHelper2.show(this, message);
        }else{
            ToastHelper2.show(this, "获取参数失败");
        }
    }

    /**
     * Any save or menu error clears both the followed and family lists into their empty states.
     */
    @Override
    public void showSaveError(String message) {
        if(!StringUtils2.isEmpty(message)){
            ToastHelper2.show(this, message);
        }
        showFocusEmpty();
        showFamilyEmpty();
    }

    /**
     * A null doctor or a blank doctor URL opens the original menu. Otherwise the menu URL is
     * replaced with the doctor URL only when isSigned() is false, and a signed user keeps the
     * menu's own URL.
     */
    @Override
    public void showFamilyDoctorIndex(FamilyDoctorEntity.FamilyDoctor familyDoctor, MedicalIndexDTO indexBean) {
        if(familyDoctor == null || StringUtils2.isEmpty(familyDoctor.getUrl())){
            showIndexDetail("", indexBean);
        }else{
            if(!familyDoctor.isSigned()){
                indexBean.setAndroidUrl(familyDoctor.getUrl());
            }
            openService(indexBean);
        }
    }

    @Override
    public void showIndexDetail(String message, MedicalIndexDTO medicalIndexDTO) {
        // The message is ignored, and the menu opens unchanged.
        openService(medicalIndexDTO);
    }

    /**
     * Logs into PatientTask with the returned IHP session id. On success, the same id is written
     * into the menu URL, which is then routed again. On failure, the error message is shown as a
     * toast.
     */
    @Override
    public void showNetHospitalIndex(NetHospitalEntity.NetHospital ihpest, MedicalIndexDTO indexBean) {
        if(ihpest == null){
            showMenuTip("");
        }else{
            PatientTask.getInstance().loginBySessionId(ihpest.getIhpSessionId(), new LoginHelper.LoginCallback() {
                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    hideLoading();
                    ToastHelper2.show(MySubscriptionActivity.this, errorMsg);
                }

                @Override
                public void onSuccess() {
                    hideLoading();

                    appendSessionId(indexBean, ihpest.getIhpSessionId());
                }
            });
        }
    }

    @Override
    public void showIndexList(List<MedicalIndexDTO> results) {
        // A null or empty result hides the recent section without a toast, because the message
        // passed is empty.
        if(results == null || results.size() <= 0){
            showMenuError("");
        }else{
            llytRecentUse.setVisibility(View.VISIBLE);
            recentAdapter.setNewData(results);
        }
    }

    @Override
    public void showMyMenu(DataContainerMyMenu myMenuDTO) {
        // A null container empties both lists. Otherwise each list is checked on its own, so one
        // can be filled while the other shows its empty view.
        if(myMenuDTO == null){
            showFocusEmpty();
            showFamilyEmpty();
        }else{
            List<MedicalIndexDTO> focuses = myMenuDTO.getFOCUS();
            List<MedicalIndexDTO> familys = myMenuDTO.getFAMILY();

            if(focuses != null && focuses.size() > 0){
                tvManageFocus.setVisibility(View.VISIBLE);
                focusAdapter.setNewData(focuses);
            }else{
                showFocusEmpty();
            }

            if(familys != null && familys.size() > 0){
                tvManageFamily.setVisibility(View.VISIBLE);
                familyAdapter.setNewData(familys);
            }else{
                showFamilyEmpty();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only 1003, the GPS settings return, is handled. If GPS is on now, location starts;
        // otherwise the pending menu opens without coordinates.
        switch (requestCode){
            case 1003:
                if(LocationUtils.isGpsEnabled()){
                    showLoading();
                    LocationHelper.getInstance().start(this, this);
                }else{
                    openService(pendingMenu);
                }
                break;
        }
    }

    /**
     * A key is added only when its name is not already somewhere in the URL. For example,
     * "a?needLocation=true&latitude=1" gains only longitude. An empty URL gets no keys.
     */
    @Override
    public void onLocation(double longitude, double latitude) {
        hideLoading();

        Map<String, String> params = new HashMap<>();
        if(!StringUtils2.isEmpty(pendingMenu.getAndroidUrl())){
            if(!pendingMenu.getAndroidUrl().contains("longitude")){
                params.put("longitude", String.valueOf(longitude));
            }
            if(!pendingMenu.getAndroidUrl().contains("latitude")){
                params.put("latitude", String.valueOf(latitude));
            }
        }

        // The URL is rewritten on the menu object itself before it is opened.
        pendingMenu.setAndroidUrl(ApiPaths.appendParams(pendingMenu.getAndroidUrl(), params));
        openService(pendingMenu);
    }

    /**
     * Loading is ended and the menu still opens, only without coordinates.
     */
    @Override
    public void onLocationFailed() {
        hideLoading();
        openService(pendingMenu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the shared LocationHelper singleton that this screen starts.
        LocationHelper.getInstance().stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Session and user id are copied into AppConfig before the requests that follow.
        AppConfig.setSessionId(AppSession.getInstance().getToken());
        AppConfig.setUserId(AppSession.getInstance().getUserId());

        // Both data sets reload on every resume, so changes made on the manage screen appear on
        // return.
        requestMyMenu();
        requestUsageRecord();
    }

    @Override
    public void reset() {

    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    /**
     * The title is supplied as text here, while getTitleRes returns 0.
     */
    @Override
    public String getTitle2() {
        return "我的订阅";
    }

    @Override
    public int getSubtitleRes() {
        // Supplies the back-arrow drawable shown in the subtitle slot.
        return R.drawable.icon_arrow_left_black;
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public int getIconRes() {
        return 0;
    }

    @Override
    public int getIconTintRes() {
        return android.R.color.white;
    }
}
