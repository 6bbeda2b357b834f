/*
 * Runs a search screen in one of two modes, chosen by an intent extra: keyword search for doctors
 * with a history list, or browsing and filtering departments. getIntent packs the extras, and
 * onInitialization reads them, builds the title bar, resets the three page counters, wires the
 * input listeners and lets inflateInfoByType fill the first list. A search key press or a list tap
 * calls requestDoctorSummary or requestConsultDepart. Their callbacks pass results to
 * loadDoctorSummary, loadRawConsultDepartSummary or loadFilterConsultDepartSummary, which switch
 * which of the three RecyclerViews is visible. Each page counter is paired with a volatile
 * in-flight flag that the load-more listeners, loaders and onRespError share, and onRespError
 * rolls the counter back when a page request fails.
 */
package com.taltalio.inquiry.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.adapter.DoctorAdapter;
import com.taltalio.inquiry.adapter.KeyWordAdapter;
import com.taltalio.inquiry.avchatkit.common.util.DataLoadTemplateUtil;
import com.taltalio.inquiry.bean.Depart;
import com.taltalio.inquiry.bean.DeptTable;
import com.taltalio.inquiry.bean.Doctor;
import com.taltalio.inquiry.bean.HistoryKeywordWrapEntity;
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

import app.params.TextHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 关键字搜索页面
 */
