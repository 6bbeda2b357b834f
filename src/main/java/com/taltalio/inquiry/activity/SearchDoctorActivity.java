/*
 * Searches doctors by typed text and either hands the chosen doctor back to the caller or invites
 * them into an existing consultation, depending on whether a consultId extra was supplied.
 * onCreate reads consultId, then initHistorySearch wires the input and saved-history labels and
 * initSearchResult builds the adapter. Pressing search or tapping a history label calls refresh,
 * which requests page 1. The adapter's load-more callback calls loadMore for later pages. Both
 * paths go through requestDoctorList and end in afterRequestDoctorList or
 * afterRequestDoctorListError, which share the page counter and the isRefresh flag.
 */
package com.taltalio.inquiry.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.donkingliang.labels.LabelsView;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.bean.ConsultationDoctor;
import com.taltalio.inquiry.bean.Doctor;
import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.dialog.CommonTwoBtnDialogTwo;
import com.taltalio.inquiry.net.Callback;
import com.taltalio.inquiry.net.NetRequest;
import com.taltalio.inquiry.task.BaseActivity;
import com.taltalio.inquiry.utils.SPHelperUtil;
import com.taltalio.inquiry.utils.StringUtil;
import com.taltalio.inquiry.utils.TitleMiddlerViewUtil;
import com.taltalio.inquiry.weight.ToastUtils;
import com.taltalio.inquiry.weight.commonTitle.CommonTitleBarManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

/**
 * Description：搜索医生
 */
public class SearchDoctorActivity extends BaseActivity {

    /**
     * Its text is the query sent to the server. It is also read again each time a row is bound, to
     * highlight the matched part.
     */
    private EditText etSearchContent;
    private LinearLayout llytHistorySearch, llytNoHistoryData;
    private ImageView ivDeleteHistorySearch;
    private LabelsView lvHistorySearch;

    private LinearLayout llytSearchResult;

    private RecyclerView rvDoctor;
    private LinearLayout llytNoData;
    private TextView tvNoData;

    /**
     * Holds the loaded Doctor rows across pages. Item clicks index into its data list by position.
     */
    private BaseQuickAdapter<Doctor, BaseViewHolder> mAdapter;

    /**
     * 要请求的当前页
     */
    private int mNextRequestPage = 1;
    /**
     * 是否是刷新状态
     */
    private boolean isRefresh = true;


    /**
     * Runs 100 ms after setup via postDelayed, so the soft keyboard is requested once the input
     * can take focus.
     */
    private void focusSearchInput() {
        etSearchContent.requestFocus();
        KeyboardUtils.showSoftInput(etSearchContent);
    }

    /**
     * The page counter is advanced before anything else, so the next loadMore asks for the
     * following page.
     */
    private void afterRequestDoctorList(List<Doctor> doctorList) {
        mNextRequestPage++;
        //隐藏dialog
        dismissDialog();
        // size is the count the server returned, taken before filtering. Both the empty-view
        // choice and the end-of-data check use it. Example: 20 returned with 3 already in the
        // group gives 17 rows shown, but load-more stays open because size is 20.
        int size;
        if (doctorList == null) {
            size = 0;
        } else {
            size = doctorList.size();
        }

        /**
         * 过滤掉已经在会诊组中的医生（按staffId比较）
         */
        List<Doctor> consultationDoctors = (List<Doctor>) getIntent().getSerializableExtra("doctorList");
        // Filtering only happens when the "doctorList" extra is present and non-empty, which only
        // the list-taking getIntent sets.
        if (doctorList != null && !doctorList.isEmpty() && consultationDoctors != null && !consultationDoctors.isEmpty()) {
            // An explicit iterator is used so rows can be removed from the server list while
            // walking it. The trimmed list is then handed to the adapter.
            for (Iterator<Doctor> it = doctorList.listIterator(); it.hasNext(); ) {
                Doctor doctor = it.next();
                // Stops at the first group member with the same staffId, since one match is enough
                // to drop the row.
                for (int i = 0; i < consultationDoctors.size(); i++) {
                    //如果和会诊组成员的staffId一致，则不显示
                    if (TextUtils.equals(doctor.getStaffId(), consultationDoctors.get(i).getStaffId())) {
                        it.remove();
                        break;
                    }
                }
            }
        }

        // On a refresh the adapter data is replaced. On load-more the new page is appended.
        if (isRefresh) {
            //没有数据
            if (size <= 0) {
                isShowContentViewNotEmptyView(false);
                // Gives the adapter a fresh empty list so rows from the previous search are
                // cleared.
                mAdapter.setNewData(new ArrayList<Doctor>());
            }
            //有数据
            else {
                // Load-more was switched off by refresh, so it is switched back on once the first
                // page has arrived.
                isShowContentViewNotEmptyView(true);
                mAdapter.setNewData(doctorList);
                //设置加载更多可用
                mAdapter.setEnableLoadMore(true);
            }
        } else {
            if (size > 0) {
                mAdapter.addData(doctorList);
            }
        }

        //一页显示20条，如果小于20条表示没有更多数据了
        if (size < 20) {
            // Fewer than 20 results, matching the rows parameter, means no further page. isRefresh
            // is passed as the library's gone flag, so a short first page hides the end footer,
            // while a short later page shows it. Example: 20 results leads to loadMoreComplete, 7
            // results leads to loadMoreEnd.
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }

    }

