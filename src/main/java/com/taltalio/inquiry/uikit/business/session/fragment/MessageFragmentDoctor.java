/*
 * Runs the doctor's chat screen for one inquiry order. It builds the message list and input panel
 * from the fragment arguments, then redraws a status banner, the bottom confirm bar and the chat
 * input area each time setOrderDetail receives an order detail; onResume calls it again with the
 * stored detail. The order status chooses between a count-up wait display, driven by a
 * java.util.Timer that posts to the UI thread, and a CountDownTimer whose finish goes to
 * OnFragmentListener. Toolbar actions come from a server list kept in messageActions, which is
 * filtered per doctor, turned into action objects by getActionList and installed when
 * refreshActions rebuilds the InputPanel. Incoming custom messages of listed types ask the
 * listener to refresh the order, which usually leads back to setOrderDetail.
 */
package com.taltalio.inquiry.uikit.business.session.fragment;

import app.params.TextHelper;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.MemberChangeAttachment;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.team.model.UpdateTeamAttachment;
import com.taltalio.inquiry.ImMessage.CustomAttachment;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.activity.CancelOrderActivity;
import com.taltalio.inquiry.activity.ConsultationApplyActivity;
import com.taltalio.inquiry.activity.ConsultationRecordActivity;
import com.taltalio.inquiry.avchatkit.AVChatKit;
import com.taltalio.inquiry.avchatkit.TeamAVChatProfile;
import com.taltalio.inquiry.avchatkit.activity.AVChatActivity;
import com.taltalio.inquiry.avchatkit.common.log.LogUtil;
import com.taltalio.inquiry.avchatkit.common.permission.MPermission;
import com.taltalio.inquiry.avchatkit.teamavchat.module.TeamAVChatItem;
import com.taltalio.inquiry.bean.CacheKey;
import com.taltalio.inquiry.bean.ConsultationOrderDetail;
import com.taltalio.inquiry.bean.EmrResponseEntity;
import com.taltalio.inquiry.bean.InquiryOrder;
import com.taltalio.inquiry.bean.InquiryOrderDetail;
import com.taltalio.inquiry.bean.MessageAction;
import com.taltalio.inquiry.bean.MsgTemplate;
import com.taltalio.inquiry.bean.RebackBean;
import com.taltalio.inquiry.bean.TeamInfo;
import com.taltalio.inquiry.bean.Visiting;
import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.constant.UrlConstant;
import com.taltalio.inquiry.dialog.CommonTwoBtnDialogTwo;
import com.taltalio.inquiry.net.Callback;
import com.taltalio.inquiry.net.NetRequest;
import com.taltalio.inquiry.outer.DoctorTask;
import com.taltalio.inquiry.uikit.api.UIKitOptions;
import com.taltalio.inquiry.uikit.api.model.SimpleCallback;
import com.taltalio.inquiry.uikit.api.model.session.SessionCustomization;
import com.taltalio.inquiry.uikit.business.ait.AitManager;
import com.taltalio.inquiry.uikit.business.session.actions.AdmittedHospitalAction;
import com.taltalio.inquiry.uikit.business.session.actions.AppointmentRecordAction;
import com.taltalio.inquiry.uikit.business.session.actions.BaseAction;
import com.taltalio.inquiry.uikit.business.session.actions.ChangeApplyAction;
import com.taltalio.inquiry.uikit.business.session.actions.ConsultOrderAction;
import com.taltalio.inquiry.uikit.business.session.actions.ConsultationAction;
import com.taltalio.inquiry.uikit.business.session.actions.DoctorAdviceAction;
import com.taltalio.inquiry.uikit.business.session.actions.FeverReportAction;
import com.taltalio.inquiry.uikit.business.session.actions.HealthMissionsAction;
import com.taltalio.inquiry.uikit.business.session.actions.HealthRecordAction;
import com.taltalio.inquiry.uikit.business.session.actions.ImageAction;
import com.taltalio.inquiry.uikit.business.session.actions.LabelAction;
import com.taltalio.inquiry.uikit.business.session.actions.MsgTemplateAction;
import com.taltalio.inquiry.uikit.business.session.actions.OutpatientAppointmentAction;
import com.taltalio.inquiry.uikit.business.session.actions.PrescriptionOrderAction;
import com.taltalio.inquiry.uikit.business.session.actions.RebackFeeAction;
import com.taltalio.inquiry.uikit.business.session.actions.RefreralAppointmentAction;
import com.taltalio.inquiry.uikit.business.session.actions.RenewalApplyAction;
import com.taltalio.inquiry.uikit.business.session.actions.SwitchToHospitalAction;
import com.taltalio.inquiry.uikit.business.session.actions.TeamAVChatAction;
import com.taltalio.inquiry.uikit.business.session.actions.VideoAction;
import com.taltalio.inquiry.uikit.business.session.activity.DoctorMessageActivity;
import com.taltalio.inquiry.uikit.business.session.module.Container;
import com.taltalio.inquiry.uikit.business.session.module.input.InputPanel;
import com.taltalio.inquiry.uikit.business.session.module.list.MessageListPanelEx;
import com.taltalio.inquiry.uikit.common.CommonUtil;
import com.taltalio.inquiry.uikit.common.ToastHelper;
import com.taltalio.inquiry.uikit.impl.NimUIKitImpl;
import com.taltalio.inquiry.utils.KeyboardStateObserver;
import com.taltalio.inquiry.utils.PopWindowUtil;
import com.taltalio.inquiry.utils.SPHelperUtil;
import com.taltalio.inquiry.utils.StringUtil;
import com.taltalio.inquiry.utils.TimeUtils;
import com.taltalio.inquiry.utils.UserHelper;
import com.taltalio.inquiry.weight.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

/**
 * Subclass of MessageFragment that assigns or reads inherited state it does not declare: rootView,
 * messageListPanel, inputPanel, container, messageActions, customization, sessionId, sessionType,
 * aitManager and status views such as mTvStatus and mLlStatus.
 */
public class MessageFragmentDoctor extends MessageFragment {

    /**
     * Request code used when the cancel button starts CancelOrderActivity for a result.
     */
    private static final int REQUEST_CODE_CANCEL_ORDER = 1;

    Button mBtnCancel;
    Button mBtnConfirm;
    private LinearLayout confirmBottomView;
    /**
     * Drives the "已等待" count-up for statuses "01" and "02". setOrderDetail cancels and nulls it on
     * every call and creates a new one only for those statuses, because a cancelled Timer cannot
     * schedule tasks again.
     */
    Timer mTimer = new Timer();
    /**
     * Seconds waited so far. Status "01" seeds it from getTime(), and each timer tick adds 1 on
     * the UI thread.
     */
    long mWaitTime;
    InquiryOrderDetail mOrderDetail;
    /**
     * elapsedRealtime stamp taken when a different detail object first arrives. When onResume
     * passes the same object again the stamp stays the same, so the consultation countdown resumes
     * from the true remaining time instead of restarting at the full getTime().
     */
    private long mDetailReceivedAt;

