/*
 * Patient-side chat screen for one inquiry order, built on the NIM SDK message list and input
 * panels that the parent MessageFragment provides. onCreateView binds the views and
 * onActivityCreated reads the fragment arguments, builds the panels, registers message observers
 * and then applies any order already handed to setOrderDetail. setOrderDetail is the main entry:
 * it reloads the message list, fetches extra input actions from the server and switches the status
 * bar, timers and bottom bars on the order status code. Incoming custom messages can ask the host,
 * through OnFragmentListener, to refresh the order, and the host is expected to call
 * setOrderDetail and setTeam again. A java.util.Timer counts waiting time up while a
 * CountDownTimer counts the consultation down, and both are stopped in onDestroy.
 */
package com.taltalio.inquiry.uikit.business.session.fragment;

import app.params.TextHelper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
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
import com.taltalio.bottomselectdialog2.MultiSelectDialog;
import com.taltalio.inquiry.ImMessage.CustomAttachment;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.activity.DoctorDetailActivity;
import com.taltalio.inquiry.activity.EvaluateDetailActivity;
import com.taltalio.inquiry.adapter.RelationAdapter2;
import com.taltalio.inquiry.avchatkit.AVChatKit;
import com.taltalio.inquiry.avchatkit.TeamAVChatProfile;
import com.taltalio.inquiry.avchatkit.activity.AVChatActivity;
import com.taltalio.inquiry.avchatkit.common.log.LogUtil;
import com.taltalio.inquiry.avchatkit.teamavchat.activity.TeamAVChatActivity;
import com.taltalio.inquiry.bean.InquiryOrder;
import com.taltalio.inquiry.bean.InquiryOrderDetail;
import com.taltalio.inquiry.bean.MessageAction;
import com.taltalio.inquiry.bean.Relation;
import com.taltalio.inquiry.bean.TeamInfo;
import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.net.Callback;
import com.taltalio.inquiry.net.NetRequest;
import com.taltalio.inquiry.outer.PatientTask;
import com.taltalio.inquiry.uikit.api.UIKitOptions;
import com.taltalio.inquiry.uikit.api.model.SimpleCallback;
import com.taltalio.inquiry.uikit.api.model.session.SessionCustomization;
import com.taltalio.inquiry.uikit.business.ait.AitManager;
import com.taltalio.inquiry.uikit.business.session.actions.AccompanyTreatAction;
import com.taltalio.inquiry.uikit.business.session.actions.BaseAction;
import com.taltalio.inquiry.uikit.business.session.actions.ImageAction;
import com.taltalio.inquiry.uikit.business.session.actions.TeamAVChatAction;
import com.taltalio.inquiry.uikit.business.session.actions.VideoAction;
import com.taltalio.inquiry.uikit.business.session.activity.PatientMessageActivity;
import com.taltalio.inquiry.uikit.business.session.module.Container;
import com.taltalio.inquiry.uikit.business.session.module.input.InputPanel;
import com.taltalio.inquiry.uikit.business.session.module.list.MessageListPanelEx;
import com.taltalio.inquiry.uikit.common.CommonUtil;
import com.taltalio.inquiry.uikit.common.ToastHelper;
import com.taltalio.inquiry.uikit.impl.NimUIKitImpl;
import com.taltalio.inquiry.utils.SPHelperUtil;
import com.taltalio.inquiry.utils.StringUtil;
import com.taltalio.inquiry.utils.TimeUtils;
import com.taltalio.inquiry.utils.UserHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

/**
 * The host should call setOrderDetail, setTeam and setOnFragmentListener; setOrderDetail may come
 * before the view exists because it stores the order and returns early until rootView is set.
 */
public class MessageFragmentPatient extends MessageFragment implements View.OnClickListener {
    public MessageFragmentPatient() {
    }

    /**
     * Evaluation banner views: the container, its clickable text and its close icon, bound in
     * onCreateView and driven by handleEvaTip and onClick.
     */
    private RelativeLayout mEvaContentView;
    private TextView mEvaContentTip;
    private ImageView mCancelEva;
    /**
     * Latest order pushed in by setOrderDetail; most methods read getRecord() from it without
     * checking, so they assume an order has been set first.
     */
    InquiryOrderDetail mOrderDetail;

    /**
     * Request code that links startActivityForResult in onClick to the result check in
     * onActivityResult.
     */
    private final static int REQUEST_CODE_EVA = 0x01;
    private OnFragmentListener onFragmentListener;
    /**
     * Optional message read from the "anchor" argument; it is passed to the list panel on creation
     * and on every reload.
     */
    private IMMessage anchor;
    private String orderId;
    private LinearLayout llytEnterRoom;
    private TextView tvRoomInfo;
    /**
     * Team of this session, set by setTeam or fetched lazily in isAllowSendMessage.
     */
    private Team team;
    /**
     * True until the first searchTeam call in setTeam completes, fails or throws; while true,
     * updateTeamInfoView also runs its one-time rejoin check.
     */
    private boolean isFirstLoadTeamInfo = true;

    /**
     * Timer for the waiting-time count-up; setOrderDetail cancels it and sets it to null before
     * every status switch, and the waiting cases create a new one.
     */
    Timer mTimer = new Timer();

    /**
     * Custom attachment type of the first message in the latest incoming batch; setOrderDetail
     * reads it when the status is "03" to decide whether the input bar stays visible.
     */
    private int messageType;

    /**
     * 增加成员
     */
    private void openRelationPicker() {
        // Adding companions starts with loading the authorised relation list; the picker dialog
        // opens from that request's response.
        getRelationList();
    }

    /**
     * Starts a team call in the given room for everyone in the team, and is reached from the "in
     * call" bar that updateTeamInfoView shows.
     */
    private void enterRoom(Team team, String roomId) {
        NimUIKitImpl.getTeamProvider().fetchTeamMemberList(team.getId(), new SimpleCallback<List<TeamMember>>() {

            @Override
            public void onResult(boolean success, List<TeamMember> memberList, int jumpCode) {
                // If fetching members fails, the call still starts with an empty invite list
                // rather than being aborted.
                ArrayList<String> list = new ArrayList<>();
                if (success && memberList != null) {
                    for (int i = 0; i < memberList.size(); i++) {
                        list.add(memberList.get(i).getAccount());
                    }
                }
                // The team chatting flag is set before the outgoing call is launched, so the
                // profile already reports a call in progress when the call screen opens.
                TeamAVChatProfile.sharedInstance().setTeamAVChatting(true);
                AVChatKit.outgoingTeamCall(getActivity(), false, team.getId(), roomId, list, team.getName(), UserHelper.getInstance().getUserName(), UserHelper.getInstance().getImgUrl());
            }
        });
    }

