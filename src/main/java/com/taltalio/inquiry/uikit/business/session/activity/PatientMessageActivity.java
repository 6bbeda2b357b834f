/*
 * Hosts the patient-side chat screen for one consultation order. It wraps a MessageFragmentPatient
 * and drives the order's lifecycle through NetRequest POST calls. The order detail either arrives
 * in the launching intent or is fetched by order number, and it is shared state: it decides team
 * versus one-to-one mode, which toolbar items show, and which dialog the end item opens. Team
 * chats register team and contact observers and reload team info on every resume. One-to-one chats
 * register notification, user, contact and online-state observers, and onDestroy removes whichever
 * set doInit chose. Cancel, end and health-record actions post to the server and refresh the
 * detail, fragment and menu on success.
 */
package com.taltalio.inquiry.uikit.business.session.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.params.TextHelper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.sherlockshi.toast.f_2;
import com.taltalio.inquiry.ImMessage.CustomAttachment;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.activity.DoctorDetailActivity;
import com.taltalio.inquiry.activity.EvaluateDetailActivity;
import com.taltalio.inquiry.avchatkit.common.permission.MPermission;
import com.taltalio.inquiry.avchatkit.common.permission.annotation.OnMPermissionDenied;
import com.taltalio.inquiry.avchatkit.common.permission.annotation.OnMPermissionGranted;
import com.taltalio.inquiry.avchatkit.common.permission.annotation.OnMPermissionNeverAskAgain;
import com.taltalio.inquiry.bean.HealthRecordEntity;
import com.taltalio.inquiry.bean.InquiryOrder;
import com.taltalio.inquiry.bean.InquiryOrderDetail;
import com.taltalio.inquiry.bean.Visiting;
import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.dialog.DealInquiryDialog;
import com.taltalio.inquiry.net.Callback;
import com.taltalio.inquiry.net.NetRequest;
import com.taltalio.inquiry.outer.PatientTask;
import com.taltalio.inquiry.uikit.api.model.SimpleCallback;
import com.taltalio.inquiry.uikit.api.model.contact.ContactChangedObserver;
import com.taltalio.inquiry.uikit.api.model.main.OnlineStateChangeObserver;
import com.taltalio.inquiry.uikit.api.model.session.SessionCustomization;
import com.taltalio.inquiry.uikit.api.model.team.TeamDataChangedObserver;
import com.taltalio.inquiry.uikit.api.model.team.TeamMemberDataChangedObserver;
import com.taltalio.inquiry.uikit.api.model.user.UserInfoObserver;
import com.taltalio.inquiry.uikit.api.wrapper.NimToolBarOptions;
import com.taltalio.inquiry.uikit.business.session.fragment.MessageFragmentPatient;
import com.taltalio.inquiry.uikit.business.team.helper.TeamHelper;
import com.taltalio.inquiry.uikit.common.ToastHelper;
import com.taltalio.inquiry.uikit.common.activity.ToolBarOptions;
import com.taltalio.inquiry.uikit.impl.NimUIKitImpl;
import com.taltalio.inquiry.utils.StringUtil;
import com.taltalio.inquiry.weight.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class PatientMessageActivity extends BaseMessageActivity {

    /**
     * Tip widgets for a team the user no longer belongs to; they stay null until findViews() runs,
     * which updateTeamInfo checks for.
     */
    private TextView invalidTeamTipText;
    private View invalidTeamTipView;


    /**
     * Last known team for a team chat; null until updateTeamInfo runs, and the team observers
     * ignore updates while it is null.
     */
    private Team team;


    /**
     * Built once by fragment() and reused; most callbacks dereference it without a null check, so
     * they assume the fragment already exists.
     */
    MessageFragmentPatient mFragment;

    /**
     * True between onResume and onStop, so command toasts appear only while the screen is in
     * front.
     */
    private boolean isResume = false;

    /**
     * Remembers which observer set doInit registered, so that onDestroy unregisters the same set
     * rather than re-reading the order detail, which may have been replaced by then.
     */
    private boolean mTeamObserversRegistered;

    /**
     * Static, so the two-second debounce in openHealthRecord applies across every instance of this
     * screen, not just the current one.
     */
    private static long mLogoutTime;

    /**
     * Replaced by each successful getOrderDetail response; it may be null while the screen waits
     * for the first load.
     */
    InquiryOrderDetail mOrderDetail; //订单详情


    /**
     * Sets the toolbar subtitle from the online-state provider for the current session, but only
     * when the online-state feature is enabled.
     */
    private void displayOnlineState() {
        if (!NimUIKitImpl.enableOnlineState()) {
            return;
        }
        String detailContent = NimUIKitImpl.getOnlineStateContentProvider().getDetailDisplay(sessionId);
        setSubTitle(detailContent);
    }

    /**
     * 查询群信息失败，结束页面
     */
    private void onRequestTeamInfoFailed() {
        // Called when neither the local cache nor the server returns the team, so the screen
        // cannot show a team chat and closes.
        ToastHelper.showToast(this, "");
        finish();
    }

    @Override
    protected void doInit() {
        // Read ahead of the base initialisation, because fragment() reads this field to choose a
        // team or P2P session type and to pass the order id.
        mOrderDetail = (InquiryOrderDetail) getIntent().getSerializableExtra("inquiry_order_detail");
        super.doInit();

        displayOnlineState();
        // A chat counts as a team chat only when the detail and its record both exist and the
        // record says so; without a detail, the one-to-one observers are used.
        mTeamObserversRegistered = mOrderDetail != null && mOrderDetail.getRecord() != null && mOrderDetail.getRecord().isTeamChat();
        if (mTeamObserversRegistered) {
            findViews();
            registerTeamUpdateObserver(true);

        } else {
            registerObservers(true);
        }


        // A launch from a notification carries the notified messages; the last one is taken as the
        // most recent and must name the order in its remote extension.
        ArrayList<IMMessage> extraNotifyContent = (ArrayList<IMMessage>) getIntent().getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
        if (extraNotifyContent != null && extraNotifyContent.size() > 0) {
            Map<String, Object> remoteExtension = extraNotifyContent.get(extraNotifyContent.size() - 1).getRemoteExtension();
            if (remoteExtension != null && remoteExtension.containsKey("orderNo")) {
                String inquiryOrder = String.valueOf(remoteExtension.get("orderNo"));
                // Copied into the intent so that getOrderDetail, which reads "inquiry_order"
                // first, loads this order.
                getIntent().putExtra("inquiry_order", inquiryOrder);
            } else {
                ToastUtils.showHint(this, "");
                // Without an order number the screen has nothing to show, so it closes, and return
                // skips the detail loading below.
                finish();
                return;
            }
        }
        // With a detail from the intent, it is handed straight to the fragment; otherwise the
        // detail is fetched by order number, and the fragment and title are updated in the
        // callback.
        if (mOrderDetail != null) {
            mFragment.setOrderDetail(mOrderDetail);
            setTitle(String.format("", mOrderDetail.getRecord().getDoctorName()));
        } else {
            getOrderDetail();
        }
    }

    private void requestTeamInfo() {
        // 请求群基本信息
        Team t = NimUIKitImpl.getTeamProvider().getTeamById(sessionId);
        if (t != null) {
            updateTeamInfo(t);
        } else {
            // 尝试从服务器拉取信息
            NimUIKitImpl.getTeamProvider().fetchTeamById(sessionId, new SimpleCallback<Team>() {
                @Override
                public void onResult(boolean success, Team team, int code) {
                    if (success && team != null) {
                        updateTeamInfo(team);
                    } else {
                        onRequestTeamInfoFailed();
                    }
                }
            });
        }
    }

    public void openHealthRecord() {

        // Debounces repeated taps. For example, a tap at 10000 ms followed by one at 11500 ms is
        // dropped because 1500 is at most 2000; a tap at 12100 ms would proceed. Only taps that
        // pass the check update the timestamp.
        if (System.currentTimeMillis() - mLogoutTime <= 2000) {
            return;
        }
        mLogoutTime = System.currentTimeMillis();

        // Nothing happens unless the host app has set an inquiry listener, since the final step
        // hands the result to that listener.
        if (PatientTask.getInstance().getInquiryListener() != null) {
            boolean needHealthAuth = getResources().getBoolean(R.bool.inquiry_request_patient_health_record);
            // A resource flag picks the flow: either first fetch a session id and send it as the
            // order number, or send the order id directly.
            if (needHealthAuth) {
                requestHealthRecordSessionId(mOrderDetail.getRecord().getUserId());
            } else {
                requestHealthRecordUrlUrl(mOrderDetail.getRecord().getUserId(), mOrderDetail.getRecord().getId());
            }
        }
    }

    /**
     * Asks the server to cancel the order through the instructions endpoint; on success the order
     * detail is reloaded, so the menu and fragment reflect the new status.
     */
    public void sendCancleInquiry() {
        showDialog();
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("instructionsCode", ""); //消息类型
        params.put("doctorId", mOrderDetail.getRecord().getDoctorId()); //医生id
        params.put("orderNo", mOrderDetail.getRecord().getId()); //订单id
        NetRequest.doPostRequest("/consult/sendInstructionsMsg", params, new Callback() {
            @Override
            public void onError(String code, String msg) {
                dismissDialog();
                showToast(msg);
            }

            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                getOrderDetail();
            }
        }, false, Visiting.class);
    }



    /**
     * Step one of the authorised health-record flow; the returned session id is passed on as the
     * second argument to requestHealthRecordUrlUrl.
     */
    private void requestHealthRecordSessionId(String userId) {
        showDialog();
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("patientId", userId);
        NetRequest.doPostRequest("/third/cert/getJdyHealthRecordSessionId", params, new Callback() {
            @Override
            public void onError(String code, String msg) {
                dismissDialog();
                ToastUtils.showWarn(PatientMessageActivity.this, msg);
            }

            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                // The response param is cast to the class given as the last argument of
                // doPostRequest, here HealthRecordEntity.
                HealthRecordEntity result = (HealthRecordEntity) response.getParam();
                requestHealthRecordUrlUrl(mOrderDetail.getRecord().getUserId(), result.getSessionId());
            }
        }, false, HealthRecordEntity.class);
    }

    /**
     * Posts the first argument under "userId" and the second under "orderNo", then hands a
     * non-empty string result to the host app's listener; errors and empty results are passed to
     * f_2.r instead.
     */
    private void requestHealthRecordUrlUrl(String doctorId, String sessionId) {
        showDialog();
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("userId", doctorId);
        params.put("orderNo", sessionId);
        NetRequest.doPostRequest("/patient/check/healthRecordAuthApply", params, new Callback() {
            @Override
            public void onError(String code, String msg) {
                dismissDialog();
                f_2.r(msg);
            }

            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                String result = (String) response.getParam();
                if (TextUtils.isEmpty(result)) {
                    f_2.r("");
                    return;
                }
                // openHealthRecord checked that this listener was non-null before starting the
                // request chain.
                PatientTask.getInstance().getInquiryListener().onPatientDocument(result, "");
            }
        }, false, String.class);
    }

    /**
     * Sends the end instruction for the order. On success the fragment is switched to its ended
     * state and the menu is rebuilt; then it either opens the evaluation page (doEvaluate true) or
     * reloads the order detail.
     */
    public void endInquiry(final boolean doEvaluate) {
        showDialog();
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("instructionsCode", "");

        params.put("orderNo", mOrderDetail.getRecord().getId());
        params.put("doctorId", mOrderDetail.getRecord().getDoctorId());
        NetRequest.doPostRequest("/consult/sendInstructionsMsg", params, new Callback() {
            @Override
            public void onError(String code, String msg) {
                dismissDialog();
                showToast(msg);
            }

            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                mFragment.endInquiry();
                invalidateOptionsMenu();
                if (doEvaluate) {
                    // The record's evaluate flag is passed along, so the evaluation page knows
                    // whether the order was already rated.
                    Intent intent = EvaluateDetailActivity.getIntent(PatientMessageActivity.this, mOrderDetail.getRecord(), mOrderDetail.getRecord().isEvaluate());
                    startActivity(intent);
                } else {
                    getOrderDetail();
                }

            }
        }, false, Visiting.class);

    }

    /**
     * The dialog is created once and reused, but its text and listener are set again on every
     * show; the negative button ends without evaluating and the positive one ends and evaluates.
     */
    protected void showConfirmEndDialog() {
        if (confirmEndDialog == null) {
            confirmEndDialog = new DealInquiryDialog(this, 0);
        }
        confirmEndDialog.setContent("我要结束咨询",
                "结束咨询后，您可以对医生服务进行评价，如还需要咨询，您需要重新提交并支付咨询订单。",
                "", "");
        confirmEndDialog.setOnSubmitClickListener(new DealInquiryDialog.OnSubmitClickListener() {
            @Override
            public void onNegative() {
                endInquiry(false);
            }

            @Override
            public void onPositive() {
                endInquiry(true);
            }
        });
        confirmEndDialog.show();
    }

    /**
     * Both dialogs are created lazily on first use and kept for the life of the activity.
     */
    DealInquiryDialog confirmCancelDialog;
    DealInquiryDialog confirmEndDialog;


    /**
     * Shown for orders in status 00, 01 or 02; only the negative button acts, sending the cancel
     * request, while the positive one just closes the dialog.
     */
    public void showConfirmCancelDialog() {

        if (confirmCancelDialog == null) {
            confirmCancelDialog = new DealInquiryDialog(this, 0);
        }
        // The consult name from resources is filled into the %s, so the wording follows the app's
        // configured term.
        String message = String.format("十分抱歉，医生目前还未%s，请您耐心等待或取消咨询。取消后订单金额将在24小时内原路退回您的支付账户。", getResources().getString(R.string.inquiry_consult_name));

        confirmCancelDialog.setContent(
                TextHelper.newBuilder("")
                        .append(getResources().getString(R.string.inquiry_consult_name))
                        .toString(), message, "", "");
        confirmCancelDialog.setOnSubmitClickListener(new DealInquiryDialog.OnSubmitClickListener() {
            @Override
            public void onNegative() {
                sendCancleInquiry();
            }

            @Override
            public void onPositive() {

            }
        });
        confirmCancelDialog.show();
    }


    /**
     * Looks up the invalid-team tip views in the content layout; doInit calls it for team chats
     * and updateTeamInfo calls it if the views are still missing.
     */
    protected void findViews() {
        invalidTeamTipView = findView(R.id.invalid_team_tip);
        invalidTeamTipText = (TextView) findView(R.id.invalid_team_text);
    }

    /**
     * Registers or unregisters the one-to-one observer set with the same flag; the online-state
     * listener is touched only when that feature is enabled, and this matches displayOnlineState.
     */
    private void registerObservers(boolean register) {
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeCustomNotification(commandObserver, register);
        NimUIKitImpl.getUserInfoObservable().registerObserver(userInfoObserver, register);
        NimUIKitImpl.getContactChangedObservable().registerObserver(friendDataChangedObserverP2P, register);
        if (NimUIKitImpl.enableOnlineState()) {
            NimUIKitImpl.getOnlineStateChangeObservable().registerOnlineStateChangeListeners(onlineStateChangeObserver, register);
        }
    }

    /**
     * Team counterpart of registerObservers; it uses a separate contact observer that refreshes
     * the message list, whereas the P2P contact observer ignores changes.
     */
    private void registerTeamUpdateObserver(boolean register) {
        NimUIKitImpl.getTeamChangedObservable().registerTeamDataChangedObserver(teamDataChangedObserver, register);
        NimUIKitImpl.getTeamChangedObservable().registerTeamMemberDataChangedObserver(teamMemberDataChangedObserver, register);
        NimUIKitImpl.getContactChangedObservable().registerObserver(friendDataChangedObserver, register);
    }

    @Override
    protected void onStop() {
        super.onStop();
        isResume = false;
    }


    /**
     * Reacts only to changes to the team this screen shows, matched by id, and only after
     * updateTeamInfo has set that team.
     */
    TeamDataChangedObserver teamDataChangedObserver = new TeamDataChangedObserver() {
        @Override
        public void onUpdateTeams(List<Team> teams) {
            if (team == null) {
                return;
            }
            for (Team t : teams) {
                if (t.getId().equals(team.getId())) {
                    updateTeamInfo(t);

                    return;
                }
            }
        }

        @Override
        public void onRemoveTeam(Team t) {
            if (t == null) {
                return;
            }
            // The removed team is still passed to updateTeamInfo, so the invalid-team tip is
            // recomputed from that team's membership flag.
            if (team != null && t.getId().equals(team.getId())) {
                updateTeamInfo(t);
            }
        }
    };

    /**
     * Member updates can change the names shown in the list, so the messages are redrawn; member
     * removals are ignored.
     */
    TeamMemberDataChangedObserver teamMemberDataChangedObserver = new TeamMemberDataChangedObserver() {
        @Override
        public void onUpdateTeamMember(List<TeamMember> members) {
            mFragment.refreshMessageList();


        }

        @Override
        public void onRemoveTeamMember(List<TeamMember> members) {

        }
    };

    /**
     * Any friend or blacklist change triggers a full message-list redraw.
     */
    ContactChangedObserver friendDataChangedObserver = new ContactChangedObserver() {
        @Override
        public void onAddedOrUpdatedFriends(List<String> accounts) {
            mFragment.refreshMessageList();
        }

        @Override
        public void onDeletedFriends(List<String> accounts) {
            mFragment.refreshMessageList();
        }

        @Override
        public void onAddUserToBlackList(List<String> account) {
            mFragment.refreshMessageList();
        }

        @Override
        public void onRemoveUserFromBlackList(List<String> account) {
            mFragment.refreshMessageList();
        }
    };


    /**
     * Stores the team and hands it to the fragment. Offline team inquiries also rebuild the title
     * from all member display names, and every call updates the invalid-team tip.
     */
    private void updateTeamInfo(final Team t) {
        if (t == null) {
            return;
        }
        team = t;
        mFragment.setTeam(team);
        if (InquiryOrderDetail.isOfflineTeamInquiry(mOrderDetail)) {
            NimUIKitImpl.getTeamProvider().fetchTeamMemberList(team.getId(), new SimpleCallback<List<TeamMember>>() {
                @Override
                public void onResult(boolean success, List<TeamMember> result, int code) {
                    if (success && result != null) {
                        StringBuilder title = new StringBuilder();
                        // Joins each member's display name in list order, adding the separator
                        // only once the builder already holds text.
                        for (int i = 0; i < result.size(); i++) {
                            TeamMember teamMember = result.get(i);
                            String nickName = TeamHelper.getDisplayNameWithoutMe(team.getId(), teamMember.getAccount());
                            if (!StringUtil.isEmpty(title)) {
                                title.append("");
                            }
                            title.append(nickName);
                        }
                        title.insert(0, "");
                        // This runs asynchronously, so team is checked again before its title is
                        // used; the session id is the fallback.
                        setTitle(team == null ? sessionId : title.toString());
                    }
                }
            });
        }

        // Normal teams and other team types use different tip strings.
        int teamInvalidTipId = t.getType() == TeamTypeEnum.Normal ? R.string.normal_team_invalid_tip : R.string.team_invalid_tip;
        if (invalidTeamTipText == null) {
            findViews();
        }
        invalidTeamTipText.setText(teamInvalidTipId);
        // The tip is hidden while the user is still a member and shown otherwise.
        invalidTeamTipView.setVisibility(t.isMyTeam() ? View.GONE : View.VISIBLE);
    }


    /**
     * Looks up the order number, first from the intent and then from the current detail, and
     * fetches the detail as a patient (userType "01"). It returns quietly when neither source has
     * one, and errors are ignored.
     */
    public void getOrderDetail() {

        String orderNo = getIntent().getStringExtra("inquiry_order");
        if (TextUtils.isEmpty(orderNo) && mOrderDetail != null) {
            orderNo = mOrderDetail.getRecord().getId();
        }
        if (TextUtils.isEmpty(orderNo)) {
            return;
        }
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("orderNo", orderNo);
        params.put("userType", "01");
        NetRequest.doPostRequest("/consult/getConsultInfoByOrderNo", params, new Callback() {
            @Override
            public void onError(String code, String msg) {

            }

            @Override
            public void onResponse(XBaseResponse response) {
                mOrderDetail = (InquiryOrderDetail) response.getParam();
                // mFragment may not exist yet when the response arrives, so the update is skipped
                // then; the detail is kept either way for later reads.
                if (mOrderDetail != null && mFragment != null) {
                    // Rebuilds the toolbar menu, because onCreateOptionsMenu sets item visibility
                    // from the order status.
                    invalidateOptionsMenu();
                    mFragment.setOrderDetail(mOrderDetail);
                    setTitle(String.format("", mOrderDetail.getRecord().getDoctorName()));
                }

            }
        }, false, InquiryOrderDetail.class);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.nim_patient_message_activity;
    }

    @Override
    protected boolean enableSensor() {
        return true;
    }

    /**
     * 将未读重置
     */
    public void readOrder() {
        // Called from onDestroy, so it must tolerate a screen that never loaded its detail. It
        // marks the order's messages with status "02" and ignores the result.
        if (mOrderDetail == null || mOrderDetail.getRecord() == null) {
            return;
        }
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("linkId", mOrderDetail.getRecord().getId());
        params.put("status", "02");
        NetRequest.doPostRequest("/cms/msg/update", params, new Callback() {
            @Override
            public void onError(String code, String msg) {

            }

            @Override
            public void onResponse(XBaseResponse response) {


            }
        }, false, JSONObject.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
        // Team info is reloaded on every resume, so membership changes made while the screen was
        // hidden are picked up.
        if (mOrderDetail != null && mOrderDetail.getRecord() != null && mOrderDetail.getRecord().isTeamChat()) {
            requestTeamInfo();
        }


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, which is safe because readOrder only reads the detail and
        // sends a request.
        readOrder();
        if (mTeamObserversRegistered) {
            registerTeamUpdateObserver(false);

        } else {
            registerObservers(false);
        }
    }

    /**
     * 命令消息接收观察者
     */
    private Observer<CustomNotification> commandObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification message) {
            // Handles only notifications for this session and only one-to-one ones; team
            // notifications are skipped.
            if (!sessionId.equals(message.getSessionId()) || message.getSessionType() != SessionTypeEnum.P2P) {
                return;
            }

            showCommandMessage(message);
        }
    };

    /**
     * 用户信息变更观察者
     */
    private UserInfoObserver userInfoObserver = new UserInfoObserver() {

        @Override
        public void onUserInfoChanged(List<String> accounts) {

        }
    };

    private ContactChangedObserver friendDataChangedObserverP2P = new ContactChangedObserver() {

        @Override
        public void onAddedOrUpdatedFriends(List<String> accounts) {

        }

        @Override
        public void onDeletedFriends(List<String> accounts) {

        }

        @Override
        public void onAddUserToBlackList(List<String> account) {

        }

        @Override
        public void onRemoveUserFromBlackList(List<String> account) {

        }
    };
    /**
     * 在线状态观察者
     */
    private OnlineStateChangeObserver onlineStateChangeObserver = new OnlineStateChangeObserver() {
        @Override
        public void onlineStateChange(Set<String> accounts) {
            // 更新 toolbar
            if (!accounts.contains(sessionId)) {
                return;
            }
            displayOnlineState();
        }
    };

    /**
     * 命令消息展示
     */
    protected void showCommandMessage(CustomNotification message) {
        // Notifications that arrive while the screen is not resumed are dropped, not queued.
        if (!isResume) {
            return;
        }

        String content = message.getContent();
        // The content is parsed as JSON; an int field value of 1 shows a long typing toast, and
        // any other value shows the raw content. Content that fails to parse is silently ignored.
        try {
            JSONObject json = JSON.parseObject(content);
            int id = json.getIntValue("");
            if (id == 1) {
                ToastHelper.showToastLong(this, "对方正在输入...");
            } else {
                ToastHelper.showToast(this, "command: " + content);
            }
        } catch (Exception e) {

        }
    }

    @OnMPermissionGranted(256)
    public void onBasicPermissionSuccess() {
    }

    @OnMPermissionDenied(256)
    @OnMPermissionNeverAskAgain(256)
    public void onBasicPermissionFailed() {
        // One handler serves both the denied and the never-ask-again outcomes for request code
        // 256.
        Toast.makeText(this, "所需权限未全部授权，部分功能可能无法正常运行！", Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Items are addressed by position (0, 1, 2), so their order in the menu resource matters;
        // the ids used in onOptionsItemSelected are not checked here.
        getMenuInflater().inflate(R.menu.menu_im_patient_inquiry_page, menu);
        mTitleMenu = menu;
        // With no detail yet, items keep their default visibility from the resource until
        // getOrderDetail calls invalidateOptionsMenu.
        if (mOrderDetail != null) {
            if (InquiryOrderDetail.isPatientAccompany(mOrderDetail)) {
                //家属陪伴
                mTitleMenu.getItem(0).setVisible(false);
                mTitleMenu.getItem(1).setVisible(true);
                mTitleMenu.getItem(2).setVisible(false);
            } else {
                //如果是团队咨询
                if (InquiryOrderDetail.isOfflineTeamInquiry(mOrderDetail)) {
                    mTitleMenu.getItem(0).setVisible(false);
                } else {
                    mTitleMenu.getItem(0).setVisible(true);
                }
                //如果不是家属陪伴
                mTitleMenu.getItem(1).setVisible(false);

                // Item 2 is shown only while the order is in status 03, the same status for which
                // onOptionsItemSelected opens the end dialog.
                mTitleMenu.getItem(2).setVisible("03".equals(mOrderDetail.getRecord().getStatus()));
            }

        }

        // If the newest message in the fragment has a CustomAttachment of type 302003, item 2 is
        // hidden whatever the status. This check runs even without a detail and assumes mFragment
        // already exists.
        if (mFragment.getImMessages() != null && mFragment.getImMessages().size() > 0 &&
                mFragment.getImMessages().get(mFragment.getImMessages().size() - 1).getAttachment() instanceof CustomAttachment &&
                ((CustomAttachment) mFragment.getImMessages().get(mFragment.getImMessages().size() - 1).getAttachment()).getType() == 302003) {
            mTitleMenu.getItem(2).setVisible(false);

        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning false without a detail lets the default handling take the tap, since every
        // action here needs the order record.
        if (mOrderDetail == null) {
            return false;
        }
        if (item.getItemId() == R.id.action_end_inquiry) {
            // Statuses 00, 01 and 02 lead to cancelling and status 03 leads to ending; any other
            // status makes the tap do nothing.
            if ("00".equals(mOrderDetail.getRecord().getStatus())
                    || "01".equals(mOrderDetail.getRecord().getStatus())
                    || "02".equals(mOrderDetail.getRecord().getStatus())) {
                showConfirmCancelDialog();
            } else if ("03".equals(mOrderDetail.getRecord().getStatus())) {
                showConfirmEndDialog();
            }
        } else if (item.getItemId() == R.id.action_doctor) {
            final InquiryOrder record = mOrderDetail.getRecord();
            // The record's retreat flag is passed on to the doctor page along with the doctor and
            // department ids.
            Intent intent = DoctorDetailActivity.getIntent(this, record.getDoctorId(), record.getDeptId(), mOrderDetail.getRecord().isRetreat());
            startActivity(intent);

        } else if (item.getItemId() == R.id.action_health_record) {
            openHealthRecord();
        }
        return true;
    }

    @Override
    protected void initToolBar() {
        ToolBarOptions options = new NimToolBarOptions();
        options.logoId = 0;
        options.navigateId = R.drawable.inquiry_icon_back;
        setToolBar(R.id.toolbar, options);
    }

    @Override
    protected MessageFragmentPatient fragment() {
        // The fragment is built once. It receives all intent extras plus the session type derived
        // from the order detail, and its callbacks rebuild the menu when a countdown ends or
        // reload the order on request.
        if (mFragment == null) {
            // 设置fragment参数
            Bundle extras = getIntent().getExtras();
            if (mOrderDetail != null && mOrderDetail.getRecord() != null && mOrderDetail.getRecord().isTeamChat()) {
                extras.putSerializable("type", SessionTypeEnum.Team);
            } else {
                extras.putSerializable("type", SessionTypeEnum.P2P);
            }
            // opened with only an order number, the detail is loaded later
            if (mOrderDetail != null && mOrderDetail.getRecord() != null) {
                // With a detail present, the order id overrides any "inquiry_order" value already
                // in the extras.
                extras.putString("inquiry_order", mOrderDetail.getRecord().getId());
            }
            mFragment = new MessageFragmentPatient();
            mFragment.setOnFragmentListener(new MessageFragmentPatient.OnFragmentListener() {
                @Override
                public void countDownFinish() {
                    invalidateOptionsMenu();
                }

                @Override
                public void refreshOrder() {
                    getOrderDetail();
                }
            });
            mFragment.setArguments(extras);
            mFragment.setContainerId(R.id.message_fragment_container);
        }

        return mFragment;
    }


    public Menu mTitleMenu;

    /**
     * Returns null until onCreateOptionsMenu has run at least once.
     */
    public Menu getMenu() {
        return mTitleMenu;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the intent before running doInit again, so doInit and getOrderDetail read the
        // new extras.
        setIntent(intent);
        doInit();
    }

    /**
     * Starts the screen with only an order number under "inquiry_order"; the detail is then
     * fetched. FLAG_ACTIVITY_NEW_TASK allows a non-Activity context to start it.
     */
    public static void start(Context context, String contactId, SessionCustomization customization, IMMessage anchor, String orderNo) {
        Intent intent = new Intent();
        intent.putExtra("account", contactId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("customization", customization);
        if (anchor != null) {
            intent.putExtra("anchor", anchor);
        }
        if (orderNo != null) {
            intent.putExtra("inquiry_order", orderNo);
        }
        intent.setClass(context, PatientMessageActivity.class);
        context.startActivity(intent);
    }

    /**
     * Overload that passes a full order detail under "inquiry_order_detail", so doInit can use it
     * without a network call; a null detail leaves the screen to look for an order number instead.
     */
    public static void start(Context context, String contactId, SessionCustomization customization, IMMessage anchor, InquiryOrderDetail orderNo) {
        Intent intent = new Intent();
        intent.putExtra("account", contactId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("customization", customization);
        if (anchor != null) {
            intent.putExtra("anchor", anchor);
        }
        if (orderNo != null) {
            intent.putExtra("inquiry_order_detail", orderNo);
        }
        intent.setClass(context, PatientMessageActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards every permission result to MPermission; the handlers above carry request code
        // 256.
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

}
