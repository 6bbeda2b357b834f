/*
 * Drives the home screen. It asks the injected presenter for banners, menu grids, service
 * sections, health news, notices and the hotline, and the presenter hands results back through the
 * HomeContract view methods implemented here. Menu taps from the grids and image slots go through
 * handleMenuItem, and banner taps reach it through openBannerItem. handleMenuItem puts back any
 * earlier rewrite of the item's URL, checks the login level the item requires, and hands off to
 * handleMenuUrl, which picks hospital-platform login, a location lookup, emergency dialing, a
 * family-doctor query or plain routing. Items that get a session id or coordinates are changed in
 * place, with their untouched URL kept in originalUrls. Location work keeps its target in
 * pendingItem, and a permission denial, a declined GPS prompt, a fix or a failed fix each end by
 * opening that item.
 */
package com.taltalio.healthxicheng.mvp.ui.fragment;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.permissionx.guolindev.request.ExplainScope;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tbruyelle.rxpermissions2.Permission;
import com.drabetor.mylibrary.net.config.AppSession;
import com.drabetor.mylibrary.http.ApiPaths;
import com.lorvivan.ehui.image.utils.ImageLoader;
import com.lorvivan.ehui.utils.AppConfig;
import com.lorvivan.ehui.utils.ToastUtils2;
import com.taltalio.ehealthcard.widget.TabStyler;
import com.taltalio.ehealthcard.widget.dialog.CustomAlertDialog;
import com.taltalio.healthxicheng.R;
import com.taltalio.healthxicheng.common.LocationHelper;
import com.taltalio.healthxicheng.common.StringUtils2;
import com.taltalio.healthxicheng.common.MobclickTracker;
import com.taltalio.healthxicheng.proxy.RouterProxyProvider;
import com.taltalio.healthxicheng.common.user.LoginManager;
import com.taltalio.healthxicheng.common.user.UserSession;
import com.taltalio.healthxicheng.contract.HomeContract;
import com.taltalio.healthxicheng.di.component.HomePageComponent;
import com.taltalio.healthxicheng.mvp.model.entity.FamilyDoctorEntity;
import com.taltalio.healthxicheng.mvp.model.entity.HealthInfoDTO;
import com.taltalio.healthxicheng.mvp.model.entity.HealthInfoPro;
import com.taltalio.healthxicheng.mvp.model.entity.MedicalIndexDTO;
import com.taltalio.healthxicheng.mvp.model.entity.ServiceHeader;
import com.taltalio.healthxicheng.mvp.presenter.HomePagePresenter;
import com.taltalio.healthxicheng.mvp.ui.activity.HealthInfoActivity;
import com.taltalio.healthxicheng.mvp.ui.activity.MaintainActivity;
import com.taltalio.healthxicheng.mvp.ui.activity.NoticeActivity;
import com.taltalio.healthxicheng.mvp.ui.activity.SearchActivity;
import com.taltalio.healthxicheng.mvp.ui.activity.SesActivity;
import com.taltalio.healthxicheng.mvp.ui.activity.ShareWebViewActivity;
import com.taltalio.healthxicheng.mvp.ui.adapter.BaseRecyclerAdapter;
import com.taltalio.healthxicheng.mvp.ui.adapter.HealthInfoAdapter;
import com.taltalio.healthxicheng.mvp.ui.adapter.HomeBannerAdapter;
import com.taltalio.healthxicheng.mvp.ui.adapter.ImageBannerAdapter;
import com.taltalio.healthxicheng.mvp.ui.widget.dialog.WaitDialog;
import com.taltalio.healthxicheng.utils.glide.GlideImageLoader2;
import com.taltalio.inquiry.outer.PatientTask;
import com.taltalio.inquiry.utils.LoginHelper;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;
import com.youth.banner.util.BannerUtils;

import app.cache.ActivityUtils2;
import app.cache.HealthInfoNavigator;
import app.cache.ToastHelper2;
import app.location.LocationUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Base-fragment host for the home page. initData builds the adapters and makes the first loads,
 * onResume reloads the personal menu and unread badge, and the LocationHelper callbacks complete
 * menu items that asked for coordinates.
 */
