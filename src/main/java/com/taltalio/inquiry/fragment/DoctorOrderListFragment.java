/*
 * Shows a doctor's consultation orders for one status, and optionally one user, in a
 * pull-to-refresh XListView fed by /consult/getConsultList. onCreateView wires the adapter and
 * listeners, reads the arguments set by getFragment and makes the first fetch. Refresh restarts at
 * page 1, load-more moves to the next page, and a failed load-more steps back. Tapping a row opens
 * a team or P2P chat for that order, while adapter buttons open the cancel screen, the evaluation
 * detail or a refund confirmation. A successful refund asks the hosting DoctorOrderListActivity to
 * refresh several tabs, and a successful cancel reloads this list.
 */
package com.taltalio.inquiry.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.activity.CancelOrderActivity;
import com.taltalio.inquiry.activity.DoctorOrderListActivity;
import com.taltalio.inquiry.activity.EvaluateDetailActivity;
import com.taltalio.inquiry.adapter.OrderAdapter;
import com.taltalio.inquiry.bean.InquiryOrder;
import com.taltalio.inquiry.bean.RebackBean;
import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.dialog.CommonTwoBtnDialogTwo;
import com.taltalio.inquiry.net.Callback;
import com.taltalio.inquiry.net.NetRequest;
import com.taltalio.inquiry.task.CustomFragment;
import com.taltalio.inquiry.uikit.api.NimUIKit;
import com.taltalio.inquiry.uikit.impl.customization.DefaultP2PSessionCustomization;
import com.taltalio.inquiry.utils.ApplicationUtils;
import com.taltalio.inquiry.utils.StringUtil;
import com.taltalio.inquiry.weight.ToastUtils;
import com.taltalio.inquiry.weight.XListView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.TreeMap;

public class DoctorOrderListFragment extends CustomFragment {

    View mContentView;

    XListView mListView;

    LinearLayout lin_no_data;

    OrderAdapter mAdapter;

    /**
     * Backing list handed to OrderAdapter; the callbacks change it in place and then notify the
     * adapter, so it must keep being the same instance.
     */
    List<InquiryOrder> mOrder = new ArrayList<>();

    /**
     * Filled from the arguments in onCreateView and sent as "status" on every fetch.
     */
    String mStatus;

    /**
     * Optional filter, sent as "userId" only when StringUtil.isEmpty says it is not empty.
     */
    String mUserId;

    /**
     * One-based page counter: refresh sets 1, load-more increments before the request, and a
     * failed load-more undoes the increment.
     */
    private int mPageNo;

    /**
     * Page size, sent as "rows" on every request.
     */
    private int mRows = 200;

