/*
 * Builds a health-services home screen from server menus and routes each menu tap to its target.
 * initData sets up pull-to-refresh and two grid adapters, then requests the menu list. The
 * presenter's replies arrive through the View2 callbacks: showServiceList fills the grids, the
 * banner and the family-doctor card, and showDoctorDetail stores familyDoctor, which decides
 * whether that card is shown. Each tap goes through checkLoginAndOpen and then handleMenuUrl. From
 * there it takes one of four paths: an IHP login that writes a session into the URL, a location
 * flow parked in pendingMenu, an emergency dialog, or the router dispatcher. Menu URLs are
 * rewritten in place, so originalUrls puts each one back before the next tap, and requesting stops
 * duplicate family-doctor fetches.
 */
package com.taltalio.healthxicheng.mvp.ui.fragment;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.utils.Preconditions;
import com.drabetor.mylibrary.net.config.AppSession;
import com.drabetor.mylibrary.http.ApiPaths;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.lorvivan.ehui.image.utils.ImageLoader;
import com.lorvivan.ehui.utils.AppConfig;
import com.lorvivan.ehui.utils.ToastUtils2;
import com.taltalio.ehealthcard.widget.dialog.CustomAlertDialog;
import com.taltalio.healthxicheng.R;
import com.taltalio.healthxicheng.common.LocationHelper;
import com.taltalio.healthxicheng.common.MobclickTracker;
import com.taltalio.healthxicheng.common.StringUtils2;
import com.taltalio.healthxicheng.proxy.RouterProxyProvider;
import com.taltalio.healthxicheng.common.user.LoginManager;
import com.taltalio.healthxicheng.common.user.UserSession;
import com.taltalio.healthxicheng.contract.FamilyDoctorContract;
import com.taltalio.healthxicheng.di.component.DaggerMedicalComponent;
import com.taltalio.healthxicheng.mvp.model.entity.FamilyDoctorEntity;
import com.taltalio.healthxicheng.mvp.model.entity.FamilyDoctorInfo;
import com.taltalio.healthxicheng.mvp.model.entity.MedicalIndexDTO;
import com.taltalio.healthxicheng.mvp.model.entity.OrgInfoEntity;
import com.taltalio.healthxicheng.mvp.model.entity.ServiceHeader;
import com.taltalio.healthxicheng.mvp.presenter.MedicalPresenter;
import com.taltalio.healthxicheng.mvp.ui.activity.ShareWebViewActivity;
import com.taltalio.healthxicheng.mvp.ui.adapter.ImageBannerAdapter;
import com.taltalio.healthxicheng.mvp.ui.widget.dialog.BaseUpdateDialog;
import com.taltalio.healthxicheng.mvp.ui.widget.dialog.WaitDialog;
import com.taltalio.inquiry.outer.PatientTask;
import com.taltalio.inquiry.utils.LoginHelper;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;

import app.cache.GsonUtils;
import app.location.LocationUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Serves as both the presenter's view (FamilyDoctorContract.View2) and the LocationHelper
 * callback, so location results land in onLocation and onLocationFailed. The presenter is injected
 * by setupFragmentComponent.
 */
public class MedicalFragment extends BaseFragment<MedicalPresenter> implements FamilyDoctorContract.View2, LocationHelper.LocationCallback  {

    @BindView(R.id.banner2)
    Banner mBanner2;
    @BindView(R.id.rvFuYouBaoJian)
    RecyclerView rvFuYouBaoJian;

    @BindView(R.id.llyt_tool_bar_left)
    FrameLayout llytToolBarLeft;
    @BindView(R.id.tv_tool_bar_title)
    TextView tvToolBarTitle;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Created in initData. showLoading and hideLoading depend on it, so they may only run after
     * initData.
     */
    private WaitDialog waitDialog;
    private BaseQuickAdapter<MedicalIndexDTO, BaseViewHolder> fuYouBaoJianAdapter;
    private BaseQuickAdapter<MedicalIndexDTO, BaseViewHolder> gangChangAdapter;
    private ImageBannerAdapter bannerAdapter;
    /**
     * Replaced by the children of the JYQY header in showServiceList. Positions are fixed: 0
     * drives the card and its button, 1 llytJiaYiGuaHao, 2 llytJiaYiWenXun, 3 llytTiZhengCaiJi.
     */
    private List<MedicalIndexDTO> familyDoctorMenus = new ArrayList<>();

    @BindView(R.id.ivTiZhengCaiJi)
    ImageView ivTiZhengCaiJi;
    @BindView(R.id.ivJiaYiWenXun)
    ImageView ivJiaYiWenXun;
    @BindView(R.id.ivJiaYiGuaHao)
    ImageView ivJiaYiGuaHao;
    @BindView(R.id.ivJiaYiQianYue)
    ImageView ivJiaYiQianYue;
    @BindView(R.id.llytTiZhengCaiJi)
    LinearLayout llytTiZhengCaiJi;
    @BindView(R.id.llytJiaYiWenXun)
    LinearLayout llytJiaYiWenXun;
    @BindView(R.id.llytJiaYiGuaHao)
    LinearLayout llytJiaYiGuaHao;
    @BindView(R.id.tvTiZhengCaiJi)
    TextView tvTiZhengCaiJi;
    @BindView(R.id.tvJiaYiWenXun)
    TextView tvJiaYiWenXun;
    @BindView(R.id.tvJiaYiGuaHao)
    TextView tvJiaYiGuaHao;
    @BindView(R.id.rvGangChangTeSe)
    RecyclerView rvGangChangTeSe;
    @BindView(R.id.tvFuYouBaoJianLineTitle)
    TextView tvFuYouBaoJianLineTitle;
    @BindView(R.id.tvGangChangTeSeLineTitle)
    TextView tvGangChangTeSeLineTitle;
    @BindView(R.id.indicator)
    RectangleIndicator indicator;
    @BindView(R.id.tvJiaYiQianYue)
    TextView tvJiaYiQianYue;
    @BindView(R.id.tvJiaYiQianYueSubtitle)
    TextView tvJiaYiQianYueSubtitle;
    @BindView(R.id.tvJiaYiQianYueButton)
    TextView tvJiaYiQianYueButton;
    @BindView(R.id.viewDivider)
    View viewDivider;
    @BindView(R.id.tvJiaYiQianYueLineTitle)
    TextView tvJiaYiQianYueLineTitle;
    @BindView(R.id.llytJiaYiQianYueAll)
    LinearLayout llytJiaYiQianYueAll;

