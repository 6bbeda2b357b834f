/*
 * Lists consultations waiting for the doctor (status "01,02"), filtered by the consult type given
 * to getFragment, with pull-to-refresh and load-more paging from page 0. Each row offers cancel,
 * which opens CancelOrderActivity for a result, and accept, which posts an instruction message for
 * the order and then opens a chat. Both actions first store the order id in mCurOrderNo, which is
 * passed to DoctorWaitInquiry2Activity.refreshFragmentList after a confirmed cancel or any accept
 * response while attached. getList and getWaitOrderAdapter hand out the live list and adapter.
 */
package com.taltalio.inquiry.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.activity.CancelOrderActivity;
import com.taltalio.inquiry.activity.DoctorWaitInquiry2Activity;
import com.taltalio.inquiry.adapter.WaitOrderAdapter;
import com.taltalio.inquiry.bean.InquiryOrder;
import com.taltalio.inquiry.bean.Visiting;
import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.net.Callback;
import com.taltalio.inquiry.net.NetRequest;
import com.taltalio.inquiry.task.CustomFragment;
import com.taltalio.inquiry.uikit.api.NimUIKit;
import com.taltalio.inquiry.uikit.impl.customization.DefaultP2PSessionCustomization;
import com.taltalio.inquiry.utils.ApplicationUtils;
import com.taltalio.inquiry.weight.XListView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.TreeMap;

/**
 *  待接诊
 */
public class DoctorWaitInquiryFragment extends CustomFragment {

    View mContentView;

    XListView mListView;

    LinearLayout lin_no_data;

    WaitOrderAdapter mAdapter;

    /**
     * Shared with WaitOrderAdapter and returned as-is by getList; the fetch callbacks change it in
     * place.
     */
    List<InquiryOrder> mOrder = new ArrayList<>();

    String mConsultType;

    /**
     * Id of the order last cancelled or accepted; a later tap overwrites it before an earlier
     * result arrives.
     */
    private String mCurOrderNo;

    /**
     * Zero-based here: refresh sets 0, load-more increments, and a failed load-more undoes the
     * increment.
     */
    private int mPageNo;

    private int mRows = 200;

    /**
     * Sent unchanged as "status", so the server gets both codes in one comma-separated value.
     */
    String mStatus = "01,02";

    public static DoctorWaitInquiryFragment getFragment(String consultType) {
        DoctorWaitInquiryFragment fragment = new DoctorWaitInquiryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("consultType", consultType);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * 撤销待诊
     * @param order
     */
    private void sendCancleInquiry(InquiryOrder order) {
        // Request code 1 is matched in onActivityResult.
        Intent intent = CancelOrderActivity.getIntent(getActivity(), order);
        startActivityForResult(intent, 1);
    }

    /**
     * Needs mListView already found, so onCreateView calls it after inflating and reading the
     * arguments.
     */
    public void doInitView() {
        mAdapter = new WaitOrderAdapter(getActivity(), mOrder, R.layout.inquiry_item_wait_order_list);
        // Both actions record the order id before acting, so the host activity later knows which
        // order to refresh.
        mAdapter.setOnWaitOrderClickListener(new WaitOrderAdapter.OnWaitOrderClickListener() {
            @Override
            public void cancle(InquiryOrder order) {
                mCurOrderNo = order.getId();
                sendCancleInquiry(order);
            }

            @Override
            public void inquiry(InquiryOrder order) {
                mCurOrderNo = order.getId();
                sendInquiry(order);
            }
        });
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
            public void onLeftSlip() {

            }

            @Override
            public void onRightSlip() {

            }
        });
        mListView.setAdapter(mAdapter);
        getOrderList(true);
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public List<InquiryOrder> getList(){
        return mOrder;
    }