    /**
     * Shows the completed state and hides both bottom bars; endInquiry, the countdown's onFinish
     * and onDestroy all reach this method.
     */
    private void finishInquiry() {
        mTvStatusTip1.setText("已完成");
        // The duration is a decimal string of seconds that is truncated to a whole long, so
        // "125.7" becomes 125 before formatting; a missing or non-numeric value throws here.
        mTvStatusTip2.setText(TextHelper.newBuilder("用时:").append(TimeUtils.secondToMinent((long) Float.parseFloat(mOrderDetail.getRecord().getDuration()))).toString());
        rootView.findViewById(R.id.messageActivityBottomReorderLayout).setVisibility(View.GONE);
        rootView.findViewById(R.id.messageActivityBottomLayout).setVisibility(View.GONE);
    }

    /**
     * Loads the server-side list of extra chat actions for this consult type and rebuilds the
     * input panel from it; the progress dialog is dismissed on both outcomes.
     */
    private void getMoreAction() {
        showDialog();
        TreeMap<String, Object> prm = new TreeMap<>();
        // TreeMap keeps the parameters sorted by key; moduleType "5" is added only for
        // patient-accompany orders.
        prm.put("type", "1");
        prm.put("consultType", mOrderDetail.getRecord().getConsultType());
        if (InquiryOrderDetail.isPatientAccompany(mOrderDetail)) {
            prm.put("moduleType", "5");
        }

        NetRequest.doPostRequest("/consult/getPlatImResourceList", prm, new Callback() {
            @Override
            public void onError(String code, String msg) {
                dismissDialog();
                showToast(msg);
            }

            @Override
            public void onResponse(XBaseResponse res) {
                dismissDialog();
                // The old action list is cleared before the response is read, so a response with
                // no param leaves only the built-in actions.
                messageActions.clear();
                if (res.getParam() != null) {
                    List<MessageAction> actions = (List<MessageAction>) res.getParam();
                    Iterator<MessageAction> iterator = actions.iterator();
                    // Only the first entry with id "IM_002" is removed; the loop stops there, so a
                    // second such entry would be kept.
                    while (iterator.hasNext()) {
                        MessageAction action = iterator.next();
                        if ("IM_002".equals(action.getId())) {
                            iterator.remove();
                            break;
                        }
                    }
                    messageActions.addAll(actions);
                }
                // Runs even when the param is null so the input panel always matches the refreshed
                // messageActions.
                refreshActions();
            }
        }, true, MessageAction.class);
    }