    private LinearLayout llytEnterRoom;
    private TextView tvRoomInfo;
    private Team team;
    /**
     * Set to false by the first setTeam call. That call fetches a fresh team from the server, and
     * every later call uses the team passed in.
     */
    private boolean isFirstLoadTeamInfo = true;
    PopWindowUtil popWindowUtil;
    /**
     * Latest template search results. Cleared before each new search response is examined.
     */
    ArrayList<MsgTemplate.ListBean> msgtemplateList;
    /**
     * Anchor message read from the arguments and passed to every message list reload.
     */
    private IMMessage anchor;
    /**
     * Type of the last custom message that passed the session filter in onMessageIncoming, or 0
     * before any. The status "03" branch of setOrderDetail reads it to decide whether the chat
     * input area is shown.
     */
    private int messageType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null rootView is what setOrderDetail checks to know the views exist; any detail
        // supplied before this point is only stored.
        rootView = inflater.inflate(R.layout.nim_doctor_message_fragment, container, false);
        /**
         * 订单状态
         */
        mTvStatus = rootView.findViewById(R.id.tv_status);
        tvUserName = rootView.findViewById(R.id.tvUserName);
        mTvStatusTip1 = rootView.findViewById(R.id.tv_status_tip_1);
        mTvStatusTip2 = rootView.findViewById(R.id.tv_status_tip_2);
        mLlStatus = rootView.findViewById(R.id.ll_status);
        // The chat input area starts hidden, and setOrderDetail decides its visibility once the
        // order status is known.
        rootView.findViewById(R.id.messageActivityBottomLayout).setVisibility(View.GONE);
        mBtnCancel = rootView.findViewById(R.id.btn_cancel_doctor);
        mBtnConfirm = rootView.findViewById(R.id.btn_confirm);
        confirmBottomView = rootView.findViewById(R.id.ll_confirm_bottom_view);
        llytEnterRoom = rootView.findViewById(R.id.llytEnterRoom);
        tvRoomInfo = rootView.findViewById(R.id.tvRoomInfo);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // parseIntent runs after super so that getActivity() and rootView are available to the
        // Container and MessageListPanelEx it builds.
        super.onActivityCreated(savedInstanceState);

        parseIntent();


