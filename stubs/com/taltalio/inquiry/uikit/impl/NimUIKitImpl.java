package com.taltalio.inquiry.uikit.impl;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthServiceImpl;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.taltalio.inquiry.bean.InquiryOrderDetail;
import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.net.Callback;
import com.taltalio.inquiry.net.NetRequest;
import com.taltalio.inquiry.outer.DoctorTask;
import com.taltalio.inquiry.uikit.api.UIKitOptions;
import com.taltalio.inquiry.uikit.api.model.SimpleCallback;
import com.taltalio.inquiry.uikit.api.model.contact.ContactChangedObserver;
import com.taltalio.inquiry.uikit.api.model.main.OnlineStateChangeObserver;
import com.taltalio.inquiry.uikit.api.model.session.SessionCustomization;
import com.taltalio.inquiry.uikit.api.model.team.TeamDataChangedObserver;
import com.taltalio.inquiry.uikit.api.model.team.TeamMemberDataChangedObserver;
import com.taltalio.inquiry.uikit.api.model.user.UserInfoObserver;
import com.taltalio.inquiry.uikit.business.session.activity.DoctorMessageActivity;
import com.taltalio.inquiry.uikit.business.session.activity.PatientMessageActivity;
import com.taltalio.inquiry.utils.UserHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Stand-in for the NIM UI kit (moved into this package, not served): its set-up, the providers
 * the chat screens ask (teams through the IM stand-in; user profiles, robots and online state
 * are not kept), observer lists, and the start of a chat: the order is loaded from the inquiry
 * server (a team chat is the session of the order's team), then a doctor signed in gets
 * DoctorMessageActivity, anyone else PatientMessageActivity.
 */
public class NimUIKitImpl {
    private static Context context;
    private static String account;
    private static final UIKitOptions options = new UIKitOptions();

    public static void init(Context ctx, boolean useSdkLogin) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static String getAccount() {
        return account != null ? account : AuthServiceImpl.getCurrentAccount();
    }

    public static void setAccount(String acc) {
        account = acc;
    }

    public static void logout() {
        account = null;
    }

    public static UIKitOptions getOptions() {
        return options;
    }

    public static boolean enableOnlineState() {
        return false;
    }

    // ---------------------------------------------------------------- chats

    private static Intent chatIntent(Context context, String id, SessionTypeEnum type, SessionCustomization customization,
                                     IMMessage anchor, String orderId) {
        Class<?> screen = UserHelper.getInstance().isDoctor() ? DoctorMessageActivity.class : PatientMessageActivity.class;
        Intent intent = new Intent(context, screen);
        intent.putExtra("account", id);
        intent.putExtra("type", type);
        intent.putExtra("customization", customization);
        intent.putExtra("anchor", anchor);
        intent.putExtra("inquiry_order", orderId);
        return intent;
    }

    public static void startChatting(Context context, String id, SessionTypeEnum type, SessionCustomization customization,
                                     IMMessage anchor, String orderId) {
        startChatting(context, id, type, customization, anchor, orderId, null);
    }

    /**
     * Loads the order of the chat first, so that the screen knows the order (and whether it is a
     * team chat) when it builds its panels; a failed load goes to the callback.
     */
    public static void startChatting(final Context context, final String id, final SessionTypeEnum type,
                                     final SessionCustomization customization, final IMMessage anchor, final String orderId,
                                     final DoctorTask.OpenCallback callback) {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("orderNo", orderId);
        params.put("userType", "01");
        NetRequest.doPostRequest("/consult/getConsultInfoByOrderNo", params, new Callback() {
            @Override
            public void onError(String code, String msg) {
                if (callback != null) {
                    callback.openFail(msg);
                }
            }

            @Override
            public void onResponse(XBaseResponse response) {
                InquiryOrderDetail detail = (InquiryOrderDetail) response.getParam();
                // the chat of an order is its team; callers pass the doctor's id or nothing
                String session = detail != null && detail.getRecord() != null && detail.getRecord().isTeamChat() ? detail.getRecord().getTeamId() : id;
                Intent intent = chatIntent(context, session, type, customization, anchor, orderId);
                intent.putExtra("inquiry_order_detail", detail);
                if (!(context instanceof android.app.Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                if (callback != null) {
                    callback.openSuccess();
                }
            }
        }, false, InquiryOrderDetail.class);
    }

    public static void startActivityForResult(Fragment fragment, String id, SessionTypeEnum type, SessionCustomization customization,
                                              IMMessage anchor, String orderId, int requestCode) {
        fragment.startActivityForResult(chatIntent(fragment.getContext(), id, type, customization, anchor, orderId), requestCode);
    }

    // ---------------------------------------------------------------- providers

    public interface TeamProvider {
        Team getTeamById(String teamId);

        void fetchTeamById(String teamId, SimpleCallback<Team> callback);

        void fetchTeamMemberList(String teamId, SimpleCallback<List<TeamMember>> callback);
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String account);
    }

    public interface RobotInfoProvider {
        Object getRobotByAccount(String account);
    }

    public interface OnlineStateContentProvider {
        String getDetailDisplay(String account);
    }

    private static final TeamProvider teamProvider = new TeamProvider() {
        @Override
        public Team getTeamById(String teamId) {
            return NIMClient.getService(TeamService.class).queryTeamBlock(teamId);
        }

        @Override
        public void fetchTeamById(String teamId, final SimpleCallback<Team> callback) {
            NIMClient.getService(TeamService.class).searchTeam(teamId).setCallback(new Answer<Team>(callback));
        }

        @Override
        public void fetchTeamMemberList(String teamId, SimpleCallback<List<TeamMember>> callback) {
            NIMClient.getService(TeamService.class).queryMemberList(teamId).setCallback(new Answer<List<TeamMember>>(callback));
        }
    };

    private static class Answer<T> implements RequestCallback<T> {
        private final SimpleCallback<T> callback;

        Answer(SimpleCallback<T> callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(T param) {
            callback.onResult(true, param, 200);
        }

        @Override
        public void onFailed(int code) {
            callback.onResult(false, null, code);
        }

        @Override
        public void onException(Throwable exception) {
            callback.onResult(false, null, 0);
        }
    }

    public static TeamProvider getTeamProvider() {
        return teamProvider;
    }

    public static UserInfoProvider getUserInfoProvider() {
        return new UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String account) {
                return null;
            }
        };
    }

    public static RobotInfoProvider getRobotInfoProvider() {
        return new RobotInfoProvider() {
            @Override
            public Object getRobotByAccount(String account) {
                return null;
            }
        };
    }

    public static OnlineStateContentProvider getOnlineStateContentProvider() {
        return new OnlineStateContentProvider() {
            @Override
            public String getDetailDisplay(String account) {
                return null;
            }
        };
    }

    // ---------------------------------------------------------------- observers

    public static class Observable<T> {
        private final List<T> observers = new ArrayList<>();

        public synchronized void registerObserver(T observer, boolean register) {
            if (register) {
                observers.add(observer);
            } else {
                observers.remove(observer);
            }
        }

        public synchronized List<T> getObservers() {
            return new ArrayList<>(observers);
        }
    }

    public static class OnlineStateObservable extends Observable<OnlineStateChangeObserver> {
        public void registerOnlineStateChangeListeners(OnlineStateChangeObserver observer, boolean register) {
            registerObserver(observer, register);
        }
    }

    public static class TeamChangedObservable {
        private final Observable<TeamDataChangedObserver> teams = new Observable<>();
        private final Observable<TeamMemberDataChangedObserver> members = new Observable<>();

        public void registerTeamDataChangedObserver(TeamDataChangedObserver observer, boolean register) {
            teams.registerObserver(observer, register);
        }

        public void registerTeamMemberDataChangedObserver(TeamMemberDataChangedObserver observer, boolean register) {
            members.registerObserver(observer, register);
        }
    }

    private static final Observable<UserInfoObserver> userInfoObservable = new Observable<>();
    private static final Observable<ContactChangedObserver> contactChangedObservable = new Observable<>();
    private static final OnlineStateObservable onlineStateObservable = new OnlineStateObservable();
    private static final TeamChangedObservable teamChangedObservable = new TeamChangedObservable();

    public static Observable<UserInfoObserver> getUserInfoObservable() {
        return userInfoObservable;
    }

    public static Observable<ContactChangedObserver> getContactChangedObservable() {
        return contactChangedObservable;
    }

    public static OnlineStateObservable getOnlineStateChangeObservable() {
        return onlineStateObservable;
    }

    public static TeamChangedObservable getTeamChangedObservable() {
        return teamChangedObservable;
    }
}
