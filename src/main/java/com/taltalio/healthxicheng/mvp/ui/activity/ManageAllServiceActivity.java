/*
 * Lets the user choose which menu entries appear under my services. A four-column grid holds the
 * chosen entries, and a sectioned list below it shows every entry grouped under headers. Both
 * lists arrive in the intent built by createIntent, and loadInitialMenus flags each catalogue
 * entry "00" if it is already chosen and "01" if not. Tapping a catalogue entry copies it into the
 * grid and flags it "00". Tapping a grid entry removes it and flags its match "01", so the flags
 * and the grid stay in step. The complete button sends the grid's menu ids to the presenter in
 * grid order.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fondesa.recyclerviewdivider.RecyclerViewDivider;
import com.jaeger.library.StatusBarUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.drabetor.mylibrary.http.ApiPaths;
import com.taltalio.healthxicheng.R;
import com.taltalio.healthxicheng.app.AppResourceProvider;
import com.taltalio.healthxicheng.di.component.DaggerManageAllServiceComponent;
import com.taltalio.healthxicheng.common.StringUtils2;
import com.taltalio.healthxicheng.contract.MedicalServiceContract;
import com.taltalio.healthxicheng.mvp.model.entity.MedicalIndexDTO;
import com.taltalio.healthxicheng.mvp.model.entity.ServiceHeader;
import com.taltalio.healthxicheng.mvp.model.entity.ServiceSection;
import com.taltalio.healthxicheng.mvp.presenter.ManageAllServicePresenter;
import com.taltalio.healthxicheng.mvp.ui.widget.dialog.WaitDialog;
import com.taltalio.healthxicheng.utils.glide.GlideImageLoader2;

import app.cache.ToastHelper2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ManageAllServiceActivity extends BaseActivity<ManageAllServicePresenter> implements MedicalServiceContract.View2, AppResourceProvider {
    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;
    @BindView(R.id.tv_manage_tip)
    TextView tvManageTip;
    @BindView(R.id.rv_my_service)
    RecyclerView rvMyService;
    @BindView(R.id.rv_all_menu)
    RecyclerView rvAllMenu;
    /**
     * Holds the chosen entries in display order, and that order becomes the order of menuIds on
     * save.
     */
    private BaseQuickAdapter<MedicalIndexDTO, BaseViewHolder> myMenuAdapter;
    /**
     * Headers and entries share one flat index space here, so a position from its click listener
     * indexes straight into getData().
     */
    private SectionMenuAdapter allMenuAdapter;
    private WaitDialog waitDialog;

    /**
     * Header rows are ignored, and so are entries already flagged "00", which keeps duplicates out
     * of the grid. Once the grid has seven entries, an eighth tap only shows a toast asking the
     * user to remove one first.
     */
    private void addMenuItem(int position) {
        if (allMenuAdapter.getData().get(position).isHeader) return;
        MedicalIndexDTO item = allMenuAdapter.getData().get(position).t;
        if (TextUtils.equals("00", item.getEnabled())) {
            return;
        }
        if (myMenuAdapter.getData().size() >= 7) {
            ToastHelper2.show(this, "首页最多展示7个应用， 请先移除[我的服务]中的应用后再添加");
            return;
        }
        allMenuAdapter.getData().get(position).t.setEnabled("00");
        // The non-null payload lets RecyclerView's item animator update the row in place instead
        // of cross-fading it.
        allMenuAdapter.notifyItemChanged(position, new Object());
        myMenuAdapter.addData(item);
        // Scrolls the outer NestedScrollView back to its top after the grid grows.
        mScrollView.fullScroll(View.FOCUS_UP);
    }

    /**
     * Reads the menu code before removing the entry, then re-flags only the first non-header
     * catalogue entry with that code as "01". If nothing matches, the grid entry is still removed.
     */
    private void removeMenuItem(int position) {
        String menuCode = myMenuAdapter.getData().get(position).getMenuCode();
        myMenuAdapter.remove(position);
        List<ServiceSection> data = allMenuAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (!data.get(i).isHeader
                    && TextUtils.equals(data.get(i).t.getMenuCode(), menuCode)) {
                data.get(i).t.setEnabled("01");
                allMenuAdapter.notifyItemChanged(i, new Object());
                break;
            }
        }
    }

    /**
     * Both lists travel as Serializable extras under the keys that loadInitialMenus reads, so they
     * must be Serializable implementations such as ArrayList or the cast throws
     * ClassCastException.
     */
    public static Intent createIntent(Context context, List<MedicalIndexDTO> myMenuList, List<ServiceSection> allMenuList) {
        Intent intent = new Intent(context, ManageAllServiceActivity.class);
        intent.putExtra("myMenuList", (Serializable) myMenuList);
        intent.putExtra("allMenuList", (Serializable) allMenuList);
        return intent;
    }

    private void initAllMenuList() {
        // Starts with no data; loadInitialMenus or showServiceHeaders fills it later.
        allMenuAdapter = new SectionMenuAdapter(R.layout.item_home_sub_menu2, R.layout.item_service_section_header2, null);
        RecyclerViewDivider.d(this)
                .c(getResources().getColor(R.color.colorFFE6E6E6))
                .i(SizeUtils.dp2px(1))
                .b()
                .b(rvAllMenu);

        //设置子布局点击事件
        allMenuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                addMenuItem(position);
            }
        });
        rvAllMenu.setAdapter(allMenuAdapter);
    }

    private void initMyMenuList() {
        // With the seven-entry cap in addMenuItem, four columns mean the grid spans at most two
        // rows.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        rvMyService.setLayoutManager(layoutManager);
        RecyclerViewDivider.d(this)
                .c(getResources().getColor(R.color.colorFFE6E6E6))
                .i(SizeUtils.dp2px(1))
                .b()
                .b(rvMyService);

        // Both adapters inflate the same item layout, so each one sets the visibility of both
        // icons: here delete is visible and add is GONE.
        myMenuAdapter = new BaseQuickAdapter<MedicalIndexDTO, BaseViewHolder>(R.layout.item_home_sub_menu2) {
            @Override
            protected void convert(BaseViewHolder helper, MedicalIndexDTO item) {
                GlideImageLoader2.getInstance().loadImage((ImageView) helper.getView(R.id.iv_icon),
                        ApiPaths.toAppUrl(item.getIconUrl()), false, R.drawable.default_img_circle);
                helper.setText(R.id.tv_title, item.getTitle());
                helper.getView(R.id.iv_delete).setVisibility(View.VISIBLE);
                helper.getView(R.id.iv_add).setVisibility(View.GONE);
            }
        };

        //设置子布局点击事件
        myMenuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                removeMenuItem(position);
            }
        });
        rvMyService.setAdapter(myMenuAdapter);
    }

    /**
     * Draws header rows through convertHead and entry rows through convert, and styles each entry
     * by its enabled flag.
     */
    private class SectionMenuAdapter extends BaseSectionQuickAdapter<ServiceSection, BaseViewHolder> {
        public SectionMenuAdapter(int layoutResId, int sectionHeadResId, List<ServiceSection> data) {
            super(layoutResId, sectionHeadResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ServiceSection item) {
            MedicalIndexDTO menuInfo = item.t;
            helper.setText(R.id.tv_title, menuInfo.getTitle());
            GlideImageLoader2.getInstance().loadImage((ImageView) helper.getView(R.id.iv_icon),
                    ApiPaths.toAppUrl(menuInfo.getIconUrl()), false, R.drawable.default_img_circle);
            helper.getView(R.id.iv_delete).setVisibility (View.GONE);
            helper.getView(R.id.iv_add).setVisibility (View.VISIBLE);
            // Holders are recycled, so both branches set the color and alpha explicitly. An entry
            // flagged "00" gets a dimmed title, an icon at 0.4 alpha, and both icons INVISIBLE,
            // which keeps their space so the row does not shift.
            if(TextUtils.equals("00", menuInfo.getEnabled())){
                helper.setTextColor (R.id.tv_title, getResources ().getColor (R.color.color66677283));
                helper.setAlpha (R.id.iv_icon, 0.4f);
                helper.getView(R.id.iv_delete).setVisibility (View.INVISIBLE);
                helper.getView(R.id.iv_add).setVisibility (View.INVISIBLE);
            }else{
                helper.setTextColor (R.id.tv_title, getResources ().getColor (R.color.colorFF677283));
                helper.setAlpha (R.id.iv_icon, 1);
            }
        }

        @Override
        protected void convertHead(BaseViewHolder helper, ServiceSection item) {
            helper.setText(R.id.tv_section_header, item.header);
        }
    }

    private void requestAllMenus() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("serviceId", "basis.app.bjxc.menu.findAllMenuListNew");
        params.put("type", "1");
        params.put("versionInner", "1");
        mPresenter.loadServiceHeaders(params);
    }

    private void requestMyMenus() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("serviceId", "basis.app.bjxc.menu.findMyMenu");
        mPresenter.loadMedicalIndexes(params);
    }

    /**
     * Resets every catalogue entry to "01" first, so flags carried in from the caller do not
     * survive. It then marks the first match for each grid entry, by menu code, as "00". For
     * example, grid codes A and C against [header, A, B, header, C] leave A and C at "00" and B at
     * "01". The reset must come before the marking, or it would erase the marks.
     */
    private void loadInitialMenus() {
        List<MedicalIndexDTO> myMenuList = (List<MedicalIndexDTO>) getIntent().getSerializableExtra("myMenuList");
        myMenuAdapter.setNewData(myMenuList);
        List<ServiceSection> allMenuList = (List<ServiceSection>) getIntent().getSerializableExtra("allMenuList");
        for (int i = 0; i < allMenuList.size(); i++) {
            if (!allMenuList.get(i).isHeader)
                allMenuList.get(i).t.setEnabled("01");
        }
        for (int i = 0; i < myMenuList.size(); i++) {
            for (int j = 0; j < allMenuList.size(); j++) {
                if (!allMenuList.get(j).isHeader &&
                        TextUtils.equals(myMenuList.get(i).getMenuCode(), allMenuList.get(j).t.getMenuCode())) {
                    allMenuList.get(j).t.setEnabled("00");
                    break;
                }
            }
        }
        allMenuAdapter.setNewData(allMenuList);
    }

    /**
     * Bolds only the middle string. The span runs from the length of tip1 to the combined length
     * of tip1 and tip2, so lengths 5, 3 and 4 make indices 5 through 7 bold in a 12-character
     * text.
     */
    private void initTipView() {
        StringBuilder tip1 = new StringBuilder();
        tip1.append(this.getResources().getString(R.string.manage_all_menu_tip1));
        tip1.append(this.getResources().getString(R.string.manage_all_menu_tip2));
        tip1.append(this.getResources().getString(R.string.manage_all_menu_tip3));
        Spannable str = new SpannableString(tip1.toString());
        int endLength = this.getResources().getString(R.string.manage_all_menu_tip1).length();
        int fontLength = (this.getResources().getString(R.string.manage_all_menu_tip1)
                + this.getResources().getString(R.string.manage_all_menu_tip2)).length();
        str.setSpan(new StyleSpan(Typeface.BOLD),
                endLength,
                fontLength,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        );
        tvManageTip.setText(str);
    }

    @Override
    public void showMedicalIndexList(List<MedicalIndexDTO> appMenu) {
        // An empty or null reply leaves the grid as it is and goes to showSubmitError with an
        // empty message.
        if(appMenu == null || appMenu.size() <= 0){
            this.showSubmitError("");
        }else{
            myMenuAdapter.setNewData(appMenu);
        }
    }

    @Override
    public void killMyself() {
        this.finish();
    }

    @Override
    public void hideLoading() {
        waitDialog.dismiss(this);
    }

    @Override
    public void showServiceHeaders(List<ServiceHeader> headerList) {
        // An empty or null reply keeps the current catalogue and goes to showLoadError.
        if(headerList == null || headerList.size() <= 0){
            this.showLoadError("");
        } else {
            // Flattens the headers into one list, each header row followed by its children, and a
            // header with null children still appears on its own. For example, X with children a
            // and b plus Y with none gives [X, a, b, Y]. Entries keep the enabled flag they
            // arrived with, because nothing here compares them with the grid.
            List<ServiceSection> records = new ArrayList<>();
            for(int i = 0; i < headerList.size(); i++){
                records.add(new ServiceSection(true, headerList.get(i).getTitle()));
                if (headerList.get(i).getChildren() == null) {
                    continue;
                }
                for (int j = 0; j < headerList.get(i).getChildren().size(); j++) {
                    records.add(new ServiceSection(headerList.get(i).getChildren().get(j)));
                }
            }

            allMenuAdapter.setNewData(records);
        }
    }

    @Override
    public String getTitle2() {
        return this.getResources().getString(R.string.more_service);
    }

    @Override
    public void showLoading() {
        waitDialog.show(this);
    }

        @Override
    public void launchActivity(@NonNull Intent intent) {
        // Rejects a null intent before ArmsUtils starts it.
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

        @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.makeText(this, message);
    }

    @Override
    public void showEmptyIndex() {
        // Finishes any AllServiceActivity already on the stack so only the one started next
        // remains. It then closes this screen with transitions suppressed by
        // overridePendingTransition(0, 0).
        if (ActivityUtils.isActivityExistsInStack(AllServiceActivity.class)) {
            ActivityUtils.finishActivity(AllServiceActivity.class);
        }
        startActivity(new Intent(this, AllServiceActivity.class));
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public void showLoadError(String msg) {
        if(!StringUtils2.isEmpty(msg)){
            ToastHelper2.showToast(this, msg);
        }
    }

    /**
     * 保存
     */
    @OnClick(R.id.tv_complete)
    public void onViewClicked() {
        // Sends the grid's menu ids as one comma-joined string in grid order.
        Map<String, Object> params = new ArrayMap<>();
        params.put("serviceId", "basis.app.bjxc.menu.addMyMenus");
        params.put("menuIds", getMenuIds());
        mPresenter.submitServiceChange(params);
    }

    /**
     * Adds a comma only once the buffer already holds text. Ids 3, 8 and 12 give "3,8,12", and an
     * empty grid gives an empty string.
     */
    private String getMenuIds() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < myMenuAdapter.getData().size(); i++) {
            if (!TextUtils.isEmpty(sb)) {
                sb.append(',');
            }
            sb.append(myMenuAdapter.getData().get(i).getMenuId());
        }
        return sb.toString();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The adapters must exist before loadInitialMenus fills them. The wait dialog is created
        // here because showLoading and hideLoading use it.
        StatusBarUtil.J(this);
        StatusBarUtil.u(this);
        waitDialog = new WaitDialog();
        initTipView();
        initMyMenuList();
        initAllMenuList();
        loadInitialMenus();
    }

    @Override
    public void showSubmitError(String msg) {
        if(!StringUtils2.isEmpty(msg)){
            ToastHelper2.showToast(this, msg);
        }
    }

    @Override
    public void showDeleteError(String msg) {
        if(!StringUtils2.isEmpty(msg)){
            ToastHelper2.showToast(this, msg);
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Injecting this activity supplies mPresenter, which onViewClicked and the request methods
        // call.
        DaggerManageAllServiceComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int getIconRes() {
        return 0;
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
    public int getSubtitleRes () {
        return R.drawable.icon_arrow_left_black;
    }

    @Override
    public boolean isEnabled(){
        return false;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_manage_all_service;
    }

    @Override
    public void reset() { }

    @Override
    public int getIconTintRes() {
        return android.R.color.white;
    }
}
