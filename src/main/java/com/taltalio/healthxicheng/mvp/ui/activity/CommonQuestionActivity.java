/*
 * Shows FAQ categories in a list and, when a category is tapped, either fetches its rich-text
 * answer or opens a list of its questions. Each onResume calls loadCategories, which hands a
 * request map to the injected presenter. The presenter reports back through showFaqCategories,
 * showFaqError, showFaqList or showFaqMessage, and drives the wait dialog through showLoading and
 * hideLoading. Those callbacks use the dialog and adapter that initData creates. The list and the
 * empty-data layout are switched by isShowContentViewNotEmptyView.
 */
package com.taltalio.healthxicheng.mvp.ui.activity;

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
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.lorvivan.ehui.utils.ToastUtils2;
import com.taltalio.healthxicheng.R;
import com.taltalio.healthxicheng.app.AppResourceProvider;
import com.taltalio.healthxicheng.common.StringUtils2;
import com.taltalio.healthxicheng.contract.FaqContract;
import com.taltalio.healthxicheng.di.component.DaggerCommonQuestionComponent;
import com.taltalio.healthxicheng.mvp.model.entity.Faq;
import com.taltalio.healthxicheng.mvp.model.entity.FaqCategory;
import com.taltalio.healthxicheng.mvp.presenter.CommonQuestionPresenter;
import com.taltalio.healthxicheng.mvp.ui.widget.dialog.WaitDialog;

import java.util.List;
import java.util.Map;

/**
 * 常见问题
 */
public class CommonQuestionActivity extends BaseActivity<CommonQuestionPresenter> implements FaqContract.View2, AppResourceProvider {
    /**
     * Created in initData and shown or dismissed only through showLoading and hideLoading.
     */
    private WaitDialog waitDialog;

    @BindView(R.id.rv_common_question)
    RecyclerView rvCommonQuestion;
    @BindView(R.id.llyt_no_data)
    LinearLayout llytNoData;

    /**
     * Holds the category list; each load replaces its contents with setNewData, and the error path
     * empties it with null.
     */
    private BaseQuickAdapter<FaqCategory, BaseViewHolder> adapter;

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public String getTitle2() {
        return "常见问题";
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

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_common_question;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // The load methods below call mPresenter, which this injection fills in.
        DaggerCommonQuestionComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the categories on every resume, so returning from an answer page or a question
        // list fetches them again.
        loadCategories();
    }

    /**
     * 获取常见问题类别
     */
    private void loadCategories() {
        // Request parameters travel as a map, and serviceId selects the backend operation.
        Map<String, Object> map = new ArrayMap<>();
        map.put("serviceId", "basis.app.faqCategory");
        mPresenter.loadFaqCategories(map);
    }

    /**
     * 获取问题列表
     */
    private void loadFaqList(String cateId, String cateName) {
        // Asks for only the first page of at most 10 entries, because showFaqList uses nothing but
        // the first entry's answer.
        Map<String, Object> map = new ArrayMap<>();
        map.put("serviceId", "basis.app.faqList");
        map.put("pageNo", "1");
        map.put("pageSize", "10");
        map.put("detailStatus", "01");
        map.put("cateId", cateId);
        mPresenter.loadFaqsByCategory(map, cateName);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.J(this);
        StatusBarUtil.u(this);
        waitDialog = new WaitDialog();
        initRecyclerView();
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        (adapter = new BaseQuickAdapter<FaqCategory, BaseViewHolder>(R.layout.item_common_question) {
            @Override
            protected void convert(BaseViewHolder helper, FaqCategory item) {
                if (item == null){
                    return;
                }
                helper.setText(R.id.tv_title, item.getCateName());
            }
        }).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the activity's field rather than from the listener's parameter; both
                // are the same adapter, since this listener is set on it.
                FaqCategory item = CommonQuestionActivity.this.adapter.getItem(position);
                if (item == null){
                    return;
                }

                if (item.isRichText()){//图文问题，直接获取带html格式的回复，此时调用另一个接口
                    loadFaqList(item.getId(), item.getCateName());
                }else{//跳转列表界面，这是一个问题集合
                    startActivity(CommonQuestionListActivity.getIntent(CommonQuestionActivity.this, item.getId(), item.getCateName()));
                }
            }
        });
        rvCommonQuestion.setAdapter(adapter);
    }

    /**
     * 是否显示内容页面or空数据
     */
    private void isShowContentViewNotEmptyView(boolean isShowContentView) {
        // After each call exactly one of the list and the empty-data layout is visible.
        if (isShowContentView) {
            rvCommonQuestion.setVisibility(View.VISIBLE);
            llytNoData.setVisibility(View.GONE);
        } else {
            rvCommonQuestion.setVisibility(View.GONE);
            llytNoData.setVisibility(View.VISIBLE);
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
    public void showFaqList(List<Faq> faqList, String cateName) {
        //预判client的需要，直接去显示出来这个问题的html详情
        if (faqList != null && faqList.size() > 0){
            // Opens a web view with the first FAQ's answer as its content and passes the category
            // name along; any later entries are ignored.
            startActivity(ShareWebViewActivity.getContentIntent(this, faqList.get(0).getAnswer(), cateName));
        }else{
            showFaqMessage("");
        }
    }

    @Override
    public void showFaqCategories(List<FaqCategory> categories) {
        // A null list and an empty list are handled the same way, because both give a size of 0.
        int size = categories == null ? 0 : categories.size();
        if (size <= 0){//数据为空时显示空数据页面
            // Sends the empty case through showFaqError, so the empty-data view and the cleared
            // adapter are handled in one place.
            showFaqError("");
        }else{
            // Shows the list before setting the data, which undoes an empty state left by an
            // earlier load.
            isShowContentViewNotEmptyView(true);
            adapter.setNewData(categories);
        }
    }

    @Override
    public void showFaqMessage(String msg) {
        if (!StringUtils2.isEmpty(msg)){
            ToastUtils2.showToast(msg);
        }
    }

    @Override
    public void showFaqError(String msg) {
        if (!StringUtils2.isEmpty(msg)){
            ToastUtils2.showToast(msg);
        }
        //显示空数据页面
        isShowContentViewNotEmptyView(false);
        // Emptying the adapter stops an old category list from showing again when the list view is
        // made visible later.
        adapter.setNewData(null);
    }
}