    /**
     * msg is empty when the response had no param, so no toast appears in that case.
     */
    private void afterRequestDoctorListError(String msg) {
        //隐藏dialog
        dismissDialog();
        if (!StringUtil.isEmpty(msg)) {
            ToastUtils.showWarn(this, msg);
        }
        // A failed refresh clears the list and shows the empty view. A failed later page only
        // marks the load-more footer as failed, so rows already shown stay.
        if (isRefresh) {
            isShowContentViewNotEmptyView(false);
            mAdapter.setNewData(null);
            mAdapter.setEnableLoadMore(true);
        } else {
            //加载更多失败时候显示加载失败布局
            mAdapter.loadMoreFail();
        }
    }

    /**
     * 加载更多医生
     */
    private void loadMoreDoctors() {
        // Called by the adapter's load-more listener.
        loadMore();
    }

    /**
     * @param doctorList 已经添加到组里面医生集合
     */
    public static Intent getIntent(Context context, List<Doctor> doctorList) {
        // Pick mode: no consultId is set, so tapping a doctor returns it as a result instead of
        // inviting.
        Intent intent = new Intent(context, SearchDoctorActivity.class);
        // The cast needs a Serializable list such as ArrayList. Any other List implementation
        // throws ClassCastException here.
        intent.putExtra("doctorList", (Serializable) doctorList);
        return intent;
    }