    /**
     * Shows the evaluation banner unless the order is a patient-accompany one; the text depends on
     * whether the record is already evaluated.
     */
    private void handleEvaTip() {
        if (InquiryOrderDetail.isPatientAccompany(mOrderDetail)) {
            return;
        }

        mEvaContentView.setVisibility(View.VISIBLE);
        mCancelEva.setOnClickListener(this);

        // Both messages end in a four-character link phrase, which is the part the span below
        // colours.
        String content = mOrderDetail.getRecord().isEvaluate() ? "您已对医生进行评价！查看评价" : "咨询已结束，对医生的服务进行评价吧！立即评价";
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#3D8BFB"));
        // With size 4 the span runs from length-4 to length, so only the final four characters are
        // blue, matching the link phrase at the end of either message.
        int size = 4;
        builder.setSpan(redSpan, builder.length() - size, builder.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mEvaContentTip.setText(builder);
        mEvaContentTip.setOnClickListener(this);
    }

    /**
     * Sets up @-mention handling only when the UIKit options enable it, and wires it both ways
     * with the input panel, so inputPanel must already exist.
     */
    private void initAitManager() {
        UIKitOptions options = NimUIKitImpl.getOptions();
        if (options.aitEnable) {
            String aitRobotAccount = options.aitIMRobot;
            // Member mentions need both the option and a Team session; otherwise a null session id
            // is passed and only the robot account is offered.
            boolean ait = options.aitTeamMember && sessionType == SessionTypeEnum.Team;
            aitManager = new AitManager(getContext(), ait ? sessionId : null, aitRobotAccount);
            inputPanel.addAitTextWatcher(aitManager);
            aitManager.setTextChangeListener(inputPanel);
        }
    }

    /**
     * Forwards a filtered batch to the list panel and sends read receipts, then may ask the host
     * to reload the order.
     */
    private void onMessageIncoming(List<IMMessage> messages) {

        if (CommonUtil.isEmpty(messages)) {
            return;
        }
        // Empty batches returned above, so neither the list panel nor the receipt call sees an
        // empty list.
        messageListPanel.onIncomingMessage(messages);
        messageListPanel.sendReceipt();

        if (messages.size() == 0) {
            return;
        }
        // Only the first message of the batch is checked; later messages in the same batch never
        // change messageType.
        if (!(messages.get(0).getAttachment() instanceof CustomAttachment)) {
            return;
        }

        // Stored in the field so a later setOrderDetail can hide the input bar for type 302003.
        messageType = ((CustomAttachment) messages.get(0).getAttachment()).getType();


        // These custom types ask the host to refresh the order, which normally ends in another
        // setOrderDetail call.
        if (messageType == 302001 || messageType == 301010 || messageType == 302003
                || messageType == 302004 || messageType == 302005
                || messageType == 301006 || messageType == 302002 || messageType == 301004) {

            if (onFragmentListener != null) {
                onFragmentListener.refreshOrder();
            }
        }
    }

    /**
     * Reads the session id, session type, order id, anchor and customization from the arguments,
     * which must be set or getArguments() returns null here.
     */
    private void parseIntent() {
        Bundle arguments = getArguments();
        sessionId = arguments.getString("account");
        sessionType = (SessionTypeEnum) arguments.getSerializable("type");
        orderId = arguments.getString("inquiry_order");
        anchor = (IMMessage) arguments.getSerializable("anchor");
        customization = (SessionCustomization) arguments.getSerializable("customization");

        // The container bundles activity, session and this fragment as the proxy for the list and
        // input panels.
        container = new Container(getActivity(), sessionId, sessionType, this, true);

        // The list panel is built once; later calls keep the existing instance and its loaded
        // messages.
        if (messageListPanel == null) {
            messageListPanel = new MessageListPanelEx(container, rootView, anchor, false, orderId);
        }
        if (customization != null) {
            messageListPanel.setChattingBackground(customization.backgroundUri, customization.backgroundColor);
        }

        // 重新刷新Action
        refreshActions();
        // Must run after refreshActions because the @-mention manager attaches itself to
        // inputPanel.
        initAitManager();

        // Robot mode is on when the robot provider knows the session account.
        inputPanel.switchRobotMode(NimUIKitImpl.getRobotInfoProvider().getRobotByAccount(sessionId) != null);

        // Observers registered here are removed in onDestroy with the same method and false.
        registerObservers(true);

    }

    /**
     * Replaces inputPanel with a new one whose actions come from getActionList; before any order
     * is known it is built with a null order.
     */
    private void refreshActions() {

        if (mOrderDetail != null) {
            inputPanel = new InputPanel(container, rootView, getActionList(mOrderDetail.getRecord()), mOrderDetail.getRecord());
        } else {
            inputPanel = new InputPanel(container, rootView, getActionList((InquiryOrder) null), null);
        }
        inputPanel.setCustomization(customization);
    }

    /**
     * **************************** 订阅接收消息和消息已读回执 **********************************
     */
    private void registerObservers(boolean register) {
        // The same call both registers and unregisters, chosen by the flag, so onDestroy must pass
        // false to detach the same observer instances.
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeReceiveMessage(incomingMessageObserver, register);
        // Receipt observation is toggled only when the options ask for receipts, which keeps
        // register and unregister symmetric.
        if (NimUIKitImpl.getOptions().shouldHandleReceipt) {
            service.observeMessageReceipt(messageReceiptObserver, register);
        }
    }

    /**
     * Runs on every received batch; it edits the delivered list in place before passing it on.
     */
    Observer<List<IMMessage>> incomingMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            // 过滤掉群成员变动和群资料更新的通知消息
            Iterator<IMMessage> iterator = messages.iterator();
            while (iterator.hasNext()) {
                IMMessage message = iterator.next();
                if (message.getAttachment() != null) {
                    // Team member-change and team-update notifications are dropped, so they never
                    // reach the list panel or the messageType check.
                    if (message.getAttachment() instanceof MemberChangeAttachment
                            || message.getAttachment() instanceof UpdateTeamAttachment) {
                        iterator.remove();
                    }
                }
            }
            onMessageIncoming(messages);
        }
    };

    /**
     * Shows a multi-select dialog of relations; confirming invites the checked ones and the cancel
     * button opens the host's add-companion flow.
     */
    private void showSelectRelationDialog(List<Relation> mRelation) {
        RelationAdapter2 adapter = new RelationAdapter2(R.layout.inquiry_item_relation, mRelation);
        for (int i = 0; i < mRelation.size(); i++) {
            // The dialog displays itemTitle, so each relation's user name is copied into it before
            // the dialog is built.
            mRelation.get(i).setItemTitle(mRelation.get(i).getUserName());
        }

        // The -1 argument goes to the dialog unchanged; the two button labels are confirm and
        // add-companion.
        MultiSelectDialog dialog = MultiSelectDialog.newInstanceFull("选择陪诊人", mRelation, -1, "发起陪诊", "添加陪诊人");
        dialog.replaceAdapter(adapter);
        dialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                StringBuilder bindUserInfoIds = new StringBuilder();

                // Builds a comma list of checked bindUserInfoIds; checked ids 11 and 25 give
                // "11,25", and nothing checked gives an empty string.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (adapter.getData().get(i).isChecked()) {
                        if (!TextUtils.isEmpty(bindUserInfoIds)) {
                            bindUserInfoIds.append(",");
                        }
                        bindUserInfoIds.append(adapter.getData().get(i).getBindUserInfoId());
                    }
                }


                // The string is sent even when empty; the dialog does not block confirming with no
                // selection.
                addAccompanyTreatMember(bindUserInfoIds.toString());
            }
        });
        dialog.setOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add-companion flow lives outside this fragment and only runs if the task
                // singleton has a listener.
                if (PatientTask.getInstance().getInquiryListener() != null) {
                    PatientTask.getInstance().getInquiryListener().openAddAccompanyTreatPerson();
                }
            }
        });
        dialog.showDialog(getActivity().getSupportFragmentManager());
    }

    /**
     * Shows or hides the "in call" bar from the team's JSON extension, where members whose state
     * is "3" are counted as in the call.
     */
    private void updateTeamInfoView(Team team) {
        // A null extension makes Gson return null, which hides the bar below.
        TeamInfo teamInfo = new Gson().fromJson(team.getExtension(), TeamInfo.class);
        if (teamInfo == null || teamInfo.getMembers() == null) {
            llytEnterRoom.setVisibility(View.GONE);
            return;
        }

        int size = 0;
        for (int i = 0; i < teamInfo.getMembers().size(); i++) {
            // Each member with state "3" adds one to the count, whoever the member is.
            if (TextUtils.equals(teamInfo.getMembers().get(i).getState(), "3")) {
                size++;
                // Only on the first load: if the current account is listed but no team call screen
                // is in the back stack, the team info is updated with state "2".
                if (isFirstLoadTeamInfo) {
                    if (TextUtils.equals(teamInfo.getMembers().get(i).getUserId(),
                            AVChatKit.getAccount())) {
                        if (!ActivityUtils.isActivityExistsInStack(TeamAVChatActivity.class)) {
                            TeamInfo.updateTeamInfo(teamInfo.getTeamId(), teamInfo.getMeetingName(), "2");
                        }
                    }
                }
            }
        }
        // The bar appears only when someone is counted and the order status is "03"; every other
        // case hides it.
        if (size > 0 && TextUtils.equals(mOrderDetail.getRecord().getStatus(), "03")) {
            llytEnterRoom.setVisibility(View.VISIBLE);
            llytEnterRoom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    enterRoom(team, teamInfo.getMeetingName());
                }
            });
            // The count is shown with a suffix; two counted members give "2人通话中".
            tvRoomInfo.setText(size + "人通话中");
        } else {
            llytEnterRoom.setVisibility(View.GONE);
        }
    }

    /**
     * Invites the given relation ids to the team for this order; an empty string is still sent.
     */
    public void addAccompanyTreatMember(String bindUserInfoIds) {
        showDialog();
        TreeMap<String, Object> prm = new TreeMap<>();
        prm.put("userIds", bindUserInfoIds);
        // userType "2" is fixed here; the order number comes from the current record.
        prm.put("userType", "2");
        prm.put("orderNo", mOrderDetail.getRecord().getId());

        NetRequest.doPostRequest("/consult/addTeam", prm, new Callback() {
            @Override
            public void onError(String code, String msg) {
                dismissDialog();
                showToast(msg);
            }

            @Override
            public void onResponse(XBaseResponse res) {
                dismissDialog();
                // Only failures are shown, using the server message when present and a fixed text
                // otherwise; success shows nothing.
                if (!res.isSuccess()) {
                    if (StringUtil.isEmpty(res.getRespMsg())) {
                        showToast("邀请陪诊失败");
                    } else {
                        showToast(res.getRespMsg());
                    }
                }
            }
        }, false, String.class);
    }


    /**
     * Marks the inquiry finished and stops the countdown if one exists.
     */
    public void endInquiry() {
        finishInquiry();
        if (countDownTimer != null) {
            // onFinish runs before cancel so the countdown's finish logic and the host's
            // countDownFinish still fire; it calls finishInquiry a second time.
            countDownTimer.onFinish();
            countDownTimer.cancel();
        }
    }

    /**
     * Builds the input panel actions in a fixed order: image, video, an optional team call,
     * server-driven actions, then customization actions.
     */
    @Override
    protected List<BaseAction> getActionList(InquiryOrder inquiryOrder) {
        List<BaseAction> actions = new ArrayList<>();

        // Image and video actions are always present and carry the order, which may be null before
        // an order is set.
        actions.add(new ImageAction(this.getActivity(), inquiryOrder));
        actions.add(new VideoAction(this.getActivity(), inquiryOrder));

        // The team call action is added only for offline team inquiries and registers the team
        // call observer each time this list is built.
        if (InquiryOrderDetail.isOfflineTeamInquiry(mOrderDetail)) {
            TeamAVChatAction teamAVChatAction = new TeamAVChatAction(mOrderDetail.getRecord().getId());
            TeamAVChatProfile.sharedInstance().registerObserver(true);
            actions.add(teamAVChatAction);
        }

        for (int i = 0; i < messageActions.size(); i++) {
            String code = messageActions.get(i).getId();
            String url = messageActions.get(i).getUrl();
            // Each server action with id "IM_020", compared without case, adds one companion
            // action that opens the relation picker.
            if ("IM_020".equalsIgnoreCase(code)) {
                actions.add(new AccompanyTreatAction(this::openRelationPicker));
            }
        }
        // Customization actions go last, so they appear after every built-in and server action.
        if (customization != null && customization.actions != null) {
            actions.addAll(customization.actions);
        }

        return actions;
    }

    /**
     * Exposes the list panel's current messages; the panel must exist, which holds only after
     * parseIntent.
     */
    public List<IMMessage> getImMessages() {
        return messageListPanel.getMessageList();
    }

    /**
     * Requests the user's authorised relations and always opens the picker, even with an empty
     * result.
     */
    public void getRelationList() {
        showDialog();
        TreeMap<String, Object> prm = new TreeMap<>();
        // The scopes parameter is a one-element list containing "1".
        List<String> scopes = new ArrayList<>();
        scopes.add("1");
        prm.put("scopes", scopes);

        NetRequest.doPostRequest("/user/account/relation/list/authorized", prm, new Callback() {
            @Override
            public void onError(String code, String msg) {
                dismissDialog();
                showToast(msg);
            }

            @Override
            public void onResponse(XBaseResponse res) {
                dismissDialog();
                List<Relation> relations = new ArrayList<>();
                // A null param leaves the empty list, so the dialog still opens with no rows.
                if (res.getParam() != null) {
                    relations = (List<Relation>) res.getParam();
                }
                showSelectRelationDialog(relations);
            }
        }, true, Relation.class);
    }

    /**
     * Consultation countdown: each tick shows the time left, and finishing marks the inquiry done
     * and notifies the host.
     */
    private class MyCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    总时长
         * @param countDownInterval 时间间隔
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Also reached by direct onFinish calls from endInquiry, onDestroy and setOrderDetail,
            // not only when the time runs out.
            finishInquiry();
            if (onFragmentListener != null) {
                onFragmentListener.countDownFinish();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Milliseconds are converted to whole seconds by integer division, so 599500 ms shows
            // as 599 seconds.
            mTvStatusTip2.setText(TimeUtils.secondToMinent(millisUntilFinished / 1000) + " 后咨询结束");
        }
    }


    /**
     * Sending is allowed only for members of the team; otherwise a toast is shown and the message
     * is refused.
     */
    @Override
    public boolean isAllowSendMessage(final IMMessage message) {
        // When setTeam has not run yet, the team is looked up by session id and cached in the
        // field for later calls.
        if (team == null) {
            team = NimUIKitImpl.getTeamProvider().getTeamById(this.sessionId);
        }
        // The final decision is delegated to the customization from the arguments, which must be
        // non-null on this path.
        if (team != null && team.isMyTeam()) {
            return customization.isAllowSendMessage(message);
        } else {
            ToastHelper.showToast(getActivity(), R.string.team_send_message_not_allow);
            return false;
        }
    }

    /**
     * Order matters: parseIntent builds the panels, the load listener is attached, then any stored
     * order is applied.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        parseIntent();

        // Each time the list panel loads messages, the last one is checked for the closing custom
        // type 302003.
        messageListPanel.setOnMessageLoadListener(new MessageListPanelEx.OnMessageLoadListener() {

            @Override
            public void onMessageList(List<IMMessage> iMMessageList) {
                // When the newest message has custom type 302003, both bottom bars, the re-inquiry
                // row and the second menu item are hidden.
                if (iMMessageList != null && iMMessageList.size() > 0
                        && iMMessageList.get(iMMessageList.size() - 1).getAttachment() instanceof CustomAttachment
                        && ((CustomAttachment) iMMessageList.get(iMMessageList.size() - 1).getAttachment()).getType() == 302003) {
                    rootView.findViewById(R.id.messageActivityBottomReorderLayout).setVisibility(View.GONE);
                    rootView.findViewById(R.id.messageActivityBottomLayout).setVisibility(View.GONE);
                    rootView.findViewById(R.id.ll_reinquiry).setVisibility(View.GONE);
                    // The menu may not exist yet, so the item is hidden only when the host
                    // activity already has one.
                    if (((PatientMessageActivity) getActivity()).getMenu() != null) {
                        ((PatientMessageActivity) getActivity()).getMenu().getItem(1).setVisible(false);
                    }
                }
            }
        });
        // 设置订单
        setOrderDetail(mOrderDetail);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_EVA && resultCode == Activity.RESULT_OK) {
            // Only a result flagged with "update" marks the record as evaluated and redraws the
            // banner with the view-evaluation text.
            if (data.getBooleanExtra("update", false)) {
                if (mOrderDetail != null) {
                    mOrderDetail.getRecord().setIsEvaluate("1");
                    handleEvaTip();
                }
            }
        }
    }

    /**
     * The banner text opens the evaluation screen for the current record, and the close icon hides
     * the banner until the next redraw.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_p2p_eva_content_tip) {
            startActivityForResult(EvaluateDetailActivity.getIntent(getContext(),
                    mOrderDetail.getRecord(), mOrderDetail.getRecord().isEvaluate()),
                    REQUEST_CODE_EVA);
        } else if (v.getId() == R.id.iv_cancel_eva) {
            mEvaContentView.setVisibility(View.GONE);
        }
    }

    // 信息显示列表
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds both this fragment's views and the status views inherited from MessageFragment,
        // which later code uses without null checks.
        rootView = inflater.inflate(R.layout.nim_patient_message_fragment, container, false);
        mTvStatus = rootView.findViewById(R.id.tv_status);
        tvUserName = rootView.findViewById(R.id.tvUserName);
        mTvStatusTip1 = rootView.findViewById(R.id.tv_status_tip_1);
        mTvStatusTip2 = rootView.findViewById(R.id.tv_status_tip_2);
        mLlStatus = rootView.findViewById(R.id.ll_status);
        // Both bottom bars start hidden and are shown only once setOrderDetail knows the order
        // status.
        rootView.findViewById(R.id.messageActivityBottomReorderLayout).setVisibility(View.GONE);
        rootView.findViewById(R.id.messageActivityBottomLayout).setVisibility(View.GONE);
        mEvaContentView = rootView.findViewById(R.id.rl_p2p_eva_content);
        mEvaContentTip = rootView.findViewById(R.id.tv_p2p_eva_content_tip);
        mCancelEva = rootView.findViewById(R.id.iv_cancel_eva);
        llytEnterRoom = rootView.findViewById(R.id.llytEnterRoom);
        tvRoomInfo = rootView.findViewById(R.id.tvRoomInfo);
        return rootView;
    }

    @Override
    protected void onHiden() {
    }

    @Override
    protected void onVivible() {
    }

    /**
     * Teardown detaches the message observers, stops the count-up timer and fires the countdown's
     * finish before cancelling it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same observer instances that parseIntent registered, so the SDK stops calling
        // into this destroyed fragment.
        registerObservers(false);
        try {
            if (mTimer != null) {
                mTimer.cancel();
            }
            // Firing onFinish here runs finishInquiry and notifies the host; any exception from
            // this, such as an unparsable duration, is caught and printed.
            if (countDownTimer != null) {
                countDownTimer.onFinish();
                countDownTimer.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tapping a call record redials the doctor, with audio for audio records and video otherwise.
     */
    @Override
    public void onItemClick(IMMessage imMessage) {
        MsgTypeEnum msgTypeEnum = imMessage.getMsgType();
        if (msgTypeEnum == MsgTypeEnum.avchat) {
            // Redialling is possible only while the order status is "03" or "99"; in every other
            // status the tap does nothing.
            if (mOrderDetail != null && ("03".equals(mOrderDetail.getRecord().getStatus()) || "99".equals(mOrderDetail.getRecord().getStatus()))) {
                if (imMessage.getAttachment() != null) {
                    // Call records are assumed to carry an AVChatAttachment, and the cast fails if
                    // another attachment type appears.
                    if (((AVChatAttachment) imMessage.getAttachment()).getType() == AVChatType.AUDIO) {
                        AVChatActivity.outgoingCall(this.getContext(), this.sessionId, mOrderDetail.getRecord().getDoctorName(), AVChatType.AUDIO.getValue(), 1, mOrderDetail.getRecord());
                    } else {
                        AVChatActivity.outgoingCall(this.getContext(), this.sessionId, mOrderDetail.getRecord().getDoctorName(), AVChatType.VIDEO.getValue(), 1, mOrderDetail.getRecord());
                    }
                } else {
                    // Without an attachment the call defaults to video.
                    AVChatActivity.outgoingCall(this.getContext(), this.sessionId, mOrderDetail.getRecord().getDoctorName(), AVChatType.VIDEO.getValue(), 1, mOrderDetail.getRecord());
                }
            }
        }
    }

    /**
     * Sends the patient's consent with authStatus "02"; the reject method sends "04" through the
     * same endpoint.
     */
    @Override
    public void onPatientAgreePermission(String consultId, String sendId) {
        showDialog();
        TreeMap<String, Object> prm = new TreeMap<>();
        prm.put("authStatus", "02");
        prm.put("id", consultId);
        // sendUserId is added only when non-empty, so an empty sender id is left out of the
        // request.
        if (!StringUtil.isEmpty(sendId)) {
            prm.put("sendUserId", sendId);
        }
        NetRequest.doPostRequest("/patient/check/updateAuthStatus", prm, new Callback() {
            @Override
            public void onError(String code, String msg) {
                dismissDialog();
                showToast(msg);
            }

            @Override
            public void onResponse(XBaseResponse res) {
                dismissDialog();
                // Any response, whatever its success flag, leads to refreshOrder so the host
                // reloads the order from the server.
                if (onFragmentListener != null) {
                    onFragmentListener.refreshOrder();
                }
            }
        }, false, String.class);
    }

    /**
     * Asks the server to send instruction "301010" to the doctor for this order, then asks the
     * host to refresh the order.
     */
    @Override
    public void onPatientContinueInquiry() {
        showDialog();
        TreeMap<String, Object> prm = new TreeMap<>();
        prm.put("instructionsCode", "301010");
        prm.put("orderNo", mOrderDetail.getRecord().getId());
        prm.put("doctorId", mOrderDetail.getRecord().getDoctorId());

        NetRequest.doPostRequest("/consult/sendInstructionsMsg", prm, new Callback() {
            @Override
            public void onError(String code, String msg) {
                dismissDialog();
                showToast(msg);
            }

            @Override
            public void onResponse(XBaseResponse res) {
                dismissDialog();
                if (onFragmentListener != null) {
                    onFragmentListener.refreshOrder();
                }
            }
        }, false, String.class);
    }

    /**
     * Same request as continuing the inquiry but with instruction "301003".
     */
    @Override
    public void onPatientEndInquiry() {
        showDialog();
        TreeMap<String, Object> prm = new TreeMap<>();
        prm.put("instructionsCode", "301003");
        prm.put("orderNo", mOrderDetail.getRecord().getId());
        prm.put("doctorId", mOrderDetail.getRecord().getDoctorId());

        NetRequest.doPostRequest("/consult/sendInstructionsMsg", prm, new Callback() {
            @Override
            public void onError(String code, String msg) {
                dismissDialog();
                showToast(msg);
            }

            @Override
            public void onResponse(XBaseResponse res) {
                dismissDialog();
                if (onFragmentListener != null) {
                    onFragmentListener.refreshOrder();
                }
            }
        }, false, String.class);
    }

    /**
     * Rejection path; mirrors the consent method except authStatus is "04".
     */
    @Override
    public void onPatientRejectPermission(String consultId, String sendId) {
        showDialog();
        TreeMap<String, Object> prm = new TreeMap<>();
        prm.put("authStatus", "04");
        prm.put("id", consultId);
        if (!StringUtil.isEmpty(sendId)) {
            prm.put("sendUserId", sendId);
        }
        NetRequest.doPostRequest("/patient/check/updateAuthStatus", prm, new Callback() {
            @Override
            public void onError(String code, String msg) {
                dismissDialog();
                showToast(msg);
            }

            @Override
            public void onResponse(XBaseResponse res) {
                dismissDialog();
                if (onFragmentListener != null) {
                    onFragmentListener.refreshOrder();
                }
            }
        }, false, String.class);
    }

    /**
     * Current consultation countdown; setOrderDetail cancels and replaces it whenever status "03"
     * is applied again.
     */
    private MyCountDownTimer countDownTimer;

    /**
     * The listener is optional; each use checks it for null.
     */
    public void setOnFragmentListener(OnFragmentListener onFragmentListener) {
        this.onFragmentListener = onFragmentListener;
    }

    /**
     * Host callbacks: refreshOrder asks for a fresh order, and countDownFinish reports that the
     * consultation timer has finished.
     */
    public interface OnFragmentListener {
        void refreshOrder();

        void countDownFinish();
    }

    /**
     * Waiting time in seconds that the Timer tasks increment once per second on the UI thread.
     */
    long mWaitTime;

    /**
     * Stores the order and, once the view exists, redraws the status bar, timers and bottom bars
     * from the record's status code.
     */
    public void setOrderDetail(InquiryOrderDetail orderDetail) {
        // A null order is ignored and the previous mOrderDetail stays in place.
        if (orderDetail == null) {
            return;
        }
        mOrderDetail = orderDetail;


        // Before onCreateView the order is only stored; onActivityCreated applies it later.
        if (rootView == null) {
            return;
        }
        // Passes the status to the list panel and refreshes the server actions, which rebuild the
        // input panel when the response arrives.
        if (orderDetail.getRecord() != null) {
            messageListPanel.setCurrentOrderStatus(orderDetail.getRecord().getStatus());
            // 更新Action
            getMoreAction();
        }

        // The message list is reloaded on every order update, from the anchor if one was given.
        messageListPanel.reload(container, anchor);

        // Without a status code the input bar is shown and none of the status handling below runs.
        if (mOrderDetail == null || mOrderDetail.getRecord() == null || mOrderDetail.getRecord().getStatus() == null) {
            rootView.findViewById(R.id.messageActivityBottomReorderLayout).setVisibility(View.GONE);
            rootView.findViewById(R.id.messageActivityBottomLayout).setVisibility(View.VISIBLE);
            return;
        }
        // A non-empty member type is saved to shared preferences under "memberType".
        if (mOrderDetail != null && !StringUtil.isEmpty(mOrderDetail.getMemberType())) {
            SPHelperUtil.put("memberType", mOrderDetail.getMemberType());
        }
        rootView.findViewById(R.id.ll_reinquiry).setVisibility(View.GONE);
        String consultType = StringUtil.getConsultTypeText(orderDetail.getRecord().getConsultType());
        mTvStatus.setText(consultType);
        if (!StringUtil.isEmpty(orderDetail.getRecord().getUserName())) {
            tvUserName.setVisibility(View.VISIBLE);
            tvUserName.setText(orderDetail.getRecord().getUserName());
        } else {
            tvUserName.setVisibility(View.GONE);
        }
        // The banner and the count-up timer are reset on each call; the waiting cases create a new
        // Timer because a cancelled Timer cannot schedule again.
        mEvaContentView.setVisibility(View.GONE);
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        // Each status code sets the two status texts and chooses which bottom bars, cancel button
        // and re-inquiry row are visible.
        switch (orderDetail.getRecord().getStatus()) {
            case "00":
                break;
            // Waiting case: the counter starts from the order's time in seconds and the price bar
            // with the cancel button is shown.
            case "01":
                if (mTimer == null) {
                    mTimer = new Timer();
                }

                mTvStatusTip1.setText("已等待");
                mWaitTime = orderDetail.getTime();
                mTvStatusTip2.setText(TimeUtils.secondToMinent(mWaitTime));
                // Timer tasks run on a background thread, so the UI update is posted to the main
                // thread and skipped once isDestroyed() reports true.
                mTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (!isDestroyed()) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mWaitTime++;
                                    mTvStatusTip2.setText(TimeUtils.secondToMinent(mWaitTime));
                                }
                            });
                        }
                    }
                }, 1000, 1000);

                rootView.findViewById(R.id.messageActivityBottomReorderLayout).setVisibility(View.VISIBLE);
                ((TextView) rootView.findViewById(R.id.tv_consult_count)).setText(String.format("￥%s", orderDetail.getRecord().getConsultPrice()));
                rootView.findViewById(R.id.btn_cancel).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.messageActivityBottomLayout).setVisibility(View.GONE);
                break;
            // Same count-up as above but the counter is not reset here, so it continues from the
            // current mWaitTime and the price bar stays hidden.
            case "02":
                if (mTimer == null) {
                    mTimer = new Timer();
                }
                mTvStatusTip1.setText("已等待");
                mTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (!isDestroyed()) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mWaitTime++;
                                    mTvStatusTip2.setText(TimeUtils.secondToMinent(mWaitTime));
                                }
                            });
                        }
                    }
                }, 1000, 1000);
                rootView.findViewById(R.id.messageActivityBottomReorderLayout).setVisibility(View.GONE);
                ((TextView) rootView.findViewById(R.id.tv_consult_count)).setText(String.format("￥%s", orderDetail.getRecord().getConsultPrice()));
                rootView.findViewById(R.id.btn_cancel).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.messageActivityBottomLayout).setVisibility(View.GONE);
                break;
            case "03":
                //取消超时任务，避免重复启动
                if (mTimer != null) {
                    mTimer.cancel();
                    mTimer = null;
                }
                // The countdown length is the order's time in seconds times 1000; 600 seconds
                // gives a 600000 ms countdown ticking every second.
                mTvStatusTip1.setText("咨询中");
                // 咨询倒计时结束后自动完成
                long duration = mOrderDetail.getTime() * 1000;
                // An older countdown is cancelled first so repeated updates never leave two timers
                // writing the status text.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                countDownTimer = new MyCountDownTimer(duration, 1000);
                countDownTimer.start();

                rootView.findViewById(R.id.messageActivityBottomReorderLayout).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.messageActivityBottomLayout).setVisibility(View.VISIBLE);
                // When the last incoming custom type was 302003, the input, cancel button,
                // re-inquiry row and second menu item are hidden; otherwise the input bar and menu
                // item are shown.
                if (messageType == 302003) {
                    rootView.findViewById(R.id.messageActivityBottomLayout).setVisibility(View.GONE);
                    rootView.findViewById(R.id.btn_cancel).setVisibility(View.GONE);
                    rootView.findViewById(R.id.ll_reinquiry).setVisibility(View.GONE);
                    if (((PatientMessageActivity) getActivity()).getMenu() != null) {
                        ((PatientMessageActivity) getActivity()).getMenu().getItem(1).setVisible(false);
                    }
                } else {
                    rootView.findViewById(R.id.messageActivityBottomReorderLayout).setVisibility(View.GONE);
                    rootView.findViewById(R.id.messageActivityBottomLayout).setVisibility(View.VISIBLE);
                    if (((PatientMessageActivity) getActivity()).getMenu() != null) {
                        ((PatientMessageActivity) getActivity()).getMenu().getItem(1).setVisible(true);
                    }
                }
                break;
            // Shows the evaluation banner, then runs endInquiry, which also fires the countdown's
            // finish if a countdown exists.
            case "04":
                handleEvaTip();
                endInquiry();
                break;
            // Statuses "05", "06", "07", "09" and "10" share one layout: status text and update
            // time, price bar shown as "￥" plus the price, no cancel button, re-inquiry row
            // visible.
            case "05":
                mTvStatusTip1.setText("已取消");
                if (mTimer != null) {
                    mTimer.cancel();
                    mTimer = null;
                }
                mTvStatusTip2.setText(TimeUtils.convertToStrDate(mOrderDetail.getRecord().getUpdateTime()));
                rootView.findViewById(R.id.messageActivityBottomReorderLayout).setVisibility(View.VISIBLE);
                ((TextView) rootView.findViewById(R.id.tv_consult_count)).setText(String.format("￥%s", orderDetail.getRecord().getConsultPrice()));
                rootView.findViewById(R.id.btn_cancel).setVisibility(View.GONE);
                rootView.findViewById(R.id.ll_reinquiry).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.messageActivityBottomLayout).setVisibility(View.GONE);
                break;
            case "06":
                mTvStatusTip1.setText("已退款");
                mTvStatusTip2.setText(TimeUtils.convertToStrDate(mOrderDetail.getRecord().getUpdateTime()));
                rootView.findViewById(R.id.messageActivityBottomReorderLayout).setVisibility(View.VISIBLE);
                ((TextView) rootView.findViewById(R.id.tv_consult_count)).setText(String.format("￥%s", orderDetail.getRecord().getConsultPrice()));
                rootView.findViewById(R.id.btn_cancel).setVisibility(View.GONE);
                rootView.findViewById(R.id.ll_reinquiry).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.messageActivityBottomLayout).setVisibility(View.GONE);
                break;
            case "07":
                mTvStatusTip1.setText("已取消");
                mTvStatusTip2.setText(TimeUtils.convertToStrDate(mOrderDetail.getRecord().getUpdateTime()));
                rootView.findViewById(R.id.messageActivityBottomReorderLayout).setVisibility(View.VISIBLE);
                ((TextView) rootView.findViewById(R.id.tv_consult_count)).setText(String.format("￥%s", orderDetail.getRecord().getConsultPrice()));
                rootView.findViewById(R.id.btn_cancel).setVisibility(View.GONE);
                rootView.findViewById(R.id.ll_reinquiry).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.messageActivityBottomLayout).setVisibility(View.GONE);
                break;
            // Finished case: banner and used time, with the same truncated-duration formatting as
            // finishInquiry and both bottom bars hidden.
            case "08":
                handleEvaTip();
                mTvStatusTip1.setText("已完成");
                mTvStatusTip2.setText(TextHelper.newBuilder("用时:").append(TimeUtils.secondToMinent((long) Float.parseFloat(mOrderDetail.getRecord().getDuration()))).toString());
                rootView.findViewById(R.id.messageActivityBottomReorderLayout).setVisibility(View.GONE);
                rootView.findViewById(R.id.messageActivityBottomLayout).setVisibility(View.GONE);
                break;
            case "09":
                mTvStatusTip1.setText("未支付过期");
                mTvStatusTip2.setText(TimeUtils.convertToStrDate(mOrderDetail.getRecord().getUpdateTime()));
                rootView.findViewById(R.id.messageActivityBottomReorderLayout).setVisibility(View.VISIBLE);
                ((TextView) rootView.findViewById(R.id.tv_consult_count)).setText(String.format("￥%s", orderDetail.getRecord().getConsultPrice()));
                rootView.findViewById(R.id.btn_cancel).setVisibility(View.GONE);
                rootView.findViewById(R.id.ll_reinquiry).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.messageActivityBottomLayout).setVisibility(View.GONE);
                break;
            case "10":
                mTvStatusTip1.setText("未支付取消订单");
                mTvStatusTip2.setText(TimeUtils.convertToStrDate(mOrderDetail.getRecord().getUpdateTime()));
                rootView.findViewById(R.id.messageActivityBottomReorderLayout).setVisibility(View.VISIBLE);
                ((TextView) rootView.findViewById(R.id.tv_consult_count)).setText(String.format("￥%s", orderDetail.getRecord().getConsultPrice()));
                rootView.findViewById(R.id.ll_reinquiry).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.btn_cancel).setVisibility(View.GONE);
                rootView.findViewById(R.id.messageActivityBottomLayout).setVisibility(View.GONE);
                break;
            // Shows the update time and hides both bottom bars.
            case "11":
                mTvStatusTip1.setText("已预约");
                mTvStatusTip2.setText(TimeUtils.convertToStrDate(mOrderDetail.getRecord().getUpdateTime()));
                rootView.findViewById(R.id.messageActivityBottomReorderLayout).setVisibility(View.GONE);
                rootView.findViewById(R.id.messageActivityBottomLayout).setVisibility(View.GONE);
                break;
            // Keeps the input bar open under the free-consultation label.
            case "99":
                mTvStatusTip1.setText("免费咨询");
                mTvStatusTip2.setText(TimeUtils.convertToStrDate(mOrderDetail.getRecord().getUpdateTime()));
                rootView.findViewById(R.id.messageActivityBottomReorderLayout).setVisibility(View.GONE);
                rootView.findViewById(R.id.messageActivityBottomLayout).setVisibility(View.VISIBLE);
                break;
            // Unknown codes fall back to the plain chat layout with the input bar visible.
            default:
                rootView.findViewById(R.id.messageActivityBottomReorderLayout).setVisibility(View.GONE);
                rootView.findViewById(R.id.messageActivityBottomLayout).setVisibility(View.VISIBLE);
                break;
        }
        // For consult type "06" the labels are overwritten after the switch; if a countdown
        // exists, its onFinish runs finishInquiry, which rewrites both labels again.
        if (mOrderDetail.getRecord().getConsultType().equals("06")) {
            mTvStatusTip2.setText("");
            mTvStatusTip1.setText("免费咨询");
            try {
                if (mTimer != null) {
                    mTimer.cancel();
                }
                if (countDownTimer != null) {
                    // The Timer is cancelled but left non-null; the next setOrderDetail call
                    // cancels it again and sets it to null before use.
                    countDownTimer.onFinish();
                    countDownTimer.cancel();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Cancelling needs confirmation from the host activity, which must be a
        // PatientMessageActivity.
        rootView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PatientMessageActivity) getActivity()).showConfirmCancelDialog();
            }
        });
        // Re-inquiry opens the doctor's detail page with the doctor, department and retreat flag
        // of the current record.
        rootView.findViewById(R.id.btn_reinquiry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InquiryOrder order = mOrderDetail.getRecord();
                startActivity(DoctorDetailActivity.getIntent(getContext(), order.getDoctorId(), order.getDeptId(), mOrderDetail.getRecord().isRetreat()));
            }
        });

    }

    /**
     * Stores the team and redraws the call bar; the first call fetches fresh team data from the
     * server, later calls use the team passed in.
     */
    public void setTeam(final Team team) {
        this.team = team;

        // The callback's team parameter hides the argument, so the bar is drawn from the server's
        // copy.
        if (isFirstLoadTeamInfo) {
            NIMClient.getService(TeamService.class).searchTeam(team.getId()).setCallback(new RequestCallback<Team>() {
                // 搜索指定群
                @Override
                public void onSuccess(Team team) {
                    LogUtil.i("MessageActivity", TextHelper.newBuilder("search team(").append(team.getId()).append(") success").toString());
                    updateTeamInfoView(team);
                    // The flag is cleared after drawing, so the one-time rejoin check in
                    // updateTeamInfoView runs on this first fetch; failure and exception clear it
                    // too.
                    isFirstLoadTeamInfo = false;
                }

                @Override
                public void onFailed(int code) {
                    isFirstLoadTeamInfo = false;
                    LogUtil.i("MessageActivity", TextHelper.newBuilder("search team(").append(team.getId()).append(") failed, code=").append(code).toString());
                }

                @Override
                public void onException(Throwable exception) {
                    isFirstLoadTeamInfo = false;
                    LogUtil.i("MessageActivity", TextHelper.newBuilder("search team(").append(team.getId()).append(") failed, e=").append(exception.getMessage()).toString());
                }
            });
        } else {
            // Later calls skip the server and redraw from the given team, without the rejoin
            // check.
            updateTeamInfoView(team);
        }
    }
}
