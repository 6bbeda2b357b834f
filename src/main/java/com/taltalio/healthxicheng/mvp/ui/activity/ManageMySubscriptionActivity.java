/*
 * Runs the screen where a user edits their subscribed menu modules. The top grid holds the chosen
 * items, and the bottom list holds every available item grouped under section headers. The
 * available items come in two sets, one for each of the two tabs. Tapping an available item moves
 * it into the chosen grid and marks every copy of it "00" (not addable). Tapping a chosen item
 * removes it and marks its copies "01" again. The menu list is requested once in initData and
 * turned into section lists in showData. The complete button sends the chosen codes, joined by
 * commas, to the presenter.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.jaeger.library.StatusBarUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.drabetor.mylibrary.http.ApiPaths;
import com.taltalio.ehealthcard.widget.TabStyler;
import com.taltalio.healthxicheng.R;
import com.taltalio.healthxicheng.app.AppResourceProvider;
import com.taltalio.healthxicheng.common.StringUtils2;
import com.taltalio.healthxicheng.common.user.UserSession;
import com.taltalio.healthxicheng.contract.DataListContract;
import com.taltalio.healthxicheng.di.component.DaggerManageMySubscriptionComponent;
import com.taltalio.healthxicheng.mvp.model.entity.DataContainer;
import com.taltalio.healthxicheng.mvp.model.entity.MedicalIndexDTO;
import com.taltalio.healthxicheng.mvp.model.entity.ServiceHeader;
import com.taltalio.healthxicheng.mvp.model.entity.ServiceSection;
import com.taltalio.healthxicheng.mvp.presenter.ManageMySubscriptionPresenter;
import com.taltalio.healthxicheng.mvp.ui.widget.dialog.WaitDialog;
import com.taltalio.healthxicheng.utils.glide.GlideImageLoader2;

import app.cache.ToastHelper2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.jess.arms.utils.Preconditions.checkNotNull;

/**
 * Description: 管理订阅的模块
 */