    /**
     * Runs from onCreate and again after history is cleared. Each run re-finds the views,
     * re-attaches the listeners and posts another focus request.
     */
    private void initHistorySearch() {
        etSearchContent = (EditText) findViewById(R.id.etSearchContent);
        //获取焦点
        etSearchContent.postDelayed(() -> focusSearchInput(), 100);
        // The keyboard is hidden for any editor action. Only IME_ACTION_SEARCH saves the trimmed
        // query to history, switches to the result panel and refreshes. Other actions return false
        // so the default handling still applies.
        etSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int keyCode, KeyEvent keyEvent) {
                //隐藏键盘
                KeyboardUtils.hideSoftInput(etSearchContent);
                //键盘上的搜索
                if (keyCode == EditorInfo.IME_ACTION_SEARCH) {
                    SPHelperUtil.addHistorySearchDoctor(etSearchContent.getText().toString().trim());
                    llytHistorySearch.setVisibility(View.GONE);
                    llytNoHistoryData.setVisibility(View.GONE);
                    llytSearchResult.setVisibility(View.VISIBLE);
                    refresh();
                    return true;
                }
                return false;
            }
        });
        llytHistorySearch = (LinearLayout) findViewById(R.id.llytHistorySearch);
        ivDeleteHistorySearch = (ImageView) findViewById(R.id.ivDeleteHistorySearch);
        lvHistorySearch = (LabelsView) findViewById(R.id.lvHistorySearch);
        llytNoHistoryData = (LinearLayout) findViewById(R.id.llytNoHistoryData);

        // Clearing history also re-runs this setup so the empty-history panel appears.
        ivDeleteHistorySearch.setOnClickListener(view -> clearSearchHistory(view));

        // isEmpty is called directly, so the helper must return a non-null list.
        List<String> doctorList = SPHelperUtil.getHistorySearchDoctorList();
        if (doctorList.isEmpty()) {
            //没有历史记录
            llytHistorySearch.setVisibility(View.GONE);
            llytNoHistoryData.setVisibility(View.VISIBLE);
        } else {
            //历史搜索
            llytHistorySearch.setVisibility(View.VISIBLE);
            llytNoHistoryData.setVisibility(View.GONE);
            // Labels are set from a String list, which is why the click data is cast back to
            // String below.
            lvHistorySearch.setLabels(doctorList);
            lvHistorySearch.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
                @Override
                public void onLabelClick(TextView label, Object data, int position) {
                    //隐藏键盘
                    KeyboardUtils.hideSoftInput(etSearchContent);
                    String doctorName = (String) data;
                    etSearchContent.setText(doctorName);
                    // Places the cursor after the filled name, then performs the same panel switch
                    // and refresh as the keyboard search. This path does not add to history again.
                    etSearchContent.setSelection(doctorName.length());

                    llytHistorySearch.setVisibility(View.GONE);
                    llytNoHistoryData.setVisibility(View.GONE);
                    llytSearchResult.setVisibility(View.VISIBLE);
                    refresh();
                }
            });
        }

    }

    /**
     * Must run before any search fires, because the search listeners use llytSearchResult and
     * mAdapter, which are assigned here.
     */
    private void initSearchResult() {
        llytSearchResult = (LinearLayout) findViewById(R.id.llytSearchResult);

        llytNoData = (LinearLayout) findViewById(R.id.llytNoData);
        tvNoData = (TextView) findViewById(R.id.tvNoData);

        rvDoctor = (RecyclerView) findViewById(R.id.rvDoctor);

        tvNoData.setText("暂无相关医生");

        mAdapter = new BaseQuickAdapter<Doctor, BaseViewHolder>(R.layout.inquiry_item_invite_doctor) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, Doctor s) {
                // 头像
                int defaultImg = StringUtil.isSexMale(s.getGender()) ? R.drawable.inquiry_nim_doctor_avatar_default : (StringUtil.isSexFemale(s.getSex()) ? R.drawable.inquiry_nim_doctor_avatar_default_female : R.drawable.inquiry_nim_doctor_avatar_default);
                // The fallback avatar is the female image only when getGender is not male and
                // getSex is female. Otherwise it is the default image. Disk caching is off, so the
                // avatar is fetched again rather than read from Glide's disk cache.
                Glide.with(SearchDoctorActivity.this).load(s.getImgUrl())
                        .apply(new RequestOptions()
                                .placeholder(defaultImg)
                                .error(defaultImg)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                        ).into((ImageView) baseViewHolder.getView(R.id.ivAvatar));

                // The text is read untrimmed at bind time, while the request used the trimmed
                // text. Example: searching "王 " sends "王" but finds no highlight in "王五".
                String searchText = etSearchContent.getText().toString();
                // Joins hospital and department with " | ". Example: hospital A and department B
                // give "A | B", and department B alone gives "B".
                StringBuffer infoStr = new StringBuffer();
                if (!StringUtil.isEmpty(s.getPhospName())) {
                    infoStr.append(s.getPhospName());
                }
                if (!StringUtil.isEmpty(s.getDeptName())) {
                    if (!StringUtil.isEmpty(infoStr)) {
                        infoStr.append(" | ");
                    }
                    infoStr.append(s.getDeptName());
                }


                String nameText = s.getName();
                String doctorInfo = infoStr.toString();

                // Only the first occurrence is highlighted. Example: name "张三丰" searched with "三"
                // gives indexOf 1, and the span covers 1 to 2.
                if (!StringUtil.isEmpty(searchText)) {
                    //处理姓名
                    if (!StringUtil.isEmpty(nameText)) {
                        int startIndex = nameText.indexOf(searchText);
                        int endIndex = startIndex + searchText.length();
                        if (startIndex == -1 || endIndex == -1) {
                            baseViewHolder.setText(R.id.tvDoctorName, nameText);
                        } else {
                            Spannable ssb = new SpannableString(nameText);
                            // The span runs from the match start up to, but not including,
                            // endIndex, so exactly the searched characters are coloured.
                            ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorFF2A56C6)), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            baseViewHolder.setText(R.id.tvDoctorName, ssb);
                        }
                    }

                    //处理医院+科室
                    if (!StringUtil.isEmpty(doctorInfo)) {
                        // Highlighting works the same way on the joined hospital and department
                        // text, so a match in either part is coloured.
                        int startIndex = doctorInfo.indexOf(searchText);
                        int endIndex = startIndex + searchText.length();
                        if (startIndex == -1 || endIndex == -1) {
                            baseViewHolder.setText(R.id.tvDoctorInfo, doctorInfo);
                        } else {
                            Spannable ssb = new SpannableString(doctorInfo);
                            ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorFF2A56C6)), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            baseViewHolder.setText(R.id.tvDoctorInfo, ssb);
                        }
                    }
                } else {
                    // With an empty search box both lines are set as plain text.
                    baseViewHolder.setText(R.id.tvDoctorName, nameText);
                    baseViewHolder.setText(R.id.tvDoctorInfo, doctorInfo);
                }
            }
        };

        mAdapter.setOnItemClickListener((quickAdapter, view, position) -> onDoctorItemClick(quickAdapter, view, position));

        // The listener is bound to rvDoctor so the adapter can detect scrolling to the end and
        // fire loadMoreDoctors.
        mAdapter.setOnLoadMoreListener(() -> {
            loadMoreDoctors();
        }, rvDoctor);

        rvDoctor.setAdapter(mAdapter);

    }

    /**
     * 是否显示数据页面或空数据页面
     *
     * @param flag true显示数据页面，false显示空数据页面
     */
    private void isShowContentViewNotEmptyView(boolean flag) {
        // The list and the empty-data layout are always set opposite to each other.
        if (flag) {
            rvDoctor.setVisibility(View.VISIBLE);
            llytNoData.setVisibility(View.GONE);
        } else {
            rvDoctor.setVisibility(View.GONE);
            llytNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 上拉加载更多
     */
    private void loadMore() {
        // The page is not reset here. It relies on afterRequestDoctorList having already
        // incremented mNextRequestPage. No progress dialog is shown for later pages.
        isRefresh = false;
        requestDoctorList();
    }

    /**
     * 刷新
     */
    private void refresh() {
        // Disabling load-more first keeps a load-more from firing while page 1 is still loading.
        // Both result handlers re-enable it on the refresh path.
        showDialog();
        mNextRequestPage = 1;
        isRefresh = true;
        mAdapter.setEnableLoadMore(false);
        requestDoctorList();
    }

    /**
     * 按搜索内容查询医生列表
     */
    private void requestDoctorList() {
        // The query is trimmed. rows is sent as a number and pageNo as a string.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("content", etSearchContent.getText().toString().trim());
        params.put("rows", 20);
        params.put("pageNo", mNextRequestPage + "");
        // In invite mode the consultation id is sent along with the search. In pick mode it is
        // omitted.
        if (!StringUtil.isEmpty(consultId)) {
            params.put("consultId", consultId);
        }
        NetRequest.doPostRequest("/consult/queryCodDoctors", params, new Callback() {
            @Override
            public void onError(String errcode, String msg) {
                afterRequestDoctorListError(msg);
            }

            @Override
            public void onResponse(XBaseResponse ret) {
                // A response without param goes through the error path with an empty message: the
                // empty view on refresh, or a failed footer on load-more.
                if (ret.getParam() == null) {
                    afterRequestDoctorListError("");
                    return;
                }
                List<Doctor> doctorList = (List<Doctor>) ret.getParam();
                afterRequestDoctorList(doctorList);
            }
        }, true, Doctor.class);

    }

    /**
     * An empty name is replaced by "该" on the passed object itself. That replacement both reads
     * naturally in the prompt and travels in the invite request.
     */
    private void showConfirmDialog(ConsultationDoctor doctor) {
        if (StringUtil.isEmpty(doctor.getDoctorName())) {
            doctor.setDoctorName("该");
        }
        CommonTwoBtnDialogTwo confirmDialog = new CommonTwoBtnDialogTwo(this,0);
        confirmDialog.setContent("温馨提示", new StringBuilder("请您确认是否邀请").append(doctor.getDoctorName()).append("医生加入会诊？").toString(), "取消", "邀请");
        confirmDialog.setOnSubmitClickListener(new CommonTwoBtnDialogTwo.OnSubmitClickListener() {
            // 取消
            public void onNegative() {
            }

            // 邀请
            public void onPositive() {
                // Only the positive button acts. Cancel just closes the dialog.
                inviteDoctors(doctor);
            }
        });
        confirmDialog.show();
    }


    /**
     * 邀请医生加入会诊
     */
    public void inviteDoctors(ConsultationDoctor doctor) {
        // The endpoint takes a list, so the single doctor is wrapped in one.
        List<ConsultationDoctor> inviteDoctors = new ArrayList<>();
        inviteDoctors.add(doctor);
        showDialog();
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("userType", "4");
        // The consultation id is sent under the key orderNo here, not consultId.
        params.put("orderNo", consultId);
        params.put("inviteDoctors", inviteDoctors);
        NetRequest.doPostRequest("/consult/addTeam", params, new Callback() {
            @Override
            public void onError(String errcode, String msg) {
                dismissDialog();
                showToast(msg);
            }

            // Any successful response closes the screen. Its respMsg is shown if present,
            // otherwise a fixed success text. On error the screen stays open after the toast.
            @Override
            public void onResponse(XBaseResponse ret) {
                dismissDialog();
                if (ret != null && !StringUtil.isEmpty(ret.getRespMsg())) {
                    showToast(ret.getRespMsg());
                } else {
                    showToast("邀请成功");
                }
                finish();
            }
        }, false, Object.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inquiry_activity_search_doctor);
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.inquiry_icon_back)
                .setBackgroundColor(R.color.inquiry_white)
                .hidenSpliteLine()
                .hidenTitleLine()
                .setMiddlerView(TitleMiddlerViewUtil.createTextView(this, "邀请医生", R.color.inquiry_text_color_title_bar, 14))
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SearchDoctorActivity.this.finish();
                    }
                })
                .build();

        // consultId must be read before either init method runs, because it decides what a row tap
        // does and whether the search sends it.
        consultId = getIntent().getStringExtra("consultId");
        initHistorySearch();
        initSearchResult();
    }

    /**
     * 删除历史搜索
     */
    private void clearSearchHistory(View view) {
        //隐藏键盘
        KeyboardUtils.hideSoftInput(etSearchContent);
        // The saved history is deleted first, so the following initHistorySearch finds an empty
        // list and shows the no-history panel.
        SPHelperUtil.deleteHistorySearchDoctorList();
        ToastUtils.showHint(this, "删除成功");
        initHistorySearch();
    }

    /**
     * Invite mode: a non-empty consultId makes row taps open the invite confirmation.
     */
    public static Intent getIntent(Context aty, String consultId) {
        Intent intent = new Intent(aty, SearchDoctorActivity.class);
        intent.putExtra("consultId", consultId);
        return intent;
    }


    /**
     * An empty or missing value means pick mode. Otherwise it is the consultation that search
     * results are scoped to and invites are sent for.
     */
    private String consultId;


    /**
     * position indexes mAdapter's current data, which already excludes filtered doctors.
     */
    private void onDoctorItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        //如果是创建,不是邀请
        if (StringUtil.isEmpty(consultId)) {
            Intent intent = new Intent();
            // The caller receives the tapped Doctor under the "doctor" extra with RESULT_OK, and
            // the screen closes.
            intent.putExtra("doctor", (Serializable) mAdapter.getData().get(position));
            setResult(RESULT_OK, intent);
            finish();
        } else {//标明是从会诊页面中的邀请 进来的,这时候需要弹框确认
            Doctor doctor = mAdapter.getData().get(position);
            // Copies the fields the invite request needs into a ConsultationDoctor before asking
            // for confirmation.
            ConsultationDoctor consultationDoctor = new ConsultationDoctor(doctor.getStaffId(), doctor.getName(), doctor.getIdNo(), doctor.getPostName(), doctor.getDeptId(), doctor.getDeptName()
                    , doctor.getPhospId(), doctor.getPhospName());
            showConfirmDialog(consultationDoctor);
        }
    }
}
