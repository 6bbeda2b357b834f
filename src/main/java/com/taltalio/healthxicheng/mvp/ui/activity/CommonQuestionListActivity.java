/*
 * Shows the questions of one FAQ category as a paged list that loads more as the user scrolls. The
 * category id and name arrive as intent extras set by getIntent, and initData reads them and
 * builds the adapter. Each onResume calls refresh, which resets pageNo to 1 and asks the presenter
 * for a page. Replies come back to showHotFaqList or showHotFaqError, which use isRefresh to tell
 * a first page from a later one. loadMorePending and refreshPending hold back a refresh requested
 * while a load-more has no reply yet, and run it once that reply arrives.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaeger.library.StatusBarUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.lorvivan.ehui.utils.ToastUtils2;
import com.taltalio.healthxicheng.R;
import com.taltalio.healthxicheng.app.AppResourceProvider;
import com.taltalio.healthxicheng.common.StringUtils2;
import com.taltalio.healthxicheng.contract.FaqListContract;
import com.taltalio.healthxicheng.di.component.DaggerCommonQuestionListComponent;
import com.taltalio.healthxicheng.mvp.model.entity.Faq;
import com.taltalio.healthxicheng.mvp.presenter.CommonQuestionListPresenter;
import com.taltalio.healthxicheng.mvp.ui.widget.dialog.WaitDialog;

import java.util.List;
import java.util.Map;

/**
 * 常见问题
 */
public class CommonQuestionListActivity extends BaseActivity<CommonQuestionListPresenter> implements FaqListContract.View2, AppResourceProvider {
    private WaitDialog waitDialog;

    /**
     * Category id taken from the intent and sent with every page request.
     */
    private String cateId;
    @BindView(R.id.tv_tool_bar_title)
    TextView tvToolBarTitle;
    @BindView(R.id.rv_common_question_list)
    RecyclerView rvCommonQuestionList;
    @BindView(R.id.llyt_no_data)
    LinearLayout llytNoData;

    private BaseQuickAdapter<Faq, BaseViewHolder> adapter;

    /**
     * Next page to request; it starts at 1, refresh resets it, and each successful reply increases
     * it.
     */
    private int pageNo = 1;
    /**
     * True when the outstanding request is a page-1 refresh and false for a load-more; it decides
     * whether a reply replaces the list or is appended to it.
     */
    private boolean isRefresh = true;
    /**
     * Set while a load-more request is waiting for its reply.
     */
    private boolean loadMorePending;
    /**
     * Set when refresh was called while a load-more was pending, so it has to run after that
     * reply.
     */
    private boolean refreshPending;