    /**
     * Null until showDoctorDetail delivers a value. While it is null the family-doctor card stays
     * hidden, and the inquiry and register clicks do nothing.
     */
    private FamilyDoctorEntity.FamilyDoctor familyDoctor;
    /**
     * Built lazily on first use and then reused, so its button listeners are attached only once.
     */
    private BaseUpdateDialog signDoctorDialog;


    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_medical, container, false);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Injection sets mPresenter. Every request method below depends on this having run first.
        DaggerMedicalComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    /**
     * The order matters here. Both adapters must exist before requestMenuList, because the reply
     * calls setNewData on them in showServiceList.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        waitDialog = new WaitDialog();
        tvToolBarTitle.setText("健康服务");
        tvToolBarTitle.setTextColor(getResources().getColor(R.color.black));
        llytToolBarLeft.setVisibility(View.GONE);

        initRefreshLayout();
        initFuYouBaoJianMenu();
        initGangChangMenu();
        requestMenuList();

    }

    private void initGangChangMenu() {
        // Uses the same item layout as the FYBJ grid. The tag is hidden when menuMark is empty and
        // shows its text otherwise.
        gangChangAdapter = new BaseQuickAdapter<MedicalIndexDTO, BaseViewHolder>(R.layout.item_fuyoubaojian_menu) {
            @Override
            protected void convert(BaseViewHolder helper, MedicalIndexDTO item) {
                ImageLoader.getInstance().loadImage(helper.getView(R.id.iv_icon),
                        ApiPaths.toAppUrl(item.getIconUrl()), SizeUtils.dp2px(0f));
                helper.setText(R.id.tv_title, item.getTitle());
                if (StringUtils2.isEmpty(item.getMenuMark())) {
                    helper.setGone(R.id.tv_tag, false);
                } else {
                    helper.setVisible(R.id.tv_tag, true);
                    helper.setText(R.id.tv_tag, item.getMenuMark());
                }
            }
        };
        rvGangChangTeSe.setAdapter(gangChangAdapter);
        gangChangAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter adapter, View view, final int position) {
                // Reads from the adapter's current data, so the position matches the list most
                // recently given to setNewData.
                MedicalIndexDTO medicalIndexDTO = gangChangAdapter.getData().get(position);
                checkLoginAndOpen(medicalIndexDTO);

            }
        });
    }

    private void initRefreshLayout() {
        // When offline, the refresh just closes after 500 ms. When online, the menus reload for
        // everyone, the doctor reloads for logged-in users, and the spinner closes after 1000 ms.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (NetworkUtils.isConnected()) {
                    if (UserSession.getInstance().isLoggedIn()) {
                        // Clearing the flag first keeps an earlier unfinished request from making
                        // requestFamilyDoctor return without doing anything.
                        requesting = false;
                        requestFamilyDoctor();
                    }
                    requestMenuList();
                    mSmartRefreshLayout.finishRefresh(1000);
                } else {
                    mSmartRefreshLayout.finishRefresh(500);
                }
            }
        });
        mSmartRefreshLayout.L(false);
    }

    /**
     * Entry point for banner taps. It fills in isAndroidUrl before handing the item to the shared
     * login-and-open path.
     */
    private void openBannerItem(final List<MedicalIndexDTO> menus, int position) {
        // callType "03" is not opened from the banner
        if (menus.get(position) != null && !StringUtils2.isEmpty(menus.get(position).getCallType())
                && TextUtils.equals( menus.get(position).getCallType(), "03")) {
            return;
        }
        // When isAndroidUrl is empty it is filled in on the shared menu object, so the value
        // persists. For example, needLogin "2" gives "5", while an empty needLogin or "0" gives
        // "1". This lets handleMenuUrl reach its isAndroidUrl branch when androidUrl is empty.
        if (menus.get(position) != null && StringUtils2.isEmpty(menus.get(position).getIsAndroidUrl())) {
            menus.get(position).getIsAndroidUrl();
            if (!StringUtils2.isEmpty(menus.get(position).getNeedLogin())
                    && !TextUtils.equals(menus.get(position).getNeedLogin(), "0")) {
                menus.get(position).setIsAndroidUrl("5");
            } else {
                menus.get(position).setIsAndroidUrl("1");
            }
        }

        checkLoginAndOpen(menus.get(position));
    }

    /**
     * The flag is set here and is not cleared by any reply. It is cleared only by onPause, by
     * setUserVisibleHint(false), by resetRequestFlag or by a pull refresh. So between those events
     * this call runs at most once, and the onResume and visible-hint triggers collapse into one
     * fetch.
     */
    private void requestFamilyDoctor() {
        if (requesting) {
            return;
        }
        requesting = true;
        Map<String, Object> map = new ArrayMap<>();
        map.put("serviceId", "portal.app.appIhpService.findFamilyDoctor");
        map.put("configId", "6");
        mPresenter.getFamilyDoctor(map);
    }

    /**
     * Accepts null and does nothing with it, which matters because pendingMenu may not be set yet.
     * It logs the tap and then lets the router dispatcher open the menu with a blank Intent.
     */
    private void jumpToMenu(MedicalIndexDTO medicalIndexDTO) {
        if (medicalIndexDTO != null) {
            MobclickTracker.trackMenuClick(getActivity(), medicalIndexDTO.getMenuCode());
            Intent intent = new Intent();
            RouterProxyProvider.getInstance().getDispatcher().handleMenu(getActivity(), medicalIndexDTO, intent);
        }
    }

    /**
     * The checks run in order, so a session placeholder is handled before needLocation. A URL
     * carrying both first goes through loginToIhp; appendSessionAndOpen then calls back here, and
     * once the placeholder has been replaced the next pass reaches the location branch. An
     * emergency menu is matched either by URL text or by menu code YJJJ. With both URL fields
     * empty, a warning toast is shown.
     */
    private void handleMenuUrl(MedicalIndexDTO medicalIndexDTO) {
        if (!StringUtils2.isEmpty(medicalIndexDTO.getAndroidUrl())) {
            if (medicalIndexDTO.getAndroidUrl().contains("#SESSIONID")) {
                loginToIhp(medicalIndexDTO, "");
            } else if (medicalIndexDTO.getAndroidUrl().contains("needLocation=true")){
                // Stored before the permission flow because every outcome of that flow opens
                // pendingMenu: coordinates, GPS dialog, denial or failure.
                pendingMenu = medicalIndexDTO;
                requestLocationPermission();
            } else if (medicalIndexDTO.getAndroidUrl().contains("oneKeyEmergency")||TextUtils.equals(medicalIndexDTO.getMenuCode(),"YJJJ")){
                MobclickTracker.trackMenuClick(getActivity(), medicalIndexDTO.getMenuCode());
                showEmergencyDialog();
            }else {
                jumpToMenu(medicalIndexDTO);
            }
        } else if (!StringUtils2.isEmpty(medicalIndexDTO.getIsAndroidUrl())) {
            jumpToMenu(medicalIndexDTO);
        } else {
            ToastUtils2.showWarning("该功能暂未上线，敬请等待！");
        }
    }

    /**
     * Restoring the URL first means each tap starts from the URL as first received rather than one
     * rewritten by an earlier tap. needLogin selects the check: empty or "0" means none, "1" means
     * logged in, "2" means card and verification, and "3" means card and verification followed by
     * a forced IHP login. Any other value opens with no check.
     */
    private void checkLoginAndOpen(MedicalIndexDTO medicalIndexDTO) {
        if (medicalIndexDTO != null) {
            restoreOriginalUrl(medicalIndexDTO);
            if (StringUtils2.isEmpty(medicalIndexDTO.getNeedLogin()) || TextUtils.equals(medicalIndexDTO.getNeedLogin(), "0")) {
                //不需要登录
                handleMenuUrl(medicalIndexDTO);
            } else if (TextUtils.equals(medicalIndexDTO.getNeedLogin(), "1")) {
                // Continues only when the session check returns true; otherwise the menu is not
                // opened here.
                if (UserSession.getInstance().checkLoggedIn(getActivity(), medicalIndexDTO, false)) {
                    handleMenuUrl(medicalIndexDTO);
                }
            } else if (TextUtils.equals(medicalIndexDTO.getNeedLogin(), "2")) {
                if (UserSession.getInstance().checkCardAndVerify(getActivity(), medicalIndexDTO, false)) {
                    handleMenuUrl(medicalIndexDTO);
                }
            } else if (TextUtils.equals(medicalIndexDTO.getNeedLogin(), "3")){
                if (UserSession.getInstance().checkCardAndVerify(getActivity(), medicalIndexDTO, false)) {
                    // Case "3" skips the URL routing and always fetches a session first.
                    // startSignDoctor depends on this.
                    loginToIhp(medicalIndexDTO,"");
                }
            } else {
                handleMenuUrl(medicalIndexDTO);
            }
        } else {
            ToastUtils2.showWarning("该功能暂未上线，敬请等待！");
        }
    }

    /**
     * Called after an IHP login succeeds. It puts the new session and platform id into the menu's
     * URL and then routes it again through handleMenuUrl.
     */
    private void appendSessionAndOpen(MedicalIndexDTO medicalIndexDTO, String sessionId) {
        if (medicalIndexDTO != null && !StringUtils2.isEmpty(medicalIndexDTO.getAndroidUrl())) {
            // Recorded before any rewrite, so restoreOriginalUrl can bring the placeholder back on
            // the next tap.
            rememberOriginalUrl(medicalIndexDTO);
            // The match is case-sensitive. For example, "a?sessionId=#SESSIONID" contains
            // "sessionId", so the placeholder is replaced in place and gives "a?sessionId=S1". A
            // URL without that parameter name instead gets sessionId appended through
            // appendParams.
            if (!medicalIndexDTO.getAndroidUrl().contains("sessionId")) {
                Map<String, String> sessionParams = new HashMap<>();
                sessionParams.put("sessionId", sessionId);
                medicalIndexDTO.setAndroidUrl(ApiPaths.appendParams(medicalIndexDTO.getAndroidUrl(), sessionParams));
            } else {
                medicalIndexDTO.setAndroidUrl(medicalIndexDTO.getAndroidUrl().replace("#SESSIONID", sessionId));
            }
            medicalIndexDTO.setAndroidUrl(medicalIndexDTO.getAndroidUrl().replace("#PLATID", AppSession.getInstance().getPlatId()));
        }
        handleMenuUrl(medicalIndexDTO);
    }

    /**
     * Keeps only the first URL seen for each object, so a second rewrite cannot overwrite the
     * original with an already-rewritten URL.
     */
    private void rememberOriginalUrl(MedicalIndexDTO menu) {
        if (!originalUrls.containsKey(menu)) {
            originalUrls.put(menu, menu.getAndroidUrl());
        }
    }

    /**
     * For example, tap 1 turns "a?sessionId=#SESSIONID" into "a?sessionId=S1". On tap 2 this puts
     * the placeholder back, so the new session S2 can be written in; otherwise no placeholder
     * would be found.
     */
    private void restoreOriginalUrl(MedicalIndexDTO menu) {
        if (originalUrls.containsKey(menu)) {
            menu.setAndroidUrl(originalUrls.get(menu));
        }
    }

    /**
     * userTypeList comes from the current session's tags, so the reply can differ between
     * logged-in and guest users. A pull refresh calls this again.
     */
    private void requestMenuList() {
        Map<String, Object> map = new ArrayMap<>();
        map.put("serviceId", "basis.app.bjxc.menu.listCustomIndex");
        map.put("type", "1");
        map.put("versionInner", "1");
        map.put("userTypeList", UserSession.getInstance().getTags2());
        mPresenter.getServiceHeaders(map);

    }

    /**
     * Reached only from showIndexResult with functionType "1", which only the inquiry click sends
     * after confirming familyDoctor is non-null.
     */
    private void requestFamilyDoctorInfo() {
        Map<String, Object> map = new ArrayMap<>();
        map.put("serviceId", "portal.app.appIhpService.queryFamilyDoctorInfo");
        map.put("doctorId", familyDoctor.getDoctorId());
        map.put("configId", "15");
        mPresenter.getFamilyDoctorInfo(map);
    }

    /**
     * Only the service id is sent. The menu and functionType are passed through so showIndexResult
     * knows what to do once the session exists: "1" fetches doctor info, and anything else writes
     * the session into the menu.
     */
    private void loginToIhp(MedicalIndexDTO medicalIndexDTO,String functionType) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("serviceId", "portal.app.appIhpService.loginToIhpNew");
        mPresenter.getHospitalIndex(map,medicalIndexDTO,functionType);
    }

    /**
     * Looks up the organisation by the signed doctor's org name. showOrgInfo turns the mapping
     * into a registration page.
     */
    private void queryOrgMapping() {
        Map<String, Object> map = new ArrayMap<>();
        map.put("serviceId", "portal.app.queryOrgMappingInfo");
        map.put("name", familyDoctor.getOrgName());
        mPresenter.getOrgInfo(map);
    }

    /**
     * Built once and reused. Characters 4 to 6 of the message, the "120", are coloured and bolded;
     * the end index 7 is exclusive.
     */
    private void showEmergencyDialog() {
        if (emergencyDialog == null) {
            SpannableString spSubMsg = new SpannableString("点击拨打120，将会同步通知您的家庭医生");
            ForegroundColorSpan fcs = new ForegroundColorSpan(getResources().getColor(R.color.colorFFFF833F));
            spSubMsg.setSpan(fcs, 4, 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spSubMsg.setSpan(new StyleSpan(Typeface.BOLD), 4, 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            emergencyDialog = new CustomAlertDialog.Builder(getActivity())
                    .setCancelable2(false)
                    .setCanceledOnTouchOutside2(false)
                    .setCancelButtonShown(true)
                    .setTitle("温馨提醒")
                    .setTitleTextSize(18)
                    .setCancelText("取消")
                    .setConfirmText("拨打")
                    .setMessage(spSubMsg)
                    .setContentTextSize(16)
                    .setConfirmListener(new CustomAlertDialog.ButtonClickListener() {
                        @Override
                        public void onClick2(CustomAlertDialog sweetAlertDialog) {
                            // Records the call before handing 120 to the dialer.
                            LoginManager.addCallRecord();
                            PhoneUtils.dial("120");
                        }
                    }).create();
        }
        if(emergencyDialog != null && !emergencyDialog.isShowing()){
            emergencyDialog.show();
        }
    }

    /**
     * Built once. Confirm opens the system location settings with request code 1003, which
     * onActivityResult handles. Cancel opens pendingMenu without coordinates.
     */
    private void showGpsDialog() {
        if (gpsDialog == null) {
            gpsDialog = new CustomAlertDialog.Builder(getActivity())
                    .setContent(getResources().getString(R.string.open_gps_tip))
                    .setCancelText(getResources().getString(R.string.cancel))
                    .setConfirmText(getResources().getString(R.string.go_to_open))
                    .setConfirmListener(new CustomAlertDialog.ButtonClickListener() {
                        @Override
                        public void onClick2(CustomAlertDialog sweetAlertDialog) {
                            //跳转GPS设置界面
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, 1003);
                        }
                    }).setCancelListener(new CustomAlertDialog.ButtonClickListener() {
                        @Override
                        public void onClick2(CustomAlertDialog sweetAlertDialog) {
                            jumpToMenu(pendingMenu);
                        }
                    }).create();
        }
        if (!gpsDialog.isShowing()) {
            gpsDialog.show();
        }
    }

    /**
     * Both buttons dismiss the dialog. Only confirm goes on to startSignDoctor.
     */
    private void showSignDoctorDialog() {
        if (signDoctorDialog == null) {
            signDoctorDialog = new BaseUpdateDialog(getActivity(), R.style.BaseDialog, R.layout.dialog_sign_doctor);
            signDoctorDialog.setCanceledOnTouchOutside(false);
            signDoctorDialog.setCancelable(false);
            Button btnCancel = signDoctorDialog.findViewById(R.id.btn_cancel);
            Button btnConfirm = signDoctorDialog.findViewById(R.id.btn_confirm);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    signDoctorDialog.dismiss();
                }
            });
            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    signDoctorDialog.dismiss();
                    startSignDoctor();
                }
            });
        }

        signDoctorDialog.show();
    }

    /**
     * The menu waiting for location. Set in handleMenuUrl and read by every later location
     * callback.
     */
    private MedicalIndexDTO pendingMenu;
    /**
     * URL each menu had before session or coordinates were written into it; put back on every tap.
     */
    private final Map<MedicalIndexDTO, String> originalUrls = new IdentityHashMap<>();

    /**
     * With permission already granted, it either starts locating or asks for GPS. Without
     * permission, the explanation dialog appears only if location has never been requested before;
     * otherwise the menu opens without coordinates.
     */
    private void requestLocationPermission() {
        String[] permissions = {android.Manifest.permission.ACCESS_FINE_LOCATION};
        if (EasyPermissions.hasPermissions(getActivity(), permissions)) {
            if (LocationUtils.isGpsEnabled()) {
                LocationHelper.getInstance().start(getContext(), this);
            } else {
                showGpsDialog();
            }
        } else {
            new Permission(android.Manifest.permission.ACCESS_FINE_LOCATION, false);
            if (!app.cache.ToastUtils2.hasRequestedLocationPermission()) {
                CustomAlertDialog permissionTip = new CustomAlertDialog.Builder(getActivity())
                        .setCancelable2(false)
                        .setCanceledOnTouchOutside2(false)
                        .setCancelButtonShown(true)
                        .setConfirmText("确认")
                        .setCancelText("取消")
                        .setContent("我们需要获取您的位置，以便为您提供附近医院信息及到院导航功能")
                        .setConfirmListener(new CustomAlertDialog.ButtonClickListener() {
                            @Override
                            public void onClick2(CustomAlertDialog sweetAlertDialog) {
                                // The flag is saved before the system request, so the explanation
                                // appears once even if the user later denies.
                                app.cache.ToastUtils2.setHasRequestedLocationPermission(true);
                                PermissionUtil.requestPermission(
                                        new PermissionUtil.RequestPermission() {
                                            @Override
                                            public void onRequestPermissionFailure(List<String> list) {
                                                // A denial still opens the menu, just without
                                                // coordinates.
                                                jumpToMenu(pendingMenu);
                                            }

                                            @Override
                                            public void onRequestPermissionFailureWithAskNeverAgain(List<String> list) {
                                                jumpToMenu(pendingMenu);
                                            }

                                            @Override
                                            public void onRequestPermissionSuccess() {
                                                // After a grant, the same GPS check runs again. The
                                                // loading dialog shown here is closed in onLocation
                                                // or onLocationFailed.
                                                if (LocationUtils.isGpsEnabled()) {
                                                    showLoading();
                                                    LocationHelper.getInstance().start(getActivity(), MedicalFragment.this);
                                                } else {
                                                    showGpsDialog();
                                                }
                                            }
                                        },
                                        new RxPermissions(getActivity()),
                                        ArmsUtils.obtainAppComponentFromContext(getActivity()).rxErrorHandler(),
                                        android.Manifest.permission.ACCESS_FINE_LOCATION
                                );
                            }
                        }).create();
                permissionTip.show();
            } else {
                jumpToMenu(pendingMenu);
            }
        }
    }

    /**
     * Adds a coordinate only when the URL does not already name that parameter. For example,
     * "x?needLocation=true" with 116.4 and 39.9 gains both longitude and latitude, while a URL
     * that already has latitude gains only longitude. If the URL is empty, the map stays empty.
     */
    @Override
    public void onLocation(final double longitude, final double latitude) {
        hideLoading();
        Map<String, String> sessionParams = new HashMap<>();
        if (!StringUtils2.isEmpty(pendingMenu.getAndroidUrl())) {
            if (!pendingMenu.getAndroidUrl().contains("longitude")) {
                sessionParams.put("longitude", String.valueOf(longitude));
            }

            if (!pendingMenu.getAndroidUrl().contains("latitude")) {
                sessionParams.put("latitude", String.valueOf(latitude));
            }
        }
        // Recorded before appending, so the next tap on this menu restores the URL without
        // coordinates.
        rememberOriginalUrl(pendingMenu);
        pendingMenu.setAndroidUrl(ApiPaths.appendParams(pendingMenu.getAndroidUrl(), sessionParams));
        jumpToMenu(pendingMenu);
    }

    @Override
    public void onLocationFailed() {
        hideLoading();
        jumpToMenu(pendingMenu);
    }

    /**
     * Builds a one-off menu from familyDoctor's URL, or an empty string when there is no doctor.
     * needLogin is set to "3" so the card check and IHP session happen before it opens.
     */
    private void startSignDoctor() {
        MedicalIndexDTO medicalHeaderDTO = new MedicalIndexDTO("家医签约", "5",
                familyDoctor != null ? familyDoctor.getUrl() : "");
        medicalHeaderDTO.setNeedLogin("3");
        checkLoginAndOpen(medicalHeaderDTO);
    }

    private void initFuYouBaoJianMenu() {
        // Mirrors the GCTQ grid: the same layout, the same tag rule, and taps also go to
        // checkLoginAndOpen.
        fuYouBaoJianAdapter = new BaseQuickAdapter<MedicalIndexDTO, BaseViewHolder>(R.layout.item_fuyoubaojian_menu) {
            @Override
            protected void convert(BaseViewHolder helper, MedicalIndexDTO item) {
                ImageLoader.getInstance().loadImage(helper.getView(R.id.iv_icon),
                        ApiPaths.toAppUrl(item.getIconUrl()), SizeUtils.dp2px(0f));
                helper.setText(R.id.tv_title, item.getTitle());
                if (StringUtils2.isEmpty(item.getMenuMark())) {
                    helper.setGone(R.id.tv_tag, false);
                } else {
                    helper.setVisible(R.id.tv_tag, true);
                    helper.setText(R.id.tv_tag, item.getMenuMark());
                }

            }
        };
        rvFuYouBaoJian.setAdapter(fuYouBaoJianAdapter);
        fuYouBaoJianAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter adapter, View view, final int position) {
                MedicalIndexDTO medicalIndexDTO = fuYouBaoJianAdapter.getData().get(position);
                checkLoginAndOpen(medicalIndexDTO);
            }
        });
    }

    /**
     * Handles the card button and the three family-doctor shortcuts. The shortcuts check the card
     * first, and the inquiry and register ones also need a loaded familyDoctor.
     */
    @OnClick({R.id.llytTiZhengCaiJi, R.id.llytJiaYiGuaHao,R.id.llytJiaYiWenXun,
            R.id.tvJiaYiQianYueButton})
    public void onViewClicked(View view) {
        MedicalIndexDTO medicalHeaderDTO = null;
        switch (view.getId()) {
            case R.id.tvJiaYiQianYueButton:{
                // Opens the first JYQY menu. With no menus loaded, the tap is ignored.
                if (familyDoctorMenus.size()>0)
                checkLoginAndOpen(familyDoctorMenus.get(0));

                break;}
            case R.id.llytTiZhengCaiJi: {
                if (UserSession.getInstance().checkCardAndVerify(getActivity(), null, false)) {
                    // With four or more menus, the fourth is restored to its original URL before
                    // login, so a session from an earlier tap is not reused.
                    if (familyDoctorMenus.size() >= 4) {
                        medicalHeaderDTO = familyDoctorMenus.get(3);
                        restoreOriginalUrl(medicalHeaderDTO);
                    }
                    loginToIhp(medicalHeaderDTO,"");
                }
                break;}
            case R.id.llytJiaYiWenXun: {
                // 跳IHP家医问询
                if (UserSession.getInstance().checkCardAndVerify(getActivity(), null, false)) {
                    // When familyDoctor is null, no toast or dialog appears. Signed users get an
                    // IHP login with functionType "1", which leads to doctor info and then the
                    // inquiry screen.
                    if (familyDoctor != null) {
                        if (familyDoctor.isSigned()) {
                            loginToIhp(null,"1");
                        }else if(familyDoctor.isToBeAudit()){
                            ToastUtils2.showWarning("您的家医申请正在审核中，请审核后使用");
                        }else {
                            showSignDoctorDialog();
                        }
                    }

                }
                break;}
            case R.id.llytJiaYiGuaHao: {
                if (UserSession.getInstance().checkCardAndVerify(getActivity(), null, false)) {
                    if (familyDoctor != null) {
                        if (familyDoctor.isSigned()) {
                            // Signed users go through the organisation lookup. The result opens
                            // registration in showOrgInfo.
                            queryOrgMapping();
                        }else if (familyDoctor.isToBeAudit()){
                            ToastUtils2.showWarning("您的家医申请正在审核中，请审核后使用");
                        }else {
                            showSignDoctorDialog();
                        }
                    }

                }
                break;}
        }
    }

    private CustomAlertDialog gpsDialog;
    private CustomAlertDialog emergencyDialog;

    /**
     * Becoming visible refreshes the doctor. Becoming hidden clears the flag so the next visible
     * refresh is not skipped.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            refreshData();
        } else {
            resetRequestFlag();
        }
    }

    protected void resetRequestFlag() {
        requesting = false;
    }

    private boolean requesting = false;

    /**
     * Dispatches each header by menuCode: FYBJ and GCTQ fill the grids, BJQT builds the banner,
     * and JYQY fills the card. Unknown codes are ignored. A null or empty list goes to
     * showServiceError, which does nothing.
     */
    @Override
    public void showServiceList(List<ServiceHeader> serviceHeaderList) {
        if (serviceHeaderList != null && serviceHeaderList.size() > 0) {
            for (int i = 0; i < serviceHeaderList.size(); i++) {
                if (TextUtils.equals(serviceHeaderList.get(i).getMenuCode(), "FYBJ")) {
                    tvFuYouBaoJianLineTitle.setText(serviceHeaderList.get(i).getTitle());
                    fuYouBaoJianAdapter.setNewData(serviceHeaderList.get(i).getChildren());
                } else if (TextUtils.equals(serviceHeaderList.get(i).getMenuCode(), "BJQT")) {
                    // Captured per reply, so banner clicks index into the list that built this
                    // adapter rather than a later one.
                    final List<MedicalIndexDTO> menus = serviceHeaderList.get(i).getChildren();
                    bannerAdapter = new ImageBannerAdapter(menus);
                    mBanner2.setAdapter(bannerAdapter)
                            .setIndicator(indicator, false);
                    mBanner2.isAutoLoop(true);
                    mBanner2.setIndicatorSpace((int) BannerUtils.dp2px(5));
                    mBanner2.setIndicatorSelectedWidth((int) BannerUtils.dp2px(15));
                    mBanner2.setIndicatorNormalWidth((int) BannerUtils.dp2px(15));
                    mBanner2.setIndicatorHeight((int) BannerUtils.dp2px(2));
                    mBanner2.setIndicatorRadius((int) BannerUtils.dp2px(3));
                    mBanner2.setIndicatorSelectedColorRes(R.color.colorFF3997F4);
                    mBanner2.setIndicatorNormalColorRes(R.color.color33666666);
                    mBanner2.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(Object data, int position) {
                            // Items with none of androidUrl, url or webUrl are not clickable.
                            if (!StringUtils2.isEmpty(menus.get(position).getAndroidUrl())
                                    || !StringUtils2.isEmpty(menus.get(position).getUrl())
                                    || !StringUtils2.isEmpty(menus.get(position).getWebUrl())
                                    ) {
                                openBannerItem(menus, position);
                            }
                        }
                    });
                } else if (TextUtils.equals(serviceHeaderList.get(i).getMenuCode(), "JYQY")) {
                    tvJiaYiQianYueLineTitle.setText(serviceHeaderList.get(i).getTitle());
                    familyDoctorMenus = serviceHeaderList.get(i).getChildren();
                    // The card needs both menus and a known familyDoctor. showDoctorDetail applies
                    // the same rule, so whichever reply arrives last sets the final visibility.
                    if (familyDoctorMenus != null && familyDoctorMenus.size() > 0) {
                        if (familyDoctor != null){
                            viewDivider.setVisibility(View.VISIBLE);
                            tvJiaYiQianYueLineTitle.setVisibility(View.VISIBLE);
                            llytJiaYiQianYueAll.setVisibility(View.VISIBLE);
                        }else {
                            viewDivider.setVisibility(View.GONE);
                            tvJiaYiQianYueLineTitle.setVisibility(View.GONE);
                            llytJiaYiQianYueAll.setVisibility(View.GONE);
                        }
                        if (familyDoctorMenus.size()>=1) {
                            ImageLoader.getInstance().loadImage(ivJiaYiQianYue,
                                    ApiPaths.toAppUrl(familyDoctorMenus.get(0).getIconUrl()), SizeUtils.dp2px(0f));
                            // Default text is written only for users who are not logged in, have
                            // no card, or are not signed. Otherwise the doctor name set by
                            // showDoctorDetail is left as it is.
                            if (!UserSession.getInstance().isLoggedIn() || !UserSession.getInstance().hasCurrentCard() || familyDoctor == null || !familyDoctor.isSigned()) {
                                tvJiaYiQianYue.setText(familyDoctorMenus.get(0).getTitle());
                                tvJiaYiQianYueSubtitle.setText("暂未签约");
                                tvJiaYiQianYueButton.setText("去签约");
                            }
                        }

                        // Each shortcut appears only if its position exists. For example, 3
                        // children show register and inquiry but hide vital signs.
                        if (familyDoctorMenus.size() >= 2) {
                            llytJiaYiGuaHao.setVisibility(View.VISIBLE);
                            tvJiaYiGuaHao.setText(familyDoctorMenus.get(1).getTitle());
                            ImageLoader.getInstance().loadImage(ivJiaYiGuaHao,
                                    ApiPaths.toAppUrl(familyDoctorMenus.get(1).getIconUrl()), SizeUtils.dp2px(0f));
                        } else {
                            llytJiaYiGuaHao.setVisibility(View.GONE);
                        }

                        if (familyDoctorMenus.size() >= 3) {
                            llytJiaYiWenXun.setVisibility(View.VISIBLE);
                            tvJiaYiWenXun.setText(familyDoctorMenus.get(2).getTitle());
                            ImageLoader.getInstance().loadImage(ivJiaYiWenXun,
                                    ApiPaths.toAppUrl(familyDoctorMenus.get(2).getIconUrl()), SizeUtils.dp2px(0f));
                        } else {
                            llytJiaYiWenXun.setVisibility(View.GONE);
                        }

                        if (familyDoctorMenus.size() >= 4) {
                            llytTiZhengCaiJi.setVisibility(View.VISIBLE);
                            tvTiZhengCaiJi.setText(familyDoctorMenus.get(3).getTitle());
                            ImageLoader.getInstance().loadImage(ivTiZhengCaiJi,
                                    ApiPaths.toAppUrl(familyDoctorMenus.get(3).getIconUrl()), SizeUtils.dp2px(0f));
                        } else {
                            llytTiZhengCaiJi.setVisibility(View.GONE);
                        }
                    }else {
                        viewDivider.setVisibility(View.GONE);
                        tvJiaYiQianYueLineTitle.setVisibility(View.GONE);
                        llytJiaYiQianYueAll.setVisibility(View.GONE);
                    }
                } else if (TextUtils.equals(serviceHeaderList.get(i).getMenuCode(), "GCTQ")) {
                    tvGangChangTeSeLineTitle.setText(serviceHeaderList.get(i).getTitle());

                    gangChangAdapter.setNewData(serviceHeaderList.get(i).getChildren());
                }
            }
        } else {
            showServiceError("");
        }

    }

    @Override
    public void showServiceError(String msg) {

    }

    /**
     * Records the doctor and sets the card text for its state. A signed doctor with a name shows
     * the name, team and "我的家医". A doctor awaiting audit shows "待审核". Every other case falls back
     * to showSignResult.
     */
    @Override
    public void showDoctorDetail(FamilyDoctorEntity.FamilyDoctor familyDoctor) {
        this.familyDoctor = familyDoctor;
        if (familyDoctor != null && familyDoctorMenus != null && familyDoctorMenus.size() > 0) {
            viewDivider.setVisibility(View.VISIBLE);
            tvJiaYiQianYueLineTitle.setVisibility(View.VISIBLE);
            llytJiaYiQianYueAll.setVisibility(View.VISIBLE);
        } else {
            viewDivider.setVisibility(View.GONE);
            tvJiaYiQianYueLineTitle.setVisibility(View.GONE);
            llytJiaYiQianYueAll.setVisibility(View.GONE);
        }
        if (familyDoctor == null) {
            showSignResult("");
        } else {
            if (familyDoctor.isSigned()) {
                if (!StringUtils2.isEmpty(familyDoctor.getSignDoctorName())) {
                    tvJiaYiQianYue.setText((StringUtils2.isEmpty(familyDoctor.getSignDoctorName()) ? "" : familyDoctor.getSignDoctorName()));
                    tvJiaYiQianYueSubtitle.setText((StringUtils2.isEmpty(familyDoctor.getTeamName()) ? "" : familyDoctor.getTeamName()));
                    tvJiaYiQianYueButton.setText("我的家医");
                } else {
                    showSignResult("");
                }
            }else if (familyDoctor.isToBeAudit()){
                tvJiaYiQianYue.setText("家医签约");
                tvJiaYiQianYueSubtitle.setText("待审核");
                tvJiaYiQianYueButton.setText("去查看");
            } else {
                showSignResult("");
            }
        }
    }

    /**
     * msg is ignored. The card resets to the unsigned text only once menus are loaded, so the card
     * views are not touched before showServiceList runs.
     */
    @Override
    public void showSignResult(String msg) {
        if (familyDoctorMenus != null && familyDoctorMenus.size() > 0) {
            tvJiaYiQianYue.setText("家医签约");
            tvJiaYiQianYueSubtitle.setText("暂未签约");
            tvJiaYiQianYueButton.setText("去签约");
        }

    }

    /**
     * A mapping id produces the department-list web URL, for example medicalId=M1 with
     * interfaceType=0, which opens through the login-aware web screen. Without an id,
     * showCancelResult("") shows the not-found toast.
     */
    @Override
    public void showOrgInfo(OrgInfoEntity.OrgInfo orgInfo) {
        if (orgInfo != null && !StringUtils2.isEmpty(orgInfo.getMappingId())) {
            startActivity(ShareWebViewActivity.getIntentWithLogin(getActivity(), ApiPaths.toWebUrl("/appoint/departList?medicalId=" + orgInfo.getMappingId()+"&interfaceType=0"), "家医挂号"));

        } else {
            showCancelResult("");
        }
    }

    /**
     * Shows the server message when there is one, or the fixed not-found text otherwise.
     */
    @Override
    public void showCancelResult(String msg) {
        if (!StringUtils2.isEmpty(msg)) {
            ToastUtils2.showToast(msg);
        } else {
            ToastUtils2.showToast("未找到对应的机构");
        }
    }
    @Override
    public void showIndexResult(String sessionId, final MedicalIndexDTO menu,final String functionType) {
        PatientTask.getInstance().loginBySessionId(sessionId, new LoginHelper.LoginCallback() {
            @Override
            public void onFailure(int i, String s) {
                hideLoading();
                ToastUtils2.showToast(s);
            }

            @Override
            public void onSuccess() {
                hideLoading();
                if (TextUtils.equals(functionType,"1")) {
                    requestFamilyDoctorInfo();
                } else {
                    appendSessionAndOpen(menu, sessionId);
                }

            }
        });
    }

    @Override
    public void showLoading() {
        // Needs the waitDialog created in initData and a fragment that is attached.
        waitDialog.show(getActivity());
    }

    @Override
    public void hideLoading() {
        waitDialog.dismiss(getActivity());
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Rejects a null message before building the toast.
        Preconditions.checkNotNull(message);
        ArmsUtils.makeText(getActivity(), message);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        // Rejects a null intent before starting it.
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    /**
     * Does nothing while detached. Logged-out users only get the card reset, because the doctor
     * request needs a session.
     */
    protected void refreshData() {
        if (getActivity() != null) {
            if (UserSession.getInstance().isLoggedIn()) {
                requestFamilyDoctor();
            } else {
                showSignResult("");
            }
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Covers the first load of a page that is already visible, where setUserVisibleHint(true)
        // may have come before the activity existed.
        if (getUserVisibleHint()) {
            refreshData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not used. GPS is checked again instead, because leaving the settings
        // screen does not report whether it was switched on. If it is still off, the menu opens
        // without coordinates.
        if (requestCode == 1003) {
            if (LocationUtils.isGpsEnabled()) {
                LocationHelper.getInstance().start(getContext(), this);
            } else {
                jumpToMenu(pendingMenu);
            }
        }
    }
    @Override
    public void showSignError(String msg) {
        // Shows the server message when there is one, or the fixed load-failure text otherwise.
        if (!StringUtils2.isEmpty(msg)) {
            ToastUtils2.showToast(msg);
        } else {
            ToastUtils2.showToast("获取家庭医生信息失败");
        }
    }

    /**
     * Copies the chat-prefixed fields into the doctor, department and hospital fields and sets
     * fixed consultation values. It then serialises the object to JSON for the inquiry module. A
     * null result shows the load-failure toast instead.
     */
    @Override
    public void showDoctorInfo(FamilyDoctorInfo family2) {
        if (family2 == null) {
            showSignError("");
        } else {
            family2.setDeptId(family2.getChatDoctorDeptId());
            family2.setDeptName(family2.getChatDoctorDeptName());
            family2.setDoctorId(family2.getChatDoctorId());
            family2.setDoctorName(family2.getName());
            family2.setDoctorProfessional(family2.getPosName());
            family2.setHospId(family2.getChatHospId());
            family2.setHospName(family2.getChatHospName());
            family2.setMoney("0");
            family2.setConsultType("11");
            family2.setResTime("");
            family2.setNumberId("");
            family2.setLockType("02");

            PatientTask.getInstance().openInquiry(getActivity(), GsonUtils.toJson3(family2));
        }
    }

    @Override
    public void showDoctorError(String msg) {
        // Closes any loading dialog first. Empty messages are ignored without a toast.
        hideLoading();
        if (!StringUtils2.isEmpty(msg))
            ToastUtils2.showToast(msg);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the flag so the doctor fetch in the next onResume is not skipped.
        requesting = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The app id and key are copied into AppConfig before the request below, so requests made
        // from here use the current AppSession values.
        AppConfig.setAppId(AppSession.getInstance().getAppId());
        AppConfig.setAppKey(AppSession.getInstance().getSecret());
        if (UserSession.getInstance().isLoggedIn()) {
            requestFamilyDoctor();
        } else {
            showSignResult("");
        }
    }
}
