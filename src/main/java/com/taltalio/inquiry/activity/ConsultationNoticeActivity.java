/*
 * Lists consultation notices page by page, with one tab for each docType value, "1" and "2".
 * onResume and a tab change call refresh, which resets to page 1 and raises mRequestSeq. The
 * adapter's load-more listener calls loadMore, which fetches the next page under the same
 * sequence. Replies go to afterRequestConsultNoticeList or to its error counterpart; both use
 * isRefresh to decide whether to replace the list or append to it, and the list handler treats a
 * short page as the last one. Tapping a row posts a status update for that message and opens its
 * detail screen.
 */
package com.taltalio.inquiry.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.google.android.material.tabs.TabLayout;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.bean.MessageEntity;
import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.net.Callback;
import com.taltalio.inquiry.net.NetRequest;
import com.taltalio.inquiry.task.BaseActivity;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.taltalio.inquiry.utils.StringUtil;
import com.taltalio.inquiry.utils.TimeUtils;
import com.taltalio.inquiry.utils.TitleMiddlerViewUtil;
import com.taltalio.inquiry.weight.TabLayoutHelper;
import com.taltalio.inquiry.weight.ToastUtils;
import com.taltalio.inquiry.weight.commonTitle.CommonTitleBarManager;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 会诊通知
 */
public class ConsultationNoticeActivity extends BaseActivity {

