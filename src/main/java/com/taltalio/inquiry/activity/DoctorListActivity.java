/*
 * Lists doctors for a hospital or department as a paged RecyclerView, with a header that can hold
 * a hospital and department picker, a tip bar, a search entry and a grid of common departments.
 * onCreate and onNewIntent both run doInitView, which reads the intent extras and an optional
 * "param" query string, builds the adapter and header, then asks for page 1. Page loads go through
 * requestDoctorSummary, which sends the shared state (hospital id, department id, page counter,
 * recent and retreat flags) to one of three endpoints. Scrolling to the end increments mPageNo
 * before each further request.
 */
package com.taltalio.inquiry.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.params.TextHelper;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.adapter.ConsultDoctorDeptAdapter;
import com.taltalio.inquiry.adapter.DoctorAdapter;
import com.taltalio.inquiry.avchatkit.common.util.DataLoadTemplateUtil;
import com.taltalio.inquiry.bean.Depart;
import com.taltalio.inquiry.bean.Doctor;
import com.taltalio.inquiry.bean.Hospital;
import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.constant.GlobalConstant;
import com.taltalio.inquiry.net.Callback;
import com.taltalio.inquiry.net.NetRequest;
import com.taltalio.inquiry.task.BaseActivity;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.taltalio.inquiry.utils.ConsultTypeUtil;
import com.taltalio.inquiry.utils.SPHelperUtil;
import com.taltalio.inquiry.utils.StringUtil;
import com.taltalio.inquiry.utils.TitleMiddlerViewUtil;
import com.taltalio.inquiry.weight.ToastUtils;
import com.taltalio.inquiry.weight.commonTitle.CommonTitleBarManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

