/*
 * Hosts a doctor-side chat screen for one inquiry order. The launch helpers pack the account,
 * customization, an optional anchor message, and either an order number or a full order detail
 * into the Intent. doInit uses the order detail to choose between team chat and one-to-one chat.
 * That choice sets the session type given to the message fragment and which set of observers is
 * registered, and mTeamObserversRegistered carries it to onDestroy. When only an order number is
 * known, getOrderDetail fetches the detail and then refreshes the title, options menu and
 * fragment. Toolbar actions end or cancel the inquiry through instruction requests, or open the
 * patient's health record through DoctorTask's listener.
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
import com.taltalio.inquiry.ImMessage.CustomAttachment;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.avchatkit.common.permission.MPermission;
import com.taltalio.inquiry.avchatkit.common.permission.annotation.OnMPermissionDenied;
import com.taltalio.inquiry.avchatkit.common.permission.annotation.OnMPermissionGranted;
import com.taltalio.inquiry.avchatkit.common.permission.annotation.OnMPermissionNeverAskAgain;
import com.taltalio.inquiry.bean.HealthRecordEntity;
import com.taltalio.inquiry.bean.InquiryOrderDetail;
import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.net.Callback;
import com.taltalio.inquiry.net.NetRequest;
import com.taltalio.inquiry.outer.DoctorTask;
import com.taltalio.inquiry.uikit.api.model.SimpleCallback;
import com.taltalio.inquiry.uikit.api.model.contact.ContactChangedObserver;
import com.taltalio.inquiry.uikit.api.model.main.OnlineStateChangeObserver;
import com.taltalio.inquiry.uikit.api.model.session.SessionCustomization;
import com.taltalio.inquiry.uikit.api.model.team.TeamDataChangedObserver;
import com.taltalio.inquiry.uikit.api.model.team.TeamMemberDataChangedObserver;
import com.taltalio.inquiry.uikit.api.model.user.UserInfoObserver;
import com.taltalio.inquiry.uikit.api.wrapper.NimToolBarOptions;
import com.taltalio.inquiry.uikit.business.session.fragment.MessageFragmentDoctor;
import com.taltalio.inquiry.uikit.business.team.helper.TeamHelper;
import com.taltalio.inquiry.uikit.common.ToastHelper;
import com.taltalio.inquiry.uikit.common.activity.ToolBarOptions;
import com.taltalio.inquiry.uikit.impl.NimUIKitImpl;
import com.taltalio.inquiry.utils.StringUtil;
import com.taltalio.inquiry.utils.UserHelper;
import com.taltalio.inquiry.weight.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class DoctorMessageActivity extends BaseMessageActivity {
    /**
     * Set in onCreateOptionsMenu, so getMenu returns null until the options menu has been created.
     */
    public Menu mTitleMenu;

    public Menu getMenu() {
        return mTitleMenu;
    }
    /**
     * Created once by fragment() and reused. updateTeamInfo, the observers, the menu code and the
     * order callbacks all call it directly.
     */
    MessageFragmentDoctor mFragment;

    private View invalidTeamTipView;

    private TextView invalidTeamTipText;

    /**
     * The last Team applied by updateTeamInfo. The team observers compare incoming ids against it
     * and ignore updates while it is null.
     */
    private Team team;

    /**
     * Comes from the "inquiry_order_detail" extra or from the server response in getOrderDetail.
     * While it is null, the title and menu logic skips its work.
     */
    private InquiryOrderDetail mOrderDetail;

    /**
     * Time of the last accepted openHealthRecord call. Because the field is static, the 2000 ms
     * throttle spans every instance of this screen.
     */
    private static long mLogoutTime;
    /**
     * Order number used to fetch details and send instructions. It comes from the record id, the
     * "inquiry_order" extra, or a refreshOrder callback from the fragment.
     */
    private String mOrderNo;

    /**
     * True between onResume and onStop. showCommandMessage drops notifications while it is false.
     */
    private boolean isResume = false;

    /**
     * onNewIntent reruns doInit, which overwrites this flag with the value for the new intent.
     */
    private boolean mTeamObserversRegistered;

    /**
     * 启动医生会话页面，传入订单号
     */
    public static void start(Context context, String contactId, SessionCustomization customization, IMMessage anchor, String orderNo) {
        // FLAG_ACTIVITY_NEW_TASK allows a non-activity context to start the screen. A null anchor
        // or order number is left out, so doInit later reads those extras as null.
        Intent intent = new Intent();
        intent.putExtra("account", contactId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("customization", customization);
        if (anchor != null) {
            intent.putExtra("anchor", anchor);
        }
        if (orderNo!= null) {
            intent.putExtra("inquiry_order", orderNo);
        }
        intent.setClass(context, DoctorMessageActivity.class);
        context.startActivity(intent);
    }

    /**
     * 启动医生会话页面，传入订单详情
     */
    public static void start(Context context, String contactId, SessionCustomization customization, IMMessage anchor, InquiryOrderDetail detail) {
        // A non-null detail lets doInit skip the network fetch and pick team or one-to-one mode
        // straight away.
        Intent intent = new Intent();
        intent.putExtra("account", contactId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("customization", customization);
        if (anchor != null) {
            intent.putExtra("anchor", anchor);
        }
        if (detail != null) {
            intent.putExtra("inquiry_order_detail", detail);
        }
        intent.setClass(context, DoctorMessageActivity.class);
        context.startActivity(intent);
    }

    /**
     * Builds the same Intent as the detail-based start overload but returns it unlaunched. The
     * component is set in the constructor instead of through setClass.
     */
    public static Intent getIntent(Context context, String contactId, SessionCustomization customization, IMMessage anchor, InquiryOrderDetail detail) {
        Intent intent = new Intent(context, DoctorMessageActivity.class);
        intent.putExtra("account", contactId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("customization", customization);
        if (anchor != null) {
            intent.putExtra("anchor", anchor);
        }

        if (detail != null) {
            intent.putExtra("inquiry_order_detail", detail);
        }
        return intent;
    }

    @Override
    protected void doInit() {
        // Read before super.doInit, so mOrderDetail is already set if the base initialisation
        // calls fragment(), which picks the session type from it.
        mOrderDetail = (InquiryOrderDetail) getIntent().getSerializableExtra("inquiry_order_detail");
        super.doInit();

        displayOnlineState();

        // onDestroy reads the flag set here to unregister the same set of observers. findViews
        // runs here in team mode, and updateTeamInfo binds the invalid-team tip views itself if
        // they are still unbound.
        mTeamObserversRegistered = mOrderDetail != null && mOrderDetail.getRecord() != null && mOrderDetail.getRecord().isTeamChat();
        if (mTeamObserversRegistered) {
            findViews();
            registerTeamUpdateObserver(true);

        } else {
            registerObservers(true);
        }
        // Messages delivered through a notification tap. The last element's remote extension must
        // hold "orderNo", otherwise a hint is shown and the screen closes. The number found is
        // written back as "inquiry_order" so the else branch below reads it.
        ArrayList<IMMessage> mList = (ArrayList<IMMessage>) getIntent().getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
        if (mList != null && mList.size() > 0) {
            IMMessage mIMMessage = mList.get(mList.size() - 1);
            Map<String, Object> map = mIMMessage.getRemoteExtension();
            if (map == null || !map.containsKey("orderNo")) {
                ToastUtils.showHint(this, "未找到订单");
                finish();
                return;
            }
            // String.valueOf accepts any mapped value; a null value becomes the text "null".
            String orderNo = String.valueOf(map.get("orderNo"));
            getIntent().putExtra("inquiry_order", orderNo);
        }
        if (mOrderDetail != null) {
            // Any exception here, such as a null record from getRecord, is printed and swallowed,
            // which leaves the title and the fragment's order detail unset.
            try {
                mOrderNo = mOrderDetail.getRecord().getId();
                inflateTitle();
                mFragment.setOrderDetail(mOrderDetail);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Null when neither the launcher nor the notification extra supplied an order number;
            // getOrderDetail then returns without sending a request.
            mOrderNo = getIntent().getStringExtra("inquiry_order");
            getOrderDetail();
        }
    }

    @Override
    protected MessageFragmentDoctor fragment() {
        // Arguments are the Intent extras plus a "type" entry. It is Team when the record is a
        // team chat and P2P otherwise, which includes every launch that carries only an order
        // number, because mOrderDetail is still null then.
        if (mFragment == null) {
            Bundle arguments = getIntent().getExtras();
            if (mOrderDetail != null && mOrderDetail.getRecord() != null && mOrderDetail.getRecord().isTeamChat()) {
                arguments.putSerializable("type", SessionTypeEnum.Team);
            } else {
                arguments.putSerializable("type", SessionTypeEnum.P2P);
            }
            mFragment = new MessageFragmentDoctor();
            mFragment.setArguments(arguments);
            // countDownFinish rebuilds the menu so onCreateOptionsMenu re-evaluates item
            // visibility. refreshOrder swaps in the new order number and fetches its detail.
            mFragment.setOnFragmentListener(new MessageFragmentDoctor.OnFragmentListener() {
                @Override
                public void countDownFinish() {
                    invalidateOptionsMenu();
                }

                @Override
                public void refreshOrder(String orderNo) {
                    mOrderNo = orderNo;
                    getOrderDetail();
                }
            });
            mFragment.setContainerId(R.id.message_fragment_container);
        }
        return mFragment;
    }

    @Override
    protected boolean enableSensor() {
        return true;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.nim_doctor_message_activity;
    }

    @Override
    protected void initToolBar() {
        ToolBarOptions options = new NimToolBarOptions();
        options.logoId = 0;
        options.navigateId = R.drawable.inquiry_icon_back;
        setToolBar(R.id.toolbar, options);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before doInit, because doInit reads every extra through getIntent().
        // Without it, the previous order's extras would be reused.
        setIntent(intent);
        doInit();
    }

    private void inflateTitle() {
        // Title rules: isKf users see a fixed label. When isConsultationNotIncludePatient holds,
        // only the record's user name is shown. Otherwise the title is the user name, two spaces
        // and the department name, plus a suffix when getFamilySign equals "1"; for example, name
        // A, department B and sign "1" give "A  B 已签约". Exceptions are printed and the title stays
        // as it was.
        try {
            if (mOrderDetail == null) {
                return;
            }
            String mTile;
            if (UserHelper.getInstance().isKf()) {
                //客服
                mTile = "线上客服";
            } else if (InquiryOrderDetail.isConsultationNotIncludePatient(mOrderDetail)) {
                //会诊未加入患者
                mTile = mOrderDetail.getRecord().getUserName();
            } else {
                mTile = String.format("%s  %s%s", mOrderDetail.getRecord().getUserName(), mOrderDetail.getRecord().getDeptName(),TextUtils.equals("1", mOrderDetail.getFamilySign())?" 已签约":"");
            }
            setTitle(mTile);
            getToolBar().setTitleTextColor(getResources().getColor(R.color.black));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onRequestTeamInfoFailed() {
        // Called when the team fetch fails or returns null; the screen finishes right after the
        // toast.
        ToastHelper.showToast(this, "获取群组信息失败!");
        finish();
    }

    private void displayOnlineState() {
        // Does nothing unless the UI kit enables online state; otherwise it shows the provider's
        // text for sessionId as the subtitle.
        if (!NimUIKitImpl.enableOnlineState()) {
            return;
        }
        String detailContent = NimUIKitImpl.getOnlineStateContentProvider().getDetailDisplay(sessionId);
        setSubTitle(detailContent);
    }

    //////////////////////// ！！！！！！！！！！！！！！！！！Team信息相关
    //////////////////////// ！！！！！！！！！！！！！！！！！Team信息相关
    //////////////////////// ！！！！！！！！！！！！！！！！！Team信息相关
    private void requestTeamInfo() {
        // Uses the cached Team when present and fetches from the server only on a cache miss.
        // Because onResume calls it, this runs on every return to the screen in team mode.
        Team t = NimUIKitImpl.getTeamProvider().getTeamById(sessionId);
        if (t != null) {
            updateTeamInfo(t);
        } else {
            NimUIKitImpl.getTeamProvider().fetchTeamById(sessionId, new SimpleCallback<Team>() {
                @Override
                public void onResult(boolean success, Team result, int code) {
                    if (success && result != null) {
                        updateTeamInfo(result);
                    } else {
                        onRequestTeamInfoFailed();
                    }
                }
            });
        }
    }

    private void updateTeamInfo(Team t) {
        if (t == null) {
            return;
        }

        // Stores the team and hands it to the fragment. For offline team inquiries it then
        // rebuilds the title from the member list. Finally it sets the invalid-team tip.
        team = t;
        mFragment.setTeam(team);
        if (InquiryOrderDetail.isOfflineTeamInquiry(mOrderDetail)) {
            NimUIKitImpl.getTeamProvider().fetchTeamMemberList(team.getId(), new SimpleCallback<List<TeamMember>>() {
                @Override
                public void onResult(boolean success, List<TeamMember> result, int code) {
                    if (!success || result == null) {
                        return;
                    }
                    // Joins member display names with "、" and adds "陪诊-" in front, so members X
                    // and Y produce "陪诊-X、Y". The emptiness check on the builder decides whether a
                    // separator is needed before the next name.
                    StringBuilder representativeStringBd = new StringBuilder();
                    for (int i = 0; i < result.size(); i++) {
                        String memberName = TeamHelper.getDisplayNameWithoutMe(team.getId(), result.get(i).getAccount());
                        if (!StringUtil.isEmpty(representativeStringBd)) {
                            representativeStringBd.append("、").append(memberName);
                        } else {
                            representativeStringBd.append(memberName);
                        }
                    }
                    representativeStringBd.insert(0, "陪诊-");

                    // team was given a non-null value before this fetch started, so the sessionId
                    // fallback applies only if the field is null by the time the callback runs.
                    setTitle(team == null ? sessionId : representativeStringBd.toString());
                }
            });
        }

        if (invalidTeamTipText == null) {
            findViews();
        }
        // Normal teams and other team types get different tip strings. The tip is visible only
        // when isMyTeam is false.
        invalidTeamTipText.setText(team.getType() == TeamTypeEnum.Normal ? R.string.normal_team_invalid_tip : R.string.team_invalid_tip);
        invalidTeamTipView.setVisibility(team.isMyTeam() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
        // Requested again on every resume, so team changes made while the screen was in the
        // background are picked up.
        if (mOrderDetail != null && mOrderDetail.getRecord() != null && mOrderDetail.getRecord().isTeamChat()) {
            requestTeamInfo();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cleared in onStop rather than onPause, so a paused but still visible screen keeps
        // showing typing toasts.
        isResume = false;
    }

    protected void findViews() {
        invalidTeamTipView = findView(R.id.invalid_team_tip);
        invalidTeamTipText = (TextView) findView(R.id.invalid_team_text);
    }

    private void registerTeamUpdateObserver(boolean register) {
        // One boolean drives all three team-mode observers, so the register and unregister calls
        // stay symmetric.
        NimUIKitImpl.getTeamChangedObservable().registerTeamDataChangedObserver(teamDataChangedObserver, register);
        NimUIKitImpl.getTeamChangedObservable().registerTeamMemberDataChangedObserver(teamMemberDataChangedObserver, register);
        NimUIKitImpl.getContactChangedObservable().registerObserver(friendDataChangedObserver, register);
    }

    TeamDataChangedObserver teamDataChangedObserver = new TeamDataChangedObserver() {
        @Override
        public void onUpdateTeams(List<Team> teams) {
            // Updates are ignored until the first updateTeamInfo has set team. After that, only
            // the entry with the matching id is applied.
            if (team == null) {
                return;
            }

            for (Team t : teams) {
                if (t.getId().equals(team.getId())) {
                    updateTeamInfo(t);
                    break;
                }
            }
        }

        @Override
        public void onRemoveTeam(Team team) {
            if (team == null) {
                return;
            }

            // The parameter shadows the field, hence the qualified
            // DoctorMessageActivity.this.team. A matching removed team goes through
            // updateTeamInfo, so the tip follows its isMyTeam value.
            if (DoctorMessageActivity.this.team != null && team.getId().equals(DoctorMessageActivity.this.team.getId())) {
                updateTeamInfo(team);
            }
        }
    };

    TeamMemberDataChangedObserver teamMemberDataChangedObserver = new TeamMemberDataChangedObserver() {
        @Override
        public void onUpdateTeamMember(List<TeamMember> members) {
            // Member updates redraw the message list; removals are ignored.
            mFragment.refreshMessageList();
        }

        @Override
        public void onRemoveTeamMember(List<TeamMember> member) {
        }
    };

    ContactChangedObserver friendDataChangedObserver = new ContactChangedObserver() {
        @Override
        public void onAddedOrUpdatedFriends(List<String> accounts) {
            // In team mode, any friend or blacklist change redraws the message list.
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

    //////////////////////// ！！！！！！！！！！！！！！！！！Team信息相关
    //////////////////////// ！！！！！！！！！！！！！！！！！Team信息相关
    //////////////////////// ！！！！！！！！！！！！！！！！！Team信息相关

    private Observer<CustomNotification> commandObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification message) {
            // Only notifications for this sessionId with session type P2P get through.
            if (!sessionId.equals(message.getSessionId()) || message.getSessionType() != SessionTypeEnum.P2P) {
                return;
            }

            showCommandMessage(message);
        }
    };

    private UserInfoObserver userInfoObserver = new UserInfoObserver() {
        @Override
        public void onUserInfoChanged(List<String> accounts) {
        }
    };

    private ContactChangedObserver friendDataChangedObserverP2P = new ContactChangedObserver() {
        @Override
        public void onAddedOrUpdatedFriends(List<String> accounts) {
            // In one-to-one mode, friend and blacklist changes only rebuild the title.
            inflateTitle();
        }

        @Override
        public void onDeletedFriends(List<String> accounts) {
            inflateTitle();
        }

        @Override
        public void onAddUserToBlackList(List<String> account) {
            inflateTitle();
        }

        @Override
        public void onRemoveUserFromBlackList(List<String> account) {
            inflateTitle();
        }
    };

    private OnlineStateChangeObserver onlineStateChangeObserver = new OnlineStateChangeObserver() {
        @Override
        public void onlineStateChange(Set<String> accounts) {
            // 只处理当前会话账号的在线状态
            String detailAccount = sessionId;
            if (!accounts.contains(detailAccount)) {
                return;
            }

            displayOnlineState();
        }
    };

    private void registerObservers(boolean register) {
        // One-to-one counterpart of registerTeamUpdateObserver. The online-state listener is
        // touched only while online state is enabled, both when registering and when
        // unregistering.
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeCustomNotification(commandObserver, register);
        NimUIKitImpl.getUserInfoObservable().registerObserver(userInfoObserver, register);
        NimUIKitImpl.getContactChangedObservable().registerObserver(friendDataChangedObserverP2P, register);
        if (NimUIKitImpl.enableOnlineState()) {
            NimUIKitImpl.getOnlineStateChangeObservable().registerOnlineStateChangeListeners(onlineStateChangeObserver, register);
        }
    }

    protected void showCommandMessage(CustomNotification message) {
        // The content is parsed as JSON. An "id" of 1 shows the typing toast, and any other id
        // shows the raw content. getIntValue yields 0 for a missing id, so such content takes the
        // second branch. An exception while parsing or reading drops the notification silently.
        if (!isResume) {
            return;
        }

        String content = message.getContent();
        try {
            JSONObject json = JSON.parseObject(content);
            int id = json.getIntValue("id");
            if (id == 1) {
                // 正在输入
                ToastHelper.showToastLong(this, "对方正在输入...");
            } else {
                ToastHelper.showToast(this, "command: " + content);
            }
        } catch (Exception ignored) {
        }
    }

    public String getOrderNo() {
        return mOrderNo;
    }

    public void getOrderDetail() {
        // Posts orderNo with userType "01" and parses the response as InquiryOrderDetail; errors
        // are ignored.
        if (mOrderNo == null) {
            return;
        }
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("orderNo", mOrderNo);
        map.put("userType", "01");
        NetRequest.doPostRequest("/consult/getConsultInfoByOrderNo", map, new Callback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
            }

            @Override
            public void onResponse(XBaseResponse response) {
                // The response replaces mOrderDetail even when its param is null. The title, the
                // menu (skipped for isKf users) and the fragment are refreshed only when both the
                // detail and mFragment exist.
                mOrderDetail = (InquiryOrderDetail) response.getParam();
                if (mOrderDetail != null && mFragment != null) {
                    inflateTitle();
                    if (!UserHelper.getInstance().isKf()) {
                        invalidateOptionsMenu();
                    }
                    mFragment.setOrderDetail(mOrderDetail);
                }
            }
        }, false, InquiryOrderDetail.class);
    }

    /**
     * Handlers for request code 256. A denial or never-ask-again shows a toast; a grant does
     * nothing.
     */
    @OnMPermissionGranted(256)
    public void onBasicPermissionSuccess() {

    }

    @OnMPermissionDenied(256)
    @OnMPermissionNeverAskAgain(256)
    public void onBasicPermissionFailed() {
        Toast.makeText(this, "所需权限未全部授权，部分功能可能无法正常运行！", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards permission results to MPermission, which dispatches to the methods annotated
        // with the matching request code.
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts the record id with status "02" to the message-update endpoint as a fire-and-forget
        // request. It is skipped when no record is known.
        readOrder();
        // Uses the flag set in doInit so the observers registered there are the ones removed.
        if (mTeamObserversRegistered) {
            registerTeamUpdateObserver(false);
        } else {
            registerObservers(false);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_im_doctor_inquiry_page, menu);
        mTitleMenu = menu;
        if (mOrderDetail != null) {
            try {
                inflateTitle();
                if (!UserHelper.getInstance().isKf()) {
                    if (InquiryOrderDetail.isConsultationNotIncludePatient(mOrderDetail)) {
                        mTitleMenu.getItem(1).setVisible(false);
                        mTitleMenu.getItem(0).setVisible(false);
                    } else {
                        if (mOrderDetail.getRecord() != null && TextUtils.equals(UserHelper.getInstance().getCardUserId(), mOrderDetail.getRecord().getDoctorId())) {
                            mTitleMenu.getItem(1).setVisible("03".equals(mOrderDetail.getRecord().getStatus()));
                        }
                        mTitleMenu.getItem(0).setVisible(getResources().getBoolean(R.bool.inquiry_show_patient_health_record));
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Regardless of the rules above, item 1 is hidden when the fragment's last message has a
        // CustomAttachment of type 302003, the same code that endInquiry sends.
        if (mFragment.getImMessages() != null && mFragment.getImMessages().size() > 0 && mFragment.getImMessages().get(mFragment.getImMessages().size() - 1).getAttachment() instanceof CustomAttachment && ((CustomAttachment) mFragment.getImMessages().get(mFragment.getImMessages().size() - 1).getAttachment()).getType() == 302003) {
            //结束状态
            mTitleMenu.getItem(1).setVisible(false);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_end_inquiry) {

            //结束问诊
            if ("01".equals(mOrderDetail.getRecord().getStatus()) || "02".equals(mOrderDetail.getRecord().getStatus())) {
                sendCancleInquiry();
            } else if ("03".equals(mOrderDetail.getRecord().getStatus())) {
                endInquiry();
            }

        } else if (item.getItemId() == R.id.action_health_record) {
            openHealthRecord();
        }

        return true;
    }

    public void endInquiry() {
        // Sends instruction 302003 with the record's user id, an empty url and mOrderNo. On
        // success the menu is rebuilt, which lets onCreateOptionsMenu hide item 1 once the ending
        // message is the last one, and the fragment is told that the inquiry has ended.
        showDialog();
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("instructionsCode", "302003");
        map.put("userId", mOrderDetail.getRecord().getUserId());
        map.put("url", "");
        map.put("orderNo", mOrderNo);
        NetRequest.doPostRequest("/consult/sendInstructionsMsg", map, new Callback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                dismissDialog();
                showToast(errorMsg);
            }

            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                invalidateOptionsMenu();
                mFragment.endInquiry();

            }
        }, false, String.class);
    }

    public void sendCancleInquiry() {
        // Sends instruction 302002, using the record id as the order number instead of mOrderNo.
        // On success it shows a toast and leaves through onBackPressed.
        showDialog();
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("instructionsCode", "302002");
        map.put("userId", mOrderDetail.getRecord().getUserId());
        map.put("orderNo", mOrderDetail.getRecord().getId());
        NetRequest.doPostRequest("/consult/sendInstructionsMsg", map, new Callback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                dismissDialog();
                showToast(errorMsg);
            }

            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                showToast("取消成功");
                onBackPressed();
            }
        }, false, String.class);
    }

    public void readOrder() {
        if (mOrderDetail == null || mOrderDetail.getRecord() == null) {
            return;
        }
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("linkId", mOrderDetail.getRecord().getId());
        map.put("status", "02");
        NetRequest.doPostRequest("/cms/msg/update", map, new Callback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
            }

            @Override
            public void onResponse(XBaseResponse response) {
            }
        }, false, JSONObject.class);
    }

    public void openHealthRecord() {
        // Ignores taps within 2000 ms of the last accepted one. If a tap was accepted at 10000 ms,
        // a tap at 11500 ms is dropped and one at 12001 ms goes through. Nothing happens without
        // an inquiry listener. The inquiry_request_patient_health_record flag decides between
        // fetching a session id first and passing mOrderNo directly.
        if (System.currentTimeMillis() - mLogoutTime <= 2000) {
            return;
        }
        mLogoutTime = System.currentTimeMillis();
        if (DoctorTask.getInstance().getInquiryListener() != null) {
            if (getResources().getBoolean(R.bool.inquiry_request_patient_health_record)) {
                requestHealthRecordSessionId(mOrderDetail.getRecord().getUserId());
            } else {
                DoctorTask.getInstance().getInquiryListener().onPatientDocument(mOrderDetail.getRecord().getUserId(), mOrderNo);
            }
        }
    }

    private void requestHealthRecordSessionId(String patientId) {
        // On success, the listener receives the patient id together with the returned session id.
        // The session id fills the same second argument that openHealthRecord otherwise fills with
        // mOrderNo.
        showDialog();
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("patientId", patientId);
        NetRequest.doPostRequest("/third/cert/getJdyHealthRecordSessionId", map, new Callback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                dismissDialog();
                ToastUtils.showWarn(DoctorMessageActivity.this, errorMsg);
            }

            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                HealthRecordEntity mHealthRecordEntity = (HealthRecordEntity) response.getParam();
                DoctorTask.getInstance().getInquiryListener().onPatientDocument(mOrderDetail.getRecord().getUserId(), mHealthRecordEntity.getSessionId());

            }
        }, false, HealthRecordEntity.class);
    }
}
