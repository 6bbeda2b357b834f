/*
 * Pages through the signed-in user's feedback entries and opens one in FeedbackDetailActivity when
 * it is tapped. onResume calls refresh, which restarts at page 1. Later pages come from the
 * adapter's load-more callback through loadMore, and both paths share requestFeedbackList. Results
 * arrive in showFeedbackList or showErrorMessage, which use isRefreshing to choose between
 * replacing and appending, and pageNo to track the next page to ask for.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaeger.library.StatusBarUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.lorvivan.ehui.utils.ToastUtils2;
import com.taltalio.healthxicheng.R;
import com.taltalio.healthxicheng.app.AppResourceProvider;
import com.taltalio.healthxicheng.common.StringUtils2;
import com.taltalio.healthxicheng.throttle.CallThrottle;
import com.taltalio.healthxicheng.common.user.UserSession;
import com.taltalio.healthxicheng.contract.FeedbackContract;
import com.taltalio.healthxicheng.di.component.FeedbackListComponent;
import com.taltalio.healthxicheng.mvp.model.entity.Feedback;
import com.taltalio.healthxicheng.mvp.presenter.FeedbackListPresenter;
import com.taltalio.healthxicheng.mvp.ui.widget.dialog.WaitDialog;

import app.cache.DateUtils;
import app.security.MaskUtils;

import java.util.List;
import java.util.Map;

import static com.jess.arms.utils.Preconditions.checkNotNull;

/**
 * <p>功能：意见反馈列表</p>
 */
@Route(path = "/xcehc/FeedbackListActivity")
public class FeedbackListActivity extends BaseActivity<FeedbackListPresenter> implements FeedbackContract.FeedbackView, AppResourceProvider {

    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @BindView(R.id.rv_feedback_list)
    RecyclerView rvFeedbackList;

    @BindView(R.id.llyt_content)
    LinearLayout llytContent;

    @BindView(R.id.llyt_no_data)
    LinearLayout llytNoData;

    private BaseQuickAdapter<Feedback, BaseViewHolder> feedbackAdapter;

    private WaitDialog waitDialog;