    /**
     * mListView and lin_no_data are used in the callbacks, so this must run after onCreateView.
     */
    public void getOrderList(final boolean needRefresh) {
        // Example: refresh requests page 0, then load-mores request 1 and 2; if page 2 fails the
        // counter returns to 1 and the next load-more retries 2.
        if(needRefresh){
            mPageNo = 0;
        }else {
            mPageNo++;
        }
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("status", mStatus);
        map.put("consultType", mConsultType);
        map.put("pageNo", mPageNo);
        map.put("rows", mRows);
        NetRequest.doPostRequest("/consult/getConsultList", map, new Callback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                dismissDialog();
                showToast(errorMsg);
                if(!needRefresh)
                    mPageNo--;
                mListView.stopLoadMore();
                mListView.stopRefresh();
            }

            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                // Only a refresh clears; load-more appends.
                if(needRefresh)
                    mOrder.clear();
                if(response.getParam() != null)
                    mOrder.addAll((Collection<? extends InquiryOrder>) response.getParam());
                if(response.getPageParam() == null){
                    mListView.setNoMoreData(true);
                }else{
                    mListView.setNoMoreData(false);
                }
                if(mOrder == null || mOrder.size() == 0) {
                    mListView.noData();
                    mListView.setBackground(ApplicationUtils.getApplication().getResources().getDrawable(R.drawable.inquiry_shape_bg_white_radius_8_trans));
                    lin_no_data.setVisibility(View.VISIBLE);
                }else {
                    mListView.setBackground(ApplicationUtils.getApplication().getResources().getDrawable(R.drawable.inquiry_shape_bg_white_radius_8));
                    lin_no_data.setVisibility(View.GONE);
                }
                mAdapter.notifyDataSetChanged();
                mListView.stopLoadMore();
                mListView.stopRefresh();
            }
        }, true, InquiryOrder.class);
    }
    public WaitOrderAdapter getWaitOrderAdapter(){
        return mAdapter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A confirmed cancel (request code 1, RESULT_OK) makes the host activity refresh using the
        // stored order id.
        if(requestCode == 1 && resultCode == getActivity().RESULT_OK){
            ((DoctorWaitInquiry2Activity)getActivity()).refreshFragmentList(mCurOrderNo);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.inquiry_fragment_order_list, null);
        mListView = (XListView)mContentView.findViewById(R.id.lv_order);
        lin_no_data = (LinearLayout)mContentView.findViewById(R.id.lin_no_data);
        // mConsultType must be set before doInitView, which starts the first fetch that sends it.
        Bundle bundle = getArguments();
        mConsultType = bundle.getString("consultType");
        doInitView();
        return mContentView;
    }


    /**
     * 接诊
     * @param order
     */
    public void sendInquiry(final InquiryOrder order) {
        // The dialog is dismissed on every callback path below.
        showDialog();
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("instructionsCode", "302001");
        // The order id and the patient's user id are sent with the instruction code.
        map.put("orderNo", order.getId());
        map.put("userId", order.getUserId());
        NetRequest.doPostRequest("/consult/sendInstructionsMsg", map, new Callback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                dismissDialog();
                showToast(errorMsg);
            }

            @Override
            public void onResponse(XBaseResponse response) {
                // Once detached there is no host activity to refresh or context for a chat, so
                // only the dialog is closed.
                if (getActivity() == null) {
                    dismissDialog();
                    return;
                }
                ((DoctorWaitInquiry2Activity)getActivity()).refreshFragmentList(mCurOrderNo);
                // The host refresh happens before the response is inspected, so it runs even when
                // no chat can be opened.
                dismissDialog();
                Visiting param = (Visiting) response.getParam();
                // Without an IM user there is nobody to chat with, so a hint is shown instead.
                if (param == null || param.getImUser() == null) {
                    showToast("暂无IM用户信息");
                    return;
                }
                // Status "0" opens a Team or P2P chat by the order's team flag, using the IM user
                // id from the response, not the order's userId; any other status shows the
                // server's message.
                if ("0".equals(param.getStatus())) {
                    if(order.isTeamChat()) {
                        NimUIKit.startChatting(getContext(), param.getImUser().getImUserId(), SessionTypeEnum.Team, new DefaultP2PSessionCustomization(), null, order.getId());
                    }else {
                        NimUIKit.startChatting(getContext(), param.getImUser().getImUserId(), SessionTypeEnum.P2P, new DefaultP2PSessionCustomization(), null, order.getId());
                    }
                } else {
                    showToast(param.getMsg());
                }

            }
        }, false, Visiting.class);
    }

    @Override
    protected void onVivible() {

    }

    @Override
    protected void onHiden() {

    }

}
