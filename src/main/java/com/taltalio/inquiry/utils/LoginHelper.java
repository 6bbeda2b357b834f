/*
 * Logs a doctor or patient into the inquiry backend and then into the NIM IM service, reporting
 * the outcome through a LoginCallback. Each public login overload uses its isDoctor flag or its
 * non-null argument to pick a private request method. Each request method first checks that
 * InquirySDK has a context, then posts credentials through NetRequest and stores the returned user
 * in UserHelper. It then calls imLogin, which reads the IM account and token back from UserHelper,
 * so the user must be stored first. Backend-stage failures are reported as code 1001 and IM-stage
 * failures as 1002, and logout clears the shared user and IM state again.
 */
package com.taltalio.inquiry.utils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.sherlockshi.toast.f_2;
import com.taltalio.inquiry.avchatkit.TeamAVChatProfile;
import com.taltalio.inquiry.bean.UserDoctor;
import com.taltalio.inquiry.bean.UserPatient;
import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.constant.UrlConstant;
import com.taltalio.inquiry.net.Callback;
import com.taltalio.inquiry.net.NetRequest;
import com.taltalio.inquiry.outer.InquirySDK;
import com.taltalio.inquiry.uikit.DemoCache;
import com.taltalio.inquiry.uikit.impl.NimUIKitImpl;
import com.taltalio.inquiry.uikit.impl.cache.DataCacheManager;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class LoginHelper {
    /**
     * Shared instance; it stays null until the first getInstance call.
     */
    private static LoginHelper userHelper;

    private LoginHelper(){
    }

    /**
     * Creates the instance lazily and without locking. Only on that first call does it also pass
     * the application object to f_2.f; later calls return the same instance untouched.
     */
    public static LoginHelper getInstance(){
        if(userHelper == null){
            userHelper = new LoginHelper();
            f_2.f(ApplicationUtils.getApplication());
        }
        return userHelper;
    }

    /**
     *
     * @param name
     * @param id
     * @param idNo
     * @param loginCallback
     */
    private void doctorLogin(final String name, final String id,final String idNo, final LoginCallback loginCallback) {
        // Without an SDK context no device id can be read and no request sent, so the callback
        // gets 1001 at once and nothing else runs.
        if (InquirySDK.getInstance().getContext() == null) {
            if (loginCallback != null) {
                loginCallback.onFailure(1001, "SDK未初始化");
            }
            return;
        }
        // The device fields are nested in a separate loginBO map, unlike the other doctor logins,
        // which put them at the top level of the request.
        TreeMap<String, Object> params = new TreeMap<>();
         Map<String,Object> loginBO=new HashMap<String ,Object>();
        // deviceToken and deviceId both carry the same device UUID.
        loginBO.put("deviceToken", DeviceUtils.getDeviceUUid(InquirySDK.getInstance().getContext()));
        loginBO.put("deviceId", DeviceUtils.getDeviceUUid(InquirySDK.getInstance().getContext()));
        loginBO.put("os", "Android");
        params.put("loginBO",loginBO );
        // The id argument goes to the server under the "phone" key; the public overload passes the
        // caller's phone here.
        params.put("phone", id);
        params.put("idNo", idNo);
        params.put("name", name);
        // The path is relative, while the password login further down builds a full URL from
        // BASE_URL and PREFIX. UserDoctor.class is passed so that the response param can be cast
        // to UserDoctor below.
        NetRequest.doPostRequest("/doctor/account/extLogin", params, new Callback() {
            @Override
            public void onError(String code, String msg) {
                if (loginCallback != null) {
                    loginCallback.onFailure(1001, msg);
                }
            }

            @Override
            public void onResponse(XBaseResponse response) {
                // The user is stored before the null check, so an empty param is also written to
                // UserHelper. Only a non-null user continues to the IM step.
                UserHelper.getInstance().setUser((UserDoctor) response.getParam());
                if (response.getParam() != null) {
                    imLogin(loginCallback);
                } else {
                    if (loginCallback != null) {
                        loginCallback.onFailure(1001, "SDK登录失败");
                    }
                }
            }
        }, false, UserDoctor.class);
    }

    /**
     * 通过SESSION_ID登录
     *
     * @param sessionId
     */
    private void doctorLoginBySessionId(final String sessionId, final LoginCallback loginCallback) {
        // Same context guard as the other request methods. The session id itself was already
        // stored by the public login(session, ...) overload.
        if (InquirySDK.getInstance().getContext() == null) {
            if (loginCallback != null) {
                loginCallback.onFailure(1001, "SDK未初始化");
            }
            return;
        }
        // No request body is sent. The server resolves the doctor from the current session, and
        // the response must contain the doctor's details.
        NetRequest.doPostRequest("/doctor/patient/getDoctorDetail", null, new Callback() {
            @Override
            public void onError(String code, String msg) {
                if (loginCallback != null) {
                    loginCallback.onFailure(1001, msg);
                }
            }

            @Override
            public void onResponse(XBaseResponse response) {
                // Unlike the credential logins, UserHelper is changed only when a user came back,
                // and the session id is stored together with it.
                if (response.getParam() != null) {
                    UserHelper.getInstance().setUser((UserDoctor) response.getParam());
                    UserHelper.getInstance().setSessionId(sessionId);
                    imLogin(loginCallback);
                } else {
                    if (loginCallback != null) {
                        loginCallback.onFailure(1001, "SDK登录失败");
                    }
                }
            }
        }, false, UserDoctor.class);
    }

    /**
     * ****************************** 登陆 ***************************************
     */

    /**
     * @param platId 平台账号
     * @param loginCallback
     */
    public void login(String platId, boolean isDoctor, final LoginCallback loginCallback) {
        // Routes a platform-account login to the doctor or patient endpoint. The two endpoints
        // differ only in path, with platId as the sole parameter.
        if (isDoctor) {
            doctorLogin(platId, loginCallback);
        } else {
            patientLogin(platId, loginCallback);
        }
    }


    /**
     * 患者登录
     *
     * @param platId        平台账号
     * @param loginCallback
     */
    private void patientLogin(final String platId, final LoginCallback loginCallback) {
        if (InquirySDK.getInstance().getContext() == null) {
            if (loginCallback != null) {
                loginCallback.onFailure(1001, "SDK未初始化");
            }
            return;
        }
        // The single platId key is sent to the same path as the name/phone/idNo patient login. The
        // two requests differ only in the keys they send.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("platId", platId);
        NetRequest.doPostRequest("/account/login", params, new Callback() {
            @Override
            public void onError(String code, String msg) {
                if (loginCallback != null) {
                    loginCallback.onFailure(1001, msg);
                }
            }

            @Override
            public void onResponse(XBaseResponse response) {
                UserHelper.getInstance().setUser((UserPatient) response.getParam());
                if (response.getParam() != null) {
                    imLogin(loginCallback);
                } else {
                    if (loginCallback != null) {
                        loginCallback.onFailure(1001, "SDK登录失败");
                    }
                }
            }
        }, false, UserPatient.class);
    }

    /**
     * @param platId
     * @param loginCallback
     */
    private void doctorLogin(final String platId, final LoginCallback loginCallback) {
        if (InquirySDK.getInstance().getContext() == null) {
            if (loginCallback != null) {
                loginCallback.onFailure(1001, "SDK未初始化");
            }
            return;
        }
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("platId", platId);
        // The doctor platform login uses its own path; the rest of the flow matches
        // patientLogin(platId).
        NetRequest.doPostRequest("/account/ext/login", params, new Callback() {
            @Override
            public void onError(String code, String msg) {
                if (loginCallback != null) {
                    loginCallback.onFailure(1001, msg);
                }
            }

            @Override
            public void onResponse(XBaseResponse response) {
                UserHelper.getInstance().setUser((UserDoctor) response.getParam());
                if (response.getParam() != null) {
                    imLogin(loginCallback);
                } else {
                    if (loginCallback != null) {
                        loginCallback.onFailure(1001, "SDK登录失败");
                    }
                }
            }
        }, false, UserDoctor.class);
    }

    /**
     * 登陆
     *
     * @param phone
     * @param password
     * @param isDoctor      true医生
     * @param loginCallback 登录回调
     */
    public void login(String phone, String password, boolean isDoctor, final LoginCallback loginCallback) {
        // The overloads are told apart by argument order. A String, String, boolean and callback
        // sequence reaches this password overload, while login(String, LoginCallback, boolean) is
        // the session variant.
        if (isDoctor) {
            doctorLogin(phone, password, loginCallback);
        } else {
            patientLogin(phone, password, loginCallback);
        }
    }
    /**
     * 通过SESSION登陆
     *
     * @param session       sessionid
     * @param loginCallback 登录回调
     * @param isDoctor      true医生
     */
    public void login(String session, LoginCallback loginCallback, boolean isDoctor) {
        // The session is stored as the IM session id before either request is made, so it stays
        // set even if the request later fails.
        UserHelper.getInstance().setImSessionId(session);
        if (isDoctor) {
            doctorLoginBySessionId(session, loginCallback);
        } else {
            patientLoginBySessionId(session, loginCallback);
        }
    }
    /**
     * 通过姓名、手机号和证件号登陆
     *
     * @param name
     * @param phone
     * @param idNo
     * @param isDoctor      true医生
     * @param loginCallback 登录回调
     */
    public void login(String name, String phone, String idNo, boolean isDoctor, final LoginCallback loginCallback) {
        // Routes a name, phone and identity-number login. For doctors, phone is passed in the
        // position the private method calls id.
        if (isDoctor) {
            doctorLogin(name, phone, idNo, loginCallback);
        } else {
            patientLogin(name, phone, idNo, loginCallback);
        }
    }
    /**
     * 登录
     *
     * @param phone
     * @param password
     * @param loginCallback
     */
    private void doctorLogin(String phone, String password, final LoginCallback loginCallback) {
        if (InquirySDK.getInstance().getContext() == null) {
            if (loginCallback != null) {
                loginCallback.onFailure(1001, "SDK未初始化");
            }
            return;
        }
        // For doctors, the device fields sit at the top level of the request, with deviceType as
        // the code "01" and an empty openId.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("phone", phone);
        params.put("password", password);
        params.put("deviceToken", DeviceUtils.getDeviceUUid(InquirySDK.getInstance().getContext()));
        params.put("deviceId", DeviceUtils.getDeviceUUid(InquirySDK.getInstance().getContext()));
        params.put("deviceType", "01");
        params.put("openId", "");
        // This is the only request here built as an absolute URL, from BASE_URL + PREFIX + path.
        NetRequest.doPostRequest(UrlConstant.BASE_URL + UrlConstant.PREFIX + "/doctor/account/login", params, new Callback() {
            @Override
            public void onError(String code, String msg) {
                if (loginCallback != null) {
                    loginCallback.onFailure(1001, msg);
                }
            }

            @Override
            public void onResponse(XBaseResponse response) {
                UserHelper.getInstance().setUser((UserDoctor) response.getParam());
                if (response.getParam() != null) {
                    imLogin(loginCallback);
                } else {
                    if (loginCallback != null) {
                        loginCallback.onFailure(1001, "SDK登录失败");
                    }
                }
            }
        }, false, UserDoctor.class);
    }
    /**
     * 登录
     *
     * @param phone
     * @param password
     * @param loginCallback
     */
    private void patientLogin(String phone, String password, final LoginCallback loginCallback) {
        if (InquirySDK.getInstance().getContext() == null) {
            if (loginCallback != null) {
                loginCallback.onFailure(1001, "SDK未初始化");
            }
            return;
        }
        // The patient password login sends loginType PASSWORD. It sends the other login-mode
        // fields (verification code and the open/union/mini/live ids) as empty strings rather than
        // leaving them out.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("phone", phone);
        params.put("loginType", "PASSWORD");
        params.put("password", password);
        params.put("verificationCode", "");
        params.put("deviceId", DeviceUtils.getDeviceUUid(InquirySDK.getInstance().getContext()));
        // The patient endpoint takes the literal "Android" as deviceType, where the doctor
        // endpoint takes "01".
        params.put("deviceType", "Android");
        params.put("openId", "");
        params.put("unionId", "");
        params.put("miniOpenId", "");
        params.put("liveId", "");
        // Built from BASE_URL plus a fixed gateway path, without PREFIX.
        NetRequest.doPostRequest(UrlConstant.BASE_URL + "/ihp-gateway/api/account/login", params, new Callback() {
            @Override
            public void onError(String code, String msg) {
                if (loginCallback != null) {
                    loginCallback.onFailure(1001, msg);
                }
            }

            @Override
            public void onResponse(XBaseResponse response) {
                UserHelper.getInstance().setUser((UserPatient) response.getParam());
                if (response.getParam() != null) {
                    imLogin(loginCallback);
                } else {
                    if (loginCallback != null) {
                        loginCallback.onFailure(1001, "SDK登录失败");
                    }
                }
            }
        }, false, UserPatient.class);
    }

    /**
     * 患者登录
     *
     * @param name
     * @param phone
     * @param idNo
     * @param loginCallback
     */
    private void patientLogin(final String name, final String phone, final String idNo, final LoginCallback loginCallback) {
        if (InquirySDK.getInstance().getContext() == null) {
            if (loginCallback != null) {
                loginCallback.onFailure(1001, "SDK未初始化");
            }
            return;
        }
        // phone, idNo and name are sent as they are. The doctor counterpart of this login also
        // sends the nested device information, which this one leaves out.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("phone", phone);
        params.put("idNo", idNo);
        params.put("name", name);
        NetRequest.doPostRequest("/account/login", params, new Callback() {
            @Override
            public void onError(String code, String msg) {
                if (loginCallback != null) {
                    loginCallback.onFailure(1001, msg);
                }
            }

            @Override
            public void onResponse(XBaseResponse response) {
                UserHelper.getInstance().setUser((UserPatient) response.getParam());
                if (response.getParam() != null) {
                    imLogin(loginCallback);
                } else {
                    if (loginCallback != null) {
                        loginCallback.onFailure(1001, "SDK登录失败");
                    }
                }
            }
        }, false, UserPatient.class);
    }

    /**
     * 登录
     * @param userDoctor
     * @param userPatient
     * @param loginCallback
     */
    public void login(UserDoctor userDoctor, UserPatient userPatient,LoginCallback loginCallback) {
        // Skips the backend and uses a user object the caller already has. If both arguments are
        // non-null, the doctor wins; if both are null, 1001 is reported without touching
        // UserHelper.
        if (userDoctor != null) {
            UserHelper.getInstance().setUser(userDoctor);
            imLogin(loginCallback);
        } else if (userPatient != null) {
            UserHelper.getInstance().setUser(userPatient);
            imLogin(loginCallback);
        } else {
            if (loginCallback != null) {
                loginCallback.onFailure(1001, "SDK登录失败");
            }
        }
    }

    /**
     * IM登录
     *
     * @param loginCallback
     */
    public void imLogin(final LoginCallback loginCallback) {
        // The accid and token come from whatever user UserHelper currently holds, so a user must
        // have been set by one of the login paths beforehand.
        LoginInfo info = new LoginInfo(UserHelper.getInstance().getImAccid()
                , UserHelper.getInstance().getImToken());
        RequestCallback<LoginInfo> callback =
                new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        // The local state is prepared before onSuccess runs: the account is
                        // recorded in DemoCache, the data cache build is started asynchronously,
                        // and the team AV chat observer is registered.
                        DemoCache.setAccount(UserHelper.getInstance().getImAccid());
                        DataCacheManager.buildDataCacheAsync();
                        TeamAVChatProfile.sharedInstance().registerObserver(true);
                        if (loginCallback != null) {
                            loginCallback.onSuccess();
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        if (loginCallback != null) {
                            // The NIM failure code is appended to the message, while the code
                            // given to the callback is always 1002.
                            loginCallback.onFailure(1002, "IM登录失败:" + code);
                        }
                    }

                    @Override
                    public void onException(Throwable exception) {
                        if (loginCallback != null) {
                            // An exception also reaches the callback as 1002, with the exception
                            // message appended.
                            loginCallback.onFailure(1002, new StringBuilder("IM登录失败:").append(exception.getMessage()).toString());
                        }
                    }
                };
        // The NIM login is asynchronous, so this method returns before any of the callbacks above
        // run.
        NIMClient.getService(AuthService.class).login(info)
                .setCallback(callback);
        // The notification settings are applied right after the login is issued, without waiting
        // for its result.
        toggleNotification(UserHelper.getInstance().isDoctor());
    }
    /**
     * 患者登录
     *
     * @param sessionId     用户sessionId
     * @param loginCallback 登录回调
     */
    private void patientLoginBySessionId(final String sessionId, final LoginCallback loginCallback) {
        if (InquirySDK.getInstance().getContext() == null) {
            if (loginCallback != null) {
                loginCallback.onFailure(1001, "SDK未初始化");
            }
            return;
        }
        // No body is sent; the patient is resolved from the current session, as in the doctor
        // session login.
        NetRequest.doPostRequest("/user/account/info", null, new Callback() {
            @Override
            public void onError(String code, String msg) {
                if (loginCallback != null) {
                    loginCallback.onFailure(1001, msg);
                }
            }

            @Override
            public void onResponse(XBaseResponse response) {
                // UserHelper and the session id are updated only when a patient came back.
                if (response.getParam() != null) {
                    UserHelper.getInstance().setUser((UserPatient) response.getParam());
                    UserHelper.getInstance().setSessionId(sessionId);
                    imLogin(loginCallback);
                } else {
                    if (loginCallback != null) {
                        loginCallback.onFailure(1001, "SDK登录失败");
                    }
                }
            }
        }, false, UserPatient.class);
    }

    /**
     * ****************************** 登出 ***************************************
     */

    public void logout() {
        // Clears the stored user first, then the UI kit's IM state, then the DemoCache account
        // that imLogin set on success.
        UserHelper.getInstance().logout();
        NimUIKitImpl.logout();
        DemoCache.setAccount(null);
    }

    private void toggleNotification(boolean on) {
        // A fresh config is built on each call, with ring and vibrate on and the title not limited
        // to the app name, and it replaces the current NIM status-bar settings.
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.ring = true;
        config.vibrate = true;
        config.titleOnlyShowAppName = false;
        NIMClient.updateStatusBarNotificationConfig(config);
        // Turns NIM status-bar notifications on.
        NIMClient.toggleNotification(true);
    }


    /**
     * onSuccess fires only after both the backend login and the IM login succeed. onFailure
     * carries 1001 for a missing SDK context, a request error or an empty user, and 1002 for an IM
     * login failure.
     */
    public interface LoginCallback {
        void onSuccess();

        void onFailure(int code, String msg);
    }
}
