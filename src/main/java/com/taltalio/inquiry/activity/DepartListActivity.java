/*
 * Shows a hospital's departments in a pull-to-refresh list that is filtered live by a search
 * field, and opens the doctor list for a tapped department. doInitView wires the title bar, search
 * watcher, list and paging listener, then loads the first page. getDepartList fetches pages into
 * mDeparts. Every change, whether it comes from a response or from typing, goes through
 * flaterData, which rebuilds mFlaterDeparts from mDeparts and refreshes the adapter. Clicks read
 * from the filtered list, so a tapped position maps into mFlaterDeparts rather than mDeparts.
 */
package com.taltalio.inquiry.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.adapter.DepartAdapter;
import com.taltalio.inquiry.bean.Depart;
import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.net.Callback;
import com.taltalio.inquiry.net.NetRequest;
import com.taltalio.inquiry.task.BaseActivity;
import com.taltalio.inquiry.utils.StringUtil;
import com.taltalio.inquiry.utils.TitleMiddlerViewUtil;
import com.taltalio.inquiry.weight.XListView;
import com.taltalio.inquiry.weight.commonTitle.CommonTitleBarManager;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class DepartListActivity extends BaseActivity {

    /**
     * Builds the launch intent; doInitView reads "phospId" back as the hospital id that is sent
     * with every department request.
     */
    public static Intent getIntent(Context context, String phospId, String title) {
        Intent intent = new Intent(context, DepartListActivity.class);
        intent.putExtra("phospId", phospId);
        intent.putExtra("title", title);
        return intent;
    }

    /**
     * Every department loaded so far, across pages; it is cleared only when a refresh response
     * arrives.
     */
    List<Depart> mDeparts = new ArrayList<>();
    /**
     * The filtered view of mDeparts handed to the adapter; flaterData clears and refills this same
     * list instead of replacing it, so the adapter keeps the instance it was built with.
     */
    List<Depart> mFlaterDeparts = new ArrayList<>();
    DepartAdapter mAdapter;
    XListView mListView;
    String mPhospId;
    TextView mSearchKey;
    /**
     * Current page, starting at 1; it is moved forward before a load-more request and moved back
     * if that request fails.
     */
    private int mPageNo = 1;
    /**
     * Page size; a response shorter than this marks the end of the data.
     */
    private int mRows = 200;

    public void doInitView() {
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.inquiry_icon_back)
                .setBackgroundColor(R.color.inquiry_white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView(this, "选择科室", R.color.inquiry_text_color_title_bar))
                .setLeftClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .build();
        mPhospId = getIntent().getStringExtra("phospId");
        mSearchKey = (TextView) findViewById(R.id.tv_search_key);
        mSearchKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filters on every edit, so clearing the field restores the full list through the
                // empty-key branch.
                flaterData(s.toString());
            }
        });
        mListView = (XListView) findViewById(R.id.rc_hosp);
        mListView.setPullLoadEnable(true);
        mListView.setPullRefreshEnable(true);
        getIntent().getStringExtra("title");
        mAdapter = new DepartAdapter(this, mFlaterDeparts, R.layout.inquiry_item_depart_list);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the list has a header row, so positions are shifted by one
                int index = position - 1;
                // The bounds check ignores the header row (position 0, index -1) and any tap past
                // the last filtered item.
                if (index >= 0 && index < mFlaterDeparts.size()) {
                    startActivity(DoctorListActivity.getIntent(DepartListActivity.this, mFlaterDeparts.get(index), mPhospId, false, "选择医生", false));
                }
            }
        });
        mListView.setAdapter(mAdapter);
        mListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Pull-down reloads from page 1, while pull-up asks for the next page.
                getDepartList(true);
            }

            @Override
            public void onLoadMore() {
                getDepartList(false);
            }

            @Override
            public void onLeftSlip() {

            }

            @Override
            public void onRightSlip() {

            }
        });

        // The dialog is shown only for this first load; both request callbacks dismiss it.
        showDialog();
        getDepartList(true);
    }


    public void flaterData(String key) {
        // Clearing first keeps the filtered list from collecting duplicates across calls.
        mFlaterDeparts.clear();
        if (StringUtil.isEmpty(key)) {
            mFlaterDeparts.addAll(mDeparts);
        } else {
            // keep departments whose name contains every character of the key
            for (int i = 0; i < mDeparts.size(); i++) {
                Depart depart = mDeparts.get(i);
                // Counts the key characters found in the name and stops at the first miss, so the
                // count reaches the key length only when all match. Example: key "内科" against
                // "内科门诊" counts 2 and is kept; against "外科" the first character misses, the count
                // stays 0 and it is dropped. Order and adjacency do not matter, and a repeated key
                // character needs only one occurrence in the name.
                int index = 0;
                for (int j = 0; j < key.length(); j++) {
                    String s = key.substring(j, j + 1);
                    // A department with an empty name matches no non-empty key.
                    if (!StringUtil.isEmpty(depart.getDeptName()) && depart.getDeptName().contains(s)) {
                        index++;
                    } else {
                        break;
                    }
                }
                if (index == key.length()) {
                    mFlaterDeparts.add(depart);
                }
            }
        }

        // Guards calls that arrive before doInitView has created the adapter.
        if (mAdapter != null) {
            // The adapter receives the current key along with the refresh.
            mAdapter.setKey(key);
            mAdapter.notifyDataSetChanged();
        }
    }

    public void getDepartList(final boolean isRefresh) {
        // Example: on page 2, a load-more sends pageNo 3; if it fails, onError steps back to 2 so
        // the next pull-up asks for 3 again.
        if (isRefresh) {
            mPageNo = 1;
        } else {
            mPageNo++;
        }
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("phospId", mPhospId);
        params.put("selectType", "");
        params.put("content", "");
        params.put("pageNo", mPageNo);
        params.put("rows", mRows);
        params.put("deptType", "1");
        NetRequest.doPostRequest("/hospInfo/findConsultDepart", params, new Callback() {
            @Override
            public void onError(String errorCode, String message) {
                dismissDialog();
                showToast(message);
                // A failed refresh leaves mPageNo at 1, so there is nothing to undo.
                if (!isRefresh) {
                    mPageNo--;
                }
                // Both stop calls run on every path, ending whichever indicator the list was
                // showing.
                mListView.stopLoadMore();
                mListView.stopRefresh();
            }

            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                if (isRefresh) {
                    // The old list is cleared only once new data arrives, so a failed refresh
                    // keeps what was already shown.
                    mDeparts.clear();
                }
                if (response.getParam() != null) {
                    List<Depart> data = (List<Depart>) response.getParam();
                    // Example: 150 rows against mRows 200 means the last page, so load-more is
                    // turned off. Exactly 200 rows leaves it on, and a following empty page then
                    // turns it off.
                    if (data.size() < mRows) {
                        mListView.setNoMoreData(true);
                    } else {
                        mListView.setNoMoreData(false);
                    }
                    mDeparts.addAll(data);
                } else {
                    mListView.setNoMoreData(true);
                }
                // Re-applies the current search text so that newly loaded departments are filtered
                // the same way as the ones already shown.
                flaterData(mSearchKey.getText().toString());
                mListView.stopLoadMore();
                mListView.stopRefresh();
            }
        }, true, Depart.class);
    }


    @Override
    public void onBackPressed() {
        // Back is routed to doAfterBack without calling the superclass handler.
        doAfterBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before doInitView, because every findViewById there depends on
        // it.
        setContentView(R.layout.inquiry_activity_depart_list);
        doInitView();
    }
}
