/*
 * Shows the signed-in user's doctors in a paged list of 10 rows per request, fetched through the
 * injected DoctorPresenter and rebuilt from page 1 whenever a login, logout or verification event
 * arrives. initData sets up the adapter and calls refreshDoctors, which either requests page 1 or,
 * with nobody logged in, empties the list without sending a request. The pageNo field is shared by
 * every path: refreshes reset it to 1, load-more raises it before requesting, and showDoctorList
 * passes pageNo > 1 to RecyclerViewHelper to mark a follow-on page. The follow button runs a
 * LoginCheck through FlowController with this activity as the BundleCallback, whose onResult opens
 * FollowDoctorActivity; a row tap opens doctor detail through the Bridge service; the
 * signed-doctor text opens a web page carrying the session id.
 */
package com.taltalio.healthxicheng.mvp.ui.activity.netHospital;

import android.content.Intent;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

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
import com.taltalio.healthxicheng.R;
import com.taltalio.healthxicheng.app.AppResourceProvider;
import com.taltalio.healthxicheng.app.event.Message2;
import com.taltalio.healthxicheng.contract.DoctorListContract;
import com.taltalio.healthxicheng.common.StringUtils2;
import com.taltalio.healthxicheng.common.user.UserSession;
import com.taltalio.healthxicheng.di.component.DaggerDoctorComponent;
import com.taltalio.healthxicheng.mvp.model.entity.DoctorResponseEntity;
import com.taltalio.healthxicheng.mvp.presenter.DoctorPresenter;
import com.taltalio.healthxicheng.mvp.ui.activity.ShareWebViewActivity;
import com.taltalio.healthxicheng.mvp.ui.adapter.DoctorAdapter;
import com.taltalio.healthxicheng.mvp.ui.widget.dialog.WaitDialog;
import com.taltalio.healthxicheng.utils.netHospital.RecyclerViewHelper;
import com.taltalio.healthxicheng.utils.netHospital.d.ServiceRegistry;
import com.taltalio.healthxicheng.utils.netHospital.e.Bridge;
import com.taltalio.healthxicheng.utils.netHospital.c.a.BundleCallback;
import com.taltalio.healthxicheng.utils.netHospital.c.a.FlowController;
import com.taltalio.healthxicheng.utils.netHospital.c.a.e.LoginCheck;
import com.taltalio.inquiry.outer.PatientTask;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DoctorActivity extends BaseActivity<DoctorPresenter>
        implements DoctorListContract.View2, AppResourceProvider, BundleCallback, BaseQuickAdapter.RequestLoadMoreListener
        , BaseQuickAdapter.OnItemClickListener {

    /**
     * Created in initData, so showLoading and hideLoading must not be reached before initData has
     * run.
     */
    private WaitDialog waitDialog;
    /**
     * Filled by DoctorActivity_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.rv_doctor_recent_consult)
    RecyclerView mRecentDoctor;
    @BindView(R.id.tv_signed_doctor)
    TextView tvSignedDoctor;
    DoctorAdapter doctorAdapter;

    /**
     * One-based number of the page last requested; for example, after a refresh and two load-more
     * calls it is 3, so the rows that come back are marked as a follow-on page because 3 > 1.
     */
    private int pageNo;

    /**
     * Set once the divider decoration has been added, so later refreshDoctors calls skip adding
     * another.
     */
    private boolean dividerAdded;

    @Subscribe(threadMode = ThreadMode.MAIN) // 此方法是否在主线程执行
    public void onEventMessage(Message2 message) {
        switch (message.getWhat()) {
            case "loginSuccess":
            case "loginoutSuccess":
            case "ocrVerifySuccess":
                refreshDoctors();
                break;

            default:
                break;
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerDoctorComponent.newBuilder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_doctor;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.j(this, getResources().getColor(R.color.colorFF3085FF), 0);
        waitDialog = new WaitDialog();
        doctorAdapter = new DoctorAdapter(R.layout.business_doctor_item_doctor_info, new ArrayList<>());
        pageNo = 1;
        mRecentDoctor.setLayoutManager(new LinearLayoutManager(this));
        // Registers this activity so that reaching the end of the list calls onLoadMoreRequested.
        doctorAdapter.setOnLoadMoreListener(this, mRecentDoctor);
        doctorAdapter.setOnItemClickListener(this);
        refreshDoctors();
    }

    /**
     * Both branches set pageNo to 1, so the next load-more after a refresh or logout asks for page
     * 2.
     */
    private void refreshDoctors(){
        boolean isLogin = UserSession.getInstance().isLoggedIn();
        if (isLogin) {//用户已登录
            pageNo = 1;
            requestDoctorList();
            // 登录事件可能多次到达，分割线只添加一次
            if (!dividerAdded) {
                mRecentDoctor.addItemDecoration(
                        new HorizontalDividerItemDecoration
                                .Builder(this)
                                .l(R.color.common_base_split_line)
                                .v(R.dimen.common_base_dimen_1)
                                .D(R.dimen.common_base_dimen_80, R.dimen.common_base_dimen_22)
                                .y());
                dividerAdded = true;
            }
        } else {
            pageNo = 1;
            // Clearing the adapter's data and notifying it keeps the previous user's doctors from
            // staying on screen after logout.
            doctorAdapter.getData().clear();
            doctorAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the request map with every value as text, for example pageNo 2 becomes "2", and hands
     * it to the presenter injected in setupActivityComponent.
     */
    private void requestDoctorList() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("pageNo", "" + pageNo);
        params.put("rows", "10");
        params.put("sessionId", PatientTask.getInstance().getSessionId());
        params.put("platId", AppSession.getInstance().getPlatId());
        params.put("termType", "ANDROID");
        mPresenter.loadDoctors(params);
    }

    @Override
    public void reset() {
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    /**
     * Header title text supplied through AppResourceProvider; the neighbouring getters supply the
     * back-arrow drawable and the color resources.
     */
    @Override
    public String getTitle2() {
        return "我的医生";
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
    public void showDoctorError(String msg) {
        // Empty messages produce no toast.
        if (!StringUtils2.isEmpty(msg))
            ToastUtils2.show(msg);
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
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.makeText(this, message);
    }

    @OnClick(R.id.tv_doctor_follow)
    void onClick() {
        // The login check is added before proceed is called; the navigation itself happens in
        // onResult, the callback registered with whenComplete.
        FlowController.getInstance().whenComplete(this)
                .addCheck(new LoginCheck())//用户是否登录
                .proceed();
    }

    @Override
    public void onResult(Bundle result) {
        Intent followDoctor = new Intent(this, FollowDoctorActivity.class);
        startActivity(followDoctor);
    }

    @Override
    public void showDoctorList(List<DoctorResponseEntity.DoctorEntity> recentDoctorEntities) {
        // The last argument tells RecyclerViewHelper whether this is a follow-on page (pageNo 2 or
        // more) or the first page (pageNo 1).
        RecyclerViewHelper.setListData(this,mRecentDoctor,doctorAdapter,recentDoctorEntities,pageNo > 1);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Both ids are read from the entity at the tapped position in the adapter's current data.
        String doctorCode = ((DoctorResponseEntity.DoctorEntity)doctorAdapter.getData().get(position)).getDoctorId();
        String departmentId = ((DoctorResponseEntity.DoctorEntity)doctorAdapter.getData().get(position)).getDeptId();
        Bridge bridge = ServiceRegistry.getInstance().getService(Bridge.class);
        bridge.openDoctorDetail(doctorCode,departmentId);
    }

    @Override
    public void onLoadMoreRequested() {
        // The increment comes before the request, so the new page number is both sent to the
        // server and seen by showDoctorList when the rows arrive.
        pageNo++;
        requestDoctorList();
    }

    @OnClick(R.id.tv_signed_doctor)
    void toSignedDoctor() {
        // The address is the configured base URL plus a fixed path, with the current session id
        // appended as the sessionId query value.
        String url = AppSession.getInstance().getBaseUrl() + "/family-doctor-h5/static/index.html#/myContract?sessionId=" + PatientTask.getInstance().getSessionId();
        startActivity(ShareWebViewActivity.getIntent(this, url,"我的签约"));
    }
}