public class ManageMySubscriptionActivity extends BaseActivity<ManageMySubscriptionPresenter> implements DataListContract.View2, AppResourceProvider {
    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.tvServiceTitle)
    TextView tvServiceTitle;
    @BindView(R.id.btnComplete)
    Button btnComplete;
    @BindView(R.id.rv_my_service)
    RecyclerView rvMyService;
    @BindView(R.id.rv_all_menu)
    RecyclerView rvAllMenu;
    @BindView(R.id.tv_tool_bar_title)
    TextView tvToolBarTitle;
    @BindView(R.id.tvManageTip)
    TextView tvManageTip;
    private WaitDialog waitDialog;

    /**
     * Read from the launching intent. "1" allows 12 chosen items and shows the tabs; any other
     * value, null included, allows 8 items, hides the tabs and shows the second tab's list.
     */
    private String serviceType; // 服务类型

    /**
     * Flat list for tab 0, built in showData as each header row followed by its child items; the
     * enabled flags on its items are rewritten by syncStyleEnabled.
     */
    private List<ServiceSection> styleSections = new ArrayList<>();
    /**
     * Flat list for tab 1, built the same way from the TARGET data and kept in step by
     * syncTargetEnabled.
     */
    private List<ServiceSection> targetSections = new ArrayList<>();

    /**
     * Its data is the user's current selection: it seeds from the intent, is what collectMenuCodes
     * sends, and is the reference both sync methods compare menu codes against.
     */
    private BaseQuickAdapter<MedicalIndexDTO, BaseViewHolder> myServiceAdapter;  // 我的订阅的适配器

    private SectionAdapter allMenuAdapter; // 所有的菜单栏适配器

    /**
     * 菜单栏的adapter
     */
    private class SectionAdapter extends BaseSectionQuickAdapter<ServiceSection, BaseViewHolder> {
        /**
         * Lays out header rows with sectionHeadResId and item rows with layoutResId;
         * setupAllMenuList passes null data, and the real list arrives later through setNewData.
         */
        public SectionAdapter(int layoutResId, int sectionHeadResId, List<ServiceSection> data) {
            super(layoutResId, sectionHeadResId, data);
        }
        @Override
        protected void convert(BaseViewHolder helper, ServiceSection item) {
            //加载条目布局
            MedicalIndexDTO medicalIndexDTO = item.t;
            //标题
            helper.setText(R.id.tv_title, medicalIndexDTO.getTitle());
            GlideImageLoader2.getInstance().loadImage(
                    helper.getView(R.id.iv_icon), ApiPaths.toAppUrl(medicalIndexDTO.getIconUrl()), false, R.drawable.default_img_circle);
            // 删除的图标不可见
            helper.getView(R.id.iv_delete).setVisibility(View.GONE);
            // 增加可见
            helper.getView(R.id.iv_add).setVisibility(View.VISIBLE);
            // disable的逻辑
            if (TextUtils.equals("00", medicalIndexDTO.getEnabled())) {
                // "00" marks an item as already chosen or otherwise unavailable, so it is dimmed
                // to half alpha and shows neither the add nor the delete icon; addMenuItem ignores
                // taps on such items.
                helper.setAlpha(R.id.flytBackground, 0.5f);
                helper.getView(R.id.iv_delete).setVisibility(View.INVISIBLE);
                helper.getView(R.id.iv_add).setVisibility(View.INVISIBLE);
            } else {
                helper.setAlpha(R.id.flytBackground, 1f);
            }
            // The tag label is hidden when the item has no menu mark and shows the mark text
            // otherwise.
            if (StringUtils2.isEmpty(medicalIndexDTO.getMenuMark())) {
                helper.setGone(R.id.tv_tag, false);
            } else {
                helper.setVisible(R.id.tv_tag, true);
                helper.setText(R.id.tv_tag, medicalIndexDTO.getMenuMark());
            }
        }

        @Override
        protected void convertHead(BaseViewHolder helper, ServiceSection item) {
            helper.setText(R.id.tv_section_header, item.header);
        }
    }

    private void addMenuItem(int position) {
        // 添加按钮
        if (allMenuAdapter.getData().get(position).isHeader) return;
        MedicalIndexDTO clickMenu = allMenuAdapter.getData().get(position).t;
        // Items already marked "00" cannot be added again, so a second tap on a chosen item is
        // ignored.
        if (TextUtils.equals("00", clickMenu.getEnabled())) return;
        // 添加显示数量的逻辑
        if (TextUtils.equals(serviceType,"1")) {
            // 最多12个
            if (myServiceAdapter.getData().size() >= 12) {
                ToastHelper2.show(this, "我的关注最多可添加12个模块");
                return;
            }
        } else {
            // 最多8个
            if (myServiceAdapter.getData().size() >= 8) {
                ToastHelper2.show(this, "关爱家人服务最多可添加8个模块");
                return;
            }
        }
        MedicalIndexDTO medicalIndexDTO = allMenuAdapter.getData().get(position).t;
        // The same menu code can appear under several headers, so every matching entry in the
        // current list is marked "00", not just the tapped one.
        for (int i=0;i<allMenuAdapter.getData().size();i++) {
            if (!allMenuAdapter.getData().get(i).isHeader
            && TextUtils.equals(clickMenu.getMenuCode(),allMenuAdapter.getData().get(i).t.getMenuCode())) {
                allMenuAdapter.getData().get(i).t.setEnabled("00");
                allMenuAdapter.notifyItemChanged(i, new Object());
            }
        }
        allMenuAdapter.notifyItemChanged(position,new Object());
        // 这里需要取到点击位置的值
        myServiceAdapter.addData(medicalIndexDTO);
        // Stores the adapter's current list back into the field for the selected tab, so later
        // syncs and tab switches work on it. The other tab's list is brought in line by its sync
        // method when that tab is selected.
        int index = mTabLayout.getSelectedTabPosition();
        switch (index) {
            case 0:
                styleSections = allMenuAdapter.getData();
                break;
            case 1:
                targetSections = allMenuAdapter.getData();
                break;
        }
    }

    private void removeMenuItem(int position) {
        // 删除
        // 移除的时候还要让另一边的可用字段改变
        String removeCode = myServiceAdapter.getData().get(position).getMenuCode();
        myServiceAdapter.remove(position);
        // 让另一面的可用状态改变
        List<ServiceSection> allSections = allMenuAdapter.getData();
        // Re-enables every entry with the removed code in the visible list, mirroring the loop in
        // addMenuItem.
        for (int i = 0; i < allSections.size(); i++) {
            if (!allSections.get(i).isHeader
                    && TextUtils.equals(allSections.get(i).t.getMenuCode(), removeCode)) {
                allSections.get(i).t.setEnabled("01");
                allMenuAdapter.notifyItemChanged(i, new Object());
            }
        }
        int index = mTabLayout.getSelectedTabPosition();
        switch (index) {
            case 0:
                styleSections = allMenuAdapter.getData();
                break;
            case 1:
                targetSections = allMenuAdapter.getData();
                break;
        }

    }
    /**
     * The list is cast to Serializable, so the caller must pass a list type that implements it, or
     * the cast throws; setupMyServiceList reads it back under the same key.
     */
    public static Intent createIntent(Context context,
                                      String serviceType,
                                      List<MedicalIndexDTO> myMenuList) {
        Intent intent = new Intent(context, ManageMySubscriptionActivity.class);
        intent.putExtra("serviceType", serviceType);
        // 传到这里就是我关注的列表
        intent.putExtra("myMenuList",(Serializable)myMenuList);
        return intent;
    }

    private void setupAllMenuList() {
        allMenuAdapter = new SectionAdapter(R.layout.item_home_sub_menu2,R.layout.item_service_section_header,null);
        com.fondesa.recyclerviewdivider.RecyclerViewDivider
                .d(this)
                .c(getResources().getColor(R.color.colorFFE6E6E6))
                .i(SizeUtils.dp2px(1)).b().b(rvAllMenu);
        allMenuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Adding is driven by the position in the adapter's flat list, which includes
                // header rows.
                addMenuItem(position);
            }
        });
        rvAllMenu.setAdapter(allMenuAdapter);
    }

    /**
     * 设置我的服务的list
     */
    private void setupMyServiceList() {
        // Four columns for the chosen-items grid.
        GridLayoutManager rvLayoutManager = new GridLayoutManager(this, 4);
        rvMyService.setLayoutManager(rvLayoutManager);
        com.fondesa.recyclerviewdivider.RecyclerViewDivider
                .d(this)
                .c(getResources().getColor(R.color.colorFFE6E6E6))
                .i(SizeUtils.dp2px(1)).b().b(rvMyService);
        myServiceAdapter = new BaseQuickAdapter<MedicalIndexDTO, BaseViewHolder>(R.layout.item_home_sub_menu2) {
            @Override
            protected void convert(BaseViewHolder helper, MedicalIndexDTO item) {
                //加载条目布局
                GlideImageLoader2.getInstance().loadImage(helper.getView(R.id.iv_icon),
                        ApiPaths.toAppUrl(item.getIconUrl()), false, R.drawable.default_img_circle);
                //标题
                helper.setText(R.id.tv_title, item.getTitle());
                // 删除的图标可见
                helper.getView(R.id.iv_delete).setVisibility(View.VISIBLE);
                // 增加不可见
                helper.getView(R.id.iv_add).setVisibility(View.GONE);
                if (StringUtils2.isEmpty(item.getMenuMark())) {
                    helper.setGone(R.id.tv_tag, false);
                } else {
                    helper.setVisible(R.id.tv_tag, true);
                    helper.setText(R.id.tv_tag, item.getMenuMark());
                }
            }
        };

        // Any tap on a chosen item removes it; there is no confirmation step.
        myServiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                removeMenuItem(position);
            }
        });
        rvMyService.setAdapter(myServiceAdapter);
        // The list comes from createIntent's "myMenuList" extra and becomes the starting
        // selection.
        List<MedicalIndexDTO> menuList = (List<MedicalIndexDTO>) getIntent().getSerializableExtra("myMenuList");
        myServiceAdapter.setNewData(menuList);
    }

    // 生成menuCode的列表
    private String collectMenuCodes() {
        // For chosen codes A, B and C the result is "A,B,C"; an empty selection gives "". The
        // comma check looks at the buffer rather than the index, so an empty first code adds no
        // separator before the next one.
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < myServiceAdapter.getData().size(); i++) {
            if (!TextUtils.isEmpty(buffer)) {
                buffer.append(",");
            }
            buffer.append(myServiceAdapter.getData().get(i).getMenuCode());
        }
        return buffer.toString();
    }

    // 请求关注中心的结果
    private void requestMenuList () {
        // Asks the presenter for the full menu tree, using fixed service parameters.
        Map<String, Object> params = new ArrayMap<>();
        params.put("serviceId", "basis.app.bjxc.menu.findAllMenuListNew");
        params.put("type", "1");
        params.put("versionInner", "1");
        mPresenter.loadMySubscriptions(params);
    }

    /**
     * 同步按照服务对象的
     */
    private void syncTargetEnabled() {
        // 首先将目标可用性变为1
        for (int i=0;i<targetSections.size();i++) {
            // First pass resets every item to "01", so items removed since the last sync become
            // addable again.
            if (!targetSections.get(i).isHeader) {
                targetSections.get(i).t.setEnabled("01");
            }
        }
        // Second pass marks "00" each entry whose code is in the chosen list. For example, with
        // chosen codes A and C and code A listed under two headers, both A entries become "00".
        // The cost is selection size times list size.
        for (int i=0;i<myServiceAdapter.getData().size();i++) {
            for (int j=0;j<targetSections.size();j++) {
                if (!targetSections.get(j).isHeader
                        && TextUtils.equals(myServiceAdapter.getData().get(i).getMenuCode(), targetSections.get(j).t.getMenuCode())) {
                    targetSections.get(j).t.setEnabled("00");
                }
            }
        }
    }

    // 将列表中的值设置到可以或者不可用
    private void syncStyleEnabled() {
        // Same two-pass reset-then-mark scheme as syncTargetEnabled, applied to the tab 0 list.
        for (int i=0;i<styleSections.size();i++) {
            if (!styleSections.get(i).isHeader) {
                styleSections.get(i).t.setEnabled("01");
            }
        }
        for (int i=0;i<myServiceAdapter.getData().size();i++) {
            for (int j=0;j<styleSections.size();j++) {
                if (!styleSections.get(j).isHeader
                        && TextUtils.equals(myServiceAdapter.getData().get(i).getMenuCode(), styleSections.get(j).t.getMenuCode())) {
                    styleSections.get(j).t.setEnabled("00");
                }
            }
        }
    }
    private void initTabLayout() {
        // Position 0 is the style list and position 1 is the target list in every switch in this
        // class, so the tab order must not change.
        mTabLayout.addTab(mTabLayout.newTab().setText("按服务类型"));
        mTabLayout.addTab(mTabLayout.newTab().setText("按服务对象"));
        new TabStyler.Builder(this, mTabLayout)
                .setIndicatorColor(Color.parseColor("#FF3997F4"))
                .setIndicatorHeight(SizeUtils.dp2px(3))
                .setIndicatorWith(SizeUtils.dp2px(25))
                .setIndicatorDrawable(R.drawable.bg_tab_theme2)
                .setNormalTextColor(Color.parseColor("#FF999999"))
                .setSelectedTextColor(Color.parseColor("#FF222222"))
                .setNormalTextBold(false)
                .setSelectedBold(true)
                .setNormalTextSizeSP(14)
                .setSelectedTextSizeSP(15)
                .setSelectedBackgroundColor(0)
                .setNormalBackgroundColor(0)
                .build();
        // The listener is added after both tabs exist, so selecting the first tab on add does not
        // run the syncs before the adapters are created.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int index = tab.getPosition();
                switch (index) {
                    case 0:
                        // Re-syncs before showing a tab, because edits made on the other tab only
                        // updated that tab's list.
                        syncStyleEnabled();
                        allMenuAdapter.setNewData(styleSections);
                        break;
                    case 1:
                        syncTargetEnabled();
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

    @OnClick({R.id.btnComplete})
    public void onViewClicked() {
        // 添加确定逻辑
        Map<String, Object> params = new ArrayMap<>();
        params.put("serviceId", "basis.app.bjxc.menu.updateMyMenu");
        params.put("userId",UserSession.getInstance().getUserId());
        params.put("menuCode",collectMenuCodes());
        params.put("serviceType",serviceType);
        mPresenter.unsubscribe(params);
    }

    @Override
    public void showSubmitFailure(String msg) {
        // Empty or null messages are ignored, so failures without text stay silent.
        if (!StringUtils2.isEmpty(msg)) {
            ToastHelper2.showError(this,msg);
        }
    }

    @Override
    public void showDataError(String msg) {
        if (!StringUtils2.isEmpty(msg)) {
            ToastHelper2.showError(this,msg);
        }
    }

    @Override
    public void showData(DataContainer data) {
        // An empty message means showDataError shows nothing, so a missing payload is dropped
        // silently.
        if (data == null || data.getData()==null) {
            showDataError("");
            return;
        };
        List<ServiceHeader> styleList = data.getData().getSTYLE();
        List<ServiceHeader> targetList = data.getData().getTARGET();
        // Appends to the existing lists. For example, a STYLE payload with two headers of three
        // children each adds eight rows: each header followed by its children.
        if (styleList!=null&&styleList.size()>0) {
            for (int i=0;i<styleList.size();i++) {
                styleSections.add(new ServiceSection(true,styleList.get(i).getTitle()));
                if (styleList.get(i).getChildren() != null) {
                    for (int j=0;j<styleList.get(i).getChildren().size();j++) {
                        styleSections.add(new ServiceSection(styleList.get(i).getChildren().get(j)));
                    }
                }
            }
        }
        if (targetList!=null&&targetList.size()>0) {
            for (int i=0;i<targetList.size();i++) {
                targetSections.add(new ServiceSection(true,targetList.get(i).getTitle()));
                if (targetList.get(i).getChildren() != null) {
                    for (int j=0;j<targetList.get(i).getChildren().size();j++) {
                        targetSections.add(new ServiceSection(targetList.get(i).getChildren().get(j)));
                    }
                }
            }
        }
        // 更新开关
        syncStyleEnabled();
        syncTargetEnabled();
        // For type "1" the list matching the current tab is shown.
        if (TextUtils.equals(serviceType,"1")) {
            // 显示我的关注
            allMenuAdapter.setNewData(mTabLayout.getSelectedTabPosition() == 1 ? targetSections : styleSections);
        } else {
            // For other types the tab bar is hidden. Selecting tab 1 also fires onTabSelected when
            // it changes the tab, and the next line sets the target list either way.
            mTabLayout.getTabAt(1).select();
            allMenuAdapter.setNewData(targetSections);
        }
    }

    @Override
    public void showEmptyData() {
        // With no menu data there is nothing to edit, so the screen closes.
        finish();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerManageMySubscriptionComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }


    @Override
    public void showLoading() {
        // waitDialog is created in initData, so loading must not be shown before initData runs.
        waitDialog.show(this);

    }

    @Override
    public void hideLoading() {
        waitDialog.dismiss(this);

    }

    @Override
    public void showMessage(@NonNull String message) {
        checkNotNull(message);
        ArmsUtils.makeText(ManageMySubscriptionActivity.this, message);

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        checkNotNull(intent);
        ArmsUtils.startActivity(intent);

    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_manage_my_subscription;

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Status bar setup runs before anything else in initData.
        StatusBarUtil.J(this);
        StatusBarUtil.u(this);

        waitDialog = new WaitDialog();
        serviceType = getIntent().getStringExtra("serviceType");
        // Tabs are built before the adapters, but their listener only uses allMenuAdapter on later
        // tab changes.
        initTabLayout();
        // 构造我的订阅
        if (TextUtils.equals(serviceType,"1")) {
            tvToolBarTitle.setText("我的关注");
            tvManageTip.setText("温馨提示：您可添加感兴趣的模块展示在个人订阅，根据需要可随时修改。[我的关注]最多可添加12个模块。");
            tvServiceTitle.setText("我的关注");
            mTabLayout.setVisibility(View.VISIBLE);
        } else {
            tvToolBarTitle.setText("关爱家人服务");
            tvManageTip.setText("温馨提示：您可添加感兴趣的模块展示在个人订阅，根据需要可随时修改。[关爱家人服务]最多可添加8个模块。");
            tvServiceTitle.setText("关爱家人服务");
            mTabLayout.setVisibility(View.GONE);
        }
        // Both adapters must exist before requestMenuList, because showData writes to
        // allMenuAdapter and the syncs read myServiceAdapter.
        setupMyServiceList();
        // 设置总的服务列表
        setupAllMenuList();
        // 请求结果
        requestMenuList ();
    }

    /**
     * Fixed answers to AppResourceProvider: only getSubtitleRes and getIconTintRes return real
     * resources, and the rest return false, "", null or 0.
     */
    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public String getTitle2() {
        return "";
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

    /**
     * Left empty: this screen has nothing to reset.
     */
    @Override
    public void reset() {

    }
}
