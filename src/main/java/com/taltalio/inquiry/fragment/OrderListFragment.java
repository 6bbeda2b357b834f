/*
 * Shows a paged list of inquiry orders filtered by a status string, and lets the user cancel an
 * order, pay for it or open its evaluation. getFragment stores the status in the arguments.
 * onCreateView wires the list, adapter and listeners, reads the status back and loads page 1.
 * Later loads come from pull-to-refresh, load-more, the fragment becoming visible, a detail screen
 * returning, or a sent cancel. Every load goes through getOrderList, whose callback rewrites the
 * shared mOrder list and the empty-state views; mPageNo is shared by refresh and load-more calls.
 */
package com.taltalio.inquiry.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.activity.EvaluateDetailActivity;
import com.taltalio.inquiry.activity.OrderDetailActivity;
import com.taltalio.inquiry.activity.PayActivity;
import com.taltalio.inquiry.adapter.OrderAdapter;
import com.taltalio.inquiry.bean.InquiryOrder;
import com.taltalio.inquiry.bean.Visiting;
import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.constant.GlobalConstant;
import com.taltalio.inquiry.net.Callback;
import com.taltalio.inquiry.net.NetRequest;
import com.taltalio.inquiry.task.CustomFragment;
import com.taltalio.inquiry.utils.ApplicationUtils;
import com.taltalio.inquiry.utils.UserHelper;
import com.taltalio.inquiry.weight.XListView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.TreeMap;

public class OrderListFragment extends CustomFragment {
    /**
     * Empty-state panel, shown by the list callback only while mOrder holds no rows.
     */
    LinearLayout  lin_no_data;
    /**
     * Request codes for the detail and evaluation screens; onActivityResult reloads the list only
     * for these two.
     */
    private int REQUEST_CODE_ORDER_DETAIL = 17;
    private int REQUEST_CODE_EVALUATE_DETAIL = 18;

    View                   mContentView;
    OrderAdapter           mAdapter;
    XListView              mListView;
    /**
     * Rows handed to the adapter in onCreateView; the list callback changes them in place, and
     * both click listeners index into them by position.
     */
    List<InquiryOrder> mOrder         = new ArrayList<>();
    /**
     * Page of the latest request, counted from 1: it is set to 1 on refresh and raised by one on
     * load-more.
     */
    private int            mPageNo;
    /**
     * Page size sent as rows; a reply shorter than this ends load-more, e.g. 12 rows against 20.
     */
    private int            mRows      = 20;
    String                 mStatus;
    /**
     * Stays true until onCreateView runs, so a visibility hint that arrives before the view exists
     * starts no request.
     */
    private boolean        isFirst    = true;

    /**
     * Carries the status filter in the arguments bundle, which onCreateView reads back into
     * mStatus.
     */
    public static OrderListFragment getFragment(String status) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle            bundle   = new Bundle();
        bundle.putString("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onVivible() {

    }

    @Override
    protected void onHiden() {

    }

