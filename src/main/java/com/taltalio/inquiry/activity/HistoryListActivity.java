/*
 * Lets the user choose one past symptom description from a paged list that can be filtered by
 * hospital and department, and hands it back to the caller. onCreate calls doInitView, which wires
 * the list and the two filter headers and loads the first page. Pull-to-refresh, load-more and
 * both filter popups all go through getHistoryList, which shares mPageNo, hospId and deptId with
 * them: choosing a hospital clears the department and reloads, and choosing a department reloads
 * with the current hospital kept. Tapping a row returns it as the serializable "history" inside a
 * "bundle" extra with RESULT_OK, then finishes.
 */
package com.taltalio.inquiry.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.params.TextHelper;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.adapter.HistoryAdapter;
import com.taltalio.inquiry.bean.Depart;
import com.taltalio.inquiry.bean.History;
import com.taltalio.inquiry.bean.Hospital;
import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.net.Callback;
import com.taltalio.inquiry.net.NetRequest;
import com.taltalio.inquiry.task.BaseActivity;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.taltalio.inquiry.utils.PopWindowUtil;
import com.taltalio.inquiry.utils.TitleMiddlerViewUtil;
import com.taltalio.inquiry.weight.XListView;
import com.taltalio.inquiry.weight.commonTitle.CommonTitleBarManager;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class HistoryListActivity extends BaseActivity implements View.OnClickListener {
    XListView mListView;

    private View mVHistoryLine;
    private TextView mTvChoiceHosp, mTvChoiceDept;
    private RelativeLayout mRelChoiceHosp, mRelChoiceDept;

    HistoryAdapter mAdapter;
    /**
     * The single backing list given to the adapter; it is cleared and appended in place, followed
     * by notifyDataSetChanged.
     */
    List<History> mHistory = new ArrayList<>();
    private String hospId, deptId;

    //分页
    private int mPageNo = 0;
    private int mRows = 200;
    private int mCurrentPageNoHosp = 1;
    List<Hospital> hospitals;
    private PopWindowUtil hosPopWindowUtil;
    private int mCurrentPageNoDept = 1;
    List<Depart> departs;
    private PopWindowUtil deptPopWindowUtil;


    //初始化控件
    public void doInitView() {
        CommonTitleBarManager.Builder builder = new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.inquiry_icon_back)
                .setBackgroundColor(R.color.inquiry_white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView(this, "历史病情描述", R.color.inquiry_text_color_title_bar))
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        builder.build();

        mListView = findViewById(R.id.rc_history);
        mRelChoiceHosp = findViewById(R.id.rel_rb_choice_hosp);
        mRelChoiceDept = findViewById(R.id.rel_rb_choice_dept);
        mTvChoiceHosp = findViewById(R.id.tv_choice_hosp);
        mTvChoiceDept = findViewById(R.id.tv_choice_dept);
        mVHistoryLine = findViewById(R.id.view_history_line);
        mRelChoiceHosp.setOnClickListener(this);
        mRelChoiceDept.setOnClickListener(this);
        mListView.setPullLoadEnable(true);
        mListView.setPullRefreshEnable(true);
        mAdapter = new HistoryAdapter(this, mHistory, R.layout.inquiry_item_history_list);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.inquiry_empty_data_page, null);
        emptyView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((ViewGroup) mListView.getParent()).addView(emptyView);
        mListView.setEmptyView(emptyView);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position is shifted down by one before indexing mHistory: position 1
                // picks the first entry, and positions outside the list, such as 0, are ignored.
                int myPosition = position - 1;
                if (myPosition < 0 || myPosition >= mHistory.size()) {
                    return;
                } else {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    History consult1 = mHistory.get(myPosition);
                    bundle.putSerializable("history", consult1);
                    intent.putExtra("bundle", bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }

            }
        });
        mListView.setAdapter(mAdapter);
        mListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                getHistoryList(true);
            }

            @Override
            public void onLoadMore() {
                getHistoryList(false);
            }

            @Override
            public void onLeftSlip() {

            }

            @Override
            public void onRightSlip() {

            }
        });
        // getHistoryList builds a plain map without the dialog helper, so the dialog for the first
        // load is shown here; its callbacks dismiss it.
        showDialog();
        getHistoryList(true);
    }

    /**
     * Fetches one 20-row page of departments, filtered by the chosen hospital when there is one,
     * and builds the department popup from that page; the popup's load-more raises the page and
     * calls this method again.
     */
    private void getDeptList() {
        TreeMap<String, Object> map = TextHelper.showDialogReturnMap(this);
        if(!TextUtils.isEmpty(hospId)){
            map.put("phospId", hospId);
        }
        map.put("pageNo", mCurrentPageNoDept);
        map.put("rows", 20);
        NetRequest.doPostRequest("/hospInfo/findConsultDepart", map, new Callback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                dismissDialog();
                showToast(errorMsg);
            }

            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                if(response.getParam() != null){
                    // departs is replaced by the newest page rather than appended here.
                    departs = (List<Depart>) response.getParam();
                    if(deptPopWindowUtil == null){
                        deptPopWindowUtil = new PopWindowUtil();
                    }

                    deptPopWindowUtil.initPopuptWindowDept(HistoryListActivity.this, mVHistoryLine, new PopWindowUtil.HandlerItemCallBack4() {
                        @Override
                        public void handle(Depart depart, int position) {
                            mTvChoiceDept.setText(depart.getDeptName());
                            deptId = depart.getDeptId();
                            getHistoryList(true);
                        }
                    }, departs, new BaseQuickAdapter.RequestLoadMoreListener() {
                        @Override
                        public void onLoadMoreRequested() {
                            mCurrentPageNoDept++;
                            getDeptList();
                        }
                    });
                }
            }
        }, true, Depart.class);
    }

    //    获取服务医院列表
    public void getHospList() {
        TreeMap<String, Object> map = TextHelper.showDialogReturnMap(this);
        map.put("pageNo", mCurrentPageNoHosp);
        map.put("rows", 20);
        NetRequest.doPostRequest("/hospInfo/findConsultHospital", map, new Callback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                dismissDialog();
                showToast(errorMsg);
            }

            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                if(response.getParam() != null){
                    hospitals = (List<Hospital>) response.getParam();
                    if(hosPopWindowUtil == null){
                        hosPopWindowUtil = new PopWindowUtil();
                    }
                    hosPopWindowUtil.initPopuptWindowHospital(HistoryListActivity.this, mVHistoryLine, new PopWindowUtil.HandlerItemCallBack3() {
                        @Override
                        public void handle(Hospital hospital, int position) {
                            // A different hospital drops the cached department popup and resets
                            // its page, so the next department tap refetches departments for that
                            // hospital; choosing the same hospital keeps the cache.
                            if (!TextUtils.equals(hospId, hospital.getPhospId())) {
                                // 医院变更时重置科室弹框
                                deptPopWindowUtil = null;
                                mCurrentPageNoDept = 1;
                            }
                            mTvChoiceHosp.setText(hospital.getName());
                            hospId = hospital.getPhospId();
                            // An empty deptId is left out of the history request by the isEmpty
                            // check, which gives the all-departments view shown by the label.
                            deptId = "";
                            mTvChoiceDept.setText("全部科室");
                            getHistoryList(true);
                        }
                    }, hospitals, new BaseQuickAdapter.RequestLoadMoreListener() {
                        @Override
                        public void onLoadMoreRequested() {
                            mCurrentPageNoHosp++;
                            getHospList();
                        }
                    });

                }
            }
        }, true, Hospital.class);
    }

    @Override
    public void onBackPressed() {
        // Back is routed to doAfterBack instead of the default super call.
        doAfterBack();
    }

    //    isRefresh 是否刷新数据
    public void getHistoryList(final boolean isRefresh) {
        // A refresh goes back to page 0, and load-more advances the page before the request; on
        // error the advance is undone, e.g. a failed page 2 resets to 1 so the next load-more asks
        // for 2 again.
        if (isRefresh) {
            mPageNo = 0;
        } else {
            mPageNo++;
        }
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("pageNo", mPageNo);
        map.put("rows", mRows);
        // isDept "1" is always sent, while hospId and deptId are added only when they are
        // non-empty.
        map.put("isDept", "1");
        if (!TextUtils.isEmpty(hospId)) {
            map.put("hospId", hospId);
        }
        if (!TextUtils.isEmpty(deptId)) {
            map.put("deptId", deptId);
        }
        NetRequest.doPostRequest("/consult/getSymptomDescList", map, new Callback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                dismissDialog();
                showToast(errorMsg);
                if (!isRefresh && mPageNo > 0) {
                    mPageNo--;
                }
                mListView.stopLoadMore();
                mListView.stopRefresh();
            }

            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                // Old rows are cleared only once a refresh succeeds, so a failed refresh leaves
                // the previous list on screen.
                if (isRefresh) {
                    mHistory.clear();
                }
                if(response.getParam() != null){
                    mHistory.addAll((List<History>) response.getParam());
                }

                mAdapter.notifyDataSetChanged();
                // A missing page parameter marks the end of the data; otherwise load-more is
                // enabled again.
                if (response.getPageParam() == null) {
                    mListView.setNoMoreData(true);
                } else {
                    mListView.setPullLoadEnable(true);
                }
                // Both stop calls run whatever gesture started the load, so neither the header
                // spinner nor the footer spinner is left spinning.
                mListView.stopLoadMore();
                mListView.stopRefresh();

            }
        }, true, History.class);

    }

    @Override
    public void onClick(View v) {
        //选择医院弹框
        if (v.getId() == R.id.rel_rb_choice_hosp) {
            if (hosPopWindowUtil != null) {
                hosPopWindowUtil.show(mVHistoryLine);
            } else {
                getHospList();
            }
        } else if (v.getId() == R.id.rel_rb_choice_dept) {
            if (deptPopWindowUtil != null) {
                deptPopWindowUtil.show(mVHistoryLine);
            } else {
                getDeptList();
            }
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inquiry_activity_history_list);
        doInitView();
    }

    /**
     * The intent carries no extras; the result comes back through setResult when a row is tapped.
     */
    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, HistoryListActivity.class);
        return intent;
    }
}