    /**
     * Next page to request; reset to 1 by refresh and incremented after every successful response,
     * including an empty one.
     */
    private int pageNo = 1;
    /**
     * true while the pending request is for page 1, so the result replaces the list; false for
     * load-more, so the result is appended.
     */
    private boolean isRefreshing = true;
    /**
     * Sent as the page size. showFeedbackList compares result counts against the literal 10 to
     * detect the last page, so the two must change together.
     */
    private final String pageSize = "10";


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_feedback_list;
    }

    /**
     * No request is sent here; the first load comes from onResume.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.J(this);
        StatusBarUtil.u(this);

        waitDialog = new WaitDialog();

        btnSubmit.setText("反馈意见");

        initRecyclerView();
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        feedbackAdapter = new BaseQuickAdapter<Feedback, BaseViewHolder>(R.layout.item_feedback_list) {
            @Override
            protected void convert(BaseViewHolder helper, Feedback item) {
                if (item == null) {
                    return;
                }
                // Names are masked unless they are empty or already "游客".
                if (!StringUtils2.isEmpty(item.getUserName()) && !TextUtils.equals(item.getUserName(), "游客")) {
                    helper.setText(R.id.tv_name, MaskUtils.maskName(item.getUserName()));
                } else {
                    helper.setText(R.id.tv_name, "游客");
                }
                helper.setText(R.id.tv_time, DateUtils.formatDate(item.getCreateTime(), "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm"));
                // Content is parsed as HTML, so tags render as styled text.
                helper.setText(R.id.tv_content, Html.fromHtml(item.getContent()));

                // The unread marker is shown only for entries flagged unread.
                if (item.isUnread()) {
                    helper.getView(R.id.view_unread_flag).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.view_unread_flag).setVisibility(View.GONE);
                }
            }
        };
        feedbackAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the tapped row's id, which the detail screen sends as feedbackId.
                startActivity(FeedbackDetailActivity.getIntent(FeedbackListActivity.this, feedbackAdapter.getData().get(position).getId()));
            }
        });
        // Called by the adapter when the end of the list is reached while load-more is enabled.
        feedbackAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });

        rvFeedbackList.setAdapter(feedbackAdapter);
    }

    /**
     * Switches between the list and the empty view, so that exactly one of them is visible.
     */
    private void isShowContentViewNotEmptyView(boolean isShowContentView) {
        if (isShowContentView) {
            llytContent.setVisibility(View.VISIBLE);
            llytNoData.setVisibility(View.GONE);
        } else {
            llytContent.setVisibility(View.GONE);
            llytNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载更多数据
     */
    private void loadMore() {
        // pageNo is left as is, so the request asks for the page after the last one received.
        isRefreshing = false;
        requestFeedbackList();
    }

    /**
     * 刷新数据
     */
    private void refresh() {
        showLoading();

        pageNo = 1;
        isRefreshing = true;
        // Load-more stays off during a refresh so that a scroll cannot start a second request;
        // showFeedbackList or showErrorMessage turns it back on.
        feedbackAdapter.setEnableLoadMore(false);

        requestFeedbackList();
    }


    /**
     * 请求反馈列表
     */
    private void requestFeedbackList() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("serviceId", "basis.app.listFeedback");
        // Requires a logged-in session, because getLoginVO and getUserDTO are dereferenced without
        // checks.
        params.put("userId", "" + UserSession.getInstance().getLoginVO().getUserDTO().getId());
        params.put("pageNo", "" + pageNo);
        params.put("pageSize", pageSize);

        mPresenter.loadFeedbackList(params);
    }

    @OnClick({R.id.btn_feedback, R.id.btn_submit})
    public void onViewClicked(View view) {
        // A click that CallThrottle reports as throttled for this view id is ignored.
        if (CallThrottle.checkThrottle(view.getId())) return;

        switch (view.getId()) {
            case R.id.btn_feedback:
            // Both buttons open FeedbackActivity without extras.
            case R.id.btn_submit:
                Intent intent = new Intent(FeedbackListActivity.this, FeedbackActivity.class);
                startActivity(intent);
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so returning from the form or the detail screen reloads page 1 and
        // drops any appended pages.
        refresh();
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void showFeedbackList(List<Feedback> feedbacks) {
        hideLoading();

        // pageNo advances before the result is inspected.
        pageNo++;
        int size = feedbacks == null ? 0 : feedbacks.size();
        if (isRefreshing) {
            // An empty first page goes through showErrorMessage(""), which shows the empty view
            // without a toast.
            if (size <= 0) {
                showErrorMessage("");
            } else {
                isShowContentViewNotEmptyView(true);
                feedbackAdapter.setNewData(feedbacks);
                feedbackAdapter.setEnableLoadMore(true);
            }
        } else {
            if (size > 0) {
                feedbackAdapter.addData(feedbacks);
            }
        }

        // Fewer than 10 rows marks the last page. For example, page 1 returning 10 rows calls
        // loadMoreComplete and page 2 is next; page 2 returning 3 rows appends them and calls
        // loadMoreEnd(false). On a refresh, the argument is true.
        if (size < 10) {
            feedbackAdapter.loadMoreEnd(isRefreshing);
        } else {
            feedbackAdapter.loadMoreComplete();
        }
    }

    @Override
    public void showErrorMessage(String msg) {
        hideLoading();

        if (!StringUtils2.isEmpty(msg)) {
            ToastUtils2.show(msg);
        }
        // A refresh failure clears the list and shows the empty view; a load-more failure keeps
        // the rows and marks the footer as failed through loadMoreFail.
        if (isRefreshing) {
            isShowContentViewNotEmptyView(false);
            feedbackAdapter.setNewData(null);
            // Re-enables the load-more that refresh had turned off.
            feedbackAdapter.setEnableLoadMore(true);
        } else {
            feedbackAdapter.loadMoreFail();
        }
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
    public void showMessage(@NonNull String message) {
        checkNotNull(message);
        ArmsUtils.makeText(this, message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Injects this activity as the view, which supplies the mPresenter used by
        // requestFeedbackList.
        FeedbackListComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void reset() {

    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean useEventBus() {
        // false keeps this activity off the event bus.
        return false;
    }

    /**
     * Toolbar content read through AppResourceProvider: a fixed title string and a back-arrow
     * drawable from getSubtitleRes.
     */
    @Override
    public String getTitle2() {
        return "意见反馈";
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
