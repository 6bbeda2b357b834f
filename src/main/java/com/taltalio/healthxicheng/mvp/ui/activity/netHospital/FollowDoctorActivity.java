/*
 * Shows the doctors the user follows in a paged list of 10 rows per request through
 * FollowDoctorPresenter.loadFollowDoctors, and requests page 1 as soon as initData has set up the
 * list. pageNo is the shared paging state: load-more raises it before requesting, and showDoctors
 * passes pageNo > 1 to RecyclerViewHelper to mark follow-on pages. Before display, showDoctors
 * copies each entity's icon into its imgUrl field. A row tap opens doctor detail through the
 * Bridge service, using the tapped entity's doctor and department ids.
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
import com.taltalio.healthxicheng.contract.DoctorContract;
import com.taltalio.healthxicheng.common.StringUtils2;
import com.taltalio.healthxicheng.di.component.FollowDoctorComponentImpl;
import com.taltalio.healthxicheng.mvp.model.entity.DoctorResponseEntity;
import com.taltalio.healthxicheng.mvp.presenter.FollowDoctorPresenter;
import com.taltalio.healthxicheng.mvp.ui.adapter.DoctorAdapter;
import com.taltalio.healthxicheng.mvp.ui.widget.dialog.WaitDialog;
import com.taltalio.healthxicheng.utils.netHospital.RecyclerViewHelper;
import com.taltalio.healthxicheng.utils.netHospital.d.ServiceRegistry;
import com.taltalio.healthxicheng.utils.netHospital.e.Bridge;
import com.taltalio.inquiry.outer.PatientTask;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FollowDoctorActivity extends BaseActivity<FollowDoctorPresenter>
        implements DoctorContract.DoctorView, AppResourceProvider, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Created in initData; any loading callback reached before that would find it null.
     */
    private WaitDialog waitDialog;
    @BindView(R.id.rv_follow_doctor)
    RecyclerView mFollowDoctorRv;

    DoctorAdapter doctorAdapter;

    /**
     * One-based number of the page last requested, set to 1 in initData and raised by one on each
     * load-more.
     */
    private int pageNo;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        FollowDoctorComponentImpl.newBuilder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_follow_doctor;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.j(this, getResources().getColor(R.color.colorFF3085FF), 0);
        waitDialog = new WaitDialog();
        doctorAdapter = new DoctorAdapter(R.layout.business_doctor_item_doctor_info, new ArrayList<>());
        mFollowDoctorRv.setLayoutManager(new LinearLayoutManager(this));
        pageNo = 1;

        // Lets the adapter call onLoadMoreRequested when the list is scrolled to its end.
        doctorAdapter.setOnLoadMoreListener(this, mFollowDoctorRv);
        // Page 1 is requested here, so each opening of this screen starts from the first page.
        requestDoctorList();
        // Added once here; nothing else in this class adds a decoration, so it needs no guard like
        // DoctorActivity's dividerAdded.
        mFollowDoctorRv.addItemDecoration(
                new HorizontalDividerItemDecoration
                        .Builder(this)
                        .l(R.color.common_base_split_line)
                        .v(R.dimen.common_base_dimen_1)
                        .D(R.dimen.common_base_dimen_80, R.dimen.common_base_dimen_22)
                        .y());
        doctorAdapter.setOnItemClickListener(this);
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
        return "关注的医生";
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
    public void showDoctors(List<DoctorResponseEntity.DoctorEntity> doctorEntities) {
        // Null or empty lists skip the loop; otherwise every entity has imgUrl set to its icon
        // value, changed in place before the list reaches the adapter.
        if (doctorEntities != null && doctorEntities.size() > 0) {
            for (int i = 0;i < doctorEntities.size();i++) {
                doctorEntities.get(i).setImgUrl(doctorEntities.get(i).getIcon());
            }
        }
        // pageNo 1 marks a first page, and 2 or more marks a follow-on page for
        // RecyclerViewHelper.
        RecyclerViewHelper.setListData(this, mFollowDoctorRv, doctorAdapter, doctorEntities, pageNo > 1);
    }

    @Override
    public void showDoctorsError(String msg) {
        // Empty messages produce no toast.
        if (!StringUtils2.isEmpty(msg))
            ToastUtils2.show(msg);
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


    /**
     * Sends the same parameters as DoctorActivity's request, with pageNo as text (for example 3
     * becomes "3"); only the presenter method differs.
     */
    private void requestDoctorList() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("pageNo", "" + pageNo);
        params.put("rows", "10");
        params.put("sessionId", PatientTask.getInstance().getSessionId());
        params.put("platId", AppSession.getInstance().getPlatId());
        params.put("termType", "ANDROID");
        mPresenter.loadFollowDoctors(params);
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
        // Incremented before the request, so the new number is both sent and seen by showDoctors
        // when the rows arrive.
        pageNo++;
        requestDoctorList();
    }
}
