/*
 * Restores a logged-in user from the saved session id and reports the outcome to a listener and
 * over EventBus. fetchCurrentUserLogin asks the server for the current login info and stores the
 * parsed LoginVO in UserSession. If that user has a current card, it then runs loginToIhp and
 * loginBySession before finishing; otherwise it finishes at once. Every accepted path ends in
 * completeLogin, while rejected or failed requests clear UserSession, post LoginEvent 102 and call
 * onFailure2. The listener lives in one static field shared by all calls.
 */
package com.taltalio.healthxicheng.common.user;

import com.drabetor.mylibrary.net.callback.ResponseCallback;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.taltalio.healthxicheng.common.StringUtils2;
import com.taltalio.healthxicheng.util.ApiClient;
import com.taltalio.healthxicheng.util.ApiContext;
import com.taltalio.healthxicheng.util.ResponseParser;
import com.taltalio.healthxicheng.mvp.model.entity.LoginVO;
import com.taltalio.healthxicheng.mvp.model.entity.NetHospitalEntity;
import com.taltalio.healthxicheng.mvp.model.entity.UserLoginToken;
import com.taltalio.inquiry.outer.PatientTask;
import com.taltalio.inquiry.utils.LoginHelper;

import app.cache.ToastUtils2;
import app.cache.event.LoginEvent;

import java.lang.ref.SoftReference;
import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class LoginManager {

    /**
     * Held softly, so a listener with no other strong reference may be reclaimed, and the
     * callbacks are then skipped without notice.
     */
    private static SoftReference<LoginListener> listenerRef;

    public interface LoginListener {

        void onSuccess2();

        void onFailure2();
    }


    /**
     * Fire-and-forget request: both the response and the error are ignored, so callers get no
     * result.
     */
    public static void addCallRecord() {
        ApiClient.requestServiceCached("portal.app.addCallRecord", null, false, new ResponseCallback<XBaseResponse>(ApiContext.getInstance()) {
            @Override
            public void onResponse(XBaseResponse response, int statusCode) {

            }

            @Override
            public void onError(Call call, Exception e, int statusCode) {

            }
        });
    }

    /**
     * Both outcomes of the session login lead to completeLogin, so a failure here never blocks the
     * main login.
     */
    private static void loginBySession(String sessionId,LoginVO loginVO) {
        PatientTask.getInstance().loginBySessionId(sessionId, new LoginHelper.LoginCallback() {
            @Override
            public void onFailure(int errorCode, String message) {
                completeLogin(loginVO);
            }

            @Override
            public void onSuccess() {
                completeLogin(loginVO);
            }
        });
    }

    /**
     * The last step of every path that accepts the server's login info, including those where the
     * follow-up service login failed.
     */
    private static void completeLogin(LoginVO loginVO) {
        ToastUtils2.setFirstLogin(false);
        UserSession.getInstance().setLoginVO(loginVO);
        EventBus.getDefault().post(new LoginEvent(101));

        // 回调登录后的一系列操作
        if (listenerRef != null && listenerRef.get() != null) {
            listenerRef.get().onSuccess2();
        }
    }

    /**
     * With no saved session id it returns before touching listenerRef, so the listener gets
     * neither callback in that case.
     */
    public static void fetchCurrentUserLogin(final LoginListener listener) {
        // 没有保存的会话时不请求
        if (StringUtils2.isEmpty(ToastUtils2.getSessionId()))
            return;

        // A null listener leaves the earlier reference in place, so a listener from a previous
        // call may be notified.
        if (listener != null) {
            listenerRef = new SoftReference<>(listener);
        }

        HashMap paramsMaps = new HashMap<>();
        paramsMaps.put("sessionId", ToastUtils2.getSessionId());
        ApiClient.requestServiceCached("portal.app.getCurrentUserLoginInfo", paramsMaps, false, new ResponseCallback<XBaseResponse>(ApiContext.getInstance()) {

            @Override
            public void onResponse(XBaseResponse response, int statusCode) {

                // Only the response code "000000" is accepted; any other code, or a null response,
                // takes the else branch.
                if (response != null && "000000".equals(response.getRespCode())) {
                    LoginVO loginVO = ResponseParser.parseObject(response, LoginVO.class);
                    // A parse failure reports onFailure2 but, unlike the else branch, neither
                    // clears the session nor posts an event.
                    if (loginVO == null) {
                        if (listenerRef != null && listenerRef.get() != null) {
                            listenerRef.get().onFailure2();
                        }
                        return;
                    }
                    // Must run before setLoginVO, which copies the VO's session id into
                    // CommonUserInfos.
                    loginVO.setSessionId(ToastUtils2.getSessionId());
                    UserSession.getInstance().setLoginVO(loginVO);

                    // hasCurrentCard reads the VO stored on the line above, so that store must
                    // come first.
                    if (!UserSession.getInstance().hasCurrentCard()) {
                        completeLogin(loginVO);
                    } else {
                        loginToIhp(loginVO);
                    }
                } else {
                    UserSession.getInstance().clear();
                    EventBus.getDefault().post(new LoginEvent(102));
                    if (listenerRef != null && listenerRef.get() != null) {
                        listenerRef.get().onFailure2();
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int statusCode) {
                if (listenerRef != null && listenerRef.get() != null) {
                    listenerRef.get().onFailure2();
                }
                UserSession.getInstance().clear();
                EventBus.getDefault().post(new LoginEvent(102));
            }
        });
    }

    /**
     * Checks the persisted login token, not the in-memory LoginVO that UserSession.isLoggedIn
     * checks, so the two can disagree.
     */
    public static boolean isLoggedIn() {
        UserLoginToken userLoginToken = ToastUtils2.getUserLoginToken();
        return userLoginToken != null && !StringUtils2.isEmpty(userLoginToken.getTokenLogin());
    }

    /**
     * Any failure (error, non-"000000" code, unparsable body) falls back to completeLogin with the
     * same LoginVO.
     */
    private static void loginToIhp(LoginVO loginVO) {
        ApiClient.requestServiceCached("portal.app.appIhpService.loginToIhpNew", null, false, new ResponseCallback<XBaseResponse>(ApiContext.getInstance()) {
            @Override
            public void onResponse(XBaseResponse baseResponse, int statusCode) {
                if (baseResponse == null || !"000000".equals(baseResponse.getRespCode())) {
                    completeLogin(loginVO);
                } else {
                    NetHospitalEntity.NetHospital netHospital = ResponseParser.parseObject(baseResponse, NetHospitalEntity.NetHospital.class);
                    if (netHospital == null) {
                        completeLogin(loginVO);
                    } else {
                        loginBySession(netHospital.getIhpSessionId(), loginVO);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int statusCode) {
                e.printStackTrace();
                completeLogin(loginVO);
            }
        });
    }

}