    public void getOrderList(final boolean needRefresh) {
        showDialog();
        // A refresh restarts at page 1; load-more asks for the next page, e.g. from page 2 to page
        // 3.
        if (needRefresh) {
            mPageNo = 1;
        } else {
            mPageNo++;
        }
        TreeMap<String, Object> param = new TreeMap<>();
        param.put("status", mStatus);
        param.put("pageNo", mPageNo);
        param.put("rows", mRows);
        param.put("patientId", UserHelper.getInstance().getPatientId());
        // isList true with InquiryOrder.class makes NetRequest turn the reply's param into a list
        // of orders, which onResponse casts to Collection.
        NetRequest.doPostRequest("/consult/getConsultList", param, new Callback() {

            @Override
            public void onError(String respCode, String respMsg) {
                dismissDialog();
                showToast(respMsg);
                // Undo the load-more increment so the next attempt asks for the same page again: a
                // failure on page 3 leaves mPageNo at 2.
                if (!needRefresh) {
                    mPageNo--;
                }
                mListView.stopLoadMore();
                mListView.stopRefresh();
            }

            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                if (needRefresh) {
                    // Clear only on refresh; load-more appends the new page below the rows already
                    // shown.
                    mOrder.clear();
                }
                List<InquiryOrder> order = new ArrayList<>();
                if (response.getParam() != null) {
                    order.addAll((Collection) response.getParam());
                    for(InquiryOrder item : order){
                        //续方问诊 不做显示
                        if(!GlobalConstant.CONTINUE_PRESCRIBE.equals(item.getConsultType())){
                            mOrder.add(item);
                        }
                    }
                }
                // No-more-data is judged by the raw page in order, before filtering, so a page
                // whose rows are all filtered out still allows another load.
                if (response.getParam() != null && order.size() != 0) {
                    mListView.setNoMoreData(false);
                } else {
                    mListView.setNoMoreData(true);
                }
                // The empty state follows the filtered total: the list background drawable is
                // swapped and lin_no_data is shown or hidden to match.
                if (mOrder.size() == 0) {
                    mListView.noData();
                    mListView.setBackground(ApplicationUtils.getApplication().getResources().getDrawable(R.drawable.inquiry_shape_bg_white_radius_8_trans));
                    lin_no_data.setVisibility(View.VISIBLE);
                } else {
                    mListView.setBackground(ApplicationUtils.getApplication().getResources().getDrawable(R.drawable.inquiry_shape_bg_white_radius_8));
                    lin_no_data.setVisibility(View.GONE);
                }
                // A short page, with fewer rows than mRows, also stops the load-more footer.
                if (order.size() < mRows) {
                    mListView.stopLoadMore();
                }
                if (mListView.isRefreshing()) {
                    mListView.stopRefresh();
                }
                // Redraw once mOrder has been changed in place.
                mAdapter.notifyDataSetChanged();
            }
        }, true, InquiryOrder.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK reply whose "update" extra is true triggers a reload from page 1.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (REQUEST_CODE_ORDER_DETAIL == requestCode || REQUEST_CODE_EVALUATE_DETAIL == requestCode) {
            if (data.getBooleanExtra("update", false)) {
                getOrderList(true);
            }
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.inquiry_fragment_order_list, null);
        mListView = mContentView.findViewById(R.id.lv_order);
        lin_no_data =  mContentView.findViewById(R.id.lin_no_data);
        mAdapter = new OrderAdapter(getContext(), mOrder, R.layout.inquiry_item_order_list);
        // The adapter reports a row position and an action code. Codes 1 and 3 send the cancel
        // instruction, 2 opens payment with the order and hospital ids, 4 and 5 open the
        // evaluation screen for a result, and other codes do nothing.
        mAdapter.setOnItemClickListener(new OrderAdapter.OnItemClickListener() {
            @Override
            public void onClick(int pos, int click) {
                switch (click) {
                    case 1:
                        sendCancleInquiry(mOrder.get(pos));
                        break;
                    case 2:
                        startActivity(PayActivity.getIntent(getContext(),
                                mOrder.get(pos).getId(),
                                mOrder.get(pos).getHospitalId()));
                        break;
                    case 3:
                        sendCancleInquiry(mOrder.get(pos));
                        break;
                    case 4:
                    case 5:
                        Intent intent;
                        intent = EvaluateDetailActivity.getIntent(getContext(), mOrder.get(pos),
                                mOrder.get(pos).isEvaluate());
                        startActivityForResult(intent, REQUEST_CODE_EVALUATE_DETAIL);
                        break;
                }
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the list view's header takes the first position
                position = position - 1;
                // Positions outside mOrder are ignored, and doctors never open the order detail.
                if (position < 0 || position >= mOrder.size()||  UserHelper.getInstance().isDoctor()) {
                    return;
                }
                Intent intent = OrderDetailActivity.getIntent(getContext(), mOrder.get(position).getId());
                startActivityForResult(intent, REQUEST_CODE_ORDER_DETAIL);
            }
        });
        // Pull-down reloads page 1 and pull-up fetches the next page, both through getOrderList.
        mListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                getOrderList(true);
            }

            @Override
            public void onLoadMore() {
                getOrderList(false);
            }

            @Override
            public void onRightSlip() {
            }

            @Override
            public void onLeftSlip() {
            }
        });
        mListView.setPullLoadEnable(true);
        mListView.setPullRefreshEnable(true);
        mListView.setAdapter(mAdapter);
        // The status must be read before the first load below, because getOrderList sends mStatus.
        mStatus = getArguments().getString("status");
        // From here on, becoming visible triggers a reload.
        isFirst = false;
        getOrderList(true);
        return mContentView;
    }

    /**
     * Posts an instruction message with a fixed instructionsCode for the order's doctor and order
     * id. Visiting.class with isList false maps the reply to a single object, and success reloads
     * the list from page 1.
     */
    public void sendCancleInquiry(InquiryOrder order) {
        showDialog();
        TreeMap<String, Object> param = new TreeMap<>();
        param.put("instructionsCode", "301002");
        param.put("doctorId", order.getDoctorId());
        param.put("orderNo", order.getId());
        NetRequest.doPostRequest("/consult/sendInstructionsMsg", param, new Callback() {
            @Override
            public void onError(String respCode, String respMsg) {
                dismissDialog();
                showToast(respMsg);
            }

            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                showToast("");
                getOrderList(true);
            }
        }, false, Visiting.class);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible after its view exists, the list reloads from page
        // 1.
        if (isVisibleToUser) {
            if (!isFirst) {
                getOrderList(true);
            }
        }
    }
}