public class SearchDoctorOrDeptActivity extends BaseActivity implements View.OnClickListener,
        TextView.OnEditorActionListener, TextWatcher, BaseQuickAdapter.OnItemClickListener,
        TabLayout.OnTabSelectedListener {
    public final static int SEARCH_TYPE_ALL = 1;
    public final static int SEARCH_TYPE_DEPART = 2;
    /**
     * Extra keys written by getIntent and read back in onInitialization and inflateInfoByType; the
     * two sides must use the same constants.
     */
    private static final String KEY_SEARCH_TYPE = "searchType";
    private static final String KEY_SEARCH_KEY_WORD = "searchKeyWord";
    private static final String KEY_DEPT_ID = "deptId";
    private static final String KEY_RECENT = "recent";
    private static final String KEY_RETREAT = "retreat";
    private static final String KEY_HSOP_ID = "hospId";
    private static final String KEY_DEPT_TYPE = "deptType";
    /**
     * Set only when depart mode starts with exactly one Depart; DoctorResultLoadmorelistener takes
     * later doctor pages' dept id from it, and while it is null depart-mode doctor paging stops at
     * once.
     */
    private Depart mLastDeptEntity;
    private String deptId;
    private String deptType;
    private String hospId;
    /**
     * In requestDoctorSummary isRecent takes priority over isRetreat when both are true; isRetreat
     * also picks the consult type and the doctor-list title.
     */
    private boolean isRecent;
    private boolean isRetreat;

    private CommonTitleBarManager mCommonTitleBarManager;
    private int searchType;
    EditText mSearchInput;
    TextView mCleanHistory;
    RecyclerView keyWordRawSummary;
    RecyclerView keyWordFilterSummary;
    RecyclerView doctorResultSummary;
    LinearLayout KeyWordLayout;
    private TabLayout mDeptTables;

    /**
     * Each counter starts at 1, is raised by its load-more listener before the request is sent,
     * and is lowered again by onRespError if that request fails.
     */
    private int mDoctorResultCurrentPageNo;
    private int keywordRawCurrentPageNo;
    private int keywordFilterCurrentPageNo;

    private DoctorAdapter mDoctorAdapter;
    /**
     * True while a doctor load-more page is in flight; loadDoctorSummary reads it to decide
     * between appending a page and replacing the list for a new search.
     */
    private volatile boolean doctorResultOnloadmore;
    private KeyWordAdapter mRawKeyWordAdapter;
    private volatile boolean keywordRawOnloadmore;
    private KeyWordAdapter mFilterKeyWordAdapter;
    private volatile boolean keywordFilterOnloadmore;

    /**
     * Filled from getPubCodeList; index i matches tab position i because tabs are added in list
     * order, so requestConsultDepart can map the selected tab to its key.
     */
    private List<DeptTable> deptTables;

    /**
     * keyWords is read back as a Parcelable list: all mode casts its items to
     * HistoryKeywordWrapEntity on click, and depart mode casts them to Depart.
     */
    public static Intent getIntent(Context context, @IntRange(from = SEARCH_TYPE_ALL, to = SEARCH_TYPE_DEPART) int searchType, ArrayList keyWords, String deptId, String hospId, boolean isRecent, boolean isRetreat, String deptType) {
        Intent intent = new Intent(context, SearchDoctorOrDeptActivity.class);
        intent.putExtra(KEY_SEARCH_TYPE, searchType);
        intent.putExtra(KEY_DEPT_ID, deptId);
        intent.putExtra(KEY_RECENT, isRecent);
        intent.putExtra(KEY_RETREAT, isRetreat);
        intent.putExtra(KEY_HSOP_ID, hospId);
        intent.putExtra(KEY_SEARCH_KEY_WORD, keyWords);
        intent.putExtra(KEY_DEPT_TYPE, deptType);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inquiry_activity_search_doctor_or_dept);

        // Must follow setContentView, because initView looks up views in this layout.
        onInitialization();
    }

    private void initView() {
        KeyWordLayout = (LinearLayout) findViewById(R.id.ll_search_doctor_key_word_record);
        doctorResultSummary = (RecyclerView) findViewById(R.id.rv_search_doctor_result_summary);
        doctorResultSummary.setLayoutManager(new LinearLayoutManager(this));
        keyWordRawSummary = (RecyclerView) findViewById(R.id.rv_search_doctor_key_word_raw_record);
        keyWordRawSummary.setLayoutManager(new LinearLayoutManager(this));
        keyWordFilterSummary = (RecyclerView) findViewById(R.id.rv_search_doctor_key_word_filter_record);
        keyWordFilterSummary.setLayoutManager(new LinearLayoutManager(this));
        mCleanHistory = (TextView) findViewById(R.id.tv_history_record_clean);
        mSearchInput = (EditText) findViewById(R.id.et_search_input);
        mDeptTables = (TabLayout) findViewById(R.id.tl_dept_tables);
    }

    private void onInitialization() {

        // Views are needed by the listener wiring and by inflateInfoByType below, so they are
        // looked up before anything else.
        initView();

        searchType = getIntent().getIntExtra(KEY_SEARCH_TYPE, SEARCH_TYPE_ALL);
        deptId = getIntent().getStringExtra(KEY_DEPT_ID);
        hospId = getIntent().getStringExtra(KEY_HSOP_ID);
        isRecent = getIntent().getBooleanExtra(KEY_RECENT, false);
        isRetreat = getIntent().getBooleanExtra(KEY_RETREAT, false);
        deptType = getIntent().getStringExtra(KEY_DEPT_TYPE);

        // getTitleByType reads searchType, so the title bar can only be built after the extras
        // above are read.
        mCommonTitleBarManager = new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.inquiry_icon_back)
                .setBackgroundColor(R.color.white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView(this, getTitleByType(), R.color.inquiry_text_color_title_bar))
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).build();

        // Every list begins on page 1; load-more listeners count up from here.
        mDoctorResultCurrentPageNo = 1;
        keywordRawCurrentPageNo = 1;
        keywordFilterCurrentPageNo = 1;

        // Pressing search on the keyboard reaches onEditorAction, and clearing the text reaches
        // onTextChanged.
        mSearchInput.setOnEditorActionListener(this); // 键盘点搜索
        mSearchInput.addTextChangedListener(this);
        inflateInfoByType();
    }

    /**
     * Depart mode gets a department-filter title; every other value gets the generic search title.
     */
    private String getTitleByType() {
        switch (searchType) {
            case SEARCH_TYPE_DEPART:
                return "科室筛选";
            default:
                return "搜索";
        }
    }

    /**
     * 根据 searchType 更新列表数据
     */
    private void inflateInfoByType() {
        switch (searchType) {
            case SEARCH_TYPE_ALL:
                // With no history entries, only the hint is set and the clear button keeps its
                // layout visibility; otherwise the clear button is shown and the entries go into
                // the raw list.
                ArrayList<Parcelable> keys = getIntent().getParcelableArrayListExtra(KEY_SEARCH_KEY_WORD);
                if ((keys == null) || (keys.size() <= 0)) {
                    mSearchInput.setHint("搜索医生、科室、疾病");
                    return;
                }
                mCleanHistory.setVisibility(View.VISIBLE);
                mCleanHistory.setOnClickListener(this);
                mRawKeyWordAdapter = new KeyWordAdapter(R.layout.inquiry_item_search_key_word, new ArrayList<Parcelable>(), SEARCH_TYPE_ALL);
                mRawKeyWordAdapter.setOnLoadMoreListener(new KeywordRawLoadmoreListener(), keyWordRawSummary);
                mRawKeyWordAdapter.setOnItemClickListener(this);
                DataLoadTemplateUtil.loadData(keyWordRawSummary, mRawKeyWordAdapter, keys);
                mSearchInput.setHint("搜索医生、科室、疾病");
                break;
            case SEARCH_TYPE_DEPART:
                ArrayList<Parcelable> deptKeys = getIntent().getParcelableArrayListExtra(KEY_SEARCH_KEY_WORD);
                // Exactly one department passed in: it is shown as a single fixed entry with
                // paging ended, and doctors are requested at once with the deptId extra, not the
                // id inside that Depart. The Depart supplies the text put into the search box and
                // is kept for loading further doctor pages.
                if ((deptKeys != null) && (deptKeys.size() == 1)) {
                    mRawKeyWordAdapter = new KeyWordAdapter(R.layout.inquiry_item_search_key_word, deptKeys, searchType);
                    keyWordRawSummary.setAdapter(mRawKeyWordAdapter);
                    mRawKeyWordAdapter.loadMoreEnd(false);
                    mRawKeyWordAdapter.setOnItemClickListener(this);
                    Depart deptEntity = (Depart) deptKeys.get(0);
                    mLastDeptEntity = deptEntity;
                    // The doctor request runs before setText; the department name is non-empty
                    // text, so onTextChanged does not reset the lists.
                    requestDoctorSummary(null, deptId, mDoctorResultCurrentPageNo);
                    mSearchInput.setText(deptEntity.getDeptName());
                    mSearchInput.setSelection(mSearchInput.getText().length());
                } else {
                    // A boolean resource decides the flow: either the tab list is fetched first
                    // (its callback then requests departments), or departments are requested
                    // directly without a tag key.
                    if (getResources().getBoolean(R.bool.inquiry_show_dept_tables)) {
                        requestDeptTables();
                    } else {
                        requestConsultDepart(null, keywordRawCurrentPageNo);
                    }
                }
                mSearchInput.setHint("搜索科室");
                break;
            default:
                mSearchInput.setHint("搜索");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Clears the saved history, hides the history area and empties the adapter's backing list.
        if (v.getId() == R.id.tv_history_record_clean) {
            SPHelperUtil.cleanSearchHistory();
            KeyWordLayout.setVisibility(View.GONE);
            mRawKeyWordAdapter.getData().clear();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME search action is handled; empty trimmed text returns false, so the key is
        // not consumed and no request is sent.
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH: //搜索按钮
                String content = TextHelper.getTrimmedText(mSearchInput);
                if (TextUtils.isEmpty(content)) {
                    return false;
                }
                // The text is saved to history before the request, so it is kept even if the
                // request fails.
                SPHelperUtil.putSearchHistory(content);
                closeIME(mSearchInput);
                showDialog();
                // Each new search resets its counter to 1, so later load-more pages count up from
                // this search's first page. The default branch closes the dialog just shown,
                // because no request will do so.
                switch (searchType) {
                    case SEARCH_TYPE_ALL:
                        mDoctorResultCurrentPageNo = 1;
                        requestDoctorSummary(content, deptId, 1);
                        break;
                    case SEARCH_TYPE_DEPART:
                        keywordFilterCurrentPageNo = 1;
                        requestConsultDepart(content, 1);
                        break;
                    default:
                        dismissDialog();
                        break;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item type depends on the mode: HistoryKeywordWrapEntity in all mode, Depart in
        // depart mode. The same handler serves both the raw and the filter department lists.
        Object entity = adapter.getData().get(position);
        switch (searchType) {
            case SEARCH_TYPE_ALL:
                HistoryKeywordWrapEntity wrapEntity = (HistoryKeywordWrapEntity) entity;
                closeIME(mSearchInput);
                mDoctorResultCurrentPageNo = 1;
                // Searching by the tapped history name and then putting it in the box keeps the
                // text available to DoctorResultLoadmorelistener for later pages.
                requestDoctorSummary(wrapEntity.getName(), deptId, mDoctorResultCurrentPageNo);
                mSearchInput.setText(wrapEntity.getName());
                mSearchInput.setSelection(mSearchInput.getText().length());
                break;
            case SEARCH_TYPE_DEPART:
                Depart deptEntity = (Depart) entity;
                // The title passed on is "在线复诊" when isRetreat, else "医生咨询". The department goes
                // in a "param" extra: for example, dept id "12" gives "deptId=12".
                Intent intent = DoctorListActivity.getIntent(this, null, "", isRetreat,
                        isRetreat ? "在线复诊" : "医生咨询", false, deptType);
                intent.putExtra("param", String.format("deptId=%s", deptEntity.getDeptId()));
                startActivity(intent);
                break;
            default:
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Acts only when the trimmed text becomes empty, including whitespace-only text; it
        // returns the screen to the raw list. onTabSelected triggers this too by clearing the box.
        String content = mSearchInput.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            updateKeywordSummary();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * content, phospId and deptId are sent only when non-empty; pageNo and rows (fixed at 20) are
     * always sent. The endpoint is chosen by isRecent first, then isRetreat, then the default
     * consult list.
     */
    public void requestDoctorSummary(String content, String deptId, int pageNo) {
        TreeMap<String, Object> params = TextHelper.showDialogReturnMap(this);
        if (!TextUtils.isEmpty(content)) {
            params.put("content", content);
        }
        if (!StringUtil.isEmpty(hospId)) {
            params.put("phospId", hospId);
        }
        if (!TextUtils.isEmpty(deptId)) {
            params.put("deptId", deptId);
        }
        params.put("pageNo", pageNo);
        params.put("rows", 20);

        final String url = (isRecent ? "/consult/queryInquiryDoctor" : isRetreat ?
                "/hospInfo/queryDoctorRetreat" : "/hospInfo/queryConsultDoctor");
        NetRequest.doPostRequest(url, params, new Callback() {
            @Override
            public void onError(String s, String s1) {
                // Failures go to onRespError, which also undoes any load-more page advance.
                onRespError(s1);
            }

            @Override
            public void onResponse(XBaseResponse xBaseResponse) {
                dismissDialog();
                List<Doctor> docs = (List<Doctor>) xBaseResponse.getParam();
                loadDoctorSummary(docs);
            }
        }, true, Doctor.class);
    }

    /**
     * The first response creates the adapter, loads it, wires clicks and returns, so the first
     * page never goes through the append/replace logic below. After that, a load-more response
     * appends and a non-load-more response replaces. For example, a first search shows page 1,
     * scrolling appends page 2, and a new search clears the list before loading its page 1. An
     * empty load-more page only shows a toast.
     */
    public void loadDoctorSummary(List<Doctor> docEntities) {
        dismissDialog();
        KeyWordLayout.setVisibility(View.GONE);
        doctorResultSummary.setVisibility(View.VISIBLE);
        if (mDoctorAdapter == null) {
            mDoctorAdapter = new DoctorAdapter(R.layout.inquiry_item_doctor_list, new ArrayList<Doctor>());
            mDoctorAdapter.setOnLoadMoreListener(new DoctorResultLoadmorelistener(), doctorResultSummary);
            DataLoadTemplateUtil.loadData(doctorResultSummary, mDoctorAdapter, docEntities);
            mDoctorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Opens the doctor's detail with staffId, deptId and the current isRetreat
                    // flag.
                    Doctor docEntity = mDoctorAdapter.getData().get(position);
                    Intent intent = DoctorDetailActivity.getIntent(SearchDoctorOrDeptActivity.this,
                            docEntity.getStaffId(), docEntity.getDeptId(), isRetreat);
                    startActivity(intent);
                }
            });
            mDoctorAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Expects the clicked child's tag to hold the row's Doctor. A status of "1"
                    // means the image or video service is open; any other value, null included,
                    // shows a not-yet-open hint.
                    Doctor doctor = (Doctor) view.getTag();
                    if (view.getId() == R.id.tv_image) {
                        if (!"1".equals(doctor.getStatusImage())) {
                            ToastUtils.showHint(SearchDoctorOrDeptActivity.this, "暂未开通");
                            return;
                        }
                        // The retreat flag chooses between the READVICE_* and ADVICE_* consult
                        // constants for the same staff and doctor.
                        if (isRetreat) {
                            ConsultTypeUtil.checkUserConsultInfo(SearchDoctorOrDeptActivity.this, GlobalConstant.READVICE_IMAGE, doctor.getStaffId(), doctor);
                        } else {
                            ConsultTypeUtil.checkUserConsultInfo(SearchDoctorOrDeptActivity.this, GlobalConstant.ADVICE_IMAGE, doctor.getStaffId(), doctor);
                        }
                    } else if (view.getId() == R.id.tv_video) {
                        if (!"1".equals(doctor.getStatusVideo())) {
                            ToastUtils.showHint(SearchDoctorOrDeptActivity.this, "暂未开通");
                            return;
                        }
                        if (isRetreat) {
                            ConsultTypeUtil.checkUserConsultInfo(SearchDoctorOrDeptActivity.this, GlobalConstant.READVICE_VIDEO, doctor.getStaffId(), doctor);
                        } else {
                            ConsultTypeUtil.checkUserConsultInfo(SearchDoctorOrDeptActivity.this, GlobalConstant.ADVICE_VIDEO, doctor.getStaffId(), doctor);
                        }
                    }
                }
            });
            return;
        }
        if (doctorResultOnloadmore) {
            doctorResultOnloadmore = false;
            if (docEntities == null || docEntities.size() == 0) {
                ToastUtils.showHint(this, "暂无更多数据");
                return;
            }
        } else {
            mDoctorAdapter.getData().clear();
        }
        DataLoadTemplateUtil.loadData(doctorResultSummary, mDoctorAdapter, docEntities);
    }

    /**
     * Sent with no parameters. On success, one tab is added per DeptTable and the first one is
     * selected.
     */
    private void requestDeptTables() {
        showDialog();

        NetRequest.doPostRequest("/hospInfo/getPubCodeList", null
                , new Callback() {
                    @Override
                    public void onError(String code, String errorMessage) {
                        onRespError(errorMessage);
                    }

                    @Override
                    public void onResponse(XBaseResponse xBaseResponse) {
                        dismissDialog();
                        deptTables = (List<DeptTable>) xBaseResponse.getParam();
                        if (deptTables != null && deptTables.size() > 0) {
                            mDeptTables.setVisibility(View.VISIBLE);
                            mCommonTitleBarManager.hidenTitleLine(true);
                            for (int i = 0; i < deptTables.size(); i++) {
                                DeptTable table = deptTables.get(i);
                                mDeptTables.addTab(mDeptTables.newTab().setText(table.getValue()), i == 0);
                            }
                            // The listener is attached after the tabs are added, so selecting the
                            // first tab while building does not run onTabSelected and send a
                            // second request.
                            mDeptTables.addOnTabSelectedListener(SearchDoctorOrDeptActivity.this);
                        }

                        // Departments are requested whether or not any tabs came back; without
                        // tabs, requestConsultDepart sends no tagKey. On error this request is not
                        // made.
                        requestConsultDepart(null, keywordRawCurrentPageNo);
                    }
                }, true, DeptTable.class);
    }

    /**
     * Non-empty content routes the response to the filter list; otherwise it goes to the raw list.
     * The tab key comes from the selected tab's position in deptTables, for example tab 1 gives
     * deptTables.get(1).getKey().
     */
    private void requestConsultDepart(String content, int pageNo) {
        TreeMap<String, Object> params = TextHelper.showDialogReturnMap(this);
        if (!TextUtils.isEmpty(content)) {
            params.put("content", content);
        }

        if (!TextUtils.isEmpty(hospId)) {
            params.put("phospId", hospId);
        }

        String key = "";
        if (deptTables != null && deptTables.size() > 0) {
            int curTablePosition = mDeptTables.getSelectedTabPosition();
            key = deptTables.get(curTablePosition).getKey();
        }
        if (!TextUtils.isEmpty(key)) {
            params.put("tagKey", key);
        }

        if (!TextUtils.isEmpty(deptType)) {
            params.put("deptType", deptType);
        }

        params.put("pageNo", pageNo);
        params.put("rows", 20);

        NetRequest.doPostRequest("/hospInfo/findConsultDepart", params, new Callback() {
            @Override
            public void onError(String code, String errMsg) {
                onRespError(errMsg);
            }

            @Override
            public void onResponse(XBaseResponse result) {
                dismissDialog();
                List<Depart> depts = (List<Depart>) result.getParam();
                if (!TextUtils.isEmpty(content)) {
                    loadFilterConsultDepartSummary(depts);
                } else {
                    loadRawConsultDepartSummary(depts);
                }
            }
        }, true, Depart.class);
    }

    /**
     * Creates and attaches the filter adapter on first use. An empty or null result shows a hint
     * and ends the load-more spinner. Otherwise the Departs are copied into a Parcelable list for
     * updateFilterSummary, which clears the filter list and reloads it with this response.
     */
    public void loadFilterConsultDepartSummary(List<Depart> depts) {
        dismissDialog();
        if (mFilterKeyWordAdapter == null) {
            mFilterKeyWordAdapter = new KeyWordAdapter(R.layout.inquiry_item_search_key_word, new ArrayList<Parcelable>(), searchType);
            keyWordFilterSummary.setAdapter(mFilterKeyWordAdapter);
            mFilterKeyWordAdapter.setOnLoadMoreListener(new KeywordFilterLoadmoreListener(), keyWordFilterSummary);
            mFilterKeyWordAdapter.setOnItemClickListener(this);
        }
        if (depts == null || depts.size() == 0) {
            ToastUtils.showHint(this, "暂无数据");
            mFilterKeyWordAdapter.loadMoreComplete();
            return;
        }
        List<Parcelable> adpterEntities = new ArrayList<>();
        adpterEntities.addAll(depts);
        updateFilterSummary(adpterEntities);
    }

    /**
     * On first use a null result is treated as an empty list and the new adapter is attached.
     * Later, a finished load-more clears its flag and spinner first, and an empty page only shows
     * a toast. A null result outside load-more empties the list.
     */
    private void loadRawConsultDepartSummary(List<Depart> depts) {
        dismissDialog();
        if (mRawKeyWordAdapter == null) {
            List<Depart> deptList = new ArrayList<>();
            if (depts != null) {
                deptList.addAll(depts);
            }
            mRawKeyWordAdapter = new KeyWordAdapter(R.layout.inquiry_item_search_key_word, new ArrayList<Parcelable>(), searchType);
            mRawKeyWordAdapter.setOnLoadMoreListener(new KeywordRawLoadmoreListener(), keyWordRawSummary);
            DataLoadTemplateUtil.loadData(keyWordRawSummary, mRawKeyWordAdapter, deptList);
            mRawKeyWordAdapter.setOnItemClickListener(this);
            keyWordRawSummary.setAdapter(mRawKeyWordAdapter);
            return;
        }
        if (keywordRawOnloadmore) {
            keywordRawOnloadmore = false;
            mRawKeyWordAdapter.loadMoreComplete();
            if (depts == null || depts.size() == 0) {
                ToastUtils.showHint(this, "暂无更多数据");
                return;
            }
        }
        if (depts != null) {
            DataLoadTemplateUtil.loadData(keyWordRawSummary, mRawKeyWordAdapter, depts);
        } else {
            mRawKeyWordAdapter.getData().clear();
            mRawKeyWordAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Clearing the text first makes onTextChanged show the raw list. Emptying the data and
     * resetting to page 1 then makes the new tab's departments start from a blank list;
     * requestConsultDepart reads the newly selected tab's key.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        mSearchInput.setText("");
        mRawKeyWordAdapter.getData().clear();
        mRawKeyWordAdapter.notifyDataSetChanged();
        keywordRawCurrentPageNo = 1;
        requestConsultDepart(null, keywordRawCurrentPageNo);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Shows the history/raw list, hides doctor results and the filter list, and empties the doctor
     * adapter so a later search starts with no old rows.
     */
    private void updateKeywordSummary() {
        KeyWordLayout.setVisibility(View.VISIBLE);
        doctorResultSummary.setVisibility(View.GONE);
        keyWordRawSummary.setVisibility(View.VISIBLE);
        keyWordFilterSummary.setVisibility(View.GONE);
        if ((mDoctorAdapter != null) && (mDoctorAdapter.getItemCount() > 0)) {
            mDoctorAdapter.getData().clear();
            mDoctorAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Makes the filter list the only visible result list. If a filter load-more was in flight, its
     * spinner and flag are cleared before the list is cleared and reloaded.
     */
    private void updateFilterSummary(List<Parcelable> keywords) {
        keyWordFilterSummary.setVisibility(View.VISIBLE);
        KeyWordLayout.setVisibility(View.VISIBLE);
        keyWordRawSummary.setVisibility(View.GONE);
        doctorResultSummary.setVisibility(View.GONE);
        if (mFilterKeyWordAdapter == null) {
            mFilterKeyWordAdapter = new KeyWordAdapter(R.layout.inquiry_item_search_key_word, new ArrayList<Parcelable>(), searchType);
            mFilterKeyWordAdapter.setOnLoadMoreListener(new KeywordFilterLoadmoreListener(), keyWordFilterSummary);
            mFilterKeyWordAdapter.setOnItemClickListener(SearchDoctorOrDeptActivity.this);
        } else if (keywordFilterOnloadmore) {
            mFilterKeyWordAdapter.loadMoreComplete();
            keywordFilterOnloadmore = false;
        }
        mFilterKeyWordAdapter.getData().clear();
        DataLoadTemplateUtil.loadData(keyWordFilterSummary, mFilterKeyWordAdapter, keywords);
    }

    /**
     * The in-flight flag blocks a second page request while one is pending. The counter is raised
     * before sending; if the request cannot be sent (no search text in all mode, no
     * mLastDeptEntity in depart mode), the flag and counter are restored. For example, page 2 is
     * asked for after page 1; if it fails, onRespError sets the counter back to 1.
     */
    private class DoctorResultLoadmorelistener implements BaseQuickAdapter.RequestLoadMoreListener {

        @Override
        public void onLoadMoreRequested() {
            String content = TextHelper.getTrimmedText(mSearchInput);
            if (!doctorResultOnloadmore) {
                doctorResultOnloadmore = true;
                mDoctorResultCurrentPageNo += 1;
                TreeMap<String, String> params = new TreeMap<String, String>();
                params.put("pageNo", String.valueOf(mDoctorResultCurrentPageNo));
                params.put("rows", String.valueOf(20));
                switch (searchType) {
                    case SEARCH_TYPE_ALL:
                        if (TextUtils.isEmpty(content)) {
                            mDoctorAdapter.loadMoreComplete();
                            doctorResultOnloadmore = false;
                            mDoctorResultCurrentPageNo -= 1;
                            return;
                        }
                        params.put("content", content);
                        requestDoctorSummary(content, deptId, mDoctorResultCurrentPageNo);
                        return;
                    case SEARCH_TYPE_DEPART:
                        if (mLastDeptEntity == null) {
                            mDoctorAdapter.loadMoreComplete();
                            doctorResultOnloadmore = false;
                            mDoctorResultCurrentPageNo -= 1;
                            return;
                        }
                        params.put("deptId", mLastDeptEntity.getDeptId());
                        requestDoctorSummary(null, mLastDeptEntity.getDeptId(), mDoctorResultCurrentPageNo);
                        return;
                    default:
                }
            }
        }
    }

    /**
     * Raises the counter and sets the flag in both modes, but only depart mode requests the next
     * unfiltered department page.
     */
    private class KeywordRawLoadmoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

        @Override
        public void onLoadMoreRequested() {
            if (!keywordRawOnloadmore) {
                keywordRawOnloadmore = true;
                keywordRawCurrentPageNo += 1;

                switch (searchType) {
                    case SEARCH_TYPE_ALL:
                        break;
                    case SEARCH_TYPE_DEPART:
                        requestConsultDepart(null, keywordRawCurrentPageNo);
                        break;
                    default:
                }

            }
        }
    }

    /**
     * Load-more on the filter list needs the current search text; with none, the spinner is ended
     * and neither the counter nor the flag changes.
     */
    private class KeywordFilterLoadmoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

        @Override
        public void onLoadMoreRequested() {
            String content = TextHelper.getTrimmedText(mSearchInput);
            if (TextUtils.isEmpty(content)) {
                mFilterKeyWordAdapter.loadMoreComplete();
                return;
            }

            if (!keywordFilterOnloadmore) {
                keywordFilterOnloadmore = true;
                keywordFilterCurrentPageNo += 1;

                switch (searchType) {
                    case SEARCH_TYPE_ALL:
                        break;
                    case SEARCH_TYPE_DEPART:
                        requestConsultDepart(content, keywordFilterCurrentPageNo);
                        break;
                    default:
                }
            }
        }
    }

    /**
     * Shows the error and ends the spinners on the doctor and raw adapters when they exist. Each
     * counter whose flag is set is lowered by one: for example, a failed filter page 3 sets the
     * counter back to 2, so the next scroll asks for page 3 again. The filter adapter's spinner is
     * ended only inside the flag check.
     */
    private void onRespError(String errMsg) {
        ToastUtils.showWarn(this, errMsg);
        dismissDialog();
        if (mDoctorAdapter != null) {
            mDoctorAdapter.loadMoreComplete();
        }
        if (mRawKeyWordAdapter != null) {
            mRawKeyWordAdapter.loadMoreComplete();
        }
        if (doctorResultOnloadmore) {
            doctorResultOnloadmore = false;
            mDoctorResultCurrentPageNo -= 1;
        }
        if (keywordRawOnloadmore) {
            keywordRawOnloadmore = false;
            keywordRawCurrentPageNo -= 1;
        }
        if (keywordFilterOnloadmore) {
            keywordFilterOnloadmore = false;
            keywordFilterCurrentPageNo -= 1;
            mFilterKeyWordAdapter.loadMoreComplete();
        }
    }

    /**
     * Hides the soft keyboard using the given field's window token, with no extra flags.
     */
    private void closeIME(EditText et) {
        InputMethodManager manager = ((InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE));
        manager.hideSoftInputFromWindow(et.getWindowToken(), 0);
    }
}
