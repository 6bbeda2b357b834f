/*
 * Lists the user's pending consultations in pages of 10 through
 * WaittingPresenter.loadWaittingList, sending a fixed status filter with every request. initData
 * only prepares the list. The first load, and each reload when the screen comes back, happens in
 * onResume; up-fetch clears the rows and reloads page 1, and load-more asks for the next page.
 * pageNo is shared by these paths, and showWaitingConsults passes pageNo > 1 to RecyclerViewHelper
 * to mark follow-on pages. Child clicks in a row open a team chat for waiting or treating
 * consultations, or an order detail for appointed ones; the title opens a rules dialog, and
 * showNoConsults opens NetWaitSeeDialog.
 */
package com.taltalio.healthxicheng.mvp.ui.activity.netHospital;

import android.content.Intent;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.drabetor.mylibrary.net.config.AppSession;
import com.lorvivan.ehui.utils.ToastUtils2;
import com.taltalio.ehealthcard.widget.dialog.NetWaitSeeDialog;
import com.taltalio.ehealthcard.widget.dialog.WaittingRuleDialog;
import com.taltalio.healthxicheng.R;
import com.taltalio.healthxicheng.app.AppResourceProvider;
import com.taltalio.healthxicheng.contract.WaitingConsultContract;
import com.taltalio.healthxicheng.common.StringUtils2;
import com.taltalio.healthxicheng.di.component.WaittingComponent;
import com.taltalio.healthxicheng.mvp.model.entity.WaittingConsultResponseEntity;
import com.taltalio.healthxicheng.mvp.presenter.WaittingPresenter;
import com.taltalio.healthxicheng.mvp.ui.adapter.WaittingAdapter;
import com.taltalio.healthxicheng.mvp.ui.widget.dialog.WaitDialog;
import com.taltalio.healthxicheng.utils.netHospital.RecyclerViewHelper;
import com.taltalio.healthxicheng.utils.netHospital.d.ServiceRegistry;
import com.taltalio.healthxicheng.utils.netHospital.e.Bridge;
import com.taltalio.inquiry.outer.PatientTask;
import app.cache.GsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WaittingActivity extends BaseActivity<WaittingPresenter>
        implements WaitingConsultContract.WaitingConsultView, AppResourceProvider, BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.UpFetchListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Created in initData; any loading callback reached before that would find it null.
     */
    private WaitDialog waitDialog;
    @BindView(R.id.rv_home_waitting_content)
    RecyclerView mWaittingContent;

    WaittingAdapter waittingAdapter;

    /**
     * One-based number of the page last requested; onResume and onUpFetch reset it to 1, and each
     * load-more raises it by one.
     */
    private int pageNo;

    /**
     * Empty messages produce no toast.
     */
    @Override
    public void showConsultError(String msg) {
        if (!StringUtils2.isEmpty(msg))
            ToastUtils2.show(msg);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        WaittingComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_waitting;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        StatusBarUtil.j(this, getResources().getColor(R.color.colorFF3085FF), 0);
        waitDialog = new WaitDialog();
        waittingAdapter = new WaittingAdapter(R.layout.business_home_item_waitting,new ArrayList<>());
        pageNo = 1;
        mWaittingContent.setLayoutManager(new LinearLayoutManager(this));
        mWaittingContent.setAdapter(waittingAdapter);
        waittingAdapter.setOnLoadMoreListener(this,mWaittingContent);
        // Up-fetch callbacks from the adapter go to onUpFetch.
        waittingAdapter.setUpFetchListener(this);
        // Clicks on child views inside a row, not on the whole row, are routed to
        // onItemChildClick.
        waittingAdapter.setOnItemChildClickListener(this);
    }

    /**
     * Builds the request map with every value as text, for example pageNo 2 becomes "2", and sends
     * it through the injected presenter.
     */
    private void refreshWaittingList(){
        Map<String, Object> params = new ArrayMap<>();
        params.put("pageNo", "" + pageNo);
        params.put("rows", "10");
        params.put("sessionId", PatientTask.getInstance().getSessionId());
        params.put("platId", AppSession.getInstance().getPlatId());
        params.put("termType", "ANDROID");
        // The status list goes as one comma-separated string and is the same on every page.
        params.put("status", "01,02,03,11");
        mPresenter.loadWaittingList(params);
    }

    @Override
    public void reset() {
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public String getTitle2() {
        return "";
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
        return R.drawable.icon_arrow_left_white;
    }

    @Override
    public int getIconRes() {
        return android.R.color.white;
    }

    @Override
    public int getIconTintRes() {
        return R.color.colorFF3085FF;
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
    public void showWaitingConsults(List<WaittingConsultResponseEntity.WaittingConsultEntity> waittingConsultEntities) {
        // pageNo 1 marks a first page, and 2 or more marks a follow-on page for
        // RecyclerViewHelper.
        RecyclerViewHelper.setListData(this,mWaittingContent,waittingAdapter,waittingConsultEntities,pageNo > 1);
    }

    @Override
    public void showLoading() {
        waitDialog.show(this);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {

        Preconditions.checkNotNull(intent);

        ArmsUtils.startActivity(intent);
    }

    @Override
    public void showNoConsults() {
        // A new dialog instance is created and shown on each call.
        NetWaitSeeDialog.newInstance().show(this);
    }

    @Override
    public void showMessage(@NonNull String message) {

        Preconditions.checkNotNull(message);

        ArmsUtils.makeText(this, message);
    }

    @OnClick(R.id.tv_home_waitting_title)
    void onClick() {
        WaittingRuleDialog.newInstance().show(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The checks run in order: a waiting or treating row opens chat; isAppointmented is tried
        // only if both are false, and a row that matches none does nothing.
        if (waittingAdapter.getData().get(position).isWaittingConsult() || waittingAdapter.getData().get(position).isTreating()) {
            //在线问诊
            WaittingConsultResponseEntity.WaittingConsultEntity waittingConsultEntity = waittingAdapter.getData().get(position);
            Bridge bridge = ServiceRegistry.getInstance().getService(Bridge.class);
            // The chat is keyed by the row's doctor id and its consultation id.
            bridge.openTeamChat(waittingConsultEntity.getDoctorId(),waittingConsultEntity.getId());
        } else if (waittingAdapter.getData().get(position).isAppointmented()) {
            // The whole row entity is serialized to JSON and passed to the order-detail screen.
            PatientTask.getInstance().openOrderDetail(this, GsonUtils.toJson3(waittingAdapter.getData().get(position)));
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request, so the new number is both sent and seen by
        // showWaitingConsults.
        pageNo++;
        refreshWaittingList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset so the reload counts as a first page; this runs every time the screen becomes
        // visible, including right after creation.
        pageNo = 1;
        refreshWaittingList();
    }

    @Override
    public void onUpFetch() {
        // The rows are cleared and the adapter notified before page 1 is requested, so the list
        // stays empty until the reload's rows arrive.
        waittingAdapter.getData().clear();
        waittingAdapter.notifyDataSetChanged();
        pageNo = 1;
        refreshWaittingList();
    }
}