    private RecyclerView rvConsultationNotice;
    private LinearLayout llytNoData;
    private ImageView ivNoData;
    private TextView tvNoData;
    private BaseQuickAdapter<MessageEntity, BaseViewHolder> mAdapter;
    private TabLayout mTabLayout;
    /**
     * Sent as the list filter; only a tab selection changes it.
     */
    private String mDocType = "1";//1 主动/ 2 被动
    /**
     * Reset to 1 by refresh and raised only after a successful list reply, so a failed load-more
     * asks for the same page again.
     */
    private int mNextRequestPage = 1;//默认start = 1
    /**
     * Set by refresh and loadMore before each request; the reply handlers read it to replace or
     * append.
     */
    private boolean isRefresh = true;
    /**
     * Raised by every refresh. A list reply is handled only if it was requested under the
     * current value.
     */
    private int mRequestSeq = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.inquiry_activity_consultation_notice);

        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.inquiry_icon_back)
                .setBackgroundColor(R.color.inquiry_white)
                .hidenSpliteLine()
                .hidenTitleLine()
                .setMiddlerView(TitleMiddlerViewUtil.createTextView(this, "会诊通知", R.color.inquiry_text_color_title_bar, 14))
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                })
                .build();

        initRecyclerView();
        // Tabs are added before their listener is attached, so selecting the first tab does not
        // trigger a load; onResume does the first load.
        initTabLayout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume picks up notices and statuses that changed while another screen
        // was on top.
        refresh();
    }

    public static Intent getIntent(Context context) {
        return new Intent(context, ConsultationNoticeActivity.class);
    }

    private void initRecyclerView() {
        rvConsultationNotice = findViewById(R.id.rvConsultationNotice);
        llytNoData = findViewById(R.id.llytNoData);
        ivNoData = findViewById(R.id.ivNoData);
        tvNoData = findViewById(R.id.tvNoData);

        ivNoData.setImageResource(R.drawable.inquiry_bg_no_data);
        tvNoData.setText("暂无会诊通知");

        mAdapter = new BaseQuickAdapter<MessageEntity, BaseViewHolder>(R.layout.inquiry_item_consultation_notice, null) {
            @Override
            protected void convert(BaseViewHolder helper, MessageEntity item) {
                // Keeps the push time down to minutes by dropping its seconds field.
                helper.setText(R.id.tvTime, TimeUtils.convertDateFormat(item.getPushTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"));
                helper.setText(R.id.tvTitle, item.getTitle());
                helper.setText(R.id.tvContent, item.getSubContent());
                // Only status "01" shows the unread dot; any other value hides it.
                if (TextUtils.equals(item.getStatus(), "01")) {
                    helper.setVisible(R.id.viewUnread, true);
                } else {
                    helper.setGone(R.id.viewUnread, false);
                }
            }
        };

        mAdapter.setOnItemClickListener((adapter, view, position) -> handleItemClick(adapter, view, position));

        mAdapter.setOnLoadMoreListener(() -> onLoadMore(), rvConsultationNotice);

        rvConsultationNotice.setAdapter(mAdapter);

    }

    private void handleItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Fire-and-forget: both callbacks are empty, so a failure goes unnoticed, and the row
        // itself is not changed here.
        setHasRead(mAdapter.getData().get(position).getId());
        startActivity(ConsultationNoticeDetailActivity.getIntent(this, mAdapter.getData().get(position).getLinkId(), mAdapter.getData().get(position).getFromId()));
    }

    private void setHasRead(String msgId) {
        TreeMap<String, Object> param = new TreeMap<>();
        param.put("msgId", msgId);
        param.put("status", "02");

        NetRequest.doPostRequest("/cms/msg/update", param, new Callback() {
            @Override
            public void onError(String resultCode, String resultMsg) {

            }

            @Override
            public void onResponse(XBaseResponse result) {

            }
        }, false, Object.class);
    }

    private void initTabLayout() {
        mTabLayout = findViewById(R.id.mTabLayout);
        mTabLayout.addTab(mTabLayout.newTab().setText("本人发起"));
        mTabLayout.addTab(mTabLayout.newTab().setText("邀请通知"));

        new TabLayoutHelper.Builder(this, mTabLayout)
                .setIndicatorColor(Color.parseColor("#FF2A56C6"))
                .setIndicatorHeight(SizeUtils.dp2px(4))
                .setIndicatorWith(SizeUtils.dp2px(20))
                .setIndicatorDrawable(R.drawable.inquiry_bg_tab_theme)
                .setNormalTextColor(Color.parseColor("#FF666666"))
                .setSelectedTextColor(Color.parseColor("#FF333333"))
                .setNormalTextBold(false)
                .setSelectedBold(true)
                .setNormalTextSizeSP(14)
                .setSelectedTextSizeSP(18)
                .setSelectedBackgroundColor(0)
                .setNormalBackgroundColor(0)
                .build();

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only positions 0 and 1 map to a docType; picking the current tab again does not
                // reload, because onTabReselected is empty.
                switch (tab.getPosition()) {
                    case 0:
                        mDocType = "1";
                        refresh();
                        break;
                    case 1:
                        mDocType = "2";
                        refresh();
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * 会诊通知列表
     */
    private void requestConsultNoticeList() {

        TreeMap<String, Object> filter = new TreeMap<>();
        filter.put("docType", mDocType);

        TreeMap<String, Object> param = new TreeMap();
        param.put("filter", filter);
        List<String> types = new ArrayList<>();
        types.add("0234");
        param.put("types", types);
        // Page size 20 must match the count < 20 check in afterRequestConsultNoticeList; change
        // them together.
        param.put("rows", 20);
        param.put("pageNo", "" + mNextRequestPage);
        // The sequence is captured now so the callbacks can tell whether a newer refresh has
        // started since.
        final int requestSeq = mRequestSeq;

        NetRequest.doPostRequest("/cms/msg/list", param, new Callback() {
            @Override
            public void onError(String resultCode, String resultMsg) {
                // Drops a stale reply. For example, with a page request sent under seq 3 and a tab
                // switch raising the seq to 4, the late seq-3 reply is ignored and the newer
                // request dismisses the dialog.
                if (requestSeq != mRequestSeq) {
                    return;
                }
                afterRequestConsultNoticeListError(resultMsg);
            }

            @Override
            public void onResponse(XBaseResponse result) {
                if (requestSeq != mRequestSeq) {
                    return;
                }
                // A null payload is handled as an error with an empty message, so no toast is
                // shown.
                if (result.getParam() == null) {
                    afterRequestConsultNoticeListError("");
                    return;
                }

                // Unchecked cast; it relies on the request being made with MessageEntity.class as
                // the element type.
                List<MessageEntity> dataList = (List<MessageEntity>) result.getParam();

                afterRequestConsultNoticeList(dataList);
            }
        }, true, MessageEntity.class);

    }

    private void refresh() {
        showDialog();
        mRequestSeq++;
        mNextRequestPage = 1;
        isRefresh = true;
        // Load-more stays off during a refresh, so a page-2 request cannot start against the list
        // that is being reset.
        mAdapter.setEnableLoadMore(false);
        requestConsultNoticeList();
    }

    private void loadMore() {
        isRefresh = false;
        requestConsultNoticeList();
    }

    private void afterRequestConsultNoticeList(List<MessageEntity> dataList) {
        // Raised before the count check, so even an empty page moves the next request forward.
        mNextRequestPage++;
        dismissDialog();
        int count = dataList == null ? 0 : dataList.size();
        if (isRefresh) {
            // An empty first page swaps the list for the no-data view and leaves load-more off.
            if (count <= 0) {
                isShowContentViewNotEmptyView(false);
                mAdapter.setNewData(new ArrayList<>());
            } else {
                isShowContentViewNotEmptyView(true);
                mAdapter.setNewData(dataList);
                mAdapter.setEnableLoadMore(true);
            }
        } else {
            if (count > 0) {
                mAdapter.addData(dataList);
            }
        }

        // A full page of 20 allows another load-more; for example, 7 rows mark the end of the
        // list.
        if (count < 20) {
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    private void afterRequestConsultNoticeListError(String errorMsg) {
        dismissDialog();
        if (!StringUtil.isEmpty(errorMsg)) {
            ToastUtils.showWarn(ConsultationNoticeActivity.this, errorMsg);
        }

        // A failed refresh clears the list and shows the no-data view; a failed load-more keeps
        // the rows already shown and reports the failure to the adapter.
        if (isRefresh) {
            isShowContentViewNotEmptyView(false);
            mAdapter.setNewData(null);
            mAdapter.setEnableLoadMore(true);
        } else {
            mAdapter.loadMoreFail();
        }
    }

    /**
     * Shows exactly one of the list and the no-data view.
     */
    private void isShowContentViewNotEmptyView(boolean isShow) {
        if (isShow) {
            rvConsultationNotice.setVisibility(View.VISIBLE);
            llytNoData.setVisibility(View.GONE);
        } else {
            rvConsultationNotice.setVisibility(View.GONE);
            llytNoData.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Entry point for the adapter's load-more listener; it continues from the current page and
     * docType.
     */
    private void onLoadMore() {
        loadMore();
    }

}