public class HomePageFragment extends com.jess.arms.base.BaseFragment<HomePagePresenter> implements HomeContract.HomeView, LocationHelper.LocationCallback {
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.banner2)
    Banner mBanner2;
    @BindView(R.id.indicator)
    RectangleIndicator indicator;

    @BindView(R.id.rc_head_news)
    RecyclerView mHeadNews;
    @BindView(R.id.tvUnreadCount)
    TextView tvUnreadCount;
    @BindView(R.id.llytHomePageMsg)
    LinearLayout llytHomePageMsg;
    @BindView(R.id.tvHomePageMsg)
    TextView tvHomePageMsg;
    @BindView(R.id.ivCloseHomePageMsg)
    ImageView ivCloseHomePageMsg;
    @BindView(R.id.rv_home_sub_menu)
    RecyclerView rvHomeSubMenu;

    /**
     * Grid of menu entries filled by showMedicalIndexList; every tap is sent to handleMenuItem.
     */
    private BaseQuickAdapter<MedicalIndexDTO, BaseViewHolder> subMenuAdapter;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Rebuilt each time a service section with code SYLB arrives in showServiceHeaders, so it
     * always reflects the latest response.
     */
    private ImageBannerAdapter menuBannerAdapter;
    /**
     * Replaced on every showMedicalIndexes call; the banner holds the newest instance.
     */
    private HomeBannerAdapter bannerAdapter;

    @BindView(R.id.iv_te_se_zhu_tui1)
    ImageView ivTeSeZhuTui1;
    @BindView(R.id.iv_te_se_zhu_tui2)
    ImageView ivTeSeZhuTui2;
    @BindView(R.id.iv_te_se_zhu_tui3)
    ImageView ivTeSeZhuTui3;

    // 紧急救护
    private CustomAlertDialog callDialog;
    @BindView(R.id.tv_tech_support_phone)
    TextView tvTechSupportPhone;

    // 特色助推
    private List<MedicalIndexDTO> specialCareList = new ArrayList<>();

    // 头条资讯
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    /**
     * Rows of the family-care section, filled from the GAJR section's children; taps go through
     * onFamilyCareItemClick to handleMenuItem.
     */
    private BaseQuickAdapter<MedicalIndexDTO, BaseViewHolder> familyCareAdapter;
    /**
     * Type code of the selected news tab. It starts at "09" to match tab 0, bindHealthInfo uses it
     * to pick which cache to show, and the "more" link passes it to HealthInfoActivity.
     */
    private String currentNewsType = "09";
    /**
     * The one list the headline adapter shows. Tab changes and bindHealthInfo clear and refill it
     * from one of the four caches below.
     */
    private List<HealthInfoDTO> displayedNews = new ArrayList<>();
    /**
     * Per-tab news caches, each holding at most three items after bindHealthInfo, so a tab switch
     * needs no new request.
     */
    private List<HealthInfoDTO> headlineList = new ArrayList<>();
    private List<HealthInfoDTO> scienceList = new ArrayList<>();
    private List<HealthInfoDTO> gravidityList = new ArrayList<>();
    private List<HealthInfoDTO> ebbList = new ArrayList<>();

    /**
     * Last health-info response; bindHealthInfo reads it and returns early while it is null.
     */
    private HealthInfoPro healthInfo;

    private HealthInfoAdapter headlineAdapter;

    @BindView(R.id.view_divider)
    View viewDivider;
    @BindView(R.id.llytYiQingDongTai)
    LinearLayout llytYiQingDongTai;
    @BindView(R.id.tvYiQingDongTai)
    TextView tvYiQingDongTai;
    @BindView(R.id.iv_family_care)
    ImageView ivFamilyCare;
    @BindView(R.id.tv_family_care)
    TextView tvFamilyCare;
    @BindView(R.id.rv_family_care)
    RecyclerView rvFamilyCare;
    @BindView(R.id.llyt_family_care)
    LinearLayout llytFamilyCare;
    @BindView(R.id.iv_health_tool)
    ImageView ivHealthTool;
    @BindView(R.id.tv_health_tool)
    TextView tvHealthTool;
    @BindView(R.id.llyt_health_tool)
    LinearLayout llytHealthTool;

    @BindView(R.id.iv_knowledge_library)
    ImageView ivKnowledgeLibrary;
    @BindView(R.id.tv_knowledge_library)
    TextView tvKnowledgeLibrary;
    @BindView(R.id.tv_knowledge_library_subtitle)
    TextView tvKnowledgeLibrarySubtitle;
    @BindView(R.id.iv_medicine_calculator)
    ImageView ivMedicineCalculator;
    @BindView(R.id.tv_medicine_calculator)
    TextView tvMedicineCalculator;
    @BindView(R.id.tv_medicine_calculator_subtitle)
    TextView tvMedicineCalculatorSubtitle;
    /**
     * Children of the JKGJ section; only the first two are shown, in the knowledge-library and
     * calculator slots.
     */
    private List<MedicalIndexDTO> healthToolList = new ArrayList<>();

    /**
     * Menu item waiting for a location outcome. handleMenuUrl sets it before requestLocation, and
     * the permission, GPS-dialog, settings-return and location callbacks all open it, with or
     * without coordinates.
     */
    private MedicalIndexDTO pendingItem;
    /**
     * URL each item had before session or coordinates were written into it; put back on every tap.
     */
    private final Map<MedicalIndexDTO, String> originalUrls = new IdentityHashMap<>();

    /**
     * Built on first use in showGpsDialog and reused afterwards.
     */
    private CustomAlertDialog gpsDialog;

    /**
     * Created first in initData because showLoading and hideLoading call it.
     */
    private WaitDialog waitDialog;

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_page, container, false);
    }

    /**
     * The item is passed to the presenter and comes back in showFamilyDoctor, so the reply can be
     * tied to the tap that started it.
     */
    private void queryFamilyDoctor(MedicalIndexDTO item) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("serviceId", "portal.app.appIhpService.findFamilyDoctor");
        params.put("configId", "6");
        mPresenter.loadFamilyDoctor(params, item);
    }

    /**
     * Needs pendingItem to be set. With fine-location permission it starts a fix when GPS is on,
     * or asks the user to enable GPS. Without permission it explains and asks only once, tracked
     * by a stored flag; after that the item opens straight away without coordinates.
     */
    private void requestLocation() {
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION};
        if (pub.devrel.easypermissions.EasyPermissions.hasPermissions(getActivity(), perms)) {
            if (LocationUtils.isGpsEnabled()) {
                LocationHelper.getInstance().start(getContext(), this);
            } else {
                showGpsDialog();
            }
        } else {
            new Permission(Manifest.permission.ACCESS_FINE_LOCATION, false);
            // The flag is set as soon as the user confirms the explanation, so later taps skip
            // both the dialog and the system prompt and go straight to openMenuItem.
            if (!app.cache.ToastUtils2.hasRequestedLocationPermission()) {
                final CustomAlertDialog dialog = new CustomAlertDialog.Builder(getActivity())
                        .setCancelable2(false)
                        .setCanceledOnTouchOutside2(false)
                        .setCancelButtonShown(true)
                        .setConfirmText("确认")
                        .setCancelText("取消")
                        .setContent("我们需要获取您的位置，以便为您提供附近医院信息及到院导航功能")
                        .setConfirmListener(new CustomAlertDialog.ButtonClickListener() {
                            @Override
                            public void onClick2(CustomAlertDialog sweetAlertDialog) {
                                app.cache.ToastUtils2.setHasRequestedLocationPermission(true);
                                // A denial, with or without "never ask again", still opens the
                                // pending item so the tap is not lost; it just has no coordinates.
                                com.jess.arms.utils.PermissionUtil.requestPermission(new com.jess.arms.utils.PermissionUtil.RequestPermission() {
                                    @Override
                                    public void onRequestPermissionFailureWithAskNeverAgain(List<String> denied) {
                                        openMenuItem(pendingItem);
                                    }

                                    @Override
                                    public void onRequestPermissionFailure(List<String> denied) {
                                        openMenuItem(pendingItem);
                                    }

                                    @Override
                                    public void onRequestPermissionSuccess() {
                                        if (LocationUtils.isGpsEnabled()) {
                                            // The loading dialog shown here is dismissed by
                                            // onLocation or onLocationFailed.
                                            showLoading();
                                            LocationHelper.getInstance().start(getActivity(), HomePageFragment.this);
                                        } else {
                                            showGpsDialog();
                                        }
                                    }
                                }, new com.tbruyelle.rxpermissions2.RxPermissions(getActivity()),
                                        com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(getActivity()).rxErrorHandler(), Manifest.permission.ACCESS_FINE_LOCATION);
                            }
                        })
                        .create();
                dialog.show();
            } else {
                openMenuItem(pendingItem);
            }
        }
    }

    /**
     * Binds each entry's title, icon and optional tag badge.
     */
    private void initSubMenu() {
        (subMenuAdapter = new BaseQuickAdapter<MedicalIndexDTO, BaseViewHolder>(R.layout.item_home_sub_menu) {

            @Override
            protected void convert(BaseViewHolder helper, MedicalIndexDTO item) {
                if (item == null) {
                    return;
                }
                helper.setText(R.id.tv_title, item.getTitle());
                GlideImageLoader2.getInstance().loadImage(helper.getView(R.id.iv_icon), ApiPaths.toAppUrl(item.getIconUrl()), false, R.drawable.default_img_circle);
                // With no menu mark the tag view is removed from the layout rather than hidden, so
                // an empty badge takes no space.
                if (StringUtils2.isEmpty(item.getMenuMark())) {
                    helper.setGone(R.id.tv_tag, false);
                } else {
                    helper.setVisible(R.id.tv_tag, true);
                    helper.setText(R.id.tv_tag, item.getMenuMark());
                }
            }
        }).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MedicalIndexDTO item = subMenuAdapter.getData().get(position);
                handleMenuItem(item);
            }
        });
        rvHomeSubMenu.setAdapter(subMenuAdapter);
    }

    /**
     * Rows show a title, an optional description and an icon; the description collapses when
     * empty.
     */
    private void initFamilyCare() {
        (familyCareAdapter = new BaseQuickAdapter<MedicalIndexDTO, BaseViewHolder>(R.layout.item_family_care) {

            @Override
            protected void convert(BaseViewHolder helper, MedicalIndexDTO item) {
                helper.setText(R.id.tvTitle, item.getTitle());
                if (!StringUtils2.isEmpty(item.getDesc())) {
                    helper.setVisible(R.id.tvDescription, true);
                    helper.setText(R.id.tvDescription, item.getDesc());
                } else {
                    helper.setGone(R.id.tvDescription, false);
                }
                GlideImageLoader2.getInstance().loadImage(helper.getView(R.id.ivIcon), ApiPaths.toAppUrl(item.getIconUrl()), false, R.drawable.default_img_circle);
            }
        }).setOnItemClickListener((adapter, view, position) -> onFamilyCareItemClick(adapter, view, position));
        rvFamilyCare.setAdapter(familyCareAdapter);
    }

    /**
     * Pull-to-refresh repeats the loads from initData and adds the personal menu and unread count,
     * which initData leaves to onResume.
     */
    private void initRefresh() {
        mSmartRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // 网络监测
                if (NetworkUtils.isConnected()) {
                    loadTopList();
                    loadMyMenu();
                    loadMenuList();
                    loadHealthInfoHome();
                    loadHomeMsg();
                    refreshUnreadCount();
                    // The hotline is fetched only while no tech-support number is cached.
                    if (StringUtils2.isEmpty(app.cache.ToastUtils2.getTechSupportPhone())) {
                        loadHotline();
                    }
                    // The spinner closes after a fixed delay, 1000 ms online and 500 ms offline,
                    // whether or not the requests have returned.
                    mSmartRefreshLayout.finishRefresh(1000);
                } else {
                    ToastHelper2.show(getActivity(), "网络不可用");
                    mSmartRefreshLayout.finishRefresh(500);
                }
            }
        });
        mSmartRefreshLayout.L(false);
    }

    /**
     * Order matters: the wait dialog, tabs and adapters must exist before any request is sent,
     * because the presenter's result callbacks write straight into them.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        waitDialog = new WaitDialog();

        initRefresh();

        // Tabs are built before the news adapter; onTabSelected and bindHealthInfo both rely on
        // tab positions 0 to 3 matching codes "09", "11", "20" and "32".
        initTabs();

        initSubMenu();

        initFamilyCare();

        // The adapter is handed displayedNews, which is only ever cleared and refilled, never
        // reassigned.
        headlineAdapter = new HealthInfoAdapter(getContext(), displayedNews);
        mHeadNews.setLayoutManager(new LinearLayoutManager(getContext()));
        mHeadNews.setNestedScrollingEnabled(false);
        mHeadNews.setAdapter(headlineAdapter);
        headlineAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object item, int position) {
                HealthInfoDTO listBean = (HealthInfoDTO) item;
                if (listBean == null) {
                    return;
                }
                HealthInfoNavigator.openDetail(getActivity(), listBean);
            }
        });

        // 网络监测
        if (NetworkUtils.isConnected()) {
            // First load of the shared sections. The personal menu and unread count are not loaded
            // here because onResume, which runs after this, loads them.
            loadTopList();
            loadMenuList();
            loadHealthInfoHome();
            loadHomeMsg();
            if (StringUtils2.isEmpty(app.cache.ToastUtils2.getTechSupportPhone())) {
                loadHotline();
            }
        } else {
            ToastHelper2.show(getActivity(), "网络不可用");
        }

        // Shows the cached support number right away; showEmptyState repeats this text once the
        // hotline request finishes.
        if (!StringUtils2.isEmpty(app.cache.ToastUtils2.getTechSupportPhone())) {
            tvTechSupportPhone.setText("技术支持 | " + app.cache.ToastUtils2.getTechSupportPhone() + " " + app.cache.ToastUtils2.getTechSupportPhoneRemark());
        }
    }

    /**
     * Same presenter call as loadHomeMsg; only the type code in the parameters differs.
     */
    private void loadHotline() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("serviceId", "portal.app.getPubCodeByType");
        params.put("type", "EHC_PORTAL_HOTLINE_WORK");
        mPresenter.loadHotlineInfo(params);
    }

    /**
     * Reuses the hotline request with the HOME_PAGE_MSG type; the banner text it produces is shown
     * through showHomePageMessage.
     */
    private void loadHomeMsg() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("serviceId", "portal.app.getPubCodeByType");
        params.put("type", "HOME_PAGE_MSG");
        mPresenter.loadHotlineInfo(params);
    }

    /**
     * Called only through refreshUnreadCount, which first checks that a user is logged in.
     */
    private void loadUnreadCount() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("serviceId", "portal.app.getSmsCenter4xc");
        mPresenter.loadUnreadNotices(params);
    }

    /**
     * Three tabs always exist, and a fourth is added only when the user's tags contain "CHILD".
     * The tags are read once here, so a tag change takes effect only when the fragment is rebuilt.
     */
    private void initTabs() {
        // 初始化Tab
        mTabLayout.addTab(mTabLayout.newTab().setText("健康头条"));
        mTabLayout.addTab(mTabLayout.newTab().setText("健康科普"));
        mTabLayout.addTab(mTabLayout.newTab().setText("孕产保健"));
        if (UserSession.getInstance().getTags2().contains("CHILD")) {
            mTabLayout.addTab(mTabLayout.newTab().setText("儿童保健"));
        }
        // 修改Tab样式
        new TabStyler.Builder(getActivity(), mTabLayout)
                .setIndicatorColor(Color.parseColor("#FF3997F4"))
                .setIndicatorHeight(SizeUtils.dp2px(4F))
                .setIndicatorWith(SizeUtils.dp2px(20F))
                .setIndicatorDrawable(R.drawable.bg_tab_theme3)
                .setNormalTextColor(Color.parseColor("#FF666666"))
                .setSelectedTextColor(Color.parseColor("#FF333333"))
                .setNormalTextBold(false)
                .setSelectedBold(true)
                .setNormalTextSizeSP(14)
                .setSelectedTextSizeSP(16)
                .build();

        // Each position sets the type code and copies that tab's cache into displayedNews.
        // Position 3 exists only for users tagged "CHILD".
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                switch (position) {
                    case 0:
                        currentNewsType = "09";
                        // The list is cleared and refilled in place, then the adapter is notified
                        // to redraw.
                        displayedNews.clear();
                        displayedNews.addAll(headlineList);
                        headlineAdapter.notifyDataSetChanged();
                        break;
                    case 1:
                        currentNewsType = "11";
                        displayedNews.clear();
                        displayedNews.addAll(scienceList);
                        headlineAdapter.notifyDataSetChanged();
                        break;
                    case 2:
                        currentNewsType = "20";
                        displayedNews.clear();
                        displayedNews.addAll(gravidityList);
                        headlineAdapter.notifyDataSetChanged();
                        break;
                    case 3:
                        currentNewsType = "32";
                        displayedNews.clear();
                        displayedNews.addAll(ebbList);
                        headlineAdapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
                // An empty tab hides both the list and the divider above it, so no blank block
                // remains.
                if (displayedNews != null && displayedNews.size() > 0) {
                    mHeadNews.setVisibility(View.VISIBLE);
                    viewDivider.setVisibility(View.VISIBLE);
                } else {
                    mHeadNews.setVisibility(View.GONE);
                    viewDivider.setVisibility(View.GONE);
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

    /**
     * Reads the item from the adapter's current data at the clicked position and sends it through
     * the usual login and URL checks.
     */
    private void onFamilyCareItemClick(BaseQuickAdapter adapter, View view, int position) {
        MedicalIndexDTO item = familyCareAdapter.getData().get(position);
        handleMenuItem(item);
    }

    /**
     * The explanation text comes from a string resource; the user confirms or cancels before the
     * system prompt appears.
     */
    private void showCameraRationale(ExplainScope request, List deniedList) {
        request.showRequestReasonDialog(deniedList, getString(R.string.camera_permission_tip), "确认", "取消");
    }

    /**
     * Scanning opens only when the camera permission is granted; otherwise a toast explains that
     * the permission is missing.
     */
    private void onCameraPermissionResult(boolean allGranted, List grantedList, List deniedList) {
        if (allGranted) {
            // 所有权限已授予，执行相关操作
            ActivityUtils2.startActivityByClass(getActivity(), SesActivity.class);
        } else {
            ToastUtils2.showResMessage(R.string.camera_permission_tip2);
        }
    }

    /**
     * Explains the reason before asking, then opens SesActivity on success. The scan icon calls
     * this only for logged-in users.
     */
    public void requestCameraPermission() {
        com.permissionx.guolindev.PermissionX.init(this)
                .permissions(Manifest.permission.CAMERA)
                .explainReasonBeforeRequest()
                .onExplainRequestReason((request, deniedList) -> {
                    showCameraRationale(request, deniedList);
                })
                .request((allGranted, grantedList, deniedList) -> onCameraPermissionResult(allGranted, grantedList, deniedList));
    }

    /**
     * Replaces the whole grid with the new list.
     */
    @Override
    public void showMedicalIndexList(List<MedicalIndexDTO> items) {
        subMenuAdapter.setNewData(items);
    }

    /**
     * Zero or negative hides the badge; 1 to 99 is shown as is, and anything above, for example
     * 150, shows "99+".
     */
    @Override
    public void showBadgeCount(int count) {
        if (count > 0) {
            tvUnreadCount.setVisibility(View.VISIBLE);
            if (count <= 99) {
                tvUnreadCount.setText(count + "");
            } else {
                tvUnreadCount.setText("99+");
            }
        } else {
            tvUnreadCount.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the response so bindHealthInfo can rebuild the news caches from it.
     */
    @Override
    public void showHealthInfo(HealthInfoPro healthInfo) {
        this.healthInfo = healthInfo;
        bindHealthInfo();
    }

    /**
     * The message is ignored; any notice sends the user to the maintenance screen.
     */
    @Override
    public void showNotice(String message) {
        startActivity(new Intent(getActivity(), MaintainActivity.class));
    }

    /**
     * An empty message hides the whole bar, and the close icon hides it for the rest of this
     * view's life.
     */
    @Override
    public void showHomePageMessage(String msg) {
        if (!StringUtils2.isEmpty(msg)) {
            llytHomePageMsg.setVisibility(View.VISIBLE);
            tvHomePageMsg.setText(msg);
        } else {
            llytHomePageMsg.setVisibility(View.GONE);
        }
    }

    /**
     * Checks run in a fixed order, so a URL with both "#SESSIONID" and "needLocation=true" logs in
     * first; after attachSessionAndOpen fills in the session, the rewritten URL comes back here
     * and reaches the location branch. With no Android URL, an item opens only if its isAndroidUrl
     * field is set; otherwise a "not yet available" toast appears.
     */
    private void handleMenuUrl(MedicalIndexDTO item) {
        if (!StringUtils2.isEmpty(item.getAndroidUrl())) {
            if (item.getAndroidUrl().contains("#SESSIONID")) {
                // 登录互联网医院平台
                loginToIhp(item);
            } else if (item.getAndroidUrl().contains("needLocation=true")) {
                // 需要请求定位信息
                pendingItem = item;
                // pendingItem must be set before this call, because every outcome of
                // requestLocation reads it.
                requestLocation();
            } else if (item.getAndroidUrl().contains("oneKeyEmergency") || TextUtils.equals(item.getMenuCode(), "YJJJ")) {
                // 紧急救护拨号提示
                MobclickTracker.trackMenuClick(getActivity(), item.getMenuCode());
                this.showEmergencyDialog();
            } else if (TextUtils.equals(item.getMenuCode(), "JYQY")) {
                // Family-contract items ask the server for the user's doctor first;
                // showFamilyDoctor finishes the tap.
                queryFamilyDoctor(item);
            } else {
                openMenuItem(item);
            }
        } else {
            // openBannerItem always sets this field when it is empty, so banner items with no
            // Android URL take this branch and are routed instead of toasted.
            if (!StringUtils2.isEmpty(item.getIsAndroidUrl())) {
                openMenuItem(item);
            } else {
                ToastUtils2.showTip("该功能暂未上线，敬请等待！");
            }
        }
    }

    /**
     * Called with the item from queryFamilyDoctor.
     */
    @Override
    public void showFamilyDoctor(FamilyDoctorEntity.FamilyDoctor familyDoctor, MedicalIndexDTO item) {
        if (familyDoctor != null && !StringUtils2.isEmpty(familyDoctor.getUrl())) {
            // Users who are not signed up are sent to the URL the server returned instead of the
            // menu's own URL; signed-up users keep the original target.
            if (!familyDoctor.isSigned()) {
                item.setAndroidUrl(familyDoctor.getUrl());
            }
            this.openMenuItem(item);
            return;
        } else {
            // With no doctor or no URL the item still opens, unchanged, through
            // showIndexDetailText.
            showIndexDetailText("", item);
        }
    }

    /**
     * Last step for every menu route: records the click by menu code, then lets the router
     * dispatcher pick the screen, starting from an empty Intent.
     */
    private void openMenuItem(MedicalIndexDTO homeMenuItem) {
        MobclickTracker.trackMenuClick(getActivity(), homeMenuItem.getMenuCode());
        Intent intent = new Intent();
        RouterProxyProvider.getInstance().getDispatcher().handleMenu(getActivity(), homeMenuItem, intent);
    }

    /**
     * The session id is ignored; the item opens as it is.
     */
    @Override
    public void showIndexDetailText(String sessionId, MedicalIndexDTO item) {
        openMenuItem(item);
    }

    /**
     * Runs on every tap. An item that was rewritten on an earlier tap first gets its stored URL
     * back, so session ids or coordinates from last time are not reused or added twice. needLogin
     * empty or "0" needs nothing, "1" needs login, "2" needs a bound card and real-name check, "3"
     * needs the same check and then logs in to the hospital platform, and any other value is
     * treated like "0".
     */
    private void handleMenuItem(MedicalIndexDTO item) {
        if (item != null) {
            // Lookup is by object identity, so only this exact item instance is restored, even if
            // another item has equal fields.
            if (originalUrls.containsKey(item)) {
                item.setAndroidUrl(originalUrls.get(item));
            }
            if (StringUtils2.isEmpty(item.getNeedLogin()) || TextUtils.equals(item.getNeedLogin(), "0")) {
                // 不需要登录
                handleMenuUrl(item);
            } else if (TextUtils.equals(item.getNeedLogin(), "1")) {
                // 需要登录
                if (UserSession.getInstance().checkLoggedIn(getActivity(), item, false)) {
                    handleMenuUrl(item);
                }
            } else if (TextUtils.equals(item.getNeedLogin(), "2")) {
                // 需要绑卡且已实名
                if (UserSession.getInstance().checkCardAndVerify(getActivity(), item, false)) {
                    handleMenuUrl(item);
                }
            } else if (TextUtils.equals(item.getNeedLogin(), "3")) {
                // 登录互联网医院平台
                if (UserSession.getInstance().checkCardAndVerify(getActivity(), item, false)) {
                    // Level "3" always goes through the platform login, even when the URL has no
                    // "#SESSIONID" marker; attachSessionAndOpen then appends the session as a
                    // parameter.
                    loginToIhp(item);
                }
            } else {
                handleMenuUrl(item);
            }
        } else {
            // A null item, for example from an empty slot, gets the same "not yet available" toast
            // as an item with no URL.
            ToastUtils2.showTip("该功能暂未上线，敬请等待！");
        }
    }

    /**
     * The presenter returns the platform session id through showIndexDetail, along with the same
     * item.
     */
    private void loginToIhp(MedicalIndexDTO item) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("serviceId", "portal.app.appIhpService.loginToIhpNew");
        mPresenter.openNetHospital(params, item);
    }

    /**
     * The session id from loginToIhp is first used to log in the inquiry module; only then is it
     * put into the item's URL, so the target page opens with an active session.
     */
    @Override
    public void showIndexDetail(String sessionId, MedicalIndexDTO item) {
        PatientTask.getInstance().loginBySessionId(sessionId, new LoginHelper.LoginCallback() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                hideLoading();
                ToastUtils2.showMessage(errorMessage);
            }

            @Override
            public void onSuccess() {
                hideLoading();
                // Rewrites the URL and routes it again through handleMenuUrl.
                attachSessionAndOpen(item, sessionId);
            }
        });
    }

    /*初始化头部banner*/
    @Override
    public void showMedicalIndexes(List<MedicalIndexDTO> medicalIndexes) {
        // Rebuilt on each response. The top banner loops on its own with a circle indicator, stops
        // looping while a banner video is started, and loops again as soon as the page changes.
        bannerAdapter = new HomeBannerAdapter(getActivity(), medicalIndexes);
        bannerAdapter.setOnVideoCallBackListener(new HomeBannerAdapter.OnVideoCallBackListener() {
            @Override
            public void onVideoCallBack(int position) {
                MobclickTracker.trackMenuClick(getActivity(), medicalIndexes.get(position).getMenuCode());
                // Keeps the carousel from sliding away from a video the user just started.
                mBanner.isAutoLoop(false);
            }
        });
        mBanner.setAdapter(bannerAdapter);
        mBanner.setIndicator(new CircleIndicator(getActivity()));
        mBanner.isAutoLoop(true);
        mBanner.setIndicatorSelectedColorRes(R.color.color80666666);
        mBanner.setIndicatorNormalColorRes(R.color.color33666666);
        mBanner.setIndicatorSpace((int) BannerUtils.dp2px(7F));
        mBanner.setIndicatorMargins(new IndicatorConfig.Margins((int) BannerUtils.dp2px(12F)));
        mBanner.setIndicatorWidth((int) BannerUtils.dp2px(5F), (int) BannerUtils.dp2px(5F));
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // Slides with no URL ignore taps. The second banner also accepts Android or web
                // URLs.
                if (!StringUtils2.isEmpty(medicalIndexes.get(position).getUrl())) {
                    openBannerItem(medicalIndexes, position);
                }
            }
        });
        mBanner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                com.shuyu.gsyvideoplayer.GSYVideoManager.I();
                // Any page change, including the user swiping away from a video, turns looping
                // back on and restarts it.
                mBanner.isAutoLoop(true);
                mBanner.start();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Sections are matched by menu code: TSZT for up to three image slots, GAJR for family care,
     * JKGJ for health tools and SYLB for the second carousel. Unknown codes are skipped, and an
     * empty or null list only calls the empty showSuccess.
     */
    @Override
    public void showServiceHeaders(List<ServiceHeader> items) {
        if (items != null && items.size() > 0) {
            // Family care starts hidden and reappears only if this response has a GAJR section, so
            // it disappears when the server drops it.
            llytFamilyCare.setVisibility(View.GONE);
            for (int i = 0; i < items.size(); i++) {
                if (TextUtils.equals(items.get(i).getMenuCode(), "TSZT")) {
                    // 特色助推
                    specialCareList = items.get(i).getChildren();
                    // Slots fill in order. With two children, for example, slots 1 and 2 show
                    // images and slot 3 is hidden; onViewClicked checks the list size again before
                    // using an index.
                    if (specialCareList != null && specialCareList.size() > 0) {
                        ivTeSeZhuTui1.setVisibility(View.VISIBLE);
                        GlideImageLoader2.getInstance().loadImage(ivTeSeZhuTui1, ApiPaths.toAppUrl(specialCareList.get(0).getIconUrl()), false,
                                R.drawable.default_img_rect);
                        if (specialCareList.size() > 1) {
                            ivTeSeZhuTui2.setVisibility(View.VISIBLE);
                            GlideImageLoader2.getInstance().loadImage(ivTeSeZhuTui2, ApiPaths.toAppUrl(specialCareList.get(1).getIconUrl()), false,
                                    R.drawable.default_img_rect);
                            if (specialCareList.size() > 2) {
                                ivTeSeZhuTui3.setVisibility(View.VISIBLE);
                                GlideImageLoader2.getInstance().loadImage(ivTeSeZhuTui3, ApiPaths.toAppUrl(specialCareList.get(2).getIconUrl()), false,
                                        R.drawable.default_img_rect);
                            } else {
                                ivTeSeZhuTui3.setVisibility(View.GONE);
                            }
                        } else {
                            ivTeSeZhuTui2.setVisibility(View.GONE);
                        }
                    } else {
                        ivTeSeZhuTui1.setVisibility(View.GONE);
                        ivTeSeZhuTui2.setVisibility(View.GONE);
                        ivTeSeZhuTui3.setVisibility(View.GONE);
                    }
                } else if (TextUtils.equals(items.get(i).getMenuCode(), "GAJR")) {
                    // 关爱家人
                    llytFamilyCare.setVisibility(View.VISIBLE);
                    // The section header uses the section's own icon and title, and its children
                    // become the rows.
                    GlideImageLoader2.getInstance().loadImage(ivFamilyCare, ApiPaths.toAppUrl(items.get(i).getIconUrl()), false,
                            R.drawable.default_img_rect);
                    tvFamilyCare.setText(items.get(i).getTitle());
                    familyCareAdapter.setNewData(items.get(i).getChildren());
                } else if (TextUtils.equals(items.get(i).getMenuCode(), "JKGJ")) {
                    // 健康工具
                    GlideImageLoader2.getInstance().loadImage(ivHealthTool, ApiPaths.toAppUrl(items.get(i).getIconUrl()), false,
                            R.drawable.default_img_rect);
                    tvHealthTool.setText(items.get(i).getTitle());
                    // The list is kept only for its first two entries' titles, descriptions and
                    // icons; clicks on these two slots open fixed web pages in onViewClicked, not
                    // these items.
                    healthToolList = items.get(i).getChildren();
                    if (healthToolList != null && healthToolList.size() > 0) {
                        llytHealthTool.setVisibility(View.VISIBLE);
                        if (healthToolList.size() >= 1) {
                            tvKnowledgeLibrary.setText(healthToolList.get(0).getTitle());
                            if (!StringUtils2.isEmpty(healthToolList.get(0).getDesc())) {
                                tvKnowledgeLibrarySubtitle.setVisibility(View.VISIBLE);
                                tvKnowledgeLibrarySubtitle.setText(healthToolList.get(0).getDesc());
                            } else {
                                tvKnowledgeLibrarySubtitle.setVisibility(View.GONE);
                            }
                            // A corner radius of 0 dp gives square corners.
                            ImageLoader.getInstance().loadRoundedImage(ivKnowledgeLibrary, ApiPaths.toAppUrl(healthToolList.get(0).getIconUrl()), SizeUtils.dp2px(0F));
                        }
                        if (healthToolList.size() >= 2) {
                            tvMedicineCalculator.setText(healthToolList.get(1).getTitle());
                            if (!StringUtils2.isEmpty(healthToolList.get(1).getDesc())) {
                                tvMedicineCalculatorSubtitle.setVisibility(View.VISIBLE);
                                tvMedicineCalculatorSubtitle.setText(healthToolList.get(1).getDesc());
                            } else {
                                tvMedicineCalculatorSubtitle.setVisibility(View.GONE);
                            }
                            ImageLoader.getInstance().loadRoundedImage(ivMedicineCalculator, ApiPaths.toAppUrl(healthToolList.get(1).getIconUrl()), SizeUtils.dp2px(0F));
                        }
                    } else {
                        llytHealthTool.setVisibility(View.GONE);
                    }
                } else if (TextUtils.equals(items.get(i).getMenuCode(), "SYLB")) {
                    // 首页轮播图
                    List<MedicalIndexDTO> banners2 = items.get(i).getChildren();
                    // The carousel uses the external indicator view, which is shown only when
                    // there is more than one image to page through.
                    menuBannerAdapter = new ImageBannerAdapter(banners2);
                    mBanner2.setAdapter(menuBannerAdapter);
                    mBanner2.setIndicator(indicator, false);
                    if (banners2 != null && banners2.size() > 1) {
                        indicator.setVisibility(View.VISIBLE);
                    } else {
                        indicator.setVisibility(View.GONE);
                    }
                    mBanner2.isAutoLoop(true);
                    mBanner2.setIndicatorSpace((int) BannerUtils.dp2px(5F));
                    mBanner2.setIndicatorSelectedWidth((int) BannerUtils.dp2px(15F));
                    mBanner2.setIndicatorNormalWidth((int) BannerUtils.dp2px(15F));
                    mBanner2.setIndicatorHeight((int) BannerUtils.dp2px(2F));
                    mBanner2.setIndicatorRadius((int) BannerUtils.dp2px(3F));
                    mBanner2.setIndicatorSelectedColorRes(R.color.colorFF3997F4);
                    mBanner2.setIndicatorNormalColorRes(R.color.color33666666);
                    mBanner2.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(Object data, int position) {
                            // A slide opens if any of its Android, generic or web URLs is set;
                            // otherwise the tap is ignored.
                            if (!StringUtils2.isEmpty(banners2.get(position).getAndroidUrl())
                                    || !StringUtils2.isEmpty(banners2.get(position).getUrl())
                                    || !StringUtils2.isEmpty(banners2.get(position).getWebUrl())) {
                                openBannerItem(banners2, position);
                            }
                        }
                    });
                }
            }
        } else {
            showSuccess("");
        }
    }

    /**
     * Common entry for both carousels. Call type "03" makes a slide ignore taps. A slide with no
     * isAndroidUrl gets "5" when it needs some login and "1" otherwise, which makes handleMenuUrl
     * route it instead of showing the "not yet available" toast.
     */
    private void openBannerItem(List<MedicalIndexDTO> list, int position) {
        if (list.get(position) != null && !StringUtils2.isEmpty(list.get(position).getCallType())
                && TextUtils.equals(list.get(position).getCallType(), "03")) {
            return;
        }
        // The value is written into the list's item, so it stays set for later taps on the same
        // slide.
        if (list.get(position) != null && StringUtils2.isEmpty(list.get(position).getIsAndroidUrl())) {
            list.get(position).getIsAndroidUrl();
            if (!StringUtils2.isEmpty(list.get(position).getNeedLogin())
                    && !TextUtils.equals(list.get(position).getNeedLogin(), "0")) {
                list.get(position).setIsAndroidUrl("5");
            } else {
                list.get(position).setIsAndroidUrl("1");
            }
        }
        // From here the slide follows the same login and URL rules as grid items.
        handleMenuItem(list.get(position));
    }

    /**
     * The dialog is built once and reused. The message highlights characters 4 to 6, the digits
     * "120", in orange and bold; confirming records the call and opens the dialer with that
     * number.
     */
    private void showEmergencyDialog() {
        if (callDialog == null) {
            SpannableString span = new SpannableString("点击拨打120，将会同步通知您的家庭医生");
            span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorFFFF833F)), 4, 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            span.setSpan(new StyleSpan(Typeface.BOLD), 4, 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            callDialog = new CustomAlertDialog.Builder(getActivity())
                    .setCancelable2(false)
                    .setCanceledOnTouchOutside2(false)
                    .setCancelButtonShown(true)
                    .setTitle("温馨提醒")
                    .setTitleTextSize(18)
                    .setCancelText("取消")
                    .setConfirmText("拨打")
                    .setMessage(span)
                    .setContentTextSize(16)
                    .setConfirmListener(new CustomAlertDialog.ButtonClickListener() {
                        @Override
                        public void onClick2(CustomAlertDialog sweetAlertDialog) {
                            LoginManager.addCallRecord();
                            PhoneUtils.dial("120");
                        }
                    }).create();
        }
        // Keeps repeated taps from stacking a second show on a dialog that is already open.
        if (callDialog != null && !callDialog.isShowing()) {
            callDialog.show();
        }
    }

    /**
     * The URL is saved before the first change so handleMenuItem can undo it on the next tap. If
     * the URL has no "sessionId" key the session is appended as a parameter; otherwise the
     * "#SESSIONID" placeholder is replaced. "#PLATID" is always replaced with the platform id.
     */
    private void attachSessionAndOpen(MedicalIndexDTO item, String sessionId) {
        // 拼装完url开启
        if (!StringUtils2.isEmpty(item.getAndroidUrl())) {
            rememberOriginalUrl(item);
            if (!item.getAndroidUrl().contains("sessionId")) {
                Map<String, String> params = new HashMap<>();
                params.put("sessionId", sessionId);
                item.setAndroidUrl(ApiPaths.appendParams(item.getAndroidUrl(), params));
            } else {
                item.setAndroidUrl(item.getAndroidUrl().replace("#SESSIONID", sessionId));
            }
            item.setAndroidUrl(item.getAndroidUrl().replace("#PLATID", AppSession.getInstance().getPlatId()));
        }
        // Routing again lets other markers in the rewritten URL, such as needLocation, still take
        // effect.
        handleMenuUrl(item);
    }

    /**
     * Only the first URL is kept, so after several rewrites the stored value is still the menu's
     * original.
     */
    private void rememberOriginalUrl(MedicalIndexDTO item) {
        if (!originalUrls.containsKey(item)) {
            originalUrls.put(item, item.getAndroidUrl());
        }
    }

    private void openHealthInfoList(String type) {
        ContentValues values = new ContentValues();
        values.put("type", type);
        ActivityUtils2.startActivityWithParams(getActivity(), HealthInfoActivity.class, values);
    }

    /**
     * A saved message means the notices were read, so the badge is hidden without asking for a new
     * count.
     */
    @Override
    public void showSavedMessage(String message) {
        tvUnreadCount.setVisibility(View.GONE);
    }

    /**
     * Paired with onStop so the carousel only runs while the fragment is visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        mBanner.start();
    }

    /**
     * Runs on every return to this screen, also after login or logout elsewhere, so the tokens,
     * personal menu and badge follow the current session.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The same session token is written as both session and user token in AppConfig.
        AppConfig.setSessionToken(AppSession.getInstance().getToken());
        AppConfig.setUserToken(AppSession.getInstance().getToken());
        // 网络监测
        if (NetworkUtils.isConnected()) {
            loadMyMenu();
            refreshUnreadCount();
        }
    }

    /**
     * Results arrive through the presenter's children-index callback; it is called from onResume
     * and pull-to-refresh.
     */
    private void loadMyMenu() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("serviceId", "basis.app.bjxc.menu.findMyMenuIndex");
        mPresenter.loadChildrenIndexes(params);
    }

    /**
     * Logged-out users never trigger the unread request, and their badge is hidden at once.
     */
    private void refreshUnreadCount() {
        if (UserSession.getInstance().isLoggedIn()) {
            loadUnreadCount();
        } else {
            tvUnreadCount.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mBanner.stop();
    }

    /**
     * Stops the shared LocationHelper, which was given this fragment as its callback, so no fix
     * arrives after the fragment is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LocationHelper.getInstance().stop();
    }

    /**
     * Uses the activity the fragment is attached to at that moment.
     */
    @Override
    public void hideLoading() {
        waitDialog.dismiss(getActivity());
    }

    @Override
    public void showLoading() {
        waitDialog.show(getActivity());
    }

    /**
     * A server message is shown when there is one; otherwise a fixed banner-failure text.
     */
    @Override
    public void showLoadError(String message) {
        if (!StringUtils2.isEmpty(message)) {
            ToastUtils2.showMessage(message);
        } else {
            ToastUtils2.showMessage("获取首页Banner失败");
        }
    }

    @Override
    public void killMyself() {

    }

    /**
     * Rejects a null intent before starting the activity.
     */
    @Override
    public void launchActivity(@NonNull Intent intent) {
        com.jess.arms.utils.Preconditions.checkNotNull(intent);
        com.jess.arms.utils.ArmsUtils.startActivity(intent);
    }

    @Override
    public void showMessage(@NonNull String message) {
        com.jess.arms.utils.Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.makeText(getActivity(), message);
    }

    /**
     * Dependency injection: builds the page component with this view and injects the presenter and
     * other fields.
     */
    @Override
    public void setupFragmentComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        HomePageComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    /**
     * Request code 1003 is the return from the location settings opened by showGpsDialog. If GPS
     * is now on a fix starts; otherwise the pending item opens without coordinates.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1003) {
            // 判断GPS是否正常启动
            if (LocationUtils.isGpsEnabled()) {
                // 返回开启GPS
                LocationHelper.getInstance().start(getContext(), this);
            } else {
                openMenuItem(pendingItem);
            }
        }
    }

    /**
     * Confirm opens the system location settings with request code 1003, and onActivityResult
     * continues from there. Cancel opens the pending item without coordinates.
     */
    private void showGpsDialog() {
        if (gpsDialog == null) {
            gpsDialog = new CustomAlertDialog.Builder(getActivity()).setContent(getResources().getString(R.string.open_gps_tip))
                    .setCancelText(getResources().getString(R.string.cancel))
                    .setConfirmText(getResources().getString(R.string.go_to_open))
                    .setConfirmListener(new CustomAlertDialog.ButtonClickListener() {
                        @Override
                        public void onClick2(CustomAlertDialog sweetAlertDialog) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, 1003);
                        }
                    }).setCancelListener(new CustomAlertDialog.ButtonClickListener() {
                        @Override
                        public void onClick2(CustomAlertDialog sweetAlertDialog) {
                            openMenuItem(pendingItem);
                        }
                    }).create();
        }
        if (!gpsDialog.isShowing()) {
            gpsDialog.show();
        }
    }

    /**
     * Runs when a fix arrives for pendingItem. Keys already in the URL are not added again; for
     * "…?needLocation=true" and a fix of 116.3, 39.9, both longitude=116.3 and latitude=39.9 are
     * appended. The original URL is saved first, so the next tap starts from it again.
     */
    @Override
    public void onLocation(double longitude, double latitude) {
        hideLoading();
        Map<String, String> params = new HashMap<>();
        // With an empty URL the parameter map stays empty and only the bare append runs.
        if (!StringUtils2.isEmpty(pendingItem.getAndroidUrl())) {
            if (!pendingItem.getAndroidUrl().contains("longitude")) {
                params.put("longitude", String.valueOf(longitude));
            }
            if (!pendingItem.getAndroidUrl().contains("latitude")) {
                params.put("latitude", String.valueOf(latitude));
            }
        }
        rememberOriginalUrl(pendingItem);
        pendingItem.setAndroidUrl(ApiPaths.appendParams(pendingItem.getAndroidUrl(), params));
        openMenuItem(pendingItem);
    }

    /**
     * A failed fix does not block the user: the item opens with its URL unchanged.
     */
    @Override
    public void onLocationFailed() {
        hideLoading();
        openMenuItem(pendingItem);
    }

    /**
     * One click handler for the fixed views. Special-care slots check the list size before using
     * an index, notices and scanning require login, and the "more" link opens the news type of the
     * selected tab.
     */
    @OnClick({R.id.iv_te_se_zhu_tui1, R.id.iv_te_se_zhu_tui2, R.id.iv_te_se_zhu_tui3,
            R.id.iv_notice, R.id.iv_scan, R.id.iv_search, R.id.tv_tech_support_phone,
            R.id.llyt_knowledge_library, R.id.llyt_medicine_calculator,
            R.id.ivCloseHomePageMsg, R.id.llyt_news_more, R.id.llytYiQingDongTai})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llytYiQingDongTai:
                // Code "31" is passed to HealthInfoActivity as the news type of this block.
                startActivity(HealthInfoActivity.getIntent(getActivity(), "31"));
                break;
            case R.id.iv_te_se_zhu_tui1:
                if (specialCareList.size() > 0) {
                    handleMenuItem(specialCareList.get(0));
                }
                break;
            case R.id.iv_te_se_zhu_tui2:
                if (specialCareList.size() > 1) {
                    handleMenuItem(specialCareList.get(1));
                }
                break;
            case R.id.iv_te_se_zhu_tui3:
                if (specialCareList.size() > 2) {
                    handleMenuItem(specialCareList.get(2));
                }
                break;
            case R.id.iv_notice:
                // 跳转公告页
                if (UserSession.getInstance().checkLoggedIn(getActivity(), null, false)) {
                    // Opens only after checkLoggedIn passes; no menu item is passed to it.
                    startActivity(new Intent(getActivity(), NoticeActivity.class));
                }
                break;
            case R.id.iv_scan:
                // 扫一扫
                if (UserSession.getInstance().checkLoggedIn(getActivity(), null, false)) {
                    // The camera permission is asked for only after the login check passes.
                    requestCameraPermission();
                }
                break;
            case R.id.iv_search:
                // 点击搜索
                startActivity(SearchActivity.getIntent(getActivity()));
                break;
            case R.id.tv_tech_support_phone:
                // 技术支持
                if (!StringUtils2.isEmpty(app.cache.ToastUtils2.getTechSupportPhone())) {
                    // Dials the cached number only when one is set.
                    PhoneUtils.dial(app.cache.ToastUtils2.getTechSupportPhone());
                }
                break;
            // The knowledge-library and calculator slots open fixed web pages with login, whatever
            // items showServiceHeaders placed in them.
            case R.id.llyt_knowledge_library:
                // 知识库
                startActivity(ShareWebViewActivity.getIntentWithLogin(getActivity(), ApiPaths.toWebUrl("/knowledgePage"), "知识库"));
                break;
            case R.id.llyt_medicine_calculator:
                // 医学计算器
                startActivity(ShareWebViewActivity.getIntentWithLogin(getActivity(), ApiPaths.toWebUrl("/knowledge/calculator"), "医学计算器"));
                break;
            case R.id.llyt_news_more:
                // currentNewsType tracks the selected tab, so the list page opens on the same
                // category.
                startActivity(HealthInfoActivity.getIntent(getActivity(), currentNewsType));
                break;
            case R.id.ivCloseHomePageMsg:
                // Hidden only in the view; the next showHomePageMessage with text shows the bar
                // again.
                llytHomePageMsg.setVisibility(View.GONE);
                break;
            default:
        }
    }

    /**
     * The user's type tags go into the request, so the server can return sections for the current
     * user; results come back through showServiceHeaders.
     */
    private void loadTopList() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("serviceId", "basis.app.bjxc.getTopList");
        params.put("userTypeList", UserSession.getInstance().getTags2());
        mPresenter.loadServiceHeaders(params);
    }

    /**
     * Same tags as loadTopList; the reply fills the top banner through showMedicalIndexes.
     */
    private void loadMenuList() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("serviceId", "basis.app.bjxc.menu.listCustomIndex");
        params.put("type", "1");
        params.put("versionInner", "1");
        params.put("userTypeList", UserSession.getInstance().getTags2());
        mPresenter.loadMedicalIndexes(params);
    }

    /**
     * The reply comes back through showHealthInfo and then bindHealthInfo.
     */
    private void loadHealthInfoHome() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("serviceId", "portal.app.getHealthInfoHome");
        params.put("userTypeList", UserSession.getInstance().getTags2());
        mPresenter.loadHealthInfo(params);
    }

    /**
     * Each section is capped at three items; for example, five headlines become the first three. A
     * null section keeps its previous cache. The displayed list is then refilled from the cache
     * of the selected tab.
     */
    private void bindHealthInfo() {
        // Nothing to bind until the first response has arrived.
        if (healthInfo == null) {
            return;
        }
        List<HealthInfoDTO> ihpHealthList = healthInfo.getDisasterControl();
        List<HealthInfoDTO> headLineList = healthInfo.getHealthHeadline();
        List<HealthInfoDTO> healthScienceList = healthInfo.getHealthScience();
        List<HealthInfoDTO> gravidityCareList = healthInfo.getGravidityCare();
        // This local name hides the ebbList field, which is why the code below writes this.ebbList
        // wherever it means the cache.
        List<HealthInfoDTO> ebbList = healthInfo.getEbb();

        // 疫情动态
        if (ihpHealthList != null && ihpHealthList.size() > 0) {
            // The block shows the first item's title, or a "no updates" text when that title is
            // empty; an empty list leaves the previous text as it was.
            if (!StringUtils2.isEmpty(ihpHealthList.get(0).getTitle())) {
                tvYiQingDongTai.setText(ihpHealthList.get(0).getTitle());
            } else {
                tvYiQingDongTai.setText("暂无疫情动态");
            }
        }

        // 健康头条
        if (headLineList != null) {
            // The cache is cleared only when the section is present in the response, so a missing
            // section keeps the old items.
            this.headlineList.clear();
            if (headLineList.size() > 3) {
                this.headlineList.addAll(headLineList.subList(0, 3));
            } else {
                this.headlineList.addAll(headLineList);
            }
        }

        // 健康科普
        if (healthScienceList != null) {
            this.scienceList.clear();
            if (healthScienceList.size() > 3) {
                this.scienceList.addAll(healthScienceList.subList(0, 3));
            } else {
                this.scienceList.addAll(healthScienceList);
            }
        }

        // 孕产妇保健
        if (gravidityCareList != null) {
            this.gravidityList.clear();
            if (gravidityCareList.size() > 3) {
                this.gravidityList.addAll(gravidityCareList.subList(0, 3));
            } else {
                this.gravidityList.addAll(gravidityCareList);
            }
        }

        // 儿童保健
        if (ebbList != null) {
            this.ebbList.clear();
            if (ebbList.size() > 3) {
                this.ebbList.addAll(ebbList.subList(0, 3));
            } else {
                this.ebbList.addAll(ebbList);
            }
        }

        // Same code-to-cache mapping as the tab listener; any code not matched here, including the
        // default "09", shows the headlines.
        List<HealthInfoDTO> selectedList = headlineList;
        if (TextUtils.equals(currentNewsType, "11")) {
            selectedList = scienceList;
        } else if (TextUtils.equals(currentNewsType, "20")) {
            selectedList = gravidityList;
        } else if (TextUtils.equals(currentNewsType, "32")) {
            // this.ebbList is the cache; the plain name here would be the local response list.
            selectedList = this.ebbList;
        }
        displayedNews.clear();
        displayedNews.addAll(selectedList);
        headlineAdapter.notifyDataSetChanged();

        // The same visibility rule as on a tab switch: an empty selection hides both the list and
        // the divider.
        if (displayedNews != null && displayedNews.size() > 0) {
            mHeadNews.setVisibility(View.VISIBLE);
            viewDivider.setVisibility(View.VISIBLE);
        } else {
            mHeadNews.setVisibility(View.GONE);
            viewDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Called after the hotline request; refreshes the support line text from the cached number and
     * remark.
     */
    @Override
    public void showEmptyState() {
        if (!StringUtils2.isEmpty(app.cache.ToastUtils2.getTechSupportPhone())) {
            tvTechSupportPhone.setText("技术支持 | " + app.cache.ToastUtils2.getTechSupportPhone() + " " + app.cache.ToastUtils2.getTechSupportPhoneRemark());
        }
    }

    /**
     * Also closes any loading dialog, so a failed request does not leave it open; an empty message
     * shows no toast.
     */
    @Override
    public void showErrorMessage(String errorMessage) {
        hideLoading();
        if (!StringUtils2.isEmpty(errorMessage)) {
            ToastUtils2.showMessage(errorMessage);
        }
    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void showWarning(String errorMessage) {

    }

    @Override
    public void showFailure(String msg) {

    }

}