    /**
     * Stores both values under the keys "status" and "userId", which onCreateView reads back; the
     * fragment needs these arguments, since onCreateView reads the bundle without a null check.
     */
    public static DoctorOrderListFragment getFragment(String status, String userId) {
        DoctorOrderListFragment fragment = new DoctorOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        bundle.putString("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Asks for confirmation before refunding; the order is looked up in mOrder by position only
     * when the user confirms, so it is whatever sits at that index at that moment.
     */
    private void showAuthDialog(final int postion) {
        CommonTwoBtnDialogTwo dialog = new CommonTwoBtnDialogTwo(getContext());
        dialog.setContent("温馨提示", "确认退回患者诊疗费，此操作将无法撤销，是否继续？", "取消", "确定");
        dialog.setOnSubmitClickListener(new CommonTwoBtnDialogTwo.OnSubmitClickListener() {
            @Override
            public void onPositive() {
                reback(mOrder.get(postion).getId());
            }

            @Override
            public void onNegative() {
            }
        });
        dialog.show();
    }

    /**
     * Loads one page and either replaces the list (needRefresh) or appends to it, then updates the
     * no-data state and stops the list's spinners.
     */
    public void getOrderList(final boolean needRefresh) {
        // Does nothing until onCreateView has created the list view.
        if(mListView == null)
            return;
        // Example: a refresh requests page 1, two load-mores request pages 2 and 3, and if page 3
        // fails the counter goes back to 2 so the next load-more asks for 3 again.
        if(needRefresh){
            mPageNo = 1;
        }else {
            mPageNo++;
        }
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("status", mStatus);
        map.put("pageNo", mPageNo);
        map.put("rows", mRows);
        if(!StringUtil.isEmpty(mUserId)){
            map.put("userId", mUserId);
        }
        NetRequest.doPostRequest("/consult/getConsultList", map, new Callback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                dismissDialog();
                showToast(errorMsg);
                // Only load-more moved the counter forward, so only load-more rolls it back.
                if(!needRefresh)
                    mPageNo--;
                mListView.stopLoadMore();
                mListView.stopRefresh();
            }

            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                // Clearing only on refresh lets load-more append to the rows already shown.
                if(needRefresh)
                    mOrder.clear();
                if(response.getParam() != null)
                    mOrder.addAll((Collection<? extends InquiryOrder>) response.getParam());
                // With no page info in the response, the list is told there is nothing more to
                // load.
                if(response.getPageParam() == null){
                    mListView.setNoMoreData(true);
                }else{
                    mListView.setNoMoreData(false);
                }
                // An empty result swaps in the transparent background and shows the no-data
                // layout; any rows restore the white background and hide it.
                if(mOrder == null || mOrder.size() == 0) {
                    mListView.noData();
                    mListView.setBackground(ApplicationUtils.getApplication().getResources().getDrawable(R.drawable.inquiry_shape_bg_white_radius_8_trans));
                    lin_no_data.setVisibility(View.VISIBLE);
                }else {
                    mListView.setBackground(ApplicationUtils.getApplication().getResources().getDrawable(R.drawable.inquiry_shape_bg_white_radius_8));
                    lin_no_data.setVisibility(View.GONE);
                }
                mAdapter.notifyDataSetChanged();
                // Both spinners are stopped whichever action started the request.
                mListView.stopLoadMore();
                mListView.stopRefresh();
            }
        }, true, InquiryOrder.class);
    }

    @Override
    protected void onVivible() {
    }

    @Override
    protected void onHiden() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one sendCancleInquiry uses, so a confirmed cancel reloads from
        // page 1.
        if(requestCode == 1 && resultCode == Activity.RESULT_OK){
            getOrderList(true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.inquiry_fragment_order_list, null);
        mListView = (XListView) mContentView.findViewById(R.id.lv_order);
        lin_no_data = (LinearLayout)mContentView.findViewById(R.id.lin_no_data);
        // The adapter reads mOrder directly, so it shows whatever the fetch callbacks put there.
        mAdapter = new OrderAdapter(getContext(), mOrder, R.layout.inquiry_item_order_list);
        mAdapter.setOnItemClickListener(new OrderAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, int type) {
                // Button type 3 opens the cancel screen, 4 and 5 open the evaluation detail with
                // the order's isEvaluate flag, and 6 asks to confirm a refund; other types are
                // ignored.
                switch (type) {
                    case 3:
                        sendCancleInquiry(mOrder.get(position));
                        break;
                    case 4:
                    case 5:

                        Intent intent = EvaluateDetailActivity.getIntent(getContext(), mOrder.get(position), mOrder.get(position).isEvaluate());
                        startActivity(intent);
                        break;
                    case 6:
                        showAuthDialog(position);
                        break;
                }
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // skip the list header
                position = position - 1;
                // After subtracting one for the header, taps on the header (-1) or anything past
                // the last order fall outside this range and are ignored.
                if (position >= 0 && position < mOrder.size()) {

                    // Orders with no status or status "00" do not open a chat.
                    if (mOrder.get(position).getStatus() == null) {
                        return;
                    }
                    if ("00".equals(mOrder.get(position).getStatus())) {
                        return;
                    }
                    // Team orders open a Team session and others a P2P session, both on the
                    // lower-cased user id and tagged with the order id.
                    if(mOrder.get(position).isTeamChat()) {
                        NimUIKit.startChatting(getContext(), mOrder.get(position).getUserId().toLowerCase(), SessionTypeEnum.Team, new DefaultP2PSessionCustomization(), null, mOrder.get(position).getId());
                    }else {
                        NimUIKit.startChatting(getContext(), mOrder.get(position).getUserId().toLowerCase(), SessionTypeEnum.P2P, new DefaultP2PSessionCustomization(), null, mOrder.get(position).getId());
                    }

                }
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
        // Arguments are read before the first fetch because getOrderList sends mStatus and
        // mUserId.
        Bundle bundle = getArguments();
        mStatus = bundle.getString("status");
        mUserId = bundle.getString("userId");
        getOrderList(true);
        return mContentView;
    }

    /**
     * 退回患者诊疗费
     * @param orderno
     */
    public void reback(String orderno) {
        // The progress dialog is dismissed in both callbacks.
        showDialog();
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("orderNo", orderno);
        NetRequest.doPostRequest("/consult/doctorRefund", map, new Callback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                dismissDialog();
                showToast(errorMsg);
            }

            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                // Any server message is shown as a hint, whether or not the refund succeeded.
                if(!TextUtils.isEmpty(response.getRespMsg())){
                    ToastUtils.showHint(getContext(), response.getRespMsg());
                }
                // On response code "000000", and only while still attached, the host activity
                // refreshes tabs 0, 2, 3, 4 and 5.
                if ((response.getRespCode()).equals("000000") && getActivity() != null) {
                    ((DoctorOrderListActivity)getActivity()).refreshFragmentData(0);
                    ((DoctorOrderListActivity)getActivity()).refreshFragmentData(2);
                    ((DoctorOrderListActivity)getActivity()).refreshFragmentData(3);
                    ((DoctorOrderListActivity)getActivity()).refreshFragmentData(4);
                    ((DoctorOrderListActivity)getActivity()).refreshFragmentData(5);
                }

            }
        }, false, RebackBean.class);
    }

    /**
     * Request code 1 ties the cancel result back to onActivityResult, which reloads the list.
     */
    public void sendCancleInquiry(InquiryOrder order) {
        Intent intent = CancelOrderActivity.getIntent(getActivity(), order);
        startActivityForResult(intent, 1);
    }
}
