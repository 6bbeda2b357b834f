/*
 * Shows a paged list of health information entries for one type read from the launch intent. The
 * item layout depends on that type, and a tapped entry is handed to HealthInfoNavigator. The first
 * page loads once in initData, and onResume only updates the toolbar title from the type. refresh
 * and loadMore share pageNo and refreshing, and results arrive through showHealthInfoList or
 * showErrorMessage. Those callbacks use refreshing to replace or append items and to set the
 * load-more footer.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaeger.library.StatusBarUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.utils.Preconditions;
import com.drabetor.mylibrary.http.ApiPaths;
import com.lorvivan.ehui.utils.ToastUtils2;
import com.taltalio.healthxicheng.R;
import com.taltalio.healthxicheng.app.AppResourceProvider;
import com.taltalio.healthxicheng.common.StringUtils2;
import com.taltalio.healthxicheng.contract.HealthInfoContract;
import com.taltalio.healthxicheng.di.component.HealthInfoComponentImpl;
import com.taltalio.healthxicheng.mvp.model.entity.HealthInfoDTO;
import com.taltalio.healthxicheng.mvp.presenter.HealthInfoPresenter;
import com.taltalio.healthxicheng.mvp.ui.widget.dialog.WaitDialog;
import com.taltalio.healthxicheng.utils.glide.GlideImageLoader2;

import app.cache.DateUtils;
import app.cache.HealthInfoNavigator;

import java.util.List;
import java.util.Map;

public class HealthInfoActivity extends BaseActivity<HealthInfoPresenter> implements HealthInfoContract.HealthInfoView, AppResourceProvider {

    @BindView(R.id.tv_tool_bar_title)
    TextView tvToolBarTitle;
    @BindView(R.id.rv_health_info)
    RecyclerView rvHealthInfo;
    @BindView(R.id.llyt_content)
    LinearLayout llytContent;
    @BindView(R.id.llyt_no_data)
    LinearLayout llytNoData;

    private WaitDialog waitDialog;
    private BaseQuickAdapter<HealthInfoDTO, BaseViewHolder> adapter;
    /**
     * Info type sent with every request and also used to choose the item layout and the title; it
     * is set in initData before the adapter is built.
     */
    String type;
    private String title;
    private int pageNo = 1;
    private boolean refreshing = true;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.J(this);
        StatusBarUtil.u(this);
        waitDialog = new WaitDialog();
        // initRecyclerView reads type, so it must be settled before that call.
        type = getIntent().getStringExtra("type");
        // fall back to the default info type
        if (StringUtils2.isEmpty(type))
            type = "11";
        initRecyclerView();
        // Loading starts once here; unlike the version list, resuming the screen does not fetch
        // again.
        refresh();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_health_info;
    }

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        HealthInfoComponentImpl.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    /**
     * Static builder for launch intents; its parameters differ from Activity.getIntent(), so the
     * no-argument getIntent() calls in this class still read the intent that started the screen.
     */
    public static Intent getIntent(Context context, String healthInfoType) {
        Intent intent = new Intent(context, HealthInfoActivity.class);
        intent.putExtra("type", healthInfoType);
        return intent;
    }

    private void initRecyclerView() {
        // type "31" uses a text-only item layout
        if (TextUtils.equals(type,"31")){
            adapter = new BaseQuickAdapter<HealthInfoDTO, BaseViewHolder>(R.layout.item_health_info_yiqingdongtai) {
                @Override
                protected void convert(BaseViewHolder helper, HealthInfoDTO item) {
                    helper.setText(R.id.item_health_info_title, item.getTitle());
                    // createTime arrives as yyyyMMddHHmmss and is shown date-only as yyyy/MM/dd.
                    helper.setText(R.id.item_health_info_time, DateUtils.formatDate(item.getCreateTime(), "yyyyMMddHHmmss", "yyyy/MM/dd"));
                }
            };
        }else {
            adapter = new BaseQuickAdapter<HealthInfoDTO, BaseViewHolder>(R.layout.item_health_info) {
                @Override
                protected void convert(BaseViewHolder helper, HealthInfoDTO item) {
                    helper.setText(R.id.item_health_info_title, item.getTitle());
                    helper.setText(R.id.item_health_info_time, DateUtils.formatDate(item.getCreateTime(), "yyyyMMddHHmmss", "yyyy/MM/dd"));
                    // The image path goes through ApiPaths.toAppUrl, is drawn with 5dp rounded
                    // corners and shows the placeholder drawable until it loads.
                    GlideImageLoader2.getInstance().loadRoundImage((ImageView) helper.getView(R.id.iv_msg_pic), ApiPaths.toAppUrl(item.getImgUrl()), SizeUtils.dp2px(5), R.drawable.default_img_rect);
                }
            };
        }

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HealthInfoDTO healthInfoDTO = HealthInfoActivity.this.adapter.getData().get(position);
                // Entries with no call type are ignored, so only entries that carry one reach the
                // navigator.
                if (healthInfoDTO == null || healthInfoDTO.getCallType() == null) return;
                HealthInfoNavigator.openHealthInfo(HealthInfoActivity.this, healthInfoDTO);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
        rvHealthInfo.setAdapter(adapter);
    }

    private void initTitle() {
        // The title is derived from type, so it follows whatever value initData chose, including
        // the fallback.
        title = HealthInfoNavigator.getTypeTitle(type);
        tvToolBarTitle.setText(title);
    }

    @Override
    public void onResume() {
        super.onResume();
        initTitle();
    }

    private void loadMore() {
        refreshing = false;
        requestHealthInfoList();
    }

    private void refresh() {
        showLoading();
        pageNo = 1;
        refreshing = true;
        // Load-more stays off while page 1 loads, so the footer cannot start a parallel request;
        // both response paths switch it back on.
        adapter.setEnableLoadMore(false);
        requestHealthInfoList();
    }


    private void isShowContentViewNotEmptyView(boolean isShowContentView) {
        if (isShowContentView) {
            llytContent.setVisibility(View.VISIBLE);
            llytNoData.setVisibility(View.GONE);
        } else {
            llytContent.setVisibility(View.GONE);
            llytNoData.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void showErrorMessage(String message) {
        hideLoading();
        if (!StringUtils2.isEmpty(message)) {
            ToastUtils2.show(message);
        }
        // A failed refresh empties the list and shows the no-data view, while a failed load-more
        // keeps the items and loadMoreFail offers a retry.
        if (refreshing) {
            isShowContentViewNotEmptyView(false);
            adapter.setNewData(null);
            adapter.setEnableLoadMore(true);
        } else {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void hideLoading() {
        waitDialog.dismiss(this);
    }

    public void requestHealthInfoList() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("serviceId", "portal.app.findHealthInfo");
        params.put("type", type);
        params.put("pageNo", pageNo + "");
        // pageSize 10 matches the end-of-list threshold in showHealthInfoList, so change both
        // together.
        params.put("pageSize", 10 + "");
        mPresenter.loadHealthInfo(params);
    }

    @Override
    public void showLoading() {
        waitDialog.show(this);
    }

    @Override
    public void showHealthInfoList(List<HealthInfoDTO> healthInfoList) {
        hideLoading();
        // Advances on every successful response, even an empty one; a failure leaves it unchanged,
        // so the retry asks for the same page.
        pageNo++;
        int pageSize = healthInfoList == null ? 0 : healthInfoList.size();
        if (refreshing) {
            if (pageSize <= 0) {
                // An empty first page reuses the error path with an empty message, which shows the
                // no-data view without a toast.
                showErrorMessage("");
            } else {
                isShowContentViewNotEmptyView(true);
                adapter.setNewData(healthInfoList);
                adapter.setEnableLoadMore(true);
            }
        } else {
            if (pageSize > 0) adapter.addData(healthInfoList);
        }
        // Fewer than 10 items ends paging. Example: page 1 returns 10 items, so loadMoreComplete
        // runs and pageNo becomes 2; a load-more then returns 7, which are appended, and
        // loadMoreEnd(false) shows the end marker.
        if (pageSize < 10) {
            adapter.loadMoreEnd(refreshing);
        } else {
            adapter.loadMoreComplete();
        }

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

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void reset() {
    }

    /**
     * The title text is empty here because this screen writes its own title into tvToolBarTitle.
     */
    @Override
    public String getTitle2() {
        return "";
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
}
