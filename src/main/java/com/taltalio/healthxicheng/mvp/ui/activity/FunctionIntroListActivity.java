/*
 * Shows a paged list of app version notes and opens a detail screen for the entry the user taps.
 * refresh and loadMore both set the shared pageNo and refreshing state and then send the same
 * request through the presenter. Results come back through the VersionListContract callbacks
 * showVersionList and showErrorMessage. Those callbacks read refreshing to decide whether to
 * replace or append the items and how to update the load-more footer. Every resume starts again
 * from page 1, and the remaining overrides supply toolbar values.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaeger.library.StatusBarUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.utils.Preconditions;
import com.lorvivan.ehui.utils.ToastUtils2;
import com.taltalio.healthxicheng.R;
import com.taltalio.healthxicheng.app.AppResourceProvider;
import com.taltalio.healthxicheng.common.StringUtils2;
import com.taltalio.healthxicheng.contract.VersionListContract;
import com.taltalio.healthxicheng.di.component.DaggerFunctionIntroListComponent;
import com.taltalio.healthxicheng.mvp.model.entity.Version;
import com.taltalio.healthxicheng.mvp.presenter.FunctionIntroListPresenter;
import com.taltalio.healthxicheng.mvp.ui.widget.dialog.WaitDialog;

import app.cache.DateUtils;

import java.util.List;
import java.util.Map;

/**
 * Info : 说明列表
 */
public class FunctionIntroListActivity extends BaseActivity<FunctionIntroListPresenter>
        implements VersionListContract.VersionListView, AppResourceProvider {


    @BindView(R.id.rv_function_intro_list)
    RecyclerView rvFunctionIntroList;

    @BindView(R.id.llyt_content)
    LinearLayout llytContent;
    @BindView(R.id.llyt_no_data)
    LinearLayout llytNoData;

    private WaitDialog waitDialog;
    private BaseQuickAdapter<Version, BaseViewHolder> adapter;
    /**
     * Next page to request. refresh resets it to 1, and it advances by one only after a successful
     * response, so a failed load-more retries the same page.
     */
    private int pageNo = 1;
    /**
     * True while the pending request reloads the first page and false for a load-more; the
     * response callbacks branch on it to replace or append items.
     */
    private boolean refreshing = true;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.J(this);
        StatusBarUtil.u(this);
        waitDialog = new WaitDialog();

        initRecyclerView();

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_function_intro_list;
    }

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        DaggerFunctionIntroListComponent.builder()
                .setAppComponent(appComponent)
                .setView(this)
                .build()
                .inject(this);
    }

    /**
     * Launch intent with no extras, because the list needs no input.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, FunctionIntroListActivity.class);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, so coming back from the detail screen fetches the
        // list again; this relies on the adapter already built in initData.
        refresh();
    }

    private void requestVersionList() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("serviceId", "portal.app.listAppVersion");
        params.put("platform", "android");
        params.put("pageNo", pageNo+"");
        // pageSize is fixed at 10, which is the same threshold showVersionList uses to decide
        // whether more pages exist, so change both together.
        params.put("pageSize", 10 + "");
        mPresenter.loadFunctionIntroList(params);
    }

    private void initRecyclerView() {
        adapter = new BaseQuickAdapter<Version, BaseViewHolder>(R.layout.item_function_intro_list) {
            @Override
            protected void convert(BaseViewHolder helper, Version item) {
                if (item == null) return;
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_time, DateUtils.formatDate(item.getCreateTime(), "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm"));
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Uses the activity's adapter field, not the listener parameter of the same name,
                // to map the tapped position to a Version id for the detail screen.
                startActivity(FunctionIntroActivity.getIntent(FunctionIntroListActivity.this, FunctionIntroListActivity.this.adapter.getData().get(position).getId()));
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
        rvFunctionIntroList.setAdapter(adapter);
    }


    private void loadMore() {
        refreshing = false;
        requestVersionList();
    }

    private void refresh() {
        showLoading();
        pageNo = 1;
        refreshing = true;
        // Load-more stays off while page 1 loads so the footer cannot fire a second request at the
        // same time; it is switched back on when page 1 arrives or fails.
        adapter.setEnableLoadMore(false);
        requestVersionList();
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
    public void killMyself() {
        finish();
    }

    @Override
    public void hideLoading() {
        waitDialog.dismiss(this);
    }

    @Override
    public void showVersionList(List<Version> dataList) {
        hideLoading();
        // Incremented before the size check, so even a short or empty page moves pageNo forward.
        pageNo++;
        int pageSize = dataList == null ? 0 : dataList.size();
        if (refreshing) {
            // An empty first page goes through the error path with an empty message, which shows
            // the no-data view without a toast.
            if (pageSize <= 0) {
                showErrorMessage("");
            } else {
                isShowContentViewNotEmptyView(true);
                adapter.setNewData(dataList);
                adapter.setEnableLoadMore(true);
            }
        } else {
            if (pageSize > 0) adapter.addData(dataList);
        }
        // Fewer than 10 items marks the last page; loadMoreEnd hides the footer after a refresh
        // and shows the end marker after a load-more. Example: page 1 returns 10 items,
        // loadMoreComplete runs and pageNo becomes 2; a load-more then returns 4, they are
        // appended, pageNo becomes 3 and loadMoreEnd(false) stops paging.
        if (pageSize < 10) {
            adapter.loadMoreEnd(refreshing);
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showErrorMessage(String message) {
        hideLoading();
        if (!StringUtils2.isEmpty(message)) {
            ToastUtils2.show(message);
        }
        // A failed refresh clears the list and shows the no-data view, while a failed load-more
        // keeps the current items and loadMoreFail lets the user retry from the footer.
        if (refreshing) {
            isShowContentViewNotEmptyView(false);
            adapter.setNewData(null);
            adapter.setEnableLoadMore(true);
        } else {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showLoading() {
        waitDialog.show(this);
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


    /**
     * AppResourceProvider toolbar values: only the title text, the arrow drawable returned as the
     * subtitle resource and a white tint are set here.
     */
    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void reset() {

    }

    @Override
    public String getTitle2() {
        return "版本更新说明";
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
}
