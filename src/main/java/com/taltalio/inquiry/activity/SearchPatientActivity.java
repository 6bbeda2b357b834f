/*
 * Lets the user search patients by keyword and returns the tapped patient's details to the caller
 * as the activity result. Saved search history is shown first. Submitting from the keyboard or
 * tapping a history label calls refresh, which resets paging and starts requestPatientList, and
 * its callback hands the rows to afterRequestPatientList or afterRequestPatientListError. Those
 * methods fill the adapter and set its load-more state, and scrolling to the end pulls further
 * pages through loadMore. The paging fields are shared by all these methods, and mRequestSeq lets
 * callbacks from a superseded search be ignored.
 */
package com.taltalio.inquiry.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.taltalio.inquiry.bean.Patient;
import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.net.Callback;
import com.taltalio.inquiry.net.NetRequest;
import com.taltalio.inquiry.task.BaseActivity;
import com.taltalio.inquiry.utils.SPHelperUtil;
import com.taltalio.inquiry.utils.StringUtil;
import com.taltalio.inquiry.utils.TitleMiddlerViewUtil;
import com.taltalio.inquiry.weight.ToastUtils;
import com.taltalio.inquiry.weight.commonTitle.CommonTitleBarManager;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class SearchPatientActivity extends BaseActivity {
    /**
     * Page number sent as pageNo; refresh resets it to 1 and each successful response advances it
     * by one.
     */
    private int mNextRequestPage = 1;
    /**
     * True while the pending request starts a new search (replace the list), false for a load-more
     * page (append).
     */
    private boolean isRefresh = true;
    /**
     * Keyword captured by refresh, so later load-more pages reuse it even if the search box text
     * has changed since.
     */
    private String mSearchKey = "";
    /**
     * Incremented by every refresh; each request captures its value and its callbacks are dropped
     * if it no longer matches. Example: search "张" (seq 1), then "李" (seq 2) before the first
     * reply; the late seq-1 reply is ignored.
     */
    private int mRequestSeq = 0;

    private EditText etSearchContent;
    private LinearLayout llytHistorySearch;
    private ImageView ivDeleteHistorySearch;
    private LabelsView lvHistorySearch;
    private LinearLayout llytNoHistoryData;

    private LinearLayout llytSearchResult;
    private LinearLayout llytNoData;
    private TextView tvNoData;
    private RecyclerView rvPatient;

    private BaseQuickAdapter<Patient, BaseViewHolder> mAdapter;

    /**
     * 显示键盘
     */
    private void showSearchKeyboard() {
        etSearchContent.requestFocus();
        KeyboardUtils.showSoftInput(etSearchContent);
    }

    /**
     * Builds the launch intent; the caller gets a RESULT_OK result from returnSelectedPatient when
     * a row is tapped.
     */
    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, SearchPatientActivity.class);
        return intent;
    }


    /**
     * Binds the search box and history panel and shows either the history labels or the no-history
     * view; clearHistorySearch calls it again to rebuild the panel, which re-registers the
     * listeners.
     */
    private void initHistorySearch() {
        etSearchContent = (EditText) findViewById(R.id.etSearchContent);
        etSearchContent.postDelayed(() -> showSearchKeyboard(), 100);
        etSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard is hidden for any editor action, but only the search action runs a
                // search; other actions return false so default handling continues.
                KeyboardUtils.hideSoftInput(etSearchContent);
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    // The trimmed keyword is stored before searching; the labels on screen are
                    // only rebuilt on the next initHistorySearch.
                    SPHelperUtil.addHistorySearchPatient(etSearchContent.getText().toString().trim());
                    llytHistorySearch.setVisibility(View.GONE);
                    llytNoHistoryData.setVisibility(View.GONE);
                    llytSearchResult.setVisibility(View.VISIBLE);
                    // llytSearchResult is bound in initSearchResult, which onCreate runs right
                    // after this method, so it is set before any user action reaches this
                    // listener.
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

        ivDeleteHistorySearch.setOnClickListener((view) -> {
            clearHistorySearch(view);
        });

        List<String> historySearchList = SPHelperUtil.getHistorySearchPatientList();
        if (historySearchList.isEmpty()) {
            llytHistorySearch.setVisibility(View.GONE);
            llytNoHistoryData.setVisibility(View.VISIBLE);
        } else {
            llytHistorySearch.setVisibility(View.VISIBLE);
            llytNoHistoryData.setVisibility(View.GONE);
            lvHistorySearch.setLabels(historySearchList);
            lvHistorySearch.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
                @Override
                public void onLabelClick(TextView label, Object data, int position) {
                    KeyboardUtils.hideSoftInput(etSearchContent);
                    String content = (String) data;
                    etSearchContent.setText(content);
                    etSearchContent.setSelection(content.length());
                    llytHistorySearch.setVisibility(View.GONE);
                    llytNoHistoryData.setVisibility(View.GONE);
                    llytSearchResult.setVisibility(View.VISIBLE);
                    refresh();
                }
            });
        }
    }

    /**
     * Binds the result views and builds the row adapter: sex and age summary, avatar, and name,
     * phone and ID number with the current search text colored.
     */
    private void initSearchResult() {
        llytSearchResult = (LinearLayout) findViewById(R.id.llytSearchResult);
        llytNoData = (LinearLayout) findViewById(R.id.llytNoData);
        tvNoData = (TextView) findViewById(R.id.tvNoData);
        rvPatient = (RecyclerView) findViewById(R.id.rvPatient);

        tvNoData.setText("暂无相关患者");

        mAdapter = new BaseQuickAdapter<Patient, BaseViewHolder>(R.layout.inquiry_item_search_patient) {
            @Override
            protected void convert(BaseViewHolder helper, Patient item) {
                StringBuffer sb = new StringBuffer();
                // The male default avatar is also used when the sex is neither male nor female.
                int defaultAvatarId = R.drawable.inquiry_nim_patient_avatar_default;
                if (StringUtil.isSexMale(item.getSex())) {
                    sb.append("男");
                    defaultAvatarId = R.drawable.inquiry_nim_patient_avatar_default;
                } else if (StringUtil.isSexFemale(item.getSex())) {
                    sb.append("女");
                    defaultAvatarId = R.drawable.inquiry_nim_patient_avatar_default_female;
                }
                // Avatar loads skip the disk cache, with the sex-specific default as placeholder
                // and error image.
                Glide.with(SearchPatientActivity.this).load(item.getAvatarUrl())
                        .apply(new RequestOptions().placeholder(defaultAvatarId).error(defaultAvatarId).diskCacheStrategy(DiskCacheStrategy.NONE))
                        .into((ImageView) helper.getView(R.id.ivAvatar));
                // Example: male aged "30" gives "男 | 30岁"; unknown sex aged 30 gives "30岁"; female
                // with no age gives "女".
                if (!StringUtil.isEmpty(item.getAge())) {
                    if (!StringUtil.isEmpty(sb)) {
                        sb.append(" | ");
                    }
                    sb.append(item.getAge()).append("岁");
                }
                helper.setText(R.id.tvUserInfo, sb.toString());

                // Highlighting uses the live, untrimmed box text, not mSearchKey, so editing the
                // box changes highlighting on rows bound afterwards.
                String contentStr = etSearchContent.getText().toString();
                String userName = item.getName();
                String userTel = item.getContactPhone();
                String userIdNo = item.getIdNo();

                // Plain text is set first so each field shows something even when no highlight
                // applies below.
                if(!StringUtil.isEmpty(contentStr)) {
                    helper.setText(R.id.tvUserName, userName);
                    helper.setText(R.id.tvUserTel, userTel);
                    helper.setText(R.id.tvUserIdNo, userIdNo);
                    if(!StringUtil.isEmpty(userName)) {
                        // Only the first occurrence is colored: name "王小王" with search "王" colors
                        // characters 0 to 1. When there is no match (start is -1), the plain text
                        // stays.
                        int start = userName.indexOf(contentStr);
                        int end = start+contentStr.length();
                        if (start == -1 || end == -1) {
                            helper.setText(R.id.tvUserName, userName);
                        } else {
                            Spannable style = new SpannableString(userName);
                            style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorFF2A56C6)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            helper.setText(R.id.tvUserName, style);
                        }
                    }
                    if(!StringUtil.isEmpty(userTel)) {
                        int start = userTel.indexOf(contentStr);
                        int end = start+contentStr.length();
                        if (start == -1 || end == -1) {
                            helper.setText(R.id.tvUserTel, userTel);
                        } else {
                            Spannable style = new SpannableString(userTel);
                            style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorFF2A56C6)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            helper.setText(R.id.tvUserTel, style);
                        }
                    }

                    if(!StringUtil.isEmpty(userIdNo)) {
                        int start = userIdNo.indexOf(contentStr);
                        int end = start+contentStr.length();
                        if (start == -1 || end == -1) {
                            helper.setText(R.id.tvUserIdNo, userIdNo);
                        } else {
                            Spannable style = new SpannableString(userIdNo);
                            style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorFF2A56C6)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            helper.setText(R.id.tvUserIdNo, style);
                        }
                    }
                }else{
                    // Empty search box: all three fields are shown without highlighting.
                    helper.setText(R.id.tvUserName, userName);
                    helper.setText(R.id.tvUserTel, userTel);
                    helper.setText(R.id.tvUserIdNo, userIdNo);
                }
            }
        };
        mAdapter.setOnItemClickListener((adapter, view, position) -> returnSelectedPatient(adapter, view, position));
        // Fires as rvPatient scrolls to the end, but only while load-more is enabled on the
        // adapter.
        mAdapter.setOnLoadMoreListener(this::onLoadMoreRequested, rvPatient);
        rvPatient.setAdapter(mAdapter);
    }

    private void onLoadMoreRequested() {
        loadMore();
    }

    /**
     * 加载更多数据
     */
    private void loadMore() {
        // Leaves mSearchKey and mRequestSeq untouched, so the next page uses the last refresh's
        // keyword and its reply is still accepted.
        isRefresh = false;
        requestPatientList();
    }

    /**
     * 从头开始加载数据
     */
    private void refresh() {
        // Load-more is switched off until the first page arrives, so scrolling cannot fire a page
        // request in parallel; the success or error handler turns it back on.
        showDialog();
        mNextRequestPage = 1;
        isRefresh = true;
        mSearchKey = etSearchContent.getText().toString().trim();
        mRequestSeq++;
        mAdapter.setEnableLoadMore(false);
        requestPatientList();
    }

    private void requestPatientList() {
        // Body carries searchKey, a fixed page size of 20 rows and pageNo as a string.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("searchKey", mSearchKey);
        final int requestSeq = mRequestSeq;
        map.put("rows", 20);
        map.put("pageNo", mNextRequestPage + "");
        String url = "/user/patient/search";
        NetRequest.doPostRequest(url, map, new Callback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                if (requestSeq != mRequestSeq) {
                    return;
                }
                afterRequestPatientListError(errorMsg);
            }

            @Override
            public void onResponse(XBaseResponse timeBaseResponse) {
                if (requestSeq != mRequestSeq) {
                    return;
                }
                // A null payload is handled as an error with an empty message, so the list updates
                // as a failure but no toast is shown.
                if (null == timeBaseResponse.getParam()) {
                    afterRequestPatientListError("");
                    return;
                }
                // The elements are of the Patient.class type passed as the last argument of the
                // request.
                List<Patient> patientList = (List<Patient>) timeBaseResponse.getParam();
                afterRequestPatientList(patientList);
            }

        }, true, Patient.class);
    }

    /**
     * 视图展示
     */
    private void isShowContentViewNotEmptyView(boolean isShowContentViewNotEmptyView) {
        // True shows the list; false hides it and shows the "暂无相关患者" empty view.
        if (isShowContentViewNotEmptyView) {
            rvPatient.setVisibility(View.VISIBLE);
            llytNoData.setVisibility(View.GONE);
        } else {
            rvPatient.setVisibility(View.GONE);
            llytNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 请求患者列表成功后的数据处理
     */
    private void afterRequestPatientList(List<Patient> patientList) {
        // The page advances on every successful reply, even an empty one.
        mNextRequestPage++;
        dismissDialog();
        // A null list counts as zero rows.
        int coursePackageCount = (null == patientList) ? 0 : patientList.size();
        if (isRefresh) {
            if (coursePackageCount <= 0) {
                isShowContentViewNotEmptyView(false);
                mAdapter.setNewData(new ArrayList<>());
            } else {
                isShowContentViewNotEmptyView(true);
                mAdapter.setNewData(patientList);
                mAdapter.setEnableLoadMore(true);
            }
        } else {
            if (coursePackageCount > 0) {
                mAdapter.addData(patientList);
            }
        }
        // Fewer than 20 rows means the last page. loadMoreEnd(isRefresh) hides the end footer when
        // the first page was already short. Example: a 7-row first page calls loadMoreEnd(true); a
        // 7-row later page calls loadMoreEnd(false); a full 20 calls loadMoreComplete so scrolling
        // asks for the next page.
        if (coursePackageCount < 20) {
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * 请求患者列表失败后的数据处理
     */
    private void afterRequestPatientListError(String message) {
        // A failed refresh clears the list, shows the empty view and re-enables load-more. A
        // failed load-more calls loadMoreFail, and since mNextRequestPage was not advanced, a
        // retry asks for the same page.
        dismissDialog();
        if (!StringUtil.isEmpty(message)) {
            ToastUtils.showWarn(SearchPatientActivity.this, message);
        }
        if (isRefresh) {
            isShowContentViewNotEmptyView(false);
            mAdapter.setNewData(null);
            mAdapter.setEnableLoadMore(true);
        } else {
            mAdapter.loadMoreFail();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inquiry_activity_search_patient);
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.inquiry_icon_back)
                .setBackgroundColor(R.color.inquiry_white)
                .hidenSpliteLine()
                .hidenTitleLine()
                .setMiddlerView(TitleMiddlerViewUtil.createTextView(this, "患者搜索", R.color.inquiry_text_color_title_bar, 14))
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SearchPatientActivity.this.finish();
                    }
                }).build();

        // History is set up before results, but its listeners use result views only when the user
        // acts, after both have run.
        initHistorySearch();
        initSearchResult();
    }

    /**
     * Deletes the stored history, then reruns initHistorySearch, which finds it empty, shows the
     * no-history view and re-posts the keyboard request.
     */
    private void clearHistorySearch(View view) {
        KeyboardUtils.hideSoftInput(etSearchContent);
        SPHelperUtil.deleteHistorySearchPatientList();
        ToastUtils.showHint(SearchPatientActivity.this, "删除成功");
        initHistorySearch();
    }

    /**
     * Returns the tapped row's name, sex, age, phone and ID number as extras userName, userSex,
     * userAge, userTel and userIdNo, then closes.
     */
    private void returnSelectedPatient(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        intent.putExtra("userName", mAdapter.getData().get(position).getName());
        intent.putExtra("userSex", mAdapter.getData().get(position).getSex());
        intent.putExtra("userAge", mAdapter.getData().get(position).getAge());
        intent.putExtra("userTel", mAdapter.getData().get(position).getContactPhone());
        intent.putExtra("userIdNo", mAdapter.getData().get(position).getIdNo());
        setResult(RESULT_OK, intent);
        finish();
    }
}