public class DoctorListActivity extends BaseActivity
        implements BaseQuickAdapter.RequestLoadMoreListener,View.OnClickListener {
    /**
     * Query-string pairs parsed from the "param" extra; a "deptId" here overrides the department
     * passed as a parcelable. Rebuilt on every doInitView.
     */
    private HashMap<String, Object> mParamsMap;

    /**
     * Department id passed on to the search and department screens: taken from the "deptId" param
     * if present, else from mDepart.
     */
    private String mDepartId;

    private boolean isRecent;
    private boolean isRetreat;

    /**
     * Convenience overload that delegates with a default deptType.
     */
    public static Intent getIntent(Context context, Depart depart, String phospId, boolean isRetreat, String title, boolean recentIns) {
        return getIntent(context, depart, phospId, isRetreat, title, recentIns, "");
    }

    public static Intent getIntent(Context context, Depart depart, String phospId, boolean isRetreat, String title, boolean recentIns, String deptType) {
        Intent intent = new Intent(context, DoctorListActivity.class);
        intent.putExtra("depart", depart);
        intent.putExtra("phospId", phospId);
        intent.putExtra("retreat", isRetreat);
        intent.putExtra("title", title);
        intent.putExtra("recent", recentIns);
        intent.putExtra("deptType", deptType);
        return intent;
    }

    /**
     * Sends a Hospital instead of a hospital id; doInitView then takes the id from
     * hospital.getPhospId(). No deptType extra is set on this path.
     */
    public static Intent getIntent(Context context, Depart depart, Hospital hospital, boolean isRetreat, String title, boolean recentIns) {
        Intent intent = new Intent(context, DoctorListActivity.class);
        intent.putExtra("depart", depart);
        intent.putExtra("hospital", hospital);
        intent.putExtra("retreat", isRetreat);
        intent.putExtra("title", title);
        intent.putExtra("recent", recentIns);
        return intent;
    }

    RecyclerView mDoctorContent;

    DoctorAdapter mAdapter;

    private Depart mDepart;

    private String mPhospId;

    private String deptType;

    List<Doctor> mSearchResultDoctors = new ArrayList<>();

    /**
     * One-based page counter shared by the load-more listener and the request callbacks.
     */
    private int mPageNo = 1;
    private Hospital hospital;
    private View emptyDataView;

    private LinearLayout mConsultDoctorTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inquiry_activity_doctor_list);
        doInitView();
    }

    /**
     * Can run more than once per instance (see onNewIntent), so every view, adapter and map is
     * rebuilt here rather than reused.
     */
    public void doInitView() {
        mParamsMap = new HashMap<>();
        Intent mIntent = getIntent();
        String title = mIntent.getStringExtra("title");
        String params = mIntent.getStringExtra("param");
        if (!TextUtils.isEmpty(params)) {
            // Must run before initHeadView and requestDoctorSummary, which both read mParamsMap.
            parseParams(params);
        }
        CommonTitleBarManager.Builder builder = new CommonTitleBarManager.Builder(getRootView());
        builder.setLeftDrawable(R.drawable.inquiry_icon_back).setBackgroundColor(R.color.inquiry_white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView(this, TextUtils.isEmpty(title) ? "" : title, R.color.inquiry_text_color_title_bar))
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).build();

        mDepart = mIntent.getParcelableExtra("depart");
        hospital = (Hospital) getIntent().getSerializableExtra("hospital");
        isRetreat = mIntent.getBooleanExtra("retreat", false);
        isRecent = mIntent.getBooleanExtra("recent", false);

        mPhospId = mIntent.getStringExtra("phospId");
        deptType = mIntent.getStringExtra("deptType");

        // A Hospital extra always wins over a plain "phospId" extra.
        if (hospital != null) {
            mPhospId = hospital.getPhospId();
        }

        mDoctorContent = (RecyclerView) findViewById(R.id.rc_hosp);
        emptyDataView = findViewById(R.id.emptyDataView);
        mDoctorContent.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new DoctorAdapter(R.layout.inquiry_item_doctor_list, mSearchResultDoctors);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final Doctor doctor = mSearchResultDoctors.get(position);
                Intent intent = DoctorDetailActivity.getIntent(DoctorListActivity.this, doctor.getStaffId(),
                        doctor.getDeptId(), isRetreat);
                startActivity(intent);
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Relies on the adapter having stored the row's Doctor as the clicked view's tag.
                Doctor doctor = (Doctor) view.getTag();
                if (view.getId() == R.id.tv_image) {
                    // Only a status of "1" starts the consult check; isRetreat then picks the
                    // READVICE or ADVICE constant for the image or video type.
                    if ("1".equals(doctor.getStatusImage())) {
                        if (isRetreat) {
                            ConsultTypeUtil.checkUserConsultInfo(DoctorListActivity.this, GlobalConstant.READVICE_IMAGE, doctor.getStaffId(), doctor);
                        } else {
                            ConsultTypeUtil.checkUserConsultInfo(DoctorListActivity.this, GlobalConstant.ADVICE_IMAGE, doctor.getStaffId(), doctor);
                        }
                    } else {
                        ToastUtils.showHint(DoctorListActivity.this, "");
                    }
                } else if (view.getId() == R.id.tv_video) {
                    if ("1".equals(doctor.getStatusVideo())) {
                        if (isRetreat) {
                            ConsultTypeUtil.checkUserConsultInfo(DoctorListActivity.this, GlobalConstant.READVICE_VIDEO, doctor.getStaffId(), doctor);
                        } else {
                            ConsultTypeUtil.checkUserConsultInfo(DoctorListActivity.this, GlobalConstant.ADVICE_VIDEO, doctor.getStaffId(), doctor);
                        }
                    } else {
                        ToastUtils.showHint(DoctorListActivity.this, "");
                    }
                }
            }
        });

        // Registers this activity as the load-more listener, so reaching the end of the list calls
        // onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, mDoctorContent);
        mDoctorContent.setAdapter(mAdapter);
        // The header must exist before the first request so the list shows below it.
        initHeadView();
        requestDoctorSummary("");
    }

    private RecyclerView mCommonDeptSummary;

    private ConsultDoctorDeptAdapter mConsultDoctorDeptAdapter;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Reset before doInitView so the first request of the new intent is page 1, which also
        // makes the response clear the old rows.
        mPageNo = 1;
        doInitView();
    }

    private void initHeadView() {
        View clickView;
        View headView = View.inflate(this, R.layout.inquiry_activity_doctor_list_head, null);
        View rgHospDept = headView.findViewById(R.id.rg_hosp_dept_head);
        // Read again from the intent rather than the field, so the picker row shows only when a
        // Hospital extra was passed.
        Serializable mHospital = getIntent().getSerializableExtra("hospital");

        if (mHospital != null) {
            hospital = (Hospital) mHospital;
            rgHospDept.setVisibility(View.VISIBLE);
            clickView = rgHospDept.findViewById(R.id.rb_choice_hosp);
            RelativeLayout hospView = (RelativeLayout) rgHospDept.findViewById(R.id.rel_rb_choice_hosp);
            ((TextView) clickView).setText(hospital.getName());
            hospView.setOnClickListener(this);
            clickView = rgHospDept.findViewById(R.id.rb_choice_dept);
            RelativeLayout deptView = (RelativeLayout) rgHospDept.findViewById(R.id.rel_rb_choice_dept);
            deptView.setOnClickListener(this);
        } else {
            rgHospDept.setVisibility(View.GONE);
        }

        mAdapter.setHeaderView(headView);

        mConsultDoctorTip = headView.findViewById(R.id.ll_consult_doctor_tip);
        if (getResources().getBoolean(R.bool.inquiry_show_consult_doctor_tip)) {
            mConsultDoctorTip.setVisibility(View.VISIBLE);
        }
        headView.findViewById(R.id.iv_consult_pay_timeout_tip_close).setOnClickListener(this);


        headView.findViewById(R.id.tv_search_key).setOnClickListener(this);
        if (mParamsMap.containsKey("deptId")) {
            mDepartId = String.valueOf(mParamsMap.get("deptId"));
        } else {
            if (mDepart != null) {
                mDepartId = mDepart.getPhospDeptId();
            }
        }
        // Hides the common-departments row when the department id matches isFeverClinic. This runs
        // before the resource-flag block below, which sets the same row visible when that flag is
        // on.
        if (mParamsMap.containsKey("deptId") && isFeverClinic(String.valueOf(mParamsMap.get("deptId")))) {
            headView.findViewById(R.id.ll_common_departs).setVisibility(View.GONE);
        } else if (mDepart != null && isFeverClinic(mDepart.getPhospDeptId())) {
            headView.findViewById(R.id.ll_common_departs).setVisibility(View.GONE);
        }
        //如果展示常用科室的view
        if (getResources().getBoolean(R.bool.inquiry_show_common_dept_view)) {

            headView.findViewById(R.id.ll_common_departs).setVisibility(View.VISIBLE);
            //跳转更多科室
            headView.findViewById(R.id.rl_consult_doctor_depart_more).setOnClickListener(this);
            mCommonDeptSummary = headView.findViewById(R.id.id_rv_consult_doctor_dept_summary);
            // Four columns; with the request's row limit of 8 this gives at most two rows.
            mCommonDeptSummary.setLayoutManager(new GridLayoutManager(this, 4));
            requestConsultDepart();
        }

    }


    /**
     * 是否是发热门诊
     */
    private boolean isFeverClinic(String deptId) {

        if ("203".equals(deptId)) {
            return true;
        }

        return false;
    }

    private void requestConsultDepart() {
        // Always asks for the first page of 8 departments for the current hospital id, which
        // doInitView has already taken from the hospital when one was passed.
        TreeMap<String, Object> searchHispParam = new TreeMap<>();
        searchHispParam.put("phospId", mPhospId);
        searchHispParam.put("selectType", "1");
        searchHispParam.put("content", "");
        searchHispParam.put("pageNo", 1);
        searchHispParam.put("rows", 8);
        searchHispParam.put("deptType", "1");
        final Callback callback = new Callback() {

            @Override
            public void onError(String errCode, String errMsg) {
                showToast(errMsg);
            }

            @Override
            public void onResponse(XBaseResponse response) {
                List<Depart> departList = (List<Depart>) response.getParam();
                loadConsultDepartSummary(departList);
            }
        };
        NetRequest.doPostRequest("/hospInfo/findConsultDepart", searchHispParam, callback, true, Depart.class);
    }

    private void loadConsultDepartSummary(List<Depart> departList) {
        // A new adapter is created on every response, so a repeated doInitView replaces the grid
        // contents rather than appending.
        mConsultDoctorDeptAdapter = new ConsultDoctorDeptAdapter(departList, R.layout.inquiry_item_consult_depart);
        mConsultDoctorDeptAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Depart depart = (Depart) mConsultDoctorDeptAdapter.getData().get(position);
                // Opens the search screen in mode 2 with a one-item list holding just the tapped
                // department.
                ArrayList<Depart> mDeParts = new ArrayList<>();
                mDeParts.add(depart);
                startActivity(SearchDoctorOrDeptActivity.getIntent(DoctorListActivity.this,
                        2, mDeParts, depart.getDeptId(), mPhospId
                        , isRecent, isRetreat, ""));
            }
        });
        mCommonDeptSummary.setAdapter(mConsultDoctorDeptAdapter);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NetRequest.cleanTask();
    }

    /**
     * 解析地址栏参数
     */
    private void parseParams(String params) {
        if (TextUtils.isEmpty(params)) {
            return;
        }

        // Splits "a=1&b=2" into a=1 and b=2. Items without "=" are skipped. For "a=1=2" only "1"
        // is kept. "a=" gives one element after split and is dropped. A repeated key keeps its
        // last value. Values are stored as strings.
        String[] items = params.split("&");
        for (String item : items) {
            if (!item.contains("=")) {
                continue;
            }
            String[] elements = item.split("=");
            if (elements.length >= 2) {
                mParamsMap.put(elements[0], elements[1]);
            }
        }
    }


    public void requestDoctorSummary(String key) {
        // The base map comes from TextHelper.showDialogReturnMap; the callbacks call dismissDialog
        // on both outcomes.
        TreeMap<String, Object> searchDoctorParam = TextHelper.showDialogReturnMap(this);
        if (!TextUtils.isEmpty(key)) {
            searchDoctorParam.put("content", key);
        }
        if (!StringUtil.isEmpty(mPhospId)) {
            searchDoctorParam.put("phospId", mPhospId);
        } else if (hospital != null) {
            searchDoctorParam.put("phospId", hospital.getPhospId());
        }
        // The "deptId" param is put after mDepart's id, so it wins when both exist.
        if (mDepart != null && !StringUtil.isEmpty(mDepart.getPhospDeptId())) {
            searchDoctorParam.put("deptId", mDepart.getPhospDeptId());
        }
        if (mParamsMap.containsKey("deptId")) {
            searchDoctorParam.put("deptId", mParamsMap.get("deptId"));
        }

        // The page is captured in a final local so the callbacks know which page they answer, even
        // if mPageNo has moved since.
        final int pageNo = mPageNo;
        searchDoctorParam.put("pageNo", pageNo);
        searchDoctorParam.put("rows", 20);
        final Callback callback = new Callback() {
            @Override
            public void onError(String errCode, String errMsg) {
                dismissDialog();
                // Rolls the counter back only if no later load or reset changed it. Example: page
                // 3 fails while mPageNo is still 3, so it becomes 2 and the next load-more asks
                // for page 3 again.
                if (pageNo > 1 && mPageNo == pageNo) {
                    mPageNo = pageNo - 1;
                }
                showToast(errMsg);
                // A failed later page marks load-more as failed and keeps the rows already shown;
                // a failed first page swaps the list for the empty view.
                if (pageNo > 1) {
                    mAdapter.loadMoreFail();
                } else {
                    emptyDataView.setVisibility(View.VISIBLE);
                    mDoctorContent.setVisibility(View.GONE);
                }
            }

            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                List<Doctor> doctorList = (List<Doctor>) response.getParam();
                // Uses the current counter, not the captured page, to decide whether to clear old
                // rows before loading.
                if (mPageNo == 1) {
                    mAdapter.getData().clear();
                }
                // The empty view appears only when page 1 returns null or no doctors; an empty
                // later page keeps the list visible.
                if (mPageNo == 1 && (doctorList == null || doctorList.size() <= 0)) {
                    emptyDataView.setVisibility(View.VISIBLE);
                    mDoctorContent.setVisibility(View.GONE);
                } else {
                    emptyDataView.setVisibility(View.GONE);
                    mDoctorContent.setVisibility(View.VISIBLE);
                }
                DataLoadTemplateUtil.loadData(mDoctorContent, mAdapter, doctorList);
            }
        };
        // isRecent takes precedence: recent=true queries the inquiry-doctor endpoint even when
        // retreat is true. Otherwise retreat selects the retreat endpoint, and neither selects the
        // consult-doctor endpoint.
        NetRequest.doPostRequest(isRecent ? "/consult/queryInquiryDoctor" : (isRetreat ? "/hospInfo/queryDoctorRetreat" : "/hospInfo/queryConsultDoctor"), searchDoctorParam, callback, true, Doctor.class);
    }

    @Override
    public void onLoadMoreRequested() {
        // Increment first so the request captures the next page; onError undoes this on failure.
        mPageNo++;
        requestDoctorSummary("");
    }


    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour with BaseActivity's doAfterBack.
        doAfterBack();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_consult_pay_timeout_tip_close) {
            mConsultDoctorTip.setVisibility(View.GONE);
        } else if (v.getId() == R.id.tv_search_key) {

            // Mode 1 opens search seeded with the stored search history.
            startActivity(SearchDoctorOrDeptActivity.getIntent(DoctorListActivity.this
                    , 1, SPHelperUtil.getSearchHistory(),
                    mDepartId, mPhospId, isRecent, isRetreat,deptType));
        } else if (v.getId() == R.id.rl_consult_doctor_depart_more) {
            // The "more departments" link and the department picker open the same mode-2 screen
            // with no preselected list.
            startActivity(SearchDoctorOrDeptActivity.getIntent(DoctorListActivity.this
                    , 2,
                    null,
                    mDepartId, mPhospId,
                    isRecent, isRetreat, deptType));
        } else if (v.getId() == R.id.rel_rb_choice_dept) {
            startActivity(SearchDoctorOrDeptActivity.getIntent(DoctorListActivity.this
                    , 2,
                    null,
                    mDepartId, mPhospId,
                    isRecent, isRetreat, deptType));
        } else if (v.getId() == R.id.rel_rb_choice_hosp) {
            startActivity(HospitalListActivity.getIntent(this, isRetreat, "", true));
        }
    }
}
