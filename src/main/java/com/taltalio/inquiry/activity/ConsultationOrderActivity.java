/*
 * Shows a paged list of consultation orders fetched from "/consult/getCodList", filtered by a
 * document type picked in a radio group and a status picked in a tab row. Picking a radio button
 * rebuilds the tabs, and selecting a tab stores its status code and calls refresh, which restarts
 * at page 1. The network callbacks pass each page to afterRequestConsultOrderList or its error
 * twin, which either replace or extend the adapter data and drive the load-more footer. Reaching
 * the list end calls loadMore for the next page. The four fields mDocType, mStatus,
 * mNextRequestPage and isRefresh are shared by the request, the callbacks and the row binder.
 */
package com.taltalio.inquiry.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.bean.ConsultationOrder;
import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.net.Callback;
import com.taltalio.inquiry.net.NetRequest;
import com.taltalio.inquiry.task.BaseActivity;
import com.taltalio.inquiry.utils.StringUtil;
import com.taltalio.inquiry.utils.TimeUtils;
import com.taltalio.inquiry.utils.TitleMiddlerViewUtil;
import com.taltalio.inquiry.weight.TabLayoutHelper;
import com.taltalio.inquiry.weight.ToastUtils;
import com.taltalio.inquiry.weight.commonTitle.CommonTitleBarManager;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class ConsultationOrderActivity extends BaseActivity {

    /**
     * Either "1" or "2", set by onOrderTypeChanged; it is sent as docType and also chooses which
     * status table convert uses, so rows bound after a switch follow the new type.
     */
    private String mDocType = "1";
    /**
     * Status filter sent with each request; only the tab listeners change it, using codes that
     * differ between the two document types.
     */
    private String mStatus = "";
    /**
     * Page number the next request will ask for; refresh resets it to 1 and each successful reply
     * leaves it one past the page that reply answered.
     */
    private int mNextRequestPage = 1;
    /**
     * Tells the reply handlers whether the page replaces the list (refresh) or is appended
     * (loadMore).
     */
    private boolean isRefresh = true;

    private RadioGroup rgOrderType;
    private RecyclerView rvConsultationOrder;
    private TabLayout mTabLayout;

    private RadioButton rbOrderTypeMe;
    private RadioButton rbOrderTypeOther;
    private LinearLayout llytNoData;
    private ImageView ivNoData;
    private TextView tvNoData;

    private BaseQuickAdapter<ConsultationOrder, BaseViewHolder> mAdapter;

    private Button btnCreateConsultation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inquiry_activity_consultation_order);

        // Title bar with an empty middle text and a back arrow that just closes the screen.
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.inquiry_icon_back)
                .setBackgroundColor(R.color.inquiry_white)
                .hidenSpliteLine()
                .hidenTitleLine()
                .setMiddlerView(TitleMiddlerViewUtil.createTextView(this,
                        "", R.color.inquiry_text_color_title_bar, 14))
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .build();

        // initRecyclerView must run before initTabLayoutMe: adding the first tab as selected fires
        // onTabSelected, which calls refresh and so needs mAdapter to exist.
        initRecyclerView();
        initOrderTypeRadioGroup();
        // Selecting tab 0 here already starts a refresh, and onResume starts another; the page
        // reset in the response callback keeps the page count right when two replies arrive.
        initTabLayoutMe();

        btnCreateConsultation = findViewById(R.id.btnCreateConsultation);
        btnCreateConsultation.setOnClickListener(this::onCreateConsultationClick);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 with the current filters each time the screen returns to the front, so
        // orders created or changed elsewhere show up.
        refresh();
    }

    private void onCreateConsultationClick(View view) {
        // Opens the apply screen with fixed arguments; nothing here waits for a result, and the
        // new order appears through the refresh in onResume.
        startActivity(ConsultationApplyActivity.getIntent(this, "16", ""));
    }

    /**
     * Handles a successful page. Example with 45 matching orders and 20 rows per page: page 1
     * gives 20 and calls loadMoreComplete, page 2 gives 20 again, page 3 gives 5, so loadMoreEnd
     * stops further loading.
     */
    private void afterRequestConsultOrderList(List<ConsultationOrder> consultOrderList) {
        // Moves to the next page; the callback has already set mNextRequestPage to the page this
        // reply answered, so the increment lands one past it.
        mNextRequestPage++;
        dismissDialog();

        // A null list counts as an empty page, so it takes the same path as zero rows.
        int size = consultOrderList == null ? 0 : consultOrderList.size();
        if (isRefresh) {
            // An empty first page hides the list and shows the no-data view, and the adapter is
            // cleared so earlier rows from another filter don't remain.
            if (size <= 0) {
                isShowContentViewNotEmptyView(false);
                mAdapter.setNewData(new ArrayList<>());
            } else {
                isShowContentViewNotEmptyView(true);
                mAdapter.setNewData(consultOrderList);

                // Turns load-more back on, since refresh switched it off before sending the
                // request.
                mAdapter.setEnableLoadMore(true);
            }
        } else {
            // On a load-more page, nothing is appended when the page is empty; the size check
            // below still ends loading.
            if (size > 0) {
                mAdapter.addData(consultOrderList);
            }
        }

        // 20 must match the rows value sent in requestConsultOrderList: a page shorter than that
        // is taken as the last one. isRefresh is passed as the library's flag for hiding the end
        // footer, so a short first page shows no end marker.
        if (size < 20) {
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * Handles a failed or empty-bodied reply; mNextRequestPage is not changed, so a retry asks for
     * the same page again.
     */
    private void afterRequestConsultOrderListError(String msg) {
        dismissDialog();

        // The null-param case passes an empty message, so it gets no toast.
        if (!StringUtil.isEmpty(msg)) {
            ToastUtils.showWarn(this, msg);
        }

        // A failed refresh empties the list and shows the no-data view, but re-enables load-more
        // that refresh had switched off.
        if (isRefresh) {
            isShowContentViewNotEmptyView(false);
            mAdapter.setNewData(null);

            mAdapter.setEnableLoadMore(true);
        } else {
            // A failed load-more keeps the rows already shown and puts the footer into its failed
            // state for a retry.
            mAdapter.loadMoreFail();
        }
    }

    /**
     * Builds the Intent that opens this screen; it carries no extras.
     */
    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, ConsultationOrderActivity.class);
        return intent;
    }

    /**
     * 订单类型 RadioGroup 初始化
     */
    private void initOrderTypeRadioGroup() {
        rgOrderType = findViewById(R.id.rgOrderType);
        rbOrderTypeMe = findViewById(R.id.rbOrderTypeMe);
        rbOrderTypeOther = findViewById(R.id.rbOrderTypeOther);

        // Each change of checked button goes to onOrderTypeChanged, which changes the filter and
        // rebuilds the tabs.
        rgOrderType.setOnCheckedChangeListener(this::onOrderTypeChanged);
    }

    /**
     * Only the two known button ids do anything. Each branch enlarges and bolds the checked
     * button, shrinks and un-bolds the other, stores the document type, and rebuilds the tab row.
     * Adding its first tab as selected starts the refresh.
     */
    private void onOrderTypeChanged(RadioGroup group, int checkId) {
        if (checkId == R.id.rbOrderTypeMe) {
            mDocType = "1";

            rbOrderTypeMe.setTextSize(15);
            rbOrderTypeOther.setTextSize(14);
            rbOrderTypeMe.setTypeface(null, Typeface.BOLD);
            rbOrderTypeOther.setTypeface(null, Typeface.NORMAL);

            // Must come after mDocType is set, because the refresh fired by the first tab reads
            // mDocType.
            initTabLayoutMe();

        } else if (checkId == R.id.rbOrderTypeOther) {
            mDocType = "2";

            rbOrderTypeMe.setTextSize(14);
            rbOrderTypeOther.setTextSize(15);
            rbOrderTypeMe.setTypeface(null, Typeface.NORMAL);
            rbOrderTypeOther.setTypeface(null, Typeface.BOLD);

            // initTabLayoutOther reuses mTabLayout, which initTabLayoutMe found during onCreate,
            // so this branch relies on that having run first.
            initTabLayoutOther();
        }
    }

    /**
     * 会诊订单列表初始化
     */
    private void initRecyclerView() {
        rvConsultationOrder = findViewById(R.id.rvConsultationOrder);
        llytNoData = findViewById(R.id.llytNoData);
        ivNoData = findViewById(R.id.ivNoData);
        tvNoData = findViewById(R.id.tvNoData);
        ivNoData.setImageResource(R.drawable.inquiry_bg_no_data);
        // The empty view gets its picture and text once; isShowContentViewNotEmptyView later only
        // switches which view is visible.
        tvNoData.setText("暂无会诊订单");

        mAdapter = new BaseQuickAdapter<ConsultationOrder, BaseViewHolder>(R.layout.inquiry_item_consultation_order) {
            @Override
            protected void convert(BaseViewHolder helper, ConsultationOrder consultOrder) {
                // Rows are recycled, so every view in the item is set on each bind, including the
                // ones hidden below.
                helper.setText(R.id.tvTime, TimeUtils.convertDateFormat(consultOrder.getCreateTime(),
                        "", "yyyy-MM-dd HH:mm:ss"));

                // Makes the status view visible first, since a recycled row may have hidden it; an
                // unknown status code hides it again in the else branches.
                helper.setGone(R.id.tvStatus, true);
                // The status code to colour mapping depends on the current document type. The same
                // code, such as "03", gets a different colour under each type.
                if (TextUtils.equals(mDocType, "1")) {
                    if (TextUtils.equals(consultOrder.getStatus(), "21")) {
                        helper.setText(R.id.tvStatus, "");
                        helper.setTextColor(R.id.tvStatus, ContextCompat.getColor(ConsultationOrderActivity.this, R.color.colorFFFF9D0B));
                    } else if (TextUtils.equals(consultOrder.getStatus(), "26")) {
                        helper.setText(R.id.tvStatus, "");
                        helper.setTextColor(R.id.tvStatus, ContextCompat.getColor(ConsultationOrderActivity.this, R.color.colorFF2A56C6));
                    } else if (TextUtils.equals(consultOrder.getStatus(), "03")) {
                        helper.setText(R.id.tvStatus, "");
                        helper.setTextColor(R.id.tvStatus, ContextCompat.getColor(ConsultationOrderActivity.this, R.color.colorFF51C66A));
                    } else if (TextUtils.equals(consultOrder.getStatus(), "04")) {
                        helper.setText(R.id.tvStatus, "");
                        helper.setTextColor(R.id.tvStatus, ContextCompat.getColor(ConsultationOrderActivity.this, R.color.colorFFCCCCCC));
                    } else if (TextUtils.equals(consultOrder.getStatus(), "08")) {
                        helper.setText(R.id.tvStatus, "");
                        helper.setTextColor(R.id.tvStatus, ContextCompat.getColor(ConsultationOrderActivity.this, R.color.colorFFCCCCCC));
                    } else {
                        helper.setGone(R.id.tvStatus, false);
                    }

                } else if (TextUtils.equals(mDocType, "2")) {
                    if (TextUtils.equals(consultOrder.getStatus(), "01")) {
                        helper.setText(R.id.tvStatus, "");
                        helper.setTextColor(R.id.tvStatus, ContextCompat.getColor(ConsultationOrderActivity.this, R.color.colorFF2A56C6));
                    } else if (TextUtils.equals(consultOrder.getStatus(), "02")) {
                        helper.setText(R.id.tvStatus, "");
                        helper.setTextColor(R.id.tvStatus, ContextCompat.getColor(ConsultationOrderActivity.this, R.color.colorFF51C66A));
                    } else if (TextUtils.equals(consultOrder.getStatus(), "03")) {
                        helper.setText(R.id.tvStatus, "");
                        helper.setTextColor(R.id.tvStatus, ContextCompat.getColor(ConsultationOrderActivity.this, R.color.colorFFCCCCCC));
                    } else if (TextUtils.equals(consultOrder.getStatus(), "04")) {
                        helper.setText(R.id.tvStatus, "");
                        helper.setTextColor(R.id.tvStatus, ContextCompat.getColor(ConsultationOrderActivity.this, R.color.colorFFCCCCCC));
                    } else if (TextUtils.equals(consultOrder.getStatus(), "05")) {
                        helper.setText(R.id.tvStatus, "");
                        helper.setTextColor(R.id.tvStatus, ContextCompat.getColor(ConsultationOrderActivity.this, R.color.colorFFCCCCCC));
                    } else {
                        helper.setGone(R.id.tvStatus, false);
                    }
                }

                // Status "2" picks the female default avatar; any other value, including null,
                // picks the general one.
                if (TextUtils.equals(consultOrder.getUserSex(), "2")) {
                    // 性别（1：男，2：女）
                    helper.setImageResource(R.id.ivSex, R.drawable.inquiry_nim_patient_avatar_default_female);
                } else {
                    helper.setImageResource(R.id.ivSex, R.drawable.inquiry_nim_patient_avatar_default);
                }
                helper.setText(R.id.tvUserName, consultOrder.getUserName());

                // userSex	性别（1：男，2：女）
                // userAge	年龄
                StringBuffer userInfoStringBuffer = new StringBuffer();
                if (TextUtils.equals(consultOrder.getUserSex(), "1")) {
                    userInfoStringBuffer.append("");
                } else if (TextUtils.equals(consultOrder.getUserSex(), "2")) {
                    userInfoStringBuffer.append("");
                }
                if (!StringUtil.isEmpty(consultOrder.getUserAge())) {
                    userInfoStringBuffer.append(new StringBuilder("")
                            .append(consultOrder.getUserAge())
                            .append("")
                            .toString());
                }
                helper.setText(R.id.tvUserInfo, userInfoStringBuffer.toString());

                // Only the start time is checked; when it is present the end time is formatted
                // too, without its own check.
                if (!StringUtil.isEmpty(consultOrder.getCodStartTime())) {
                    // 会诊日期
                    String cosStartTimeDateString = TimeUtils.convertDateFormat(consultOrder.getCodStartTime(),
                            "", "yyyy/MM/dd");
                    // 会诊开始时间
                    String consStartTimeString = TimeUtils.convertDateFormat(consultOrder.getCodStartTime(),
                            "", "");
                    // 会诊结束日期
                    String codEndTimeDateString = TimeUtils.convertDateFormat(consultOrder.getCodEndTime(),
                            "", "yyyy/MM/dd");
                    // 会诊结束时间
                    String codEndTimeString = TimeUtils.convertDateFormat(consultOrder.getCodEndTime(),
                            "", "");

                    // When start and end fall on the same date, the date is written once before
                    // the start time and the end shows only its time. Otherwise the end date is
                    // written again before the end time.
                    if (TextUtils.equals(cosStartTimeDateString, codEndTimeDateString)) {
                        helper.setText(R.id.tvConsultationTime,
                                cosStartTimeDateString + " " + consStartTimeString + "~" + codEndTimeString);
                    } else {
                        helper.setText(R.id.tvConsultationTime,
                                cosStartTimeDateString + " " + consStartTimeString + "~" + codEndTimeDateString + " " + codEndTimeString);

                    }
                } else {
                    helper.setText(R.id.tvConsultationTime, "");
                }

                helper.setText(R.id.tvApplyDoctor, consultOrder.getDoctorName());
                helper.setText(R.id.tvConsultationDoctor, consultOrder.getCodDoctorName());
            }
        };
        // Clicks and load-more are wired here. Load-more is bound to this RecyclerView so the
        // adapter can tell when the list end is reached.
        mAdapter.setOnItemClickListener(this::onOrderItemClick);
        mAdapter.setOnLoadMoreListener(this::onLoadMoreRequested, rvConsultationOrder);
        rvConsultationOrder.setAdapter(mAdapter);
    }

    /**
     * position indexes the adapter's current data, so the id comes from the list as last set or
     * appended by the reply handlers.
     */
    private void onOrderItemClick(BaseQuickAdapter adapter, View view, int position) {
        startActivity(ConsultationOrderDetailActivity.getIntent(this,
                mAdapter.getData().get(position).getId()));
    }

    private void onLoadMoreRequested() {
        loadMore();
    }

    /**
     * 会诊订单类型 Tab
     */
    private void initTabLayoutMe() {
        // This is the only place mTabLayout is looked up; initTabLayoutOther depends on it being
        // set.
        mTabLayout = findViewById(R.id.mTabLayout);
        // Old listeners are removed before the tabs are rebuilt. Otherwise the previous document
        // type's listener would also run when the new first tab is selected and would set its own
        // status codes.
        mTabLayout.clearOnTabSelectedListeners();
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions map to this document type's status codes. The order here must
                // match the order the tabs are added below, and each case refreshes from page 1.
                switch (tab.getPosition()) {
                    case 0:
                        mStatus = "";
                        refresh();
                        break;
                    case 1:
                        mStatus = "21";
                        refresh();
                        break;
                    case 2:
                        mStatus = "26";
                        refresh();
                        break;
                    case 3:
                        mStatus = "03";
                        refresh();
                        break;
                    case 4:
                        mStatus = "04";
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

        // The listener is already attached, so adding the first tab with selected = true fires
        // onTabSelected for position 0 and starts a refresh.
        mTabLayout.removeAllTabs();
        //添加标签
        mTabLayout.addTab(mTabLayout.newTab().setText(""), true);

        mTabLayout.addTab(mTabLayout.newTab().setText(""));
        mTabLayout.addTab(mTabLayout.newTab().setText(""));
        mTabLayout.addTab(mTabLayout.newTab().setText(""));
        mTabLayout.addTab(mTabLayout.newTab().setText(""));


        // Styling is applied after the tabs exist, because the helper works on the tabs present
        // when build is called.
        new TabLayoutHelper.Builder(this, mTabLayout).setIndicatorColor(Color.parseColor("#FF2A56C6"))
                .setIndicatorHeight(SizeUtils.dp2px(4))
                .setIndicatorWith(SizeUtils.dp2px(20))
                .setIndicatorDrawable(R.drawable.inquiry_bg_tab_theme)
                .setNormalTextColor(Color.parseColor("#FF666666"))
                .setSelectedTextColor(Color.parseColor("#FF333333"))
                .setNormalTextBold(false)
                .setSelectedBold(true)
                .setNormalTextSizeSP(14)
                .setSelectedTextSizeSP(18)
                .setSelectedBackgroundColor(Color.TRANSPARENT)
                .setNormalBackgroundColor(Color.TRANSPARENT)
                //最后需要build 一下才能生效
                .build();
    }

    /**
     * Same steps as initTabLayoutMe but with the second document type's status codes. It does not
     * look up mTabLayout again.
     */
    private void initTabLayoutOther() {
        mTabLayout.clearOnTabSelectedListeners();
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 3 maps to "05" and tab 4 to "03", so here positions are not in code order;
                // keep them in step with the tabs added below.
                switch (tab.getPosition()) {
                    case 0:
                        mStatus = "";
                        refresh();
                        break;
                    case 1:
                        mStatus = "01";
                        refresh();
                        break;
                    case 2:
                        mStatus = "02";
                        refresh();
                        break;
                    case 3:
                        mStatus = "05";
                        refresh();
                        break;
                    case 4:
                        mStatus = "03";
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

        // As in initTabLayoutMe, adding the first tab as selected fires the listener above and
        // refreshes with position 0's status.
        mTabLayout.removeAllTabs();
        //添加标签
        mTabLayout.addTab(mTabLayout.newTab().setText(""), true);

        mTabLayout.addTab(mTabLayout.newTab().setText(""));
        mTabLayout.addTab(mTabLayout.newTab().setText(""));
        mTabLayout.addTab(mTabLayout.newTab().setText(""));
        mTabLayout.addTab(mTabLayout.newTab().setText(""));


        new TabLayoutHelper.Builder(this, mTabLayout).setIndicatorColor(Color.parseColor("#FF2A56C6"))
                .setIndicatorHeight(SizeUtils.dp2px(4))
                .setIndicatorWith(SizeUtils.dp2px(20))
                .setIndicatorDrawable(R.drawable.inquiry_bg_tab_theme)
                .setNormalTextColor(Color.parseColor("#FF666666"))
                .setSelectedTextColor(Color.parseColor("#FF333333"))
                .setNormalTextBold(false)
                .setSelectedBold(true)
                .setNormalTextSizeSP(14)
                .setSelectedTextSizeSP(18)
                .setSelectedBackgroundColor(Color.TRANSPARENT)
                .setNormalBackgroundColor(Color.TRANSPARENT)
                //最后需要build 一下才能生效
                .build();
    }

    /**
     * true shows the list and hides the no-data view; false does the reverse.
     */
    private void isShowContentViewNotEmptyView(boolean isNotEmptyView) {
        if (isNotEmptyView) {
            rvConsultationOrder.setVisibility(View.VISIBLE);
            llytNoData.setVisibility(View.GONE);
        } else {
            rvConsultationOrder.setVisibility(View.GONE);
            llytNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps mNextRequestPage as the last reply left it and shows no dialog, so the next page loads
     * under the existing rows.
     */
    private void loadMore() {
        isRefresh = false;
        requestConsultOrderList();
    }

    /**
     * Shows the loading dialog, which either reply handler dismisses. It restarts at page 1 and
     * blocks load-more until the first page is back, so a scroll can't request page 2 under the
     * old filter.
     */
    private void refresh() {
        showDialog();
        mNextRequestPage = 1;
        isRefresh = true;
        mAdapter.setEnableLoadMore(false);
        requestConsultOrderList();
    }

    private void requestConsultOrderList() {

        // A TreeMap keeps the parameters in key order.
        TreeMap<String, Object> treeMap = new TreeMap<>();

        treeMap.put("docType", mDocType);
        treeMap.put("status", mStatus);

        // Page size 20 is the same number afterRequestConsultOrderList compares against to detect
        // the last page.
        treeMap.put("rows", 20);
        treeMap.put("pageNo", "" + mNextRequestPage);
        // Captures the page for this call, so the callback still knows it if the field changes
        // while the request is in flight.
        final int pageNo = mNextRequestPage;

        NetRequest.doPostRequest("/consult/getCodList",
                treeMap, new Callback() {
                    @Override
                    public void onError(String code, String msg) {
                        afterRequestConsultOrderListError(msg);
                    }

                    @Override
                    public void onResponse(XBaseResponse response) {
                        // A reply with no param is treated like an error with no message: the
                        // dialog closes and no toast is shown.
                        if (response.getParam() == null) {
                            afterRequestConsultOrderListError("");
                            return;
                        }

                        // The param is cast straight to a list of orders; ConsultationOrder.class
                        // is passed to doPostRequest alongside the callback.
                        List<ConsultationOrder> consultOrderList = (List<ConsultationOrder>) response.getParam();
                        // afterRequestConsultOrderList counts on from the page this reply answers, however many requests were out
                        mNextRequestPage = pageNo;
                        afterRequestConsultOrderList(consultOrderList);
                    }
                }, true, ConsultationOrder.class);
    }


}