    @Override
    public String getSubtitle() {
        return null;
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
    public void reset() {

    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    /**
     * initData and initToolbarTitle read these two extras back, so the keys must match.
     */
    public static Intent getIntent(Context context, String cateId, String cateName){
        android.content.Intent intent = new android.content.Intent(context,CommonQuestionListActivity.class);
        intent.putExtra("cateId",cateId);
        intent.putExtra("cateName",cateName);
        return intent;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_common_question_list;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerCommonQuestionListComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    private void initToolbarTitle(){
        tvToolBarTitle.setText(getIntent().getStringExtra("cateName"));
    }

    private void requestFaqList(){
        Map<String,Object> param = new ArrayMap<>();
        param.put("serviceId", "basis.app.faqList");
        // Sends the page number as a string, for example "2" once the first page has loaded.
        param.put("pageNo", "" + pageNo);
        param.put("pageSize", "10");
        param.put("detailStatus", "01");
        param.put("cateId",cateId);
        mPresenter.loadFaqList(param);
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The pause ends a load-more request (it is bound to the lifecycle) without a reply; the
        // next resume refreshes.
        loadMorePending = false;
        refreshPending = false;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.J(this);
        StatusBarUtil.u(this);
        waitDialog = new WaitDialog();
        cateId = getIntent().getStringExtra("cateId");
        initToolbarTitle();
        initRecyclerView();
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        (adapter = new BaseQuickAdapter<Faq, BaseViewHolder>(R.layout.item_common_question_list) {
            @Override
            protected void convert(BaseViewHolder helper, Faq item) {
                if (item == null){
                    return;
                }
                helper.setText(R.id.tv_question,item.getQuestion());
                // Answers are HTML, and Html.fromHtml turns their markup into styled text for the
                // TextView.
                helper.setText(R.id.tv_answer,Html.fromHtml(item.getAnswer()));
            }
        }).setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
        rvCommonQuestionList.setAdapter(adapter);
    }


    /**
     * 是否显示内容页面or空数据
     */
    private void isShowContentViewNotEmptyView(boolean isShowContentView) {
        if (isShowContentView) {
            rvCommonQuestionList.setVisibility(View.VISIBLE);
            llytNoData.setVisibility(View.GONE);
        } else {
            rvCommonQuestionList.setVisibility(View.GONE);
            llytNoData.setVisibility(View.VISIBLE);
        }
    }
    /**
     * 加载更多
     */
    private void loadMore() {
        // Marks the coming reply as an append, so showHotFaqList adds to the list instead of
        // replacing it.
        isRefresh = false;
        loadMorePending = true;
        requestFaqList();
    }

    /**
     * Both reply callbacks call this first. It clears loadMorePending because the reply has
     * arrived. If a refresh was deferred, it starts that refresh and returns true, and the caller
     * drops the stale reply. For example, if refresh was called while page 3 was in flight, the
     * page 3 reply is discarded and page 1 is requested instead.
     */
    private boolean runDeferredRefresh(){
        loadMorePending = false;
        if (!refreshPending){
            return false;
        }
        refreshPending = false;
        refresh();
        return true;
    }

    private void refresh(){
        if (loadMorePending){
            // Runs once the pending page arrives, so its reply is not taken as page 1.
            refreshPending = true;
            return;
        }
        showLoading();
        pageNo = 1;
        isRefresh = true;
        // Turns load-more off so the adapter cannot request another page before page 1 returns;
        // both reply callbacks turn it back on for a refresh.
        adapter.setEnableLoadMore(false);
        requestFaqList();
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
        finish();
    }

    @Override
    public void showHotFaqList(List<Faq> faqList) {
        if (runDeferredRefresh()){
            return;
        }
        hideLoading();
        // Increases for every reply that gets this far, even an empty one, so after page 1 the
        // next load-more asks for page 2.
        pageNo += 1;
        int size = faqList == null ? 0 : faqList.size();
        if (isRefresh){//刷新
            if (size <= 0){//数据为空时显示空数据页面
                // An empty first page goes to showHotFaqError; its runDeferredRefresh check
                // returns false there because loadMorePending was already cleared above.
                showHotFaqError("");
            }else{
                isShowContentViewNotEmptyView(true);
                adapter.setNewData(faqList);
                adapter.setEnableLoadMore(true);//设置改为true
            }
        }else{//普通加载更多
            if (size > 0){
                adapter.addData(faqList);
            }
        }
        // A short page marks the end. With 7 items load-more stops, while 10 items allow another
        // request. After a refresh, isRefresh is true and is passed to loadMoreEnd as its gone
        // flag, which hides the load-more footer.
        if (size < 10){//小于10条，说明没有更多数据
            adapter.loadMoreEnd(isRefresh);
        }else{
            adapter.loadMoreComplete();//重置为初始化状态
        }
    }

    @Override
    public void showHotFaqError(String msg) {
        if (runDeferredRefresh()){
            return;
        }
        hideLoading();
        if (!StringUtils2.isEmpty(msg)){
            ToastUtils2.showToast(msg);
        }
        // A failed refresh shows the empty-data page, while a failed load-more calls loadMoreFail
        // and leaves the loaded items in place.
        if (isRefresh){//刷新
            //显示空数据页面
            isShowContentViewNotEmptyView(false);
            adapter.setNewData(null);
            adapter.setEnableLoadMore(true);//加载失败，设置为true
        }else{
            adapter.loadMoreFail();
        }
    }
}