        // Each loaded batch is checked so that a history ending with a type 302003 custom message
        // hides the chat input area and the second menu item, the same way a live message of that
        // type does in status "03".
        messageListPanel.setOnMessageLoadListener(new MessageListPanelEx.OnMessageLoadListener() {
            @Override
            public void onMessageList(List<IMMessage> items) {
                // Only the last item of the batch is inspected. Null or empty batches are skipped,
                // so get(size - 1) is never reached on an empty list.
                if (items != null&&items.size()>0 && items.get(items.size()-1).getAttachment() instanceof CustomAttachment) {

                    if(((CustomAttachment) items.get(items.size()-1).getAttachment()).getType()==302003) {
                        rootView.findViewById(R.id.messageActivityBottomLayout).setVisibility(View.GONE);
                        // getMenu() can be null before the host's options menu exists, so the item
                        // is touched only when a menu is present. The cast requires the host
                        // activity to be DoctorMessageActivity.
                        if(((DoctorMessageActivity)getActivity()).getMenu()!=null){
                            ((DoctorMessageActivity)getActivity()).getMenu().getItem(1).setVisible(false);
                        }
                    }
                }
            }
        });

    }

    // 设置订单详情信息
    public void setOrderDetail(InquiryOrderDetail orderDetail) {
        // A null detail is ignored and the previous detail and UI stay as they are. This is what
        // lets onResume call the method before any detail has arrived.
        if (orderDetail == null) {
            return;
        }
        // 订单详情数据
        if (orderDetail != mOrderDetail) {
            // Identity comparison: only a new object resets the reference time, while re-passing
            // the same instance keeps it.
            mDetailReceivedAt = SystemClock.elapsedRealtime();
        }
        mOrderDetail = orderDetail;
        // Called before onCreateView, the detail is only stored; onResume renders it later by
        // calling again with the stored value.
        if (rootView == null) {//界面还没create
            return;
        }

        // With a record present, the status is pushed into the list panel and the server action
        // list is requested, which rebuilds the input panel asynchronously through refreshActions.
        if (mOrderDetail.getRecord() != null) {
            messageListPanel.setCurrentOrderStatus(mOrderDetail.getRecord().getStatus());
            getMoreAction();
        }
        // The list reloads on every call, even when the record is missing.
        messageListPanel.reload(container, anchor);

        // mOrderDetail is non-null here, so this really checks record and status. Without them the
        // chat input area is shown and the banner is left untouched.
        if (mOrderDetail == null || mOrderDetail.getRecord() == null || mOrderDetail.getRecord().getStatus() == null) {
            // 未获取到订单详情数据
            rootView.findViewById(R.id.messageActivityBottomLayout).setVisibility(View.VISIBLE);
            return;
        }

        // Patient name and member type are written to SPHelperUtil under these keys and
        // overwritten on every call.
        SPHelperUtil.put("patientName", mOrderDetail.getRecord().getUserName());
        SPHelperUtil.put("memberType", mOrderDetail.getMemberType());

        mTvStatus.setText(StringUtil.getConsultTypeText(mOrderDetail.getRecord().getConsultType()));
        // 设置代办人信息
        if (!StringUtil.isEmpty(mOrderDetail.getRecord().getAccountName())) {
            tvUserName.setVisibility(View.VISIBLE);
            tvUserName.setText(TextHelper.newBuilder("代办人:")
                    .append(mOrderDetail.getRecord().getAccountName()).toString());
        } else {
            tvUserName.setVisibility(View.GONE);
        }

        // The confirm bar is hidden by default; only statuses "01" and "02" show it again.
        confirmBottomView.setVisibility(View.GONE);

        // Every call drops the running wait timer, so repeated calls (for example from each
        // onResume) never leave two timers ticking on the same label.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        // Status codes are compared as strings. Any value not listed falls to default, which only
        // shows the chat input area.
        switch (mOrderDetail.getRecord().getStatus()) {
            case "00":
                break;
            case "01":
                // mTimer was nulled just above, so this always creates a fresh Timer.
                if (mTimer == null) {
                    mTimer = new Timer();
                }
                mTvStatusTip1.setText(TextHelper.newBuilder("待").append(getResources().getString(R.string.inquiry_consult_name)).toString());
                // In this status getTime() is taken as seconds already waited. For example 125
                // shows secondToMinent(125) at once, and after five ticks secondToMinent(130).
                mWaitTime = mOrderDetail.getTime();
                mTvStatusTip2.setText(TextHelper.newBuilder("已等待 ").append(TimeUtils.secondToMinent(mWaitTime)).toString());
                // The task runs on the Timer's own thread. It returns once the fragment is
                // destroyed and otherwise posts the increment and label update to the UI thread.
                // The first tick comes after 1000 ms, then every 1000 ms.
                mTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (isDestroyed()) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mWaitTime += 1;
                                mTvStatusTip2.setText(TextHelper.newBuilder("已等待 ").append(TimeUtils.secondToMinent(mWaitTime)).toString());
                            }
                        });
                    }
                }, 1000, 1000);

                mBtnCancel.setText("取消");
                confirmBottomView.setVisibility(View.VISIBLE);
                // 隐藏聊天面板
                rootView.findViewById(R.id.messageActivityBottomLayout).setVisibility(View.GONE);
                break;
            case "02":
                // Same display as "01", except mWaitTime is not re-read from getTime(), so the
                // count continues from whatever value the field already holds.
                if (mTimer == null) {
                    mTimer = new Timer();
                }
                mTvStatusTip1.setText(TextHelper.newBuilder("待").append(getResources().getString(R.string.inquiry_consult_name)).toString());
                mTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (isDestroyed()) {
                            return;
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mWaitTime += 1;
                                mTvStatusTip2.setText(TextHelper.newBuilder("已等待 ").append(TimeUtils.secondToMinent(mWaitTime)).toString());
                            }
                        });
                    }
                }, 1000, 1000);

                mBtnCancel.setText("取消");
                confirmBottomView.setVisibility(View.VISIBLE);
                // 隐藏聊天面板
                rootView.findViewById(R.id.messageActivityBottomLayout).setVisibility(View.GONE);

                break;
            case "03":
                if (mTimer != null) {
                    mTimer.cancel();
                    mTimer = null;
                }

                // The banner says "会诊中" for consultation orders, with or without the patient, and
                // "咨询中" for everything else.
                if (InquiryOrderDetail.isConsultationNotIncludePatient(mOrderDetail) ||
                        InquiryOrderDetail.isConsultationIncludePatient(mOrderDetail)
                        ) {
                    mTvStatusTip1.setText("会诊中");
                } else {
                    mTvStatusTip1.setText("咨询中");
                }
                // Integer division drops the sub-second part: getTime() 600 with 30500 ms elapsed
                // gives 600 - 30 = 570 seconds remaining.
                long consultTime = mOrderDetail.getTime() - (SystemClock.elapsedRealtime() - mDetailReceivedAt) / 1000;

                // Any previous countdown is cancelled and replaced, so repeated calls restart from
                // the recomputed remaining time instead of running two countdowns on one label.
                MyCountDownTimer countDownTimer = this.countDownTimer;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    this.countDownTimer = null;
                }
                // getTime() is read as the remaining seconds when the detail arrived, less the
                // seconds elapsed since. For example, 600 just received gives a 600000
                // ms countdown that ticks every 1000 ms.
                countDownTimer = new MyCountDownTimer(consultTime * 1000, 1000);
                this.countDownTimer = countDownTimer;
                countDownTimer.start();

                confirmBottomView.setVisibility(View.GONE);
                // If the last accepted custom message was type 302003, the chat input area and
                // menu item 1 stay hidden even in this status; otherwise both are shown.
                if(messageType == 302003) {
                    rootView.findViewById(R.id.messageActivityBottomLayout).setVisibility(View.GONE);
                    if (((DoctorMessageActivity)getActivity()).getMenu() != null) {
                        ((DoctorMessageActivity) getActivity()).getMenu().getItem(1).setVisible(false);
                    }
                }else{
                    // 显示聊天面板
                    rootView.findViewById(R.id.messageActivityBottomLayout).setVisibility(View.VISIBLE);
                    // 显示右上角按钮
                    if (((DoctorMessageActivity)getActivity()).getMenu() != null) {
                        ((DoctorMessageActivity) getActivity()).getMenu().getItem(1).setVisible(true);
                    }
                }
                break;
            case "04":
                // endInquiry already calls finishInquiry and also fires the countdown's onFinish,
                // so the listener receives countDownFinish. The second finishInquiry call
                // re-applies the same view state.
                endInquiry();
                finishInquiry();
                break;
            // Statuses "05", "07" and "12" all show "已取消"; "05" and "12" show the update time or
            // an empty line, and all three hide the chat input area.
            case "05":
                if (mTimer != null) {
                    mTimer.cancel();
                    mTimer = null;
                }
                mTvStatusTip1.setText("已取消");
                mTvStatusTip2.setText(TimeUtils.convertToStrDate(mOrderDetail.getRecord().getUpdateTime()));
                // 隐藏聊天面板
                rootView.findViewById(R.id.messageActivityBottomLayout).setVisibility(View.GONE);
                break;
            case "06":
                // 已退款
                mTvStatusTip1.setText("已退款");
                mTvStatusTip2.setText(TimeUtils.convertToStrDate(mOrderDetail.getRecord().getUpdateTime()));
                // 隐藏聊天面板
                rootView.findViewById(R.id.messageActivityBottomLayout).setVisibility(View.GONE);
                break;
            case "07":
                mTvStatusTip1.setText("已取消");
                mTvStatusTip2.setText(TimeUtils.convertToStrDate(mOrderDetail.getRecord().getUpdateTime()));
                // 隐藏聊天面板
                rootView.findViewById(R.id.messageActivityBottomLayout).setVisibility(View.GONE);
                break;
            case "08":

                mTvStatusTip1.setText("已完成");
                // Duration is a string parsed as a float and truncated to whole seconds: "95.7"
                // becomes 95. A null or non-numeric duration makes parseFloat throw.
                mTvStatusTip2.setText(TextHelper.newBuilder("用时:").append(TimeUtils.secondToMinent((long) Float.parseFloat(mOrderDetail.getRecord().getDuration()))).toString());
                // 隐藏聊天面板
                rootView.findViewById(R.id.messageActivityBottomLayout).setVisibility(View.GONE);
                break;
            case "09":
                // 未支付过期
                mTvStatusTip1.setText("未支付过期");
                mTvStatusTip2.setText(TimeUtils.convertToStrDate(mOrderDetail.getRecord().getUpdateTime()));
                // 隐藏聊天面板
                rootView.findViewById(R.id.messageActivityBottomLayout).setVisibility(View.GONE);
                break;
            case "10":
                // 未支付取消
                mTvStatusTip1.setText("未支付取消订单");
                mTvStatusTip2.setText(TimeUtils.convertToStrDate(mOrderDetail.getRecord().getUpdateTime()));
                // 隐藏聊天面板
                rootView.findViewById(R.id.messageActivityBottomLayout).setVisibility(View.GONE);
                break;
            case "11":
                mTvStatusTip1.setText("已预约");
                mTvStatusTip2.setText(TimeUtils.convertToStrDate(mOrderDetail.getRecord().getUpdateTime()));
                // 隐藏聊天面板
                rootView.findViewById(R.id.messageActivityBottomLayout).setVisibility(View.GONE);
                break;
            case "12":
                if (mTimer != null) {
                    mTimer.cancel();
                    mTimer = null;
                }
                mTvStatusTip1.setText("已取消");
                mTvStatusTip2.setText("");
                // 隐藏聊天面板
                rootView.findViewById(R.id.messageActivityBottomLayout).setVisibility(View.GONE);
                break;
            // Status "99" is the only listed status besides "03" that keeps the chat input area
            // open.
            case "99":
                // 免费咨询
                mTvStatusTip1.setText("免费咨询");
                mTvStatusTip2.setText(TimeUtils.convertToStrDate(mOrderDetail.getRecord().getUpdateTime()));
                // 显示聊天面板
                rootView.findViewById(R.id.messageActivityBottomLayout).setVisibility(View.VISIBLE);

                break;
            default:
                // 显示聊天面板
                rootView.findViewById(R.id.messageActivityBottomLayout).setVisibility(View.VISIBLE);
                break;
        }
        // Consult type "06" overrides whatever the status branch wrote with the "免费咨询" banner and
        // stops both timers. Calling onFinish directly sends countDownFinish to the listener even
        // though the countdown did not run out.
        if (TextUtils.equals(mOrderDetail.getRecord().getConsultType(), "06")) {//免费咨询
            mTvStatusTip2.setText("");
            mTvStatusTip1.setText("免费咨询");
            try {
                // mTimer is cancelled but not nulled here. The next setOrderDetail call cancels it
                // again, which Timer allows.
                if (mTimer != null) {
                    mTimer.cancel();
                }
                if (countDownTimer != null) {

                    countDownTimer.onFinish();
                    countDownTimer.cancel();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(mOrderDetail.getRecord().getConsultType(), "16") || TextUtils.equals(mOrderDetail.getRecord().getConsultType(), "15")) {
            mTvStatusTip2.setVisibility(View.GONE);

            try {
                if (mTimer != null) {
                    mTimer.cancel();
                }
                if (countDownTimer != null) {

                    countDownTimer.onFinish();
                    countDownTimer.cancel();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The listeners are replaced on every call and read mOrderDetail at click time, so they
        // act on the latest detail.
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = CancelOrderActivity.getIntent(getContext(), mOrderDetail.getRecord());
                startActivityForResult(intent, REQUEST_CODE_CANCEL_ORDER);
            }
        });
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendInquiry();
            }
        });
    }

    // 获取会话更多操作按钮
    private void getMoreAction() {
        // Asks the server for this session's extra actions, sending type "2" and the consult type,
        // plus moduleType "5" when the order is a patient-accompany order. The response is parsed
        // as a list of MessageAction.
        showDialog();
        TreeMap<String, Object> paramMap = new TreeMap<String, Object>();
        paramMap.put("type", "2");
        paramMap.put("consultType", mOrderDetail.getRecord().getConsultType());
        if (InquiryOrderDetail.isPatientAccompany(mOrderDetail)) {
            paramMap.put("moduleType", "5");
        }
        NetRequest.doPostRequest("/consult/getPlatImResourceList", paramMap, new Callback() {
            @Override
            public void onError(String code, String msg) {
                dismissDialog();
                showToast(msg);
            }

            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                // The list is cleared before filling so that repeated calls never duplicate
                // actions. A null param leaves it empty, but the input panel is still rebuilt; on
                // error messageActions and the panel stay unchanged.
                messageActions.clear();
                if (response.getParam() != null) {
                    List<MessageAction> actionList = (List<MessageAction>) response.getParam();
                    Iterator<MessageAction> it = actionList.iterator();
                    while (it.hasNext()) {
                        MessageAction action = it.next();
                        // The order's own doctor, matched by card user id, gets every action
                        // except IM_002, while any other doctor keeps only IM_021. For example
                        // [IM_002, IM_003, IM_021] becomes [IM_003, IM_021] for the owner and
                        // [IM_021] for others.
                        if (TextUtils.equals(UserHelper.getInstance().getCardUserId(), mOrderDetail.getRecord().getDoctorId())) {
                            // 订单所属医生去掉 IM_002
                            if ("IM_002".equals(action.getId())) {
                                it.remove();
                            }
                        } else if (!"IM_021".equals(action.getId())) {
                            // 其他医生只保留 IM_021
                            it.remove();
                        }
                    }
                    messageActions.addAll(actionList);
                }
                refreshActions();
            }
        }, true, MessageAction.class);
    }

    /**
     * Sent by the confirm button. It posts instruction code "302001" with the order id and patient
     * user id, and on success only dismisses the progress dialog, changing no state here.
     */
    public void sendInquiry() {
        showDialog();
        TreeMap<String, Object> paramMap = new TreeMap<String, Object>();
        paramMap.put("instructionsCode", "302001");
        paramMap.put("orderNo", mOrderDetail.getRecord().getId());
        paramMap.put("userId", mOrderDetail.getRecord().getUserId());
        NetRequest.doPostRequest("/consult/sendInstructionsMsg", paramMap, new Callback() {
            @Override
            public void onError(String code, String msg) {
                dismissDialog();
                showToast(msg);
            }

            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
            }
        }, false, Visiting.class);
    }


    /**
     * Closes any open template popup before searching. The response handler opens a new popup only
     * for success code "000000" with a non-empty list.
     */
    public void searchMsgTemplate(String searchName, int viewWidth, int viewHeight) {
        TreeMap<String, Object> paramMap = new TreeMap<String, Object>();
        paramMap.put("searchName", searchName);
        if (popWindowUtil != null) {
            popWindowUtil.dismiss();
        }
        NetRequest.doPostRequest("/custom/msg/search", paramMap, new Callback() {
            @Override
            public void onError(String code, String msg) {
                showToast(msg);
            }

            @Override
            public void onResponse(XBaseResponse response) {
                // Previous results are cleared even when the new response is empty or fails, so
                // stale matches are never kept.
                if (msgtemplateList != null) {
                    msgtemplateList.clear();
                }
                if (response.getRespCode().equals("000000") && response.getParam() != null && ((ArrayList) response.getParam()).size() > 0) {
                    msgtemplateList = (ArrayList<MsgTemplate.ListBean>) response.getParam();
                    if (popWindowUtil == null) {
                        popWindowUtil = new PopWindowUtil();
                    }
                    // The popup is anchored to the input bar. Picking an entry writes it into the
                    // edit text, moves the caret and records the pick time on the input panel.
                    popWindowUtil.initPopuptWindowList(getContext(), inputPanel.getInputBar(), false, searchName, new PopWindowUtil.HandlerItemCallBack2() {
                        @Override
                        public void handle(String searchName, int position) {
                            inputPanel.setSearchTime(System.currentTimeMillis());
                            inputPanel.getMessageEditText().setText(searchName);
                            inputPanel.getMessageEditText().setSelection(inputPanel.getMessageEditText().getText().toString().trim().length());
                        }
                    }, viewWidth, viewHeight, (ArrayList<MsgTemplate.ListBean>) response.getParam());
                }
            }
        }, true, MsgTemplate.ListBean.class);
    }

    // 根据群扩展信息显示进入通话房间入口
    private void updateTeamInfoView(Team team) {
        // The team extension is parsed as JSON into TeamInfo; Gson returns null for a null string,
        // and that case hides the entry. Members whose state is "3" are counted, and the entry
        // shows only for a count above zero while the order status is "03". For example, two such
        // members out of three shows "2人通话中".
        TeamInfo teamInfo = new Gson().fromJson(team.getExtension(), TeamInfo.class);
        if (teamInfo != null && teamInfo.getMembers() != null) {
            int talkingCount = 0;
            for (int i = 0; i < teamInfo.getMembers().size(); i++) {
                if (TextUtils.equals(((TeamAVChatItem) teamInfo.getMembers().get(i)).getState(), "3")) {
                    talkingCount++;
                }
            }
            if (talkingCount > 0 && TextUtils.equals(mOrderDetail.getRecord().getStatus(), "03")) {
                llytEnterRoom.setVisibility(View.VISIBLE);
                llytEnterRoom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        enterRoom(team, teamInfo.getMeetingName());
                    }
                });
                tvRoomInfo.setText(talkingCount + "人通话中");
            } else {
                llytEnterRoom.setVisibility(View.GONE);
            }
        } else {
            llytEnterRoom.setVisibility(View.GONE);
        }
    }

    private void enterRoom(final Team team, final String roomId) {
        // Member accounts are collected as the callee list. If the fetch fails the list is empty,
        // but the team flag is still set and the call still starts.
        NimUIKitImpl.getTeamProvider().fetchTeamMemberList(team.getId(), new SimpleCallback<List<TeamMember>>() {
            @Override
            public void onResult(boolean success, List<TeamMember> result, int code) {
                ArrayList<String> ids = new ArrayList<>();
                if (success && result != null) {
                    for (int i = 0, size = result.size(); i < size; i++) {
                        ids.add(result.get(i).getAccount());
                    }
                }
                TeamAVChatProfile.sharedInstance().setTeamAVChatting(true);
                AVChatKit.outgoingTeamCall(getActivity(), false, team.getId(), roomId,
                        ids, team.getName(), UserHelper.getInstance().getUserName(), UserHelper.getInstance().getImgUrl());

            }
        });

    }

    /**
     * The stored team is what isAllowSendMessage checks. The first call searches a fresh copy from
     * the server and only updates the room entry on success; failures are logged.
     */
    public void setTeam(Team team) {
        this.team = team;
        if (isFirstLoadTeamInfo) {
            NIMClient.getService(TeamService.class).searchTeam(team.getId())
                    .setCallback(new RequestCallback<Team>() {
                        @Override
                        public void onSuccess(Team result) {
                            LogUtil.i("MessageActivity", TextHelper.newBuilder("search team(").append(result.getId()).append(") success").toString());
                            updateTeamInfoView(result);
                        }

                        @Override
                        public void onFailed(int code) {
                            LogUtil.i("MessageActivity", TextHelper.newBuilder("search team(").append(team.getId()).append(") failed, code=").append(code).toString());
                        }

                        @Override
                        public void onException(Throwable exception) {
                            LogUtil.i("MessageActivity", TextHelper.newBuilder("search team(").append(team.getId()).append(") failed, e=").append(exception.getMessage()).toString());
                        }
                    });
            // The flag flips right after the search is issued, not when it succeeds, so a failed
            // first search is not retried and later calls use the team argument directly.
            isFirstLoadTeamInfo = false;
        } else {
            updateTeamInfoView(team);
        }
    }

    private void parseIntent() {
        // getArguments() must be non-null and carry the account, type and inquiry_order entries;
        // anchor and customization may be absent.
        Bundle arguments = getArguments();
        sessionId = arguments.getString("account");
        sessionType = (SessionTypeEnum) arguments.getSerializable("type");
        String inquiryOrder = arguments.getString("inquiry_order");
        anchor = (IMMessage) arguments.getSerializable("anchor");
        customization = (SessionCustomization) arguments.getSerializable("customization");

        container = new Container(getActivity(), sessionId, sessionType, this, true);
        // The list panel is created once and only reloaded afterwards, which keeps the loaded
        // history when parseIntent runs again.
        if (messageListPanel == null) {
            messageListPanel = new MessageListPanelEx(container, rootView, anchor, false, inquiryOrder);
        } else {
            messageListPanel.reload(container, anchor);
        }

        // refreshActions must run before initAitManager and switchRobotMode, because it creates
        // the inputPanel those calls use.
        refreshActions();

        initAitManager();
        inputPanel.switchRobotMode(NimUIKitImpl.getRobotInfoProvider().getRobotByAccount(sessionId) != null);
        // Registers the message and receipt observers; onDestroy unregisters them with false.
        registerObservers(true);

        if (customization != null) {
            messageListPanel.setChattingBackground(customization.backgroundUri, customization.backgroundColor);
        }
        // Hiding the soft keyboard also closes an open template popup.
        KeyboardStateObserver.getKeyboardStateObserver(getActivity()).setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {
            @Override
            public void onKeyboardShow() {

            }

            @Override
            public void onKeyboardHide() {
                if (popWindowUtil != null && popWindowUtil.isShowing()) {
                    popWindowUtil.dismiss();
                }
            }
        });
    }

    // 重建输入面板并监听输入内容匹配消息模板
    private void refreshActions() {
        if (mOrderDetail != null) {
            // Every call builds a brand-new InputPanel, replacing the previous one. Its actions
            // come from the current record and from messageActions.
            inputPanel = new InputPanel(container, rootView, getActionList(mOrderDetail.getRecord()), mOrderDetail.getRecord());
        } else {
            inputPanel = new InputPanel(container, rootView, getActionList(null), null);
        }
        inputPanel.setCustomization(customization);
        if (inputPanel != null) {
            inputPanel.setTextChangeListener(new InputPanel.TextChange() {
                @Override
                public void textChangeAfter(Editable editable, String text, int viewWidth, int viewHeight) {
                    // A search runs only when both the reported text and the editable hold at
                    // least two non-space characters. For example "a " trims to one character and
                    // closes the popup, while "ab" triggers a search.
                    if (!TextUtils.isEmpty(text.trim()) && text.trim().length() >= 2
                            && !TextUtils.isEmpty(editable.toString().trim())
                            && editable.toString().trim().length() >= 2) {
                        searchMsgTemplate(text, viewWidth, viewHeight);
                    } else {
                        if (popWindowUtil != null) {
                            popWindowUtil.dismiss();
                        }
                    }
                }
            });
        }
    }

    private void gotoConsultationRecordActivity(String orderNumber) {
        startActivity(ConsultationRecordActivity.getIntent(getActivity(), orderNumber));
    }

    private void requestConsultOrderDetailAndApply() {
        requestConsultOrderDetail();
    }

    private void openPatientOrderList() {
        // Opens the patient's order list through DoctorTask, using the order's user id.
        DoctorTask.getInstance().orderList(getActivity(), mOrderDetail.getRecord().getUserId());
    }

    @Override
    public void onPatientAgreePermission(String permissionType, String extend) {
    }

    // 定时器
    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            // millisInFuture为总的倒计时时间，countDownInterval为每次回调的时间间隔
        }

        /**
         * 时间结束时调用
         */
        @Override
        public void onFinish() {
            // onFinish is also called directly from setOrderDetail, endInquiry and onDestroy, so
            // countDownFinish can reach the listener without the countdown expiring.
            if (onFragmentListener != null) {
                onFragmentListener.countDownFinish();
            }
        }


        /**
         * millisUntilFinished表示距离时间结束还剩多少时间
         */
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the partial second: 59999 ms remaining shows as 59 seconds.
            mTvStatusTip2.setText(TimeUtils.secondToMinent(millisUntilFinished / 1000) + " 后咨询结束");
        }
    }

    /**
     * The active consultation countdown. Only the status "03" branch replaces it; the other
     * callers fire onFinish and cancel it but keep the reference.
     */
    MyCountDownTimer countDownTimer;


    /**
     * Sends the patient's card, identity and contact details with the given businessCode. On code
     * "000000" with a cache key and a registered inquiry listener, it appends the key to url: url
     * U and key K give U followed by K.
     */
    public void saveUserCache(String url, String businessCode) {
        showDialog();
        TreeMap<String, Object> paramMap = new TreeMap<String, Object>();
        paramMap.put("orderNo", mOrderDetail.getRecord().getId());
        paramMap.put("appId", "YOUR_APP_ID");
        paramMap.put("serviceIdInner", "yh-ep-appointment-gateway.appoint.IUserHandlerService.saveUserCache");
        paramMap.put("cardNo", mOrderDetail.getRecord().getCardNo());
        paramMap.put("cardType", mOrderDetail.getRecord().getCardType());
        paramMap.put("name", mOrderDetail.getRecord().getUserName());
        paramMap.put("phone", mOrderDetail.getRecord().getUserTel());
        paramMap.put("idNo", mOrderDetail.getRecord().getUserIdNo());
        paramMap.put("idType", "01");
        paramMap.put("channelType", "2");
        paramMap.put("callback", UrlConstant.BASE_URL + UrlConstant.PREFIX + "/ep-appointment-app/callback");
        paramMap.put("treatUserId", mOrderDetail.getRecord().getUserId());
        paramMap.put("orderUserId", UserHelper.getInstance().getCardUserId());
        // doctorAppoint is "1" when the current user is a doctor and "0" otherwise.
        if (UserHelper.getInstance().isDoctor()) {
            paramMap.put("doctorAppoint", "1");
        } else {
            paramMap.put("doctorAppoint", "0");
        }
        paramMap.put("businessCode", businessCode);
        NetRequest.doPostRequest("/ep-appointment-app/gateway-service", paramMap, new Callback() {
            @Override
            public void onError(String code, String msg) {
                dismissDialog();
                showToast(msg);
            }

            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                DoctorTask.InquiryListener inquiryListener = DoctorTask.getInstance().getInquiryListener();
                // A missing inquiry listener sends even a successful response to the else branch,
                // which shows the server message or the fallback toast.
                if (response.getRespCode().equals("000000") && response.getParam() != null && inquiryListener != null) {
                    StringBuilder stringBuilder = new StringBuilder(url);
                    stringBuilder.append(((CacheKey) response.getParam()).getCacheKey());
                    String title = "门诊预约";
                    // Business code "03" changes the title to "转诊预约" and appends the order's
                    // hospital name and id as query parameters after the cache key.
                    if (TextUtils.equals(businessCode, "03")) {
                        title = "转诊预约";
                        stringBuilder.append(TextHelper.newBuilder("&outHospitalName=")
                                .append(mOrderDetail.getRecord().getHospitalName())
                                .toString());
                        stringBuilder.append("&outHospitalId=" + mOrderDetail.getRecord().getHospitalId());
                    }

                    inquiryListener.openOutpatientAppointment(stringBuilder.toString(), title);
                } else {
                    if (!StringUtil.isEmpty(response.getRespMsg())) {
                        ToastUtils.showHint(getActivity(), response.getRespMsg());
                    } else {
                        ToastUtils.showHint(getActivity(), "缓存用户信息失败");
                    }
                }
            }
        }, false, CacheKey.class);
    }


    private void finishInquiry() {
        // Shows the completed banner with the parsed duration, hides the confirm bar and the chat
        // input area. It does not touch either timer; endInquiry stops the countdown.
        mTvStatusTip1.setText("已完成");
        confirmBottomView.setVisibility(View.GONE);
        mTvStatusTip2.setText(TextHelper.newBuilder("用时:").append(TimeUtils.secondToMinent((long) Float.parseFloat(mOrderDetail.getRecord().getDuration()))).toString());
        // 隐藏聊天面板
        rootView.findViewById(R.id.messageActivityBottomLayout).setVisibility(View.GONE);
    }


    /**
     * Asks the server to refund the given order. On "000000" it shows the server message and asks
     * the listener to refresh that order; other codes only dismiss the dialog.
     */
    public void reback(final String orderNo) {
        showDialog();
        TreeMap<String, Object> paramMap = new TreeMap<String, Object>();
        paramMap.put("orderNo", orderNo);
        NetRequest.doPostRequest("/consult/doctorRefund", paramMap, new Callback() {
            @Override
            public void onError(String _1, String _2) {
                dismissDialog();
                showToast(_2);
            }

            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                if (response.getRespCode().equals("000000")) {

                    ToastUtils.showHint(getContext(), response.getRespMsg());
                    onFragmentListener.refreshOrder(orderNo );
                }
            }

        }, false, RebackBean.class);
    }

    @Override
    public boolean isAllowSendMessage(final IMMessage message) {

        // Falls back to the team provider's cached team for sessionId when setTeam has not
        // supplied one yet.
        if (team == null) {
            team = NimUIKitImpl.getTeamProvider().getTeamById(sessionId);
        }
        // Sending is refused with a toast unless a team is found and the current user belongs to
        // it; otherwise the decision goes to customization, which must then be non-null.
        if (team == null || !team.isMyTeam()) {
            ToastHelper.showToast(getActivity(), R.string.team_send_message_not_allow);
            return false;
        }

        return customization.isAllowSendMessage(message);
    }

    // 请求会诊订单详情
    private void requestConsultOrderDetail() {
        showDialog();
        TreeMap<String, Object> paramMap = new TreeMap<String, Object>();
        // Consult type "16" queries by its own order number; every other type queries by parent
        // id.
        if (TextUtils.equals(mOrderDetail.getRecord().getConsultType(), "16")) {
            paramMap.put("orderNo", mOrderDetail.getRecord().getId());
        } else {
            paramMap.put("parentId", mOrderDetail.getRecord().getId());
        }

        NetRequest.doPostRequest("/consult/getCodInfo", paramMap, new Callback() {

            @Override
            public void onError(String _1, String _2) {
                dismissDialog();
                showToast(_2);
            }

            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                ConsultationOrderDetail orderDetail = (ConsultationOrderDetail) response.getParam();
                if (orderDetail != null && orderDetail.getRecord() != null) {
                    // Statuses "21" and "26" open the apply screen with type "15" for the existing
                    // record. Statuses "02", "03", "04", "05" and "08" open the record screen, and
                    // any other status does nothing.
                    if (TextHelper.isOrderStatus(orderDetail, "21")) {
                        Intent intent = ConsultationApplyActivity.getIntent(requireContext(), "15", orderDetail.getRecord().getId());
                        startActivity(intent);
                    } else if (TextHelper.isOrderStatus(orderDetail, "26")) {
                        Intent intent = ConsultationApplyActivity.getIntent(requireContext(), "15", orderDetail.getRecord().getId());
                        startActivity(intent);
                    } else if (TextHelper.isOrderStatus(orderDetail, "03")) {
                        startActivity(ConsultationRecordActivity.getIntent(getActivity(), orderDetail.getRecord().getId()));

                    } else if (TextHelper.isOrderStatus(orderDetail, "04")) {
                        startActivity(ConsultationRecordActivity.getIntent(getActivity(), orderDetail.getRecord().getId()));
                    } else if (TextHelper.isOrderStatus(orderDetail, "08")) {
                        startActivity(ConsultationRecordActivity.getIntent(getActivity(), orderDetail.getRecord().getId()));
                    } else if (TextHelper.isOrderStatus(orderDetail, "02") || TextHelper.isOrderStatus(orderDetail, "05")) {
                        startActivity(ConsultationRecordActivity.getIntent(getActivity(), orderDetail.getRecord().getId()));

                    }
                } else {
                    // When no consultation record exists, the apply screen is opened from the
                    // current inquiry order detail instead.
                    Intent intent = ConsultationApplyActivity.getIntent(requireContext(), "15", mOrderDetail);
                    startActivity(intent);
                }
            }
        }, false, ConsultationOrderDetail.class);

    }

    private void requestEmrOrPrescribe() {
        // A boolean resource chooses whether the medical record status is checked before falling
        // back to prescribing.
        boolean needRequestEmr = getResources().getBoolean(R.bool.inquiry_need_request_emr);
        if (needRequestEmr) {
            requestEmr();
        } else {
            openPrescribe();
        }
    }

    private void requestEmr() {
        showDialog();
        TreeMap<String, Object> paramMap = new TreeMap<String, Object>();
        paramMap.put("orderNo", mOrderDetail.getRecord().getId());
        NetRequest.doPostRequest("/medical/getMedRecore", paramMap, new Callback() {
            @Override
            public void onError(String _1, String _2) {
                dismissDialog();
                showToast(_2);
            }

            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                // Only an EMR status of "01" opens the record editor. A null param, a null entity
                // or any other status opens prescribing, and a request error only shows a toast.
                if (response.getParam() == null) {
                    openPrescribe();
                } else {
                    EmrResponseEntity emrResponseEntity = (EmrResponseEntity) response.getParam();
                    if (emrResponseEntity == null) {
                        openPrescribe();
                    } else {
                        if ("01".equals(emrResponseEntity.getStatues())) {
                            openEmr();
                        } else {
                            openPrescribe();
                        }
                    }
                }
            }
        }, false, EmrResponseEntity.class);

    }

    private void openEmr() {
        // Both open methods do nothing when no inquiry listener is registered with DoctorTask.
        DoctorTask.InquiryListener inquiryListener = DoctorTask.getInstance().getInquiryListener();
        if (inquiryListener != null) {
            inquiryListener.openEmr(mOrderDetail.getRecord().getId());
        }
    }

    private void openPrescribe() {
        DoctorTask.InquiryListener inquiryListener = DoctorTask.getInstance().getInquiryListener();
        if (inquiryListener != null) {
            inquiryListener.outPrescribe( mOrderDetail.getRecord().getUserId(), mOrderDetail.getRecord().getId());
        }
    }

    @Override
    protected List<BaseAction> getActionList(InquiryOrder inquiryOrder) {
        // Image and video come first, then team AV chat for consult types "02", "04", "15" and
        // "16", then the message template action. Server actions follow in messageActions order,
        // and customization actions go last.
        List<BaseAction> actions = new ArrayList<>();
        // 图片
        actions.add(new ImageAction(getActivity(), inquiryOrder));
        // 视频
        actions.add(new VideoAction(getActivity(), inquiryOrder));
        if (mOrderDetail != null && mOrderDetail.getRecord() != null) {
            if (TextUtils.equals(mOrderDetail.getRecord().getConsultType(), "02") ||
                    TextUtils.equals(mOrderDetail.getRecord().getConsultType(), "04") ||
                    TextUtils.equals(mOrderDetail.getRecord().getConsultType(), "15") ||
                    TextUtils.equals(mOrderDetail.getRecord().getConsultType(), "16")
            ) {
                TeamAVChatAction teamAVChatAction = new TeamAVChatAction(mOrderDetail.getRecord().getId());
                // The team chat observer is registered each time the list is built for these
                // consult types.
                TeamAVChatProfile.sharedInstance().registerObserver(true);
                actions.add(teamAVChatAction);
            }
        }
        // 消息模板
        actions.add(new MsgTemplateAction(inquiryOrder, getContext()));
        // Server ids with no branch here, such as IM_002, add nothing; the list fed by
        // getMoreAction decides which of these appear.
        for (int i = 0; i < messageActions.size(); i++) {
            String actionId = messageActions.get(i).getId();
            // actionUrl is a fresh local for each loop pass, so each lambda keeps its own action's
            // URL.
            String actionUrl = messageActions.get(i).getUrl();
            if ("IM_001".equals(actionId)) {// 续方申请
                actions.add(new RenewalApplyAction(inquiryOrder, getContext()));
            } else if ("IM_003".equals(actionId)) {// 病历或处方
                actions.add(new DoctorAdviceAction(() -> requestEmrOrPrescribe()));
            } else if ("IM_004".equals(actionId)) {
                actions.add(new PrescriptionOrderAction(inquiryOrder, getContext()));
            } else if ("IM_005".equals(actionId)) {
                actions.add(new ChangeApplyAction(inquiryOrder, getContext()));
            } else if ("IM_008".equals(actionId)) {
                actions.add(new FeverReportAction(mOrderDetail));
            } else if ("IM_009".equals(actionId)) {
                // 入院
                actions.add(new AdmittedHospitalAction(mOrderDetail));
            } else if ("IM_010".equals(actionId)) {
                actions.add(new HealthMissionsAction(mOrderDetail));
            } else if ("IM_011".equals(actionId)) {
                // 标签
                actions.add(new LabelAction(mOrderDetail));
            } else if ("IM_012".equals(actionId)) {
                // 个人健康档案
                if(!UserHelper.getInstance().isKf()){
                    // For non-Kf users IM_012 also makes the first title menu item visible, which
                    // requires the host to be DoctorMessageActivity with mTitleMenu already set.
                    DoctorMessageActivity activity = (DoctorMessageActivity)getActivity();
                    activity.mTitleMenu.getItem(0).setVisible(true);
                    actions.add(new HealthRecordAction(activity));
                }
            } else if ("IM_013".equals(actionId)) {
                actions.add(new SwitchToHospitalAction(mOrderDetail));
            }else if ("IM_015".equals(actionId)) {
                // 患者退号
                actions.add(new RebackFeeAction(inquiryOrder, getContext()) {
                    @Override
                    public void onClick() {
                        showAuthDialog();
                    }
                });
            }else if ("IM_017".equals(actionId)) {
                // 门诊预约
                actions.add(new OutpatientAppointmentAction(() -> saveOutpatientAppointmentCache(actionUrl)));
            } else if ("IM_018".equals(actionId)) {
                // 预约记录
                actions.add(new AppointmentRecordAction(() -> saveAppointmentRecordCache(actionUrl)));
            } else if ("IM_019".equals(actionId)) {
                // 转诊预约
                actions.add(new RefreralAppointmentAction(() -> saveReferralAppointmentCache(actionUrl)));
            }else if ("IM_021".equals(actionId)) {
                // 会诊
                actions.add(new ConsultationAction(() -> requestConsultOrderDetailAndApply()));
            }else if ("IM_022".equals(actionId)) {
                // 咨询订单
                actions.add(new ConsultOrderAction(() -> openPatientOrderList()));
            }
        }
        if (customization != null && customization.actions != null) {
            actions.addAll(customization.actions);
        }
        return actions;
    }
    @Override
    protected void onHiden() {

    }
    @Override
    protected void onVivible() {

    }
    // 保存门诊预约缓存信息
    private void saveOutpatientAppointmentCache(String url) {
        // Outpatient booking and booking records both use business code "00"; only referral uses
        // "03", which adds the hospital parameters and title.
        saveUserCache(url, "00");
    }

    // 保存预约记录缓存信息
    private void saveAppointmentRecordCache(String url) {
        saveUserCache(url, "00");
    }
    // 保存转诊预约缓存信息
    private void saveReferralAppointmentCache(String url) {
        saveUserCache(url, "03");
    }


    private void showAuthDialog() {
        CommonTwoBtnDialogTwo dialogBottom = new CommonTwoBtnDialogTwo(getContext());

        // Confirming sends the refund for the current order's id; cancelling does nothing.
        dialogBottom.setContent("温馨提示", "确认发起患者退号，退号成功后订单将自动结束，是否继续？", "取消", "确定");
        dialogBottom.setOnSubmitClickListener(new CommonTwoBtnDialogTwo.OnSubmitClickListener() {
            @Override
            public void onPositive() {

                reback(mOrderDetail.getRecord().getId());

            }

            @Override
            public void onNegative() {

            }
        });
        dialogBottom.show();
    }
    public void endInquiry() {
        // Shows the completed state, then fires the countdown's onFinish and cancels it, so the
        // listener gets countDownFinish even if time remained.
        finishInquiry();
        if (countDownTimer != null) {
            countDownTimer.onFinish();
            countDownTimer.cancel();
        }
    }

    public List<IMMessage> getImMessages() {
        // Returns the list panel's message list as the panel provides it.
        return messageListPanel.getMessageList();
    }

    Observer<List<IMMessage>> incomingMessageObserver =
            new Observer<List<IMMessage>>() {
                @Override
                public void onEvent(List<IMMessage> messages) {

                    // Member-change and team-update notifications are removed from the batch in
                    // place before forwarding. For example [text, MemberChange] becomes [text].
                    Iterator<IMMessage> it = messages.iterator();
                    while (it.hasNext()) {
                        IMMessage message = it.next();
                        if (message.getAttachment() != null) {
                            if (message.getAttachment() instanceof MemberChangeAttachment || message.getAttachment() instanceof UpdateTeamAttachment) {
                                it.remove();
                            }
                        }

                    }

                    onMessageIncoming(messages);
                }
            };

    private void onMessageIncoming(List<IMMessage> messages) {
        if (CommonUtil.isEmpty(messages)) {
            return;
        }
        // Remaining messages are added to the list and receipts are sent before any order logic
        // runs.
        messageListPanel.onIncomingMessage(messages);
        messageListPanel.sendReceipt();

        if (messages.size() == 0) {
            return;
        }
        // Only the first message of a batch is examined; later custom messages in the same batch
        // neither set messageType nor trigger a refresh.
        if (!(messages.get(0).getAttachment() instanceof CustomAttachment)) {
            return;
        }

        // The first message must come from the order's IM user when that id is known, otherwise
        // from the order's team. If neither id is known, no session filter applies.
        if (mOrderDetail != null && mOrderDetail.getImUser() != null && !StringUtil.isEmpty(mOrderDetail.getImUser().getImUserId())) {
            if (!TextUtils.equals(messages.get(0).getSessionId(), mOrderDetail.getImUser().getImUserId())) {
                return;
            }
        } else if (mOrderDetail != null && mOrderDetail.getRecord() != null && !StringUtil.isEmpty(mOrderDetail.getRecord().getTeamId())) {
            if (!TextUtils.equals(messages.get(0).getSessionId(), mOrderDetail.getRecord().getTeamId())) {
                return;
            }

        }
        // messageType is stored even for types not in the refresh list below; setOrderDetail reads
        // it later in status "03".
        messageType = ((CustomAttachment) messages.get(0).getAttachment()).getType();
        // These custom types ask the listener to refresh the order named by the attachment's order
        // number.
        if (messageType == 301002
                || messageType == 302002
                || messageType == 301003
                || messageType == 301004
                || messageType == 301001
                || messageType == 302001
                || messageType == 301006
                || messageType == 302003
                || messageType == 301010
                || messageType == 303002
        ) {
            if (onFragmentListener != null) {
                onFragmentListener.refreshOrder(((CustomAttachment) messages.get(0).getAttachment()).getOrderNo());
            }
        }

    }


    private OnFragmentListener onFragmentListener;

    public void setOnFragmentListener(OnFragmentListener onFragmentListener) {
        this.onFragmentListener = onFragmentListener;
    }

    /**
     * Implemented by the host. refreshOrder receives an order number to reload, and
     * countDownFinish is called whenever the countdown finishes or is ended early.
     */
    public interface OnFragmentListener {
        void refreshOrder(String orderNo );
        void countDownFinish();
    }
    private void registerObservers(boolean register) {
        // The receipt observer, inherited from the parent, is registered or removed only when the
        // UI kit options enable receipts.
        MsgServiceObserve service = (MsgServiceObserve) NIMClient.getService(MsgServiceObserve.class);
        service.observeReceiveMessage(incomingMessageObserver, register);//注册消息监听
        if (NimUIKitImpl.getOptions().shouldHandleReceipt) {
            service.observeMessageReceipt(messageReceiptObserver, register);
        }
    }


    private void initAitManager() {
        UIKitOptions options = NimUIKitImpl.getOptions();
        if (options.aitEnable) {
            // Team-member mentions use sessionId only for team sessions with that option on;
            // otherwise null is passed. The watcher and listener link inputPanel and aitManager
            // both ways, so inputPanel must already exist.
            aitManager = new AitManager(getContext(), options.aitTeamMember && sessionType == SessionTypeEnum.Team ? sessionId : null, options.aitIMRobot);
            inputPanel.addAitTextWatcher(aitManager);
            aitManager.setTextChangeListener(inputPanel);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-renders the stored detail, which does nothing while it is null. For Kf users the
        // status bar is hidden after that render.
        setOrderDetail(mOrderDetail);
        if(UserHelper.getInstance().isKf()){
            mLlStatus.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the observers and stops both timers. The direct onFinish call sends one more
        // countDownFinish to the listener during destruction.
        registerObservers(false);
        try {
            if (mTimer != null) {
                mTimer.cancel();
            }
            if (countDownTimer != null) {

                countDownTimer.onFinish();
                countDownTimer.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards permission results to MPermission with this fragment.
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }


    // 点击音视频消息重新发起通话
    @Override
    public void onItemClick(IMMessage item) {
        // Tapping an audio or video call message redials only while the status is "03" or "99". An
        // AUDIO attachment redials audio; any other attachment, or none, redials video.
        // mOrderDetail must have a record at that point.
        if (item.getMsgType() == MsgTypeEnum.avchat) {

            if (mOrderDetail != null && ("03".equals(mOrderDetail.getRecord().getStatus()) || "99".equals(mOrderDetail.getRecord().getStatus()))) {

                if (item.getAttachment() != null) {
                    // 进入音视频通话
                    if (((AVChatAttachment) item.getAttachment()).getType() == AVChatType.AUDIO) {
                        // 单聊-语音
                        AVChatActivity.outgoingCall(getContext(), this.sessionId,
                                mOrderDetail.getRecord().getUserName(),
                                AVChatType.AUDIO.getValue(), 1, mOrderDetail.getRecord());
                    } else {
                        // 单聊-视频
                        AVChatActivity.outgoingCall(getContext(), this.sessionId,
                                mOrderDetail.getRecord().getUserName(),
                                AVChatType.VIDEO.getValue(), 1, mOrderDetail.getRecord());
                    }
                } else {
                    // 单聊-视频
                    AVChatActivity.outgoingCall(getContext(), this.sessionId,
                            mOrderDetail.getRecord().getUserName(),
                            AVChatType.VIDEO.getValue(), 1, mOrderDetail.getRecord());
                }
            }
        }
    }

    @Override
    public void onPatientEndInquiry() {
    }

    @Override
    public void onPatientContinueInquiry() {
    }

    @Override
    public void onPatientRejectPermission(String permissionType, String extend) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only defers to super; the result of the cancel-order screen is not read here.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
