/*
 * Serves as the doctor-side entry point that a host app calls into: login and logout go to
 * LoginHelper, login and role state are read from UserHelper, and each remaining method opens one
 * doctor screen or a chat session. One instance, reached through getInstance, also holds the
 * single InquiryListener the host registers, which other code reads back through
 * getInquiryListener. Each screen-opening method makes the same checks in the same order: login
 * state first, then doctor role, then the activity start. When no user is logged in, it starts a
 * re-login from the stored session id and shows a hint, and the screen opens only from that
 * login's success callback.
 */
package com.taltalio.inquiry.outer;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.taltalio.inquiry.activity.ConsultationNoticeActivity;
import com.taltalio.inquiry.activity.ConsultationOrderActivity;
import com.taltalio.inquiry.activity.DoctorOrderListActivity;
import com.taltalio.inquiry.activity.DoctorWaitInquiry2Activity;
import com.taltalio.inquiry.activity.MsgTemplateListActivity;
import com.taltalio.inquiry.bean.UserDoctor;
import com.taltalio.inquiry.uikit.impl.NimUIKitImpl;
import com.taltalio.inquiry.uikit.impl.customization.DefaultP2PSessionCustomization;
import com.taltalio.inquiry.utils.InquiryLogs;
import com.taltalio.inquiry.utils.LoginHelper;
import com.taltalio.inquiry.utils.UserHelper;
import com.taltalio.inquiry.weight.ToastUtils;

public class DoctorTask {

    /**
     * Shared instance, created by the first getInstance call and returned by every later one.
     */
    private static DoctorTask M_PAY_TASK;

    /**
     * Implemented by the host app, whose object is stored through setInquiryListener; the module
     * calls these methods to hand navigation and decisions back to the host.
     */
    public interface InquiryListener { //院内问诊的回调接口

        void initUser();

        void openH5(String type, String url);//打开 H5 页面

        void openEmr(String imgUrl);//打开病历

        void openRenewalDetail(String RenewalId);//打开复诊详情

        void focreLogout();//强制退出登录重新登录

        void updateUnreadMsgCount(int count);//回传未读消息

        boolean isShowCfkd();//是否需要电子处方

        void openMainActivity();//去主页

        void outPrescribe(String patientId,String patientName);//医嘱处方

        void openRenewalToBeAudited(String userId, String recipeType);//跳转待开方处方单

        void onPatientDocument(String recipeNo,String recipeType);//跳转电子处方

        void onChangeApplay(String applyId);//跳转开方申请单

        void renewalApply(String imgUrl, String userId, String zoomRatio, String iconWidth, String iconHeight,String templateUrl);//复诊申请

        void healthMissions(String imgUrl,String docName);//跳转健康任务

        void onPrescriptionOrder(String prescriptionOrder,String imgUrl,String userId);//处方单待支付

        void kjcjy(String projectType,String from);//检查检验

        void switchToHospital(String hospitalCodes);//切换院区 医院编码

        void switchDeptSuccess(String deptInfo);//切换科室 选中的科室名称

        void outPrescribeDetail(String patientId);//医嘱处方详情 处方号

        void onPushUrl(String url);//消息跳转

        void checkPrescriptions();//最近的处方单

        void openH5(String url, String title, boolean isMarket);//打开H5

        void feverReport(String types, String from);//发热流行病上报

        void settingLabel(String serviceTypeName);//设置标签

        void openPrescriptionWeb(String url, String accountId, String patientId, String appType);//医嘱导医详情

        void openSurveyWeb(String url, String type, String accountId, String appType);//满意度调查

        void openOutpatientAppointment(String dpmtType,String yyCode);//门诊预约

        void admittedHospital(String patientId,String applyId);//我的申请页面的入院结果

        boolean isShowZzsq();//我的申请页面增加转诊申请
    }

    /**
     * Lets startTeamChat report its outcome to the caller instead of showing toasts; openFail
     * receives the same text that would otherwise be shown.
     */
    public interface OpenCallback {
        void openSuccess();
        void openFail(String msg);
    }

    /**
     * Lazy creation with no lock, so the instance is expected to be requested from one thread.
     */
    public static DoctorTask getInstance() {
        if (M_PAY_TASK == null) {
            M_PAY_TASK = new DoctorTask();
        }
        return M_PAY_TASK;
    }

    /**
     * Holds only the most recently set listener; stays null until the host calls
     * setInquiryListener.
     */
    InquiryListener inquiryListener;

    /**
     * Returns null if the host has not registered a listener yet, so callers must check before
     * use.
     */
    public InquiryListener getInquiryListener() {
        return inquiryListener;
    }

    /**
     * Reads the login state kept by UserHelper; the doctor-role check is separate.
     */
    public boolean isLogin() {
        return UserHelper.getInstance().isLogin();
    }

    /**
     * Name-and-password login, passed to LoginHelper with its flag fixed to true.
     */
    public void login(String loginName, String password, LoginHelper.LoginCallback callback) {
        LoginHelper.getInstance().login(loginName, password, true, callback);
    }

    /**
     * 使用用户信息登录
     */
    public void login(UserDoctor userDoctor, LoginHelper.LoginCallback callback) {

        // Passes null as LoginHelper's second argument, so only the UserDoctor object is supplied.
        LoginHelper.getInstance().login(userDoctor, null, callback);
    }

    /**
     * 使用用户登录信息登录
     */
    public void login(String caId, String password, String loginType, LoginHelper.LoginCallback callback) {

        // Forwards the CA id, password and login type, with the flag fixed to true.
        LoginHelper.getInstance().login(caId, password, loginType, true, callback);
    }

    /**
     * 使用账号登录
     */
    public void login(String account, LoginHelper.LoginCallback callback) {
        // Account-only login, again with the flag fixed to true.
        LoginHelper.getInstance().login(account, true, callback);
    }

    /**
     * 退出登录
     */
    public void logout() {
        // Logout is left entirely to LoginHelper.
        LoginHelper.getInstance().logout();
    }

    /**
     * 设置问诊回调
     */
    public void setInquiryListener(InquiryListener listener) {
        // Replaces any listener set before.
        inquiryListener = listener;
    }

    /**
     * 启动群聊会话
     *
     * @param userId  群聊 id
     * @param title   打开界面后需要显示的标题内容
     */
    public void startTeamChat(Context context, String userId, String title) {

        // A null callback means any failure below is shown as a toast on the given context.
        startTeamChat(context, userId, title, null);
    }

    /**
     * Unlike the screen methods, a missing login is not retried here; the call just fails and
     * returns.
     */
    public void startTeamChat(Context context, String userId, String title, OpenCallback openCallback) {
        if (!isLogin()) {

            if (null != openCallback) {
                openCallback.openFail("初始化中，请稍候");
            } else {
                ToastUtils.showHint(context, "初始化中，请稍候");
            }
            return;
        }

        // The role check comes second, so a user who is not logged in always gets the initializing
        // message rather than the role message.
        if (!UserHelper.getInstance().isDoctor()) {
            if (null != openCallback) {
                openCallback.openFail("用户不可以使用医生功能");
            } else {
                ToastUtils.showWarn(context, "用户不可以使用医生功能");
            }
            return;
        }

        // Opens a Team session while reusing the P2P session customization; the callback is passed
        // on so NimUIKitImpl can report the result.
        NimUIKitImpl.startChatting(context, userId, SessionTypeEnum.Team, new DefaultP2PSessionCustomization(), null, title, openCallback);
    }

    /**
     * 启动会话，在会话界面关闭之后会回调 onActivityResult
     *
     * @param userId  用户 id
     */
    public void startP2PChatForResult(Fragment fragment, String userId, String title, int requestCode) {
        // There is no callback variant here, so failures are always toasts on the fragment's
        // context, and no re-login is attempted.
        if (!UserHelper.getInstance().isLogin()) {
            ToastUtils.showWarn(fragment.getContext(), "初始化中，请稍后重试");
            return;
        }

        if (!UserHelper.getInstance().isDoctor()) {
            ToastUtils.showWarn(fragment.getContext(), "用户不可以使用医生功能");
            return;
        }

        // Started from the fragment, so the result is delivered to that fragment's
        // onActivityResult under requestCode.
        NimUIKitImpl.startActivityForResult(fragment, userId, SessionTypeEnum.P2P, new DefaultP2PSessionCustomization(), null, title, requestCode);
    }

    /**
     * 跳转问诊记录列表
     */
    public void orderList(Context context,String userId) {
        // Logged-out path: the re-login is started, the hint below is shown at once, and the list
        // opens only if that login succeeds.
        if (!UserHelper.getInstance().isLogin()) {
            retryLogin(new LoginHelper.LoginCallback() {
                @Override
                public void onSuccess() {

                    // The role is checked again after login, because the logged-out path skipped
                    // the check below.
                    if (!UserHelper.getInstance().isDoctor()) {
                        ToastUtils.showWarn(context, "用户不可以使用医生功能");
                        return;
                    }

                    InquiryLogs.d("");

                    Intent intent = DoctorOrderListActivity.getIntent(context,userId);
                    // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an Activity,
                    // and Android refuses to start an activity from a non-Activity context without
                    // it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }

                // A failed re-login shows nothing beyond the hint already displayed.
                @Override
                public void onFailure(int code, String msg) {

                }
            });
            // Runs straight after retryLogin is called, whatever the later login result.
            ToastUtils.showHint(context,"初始化中，请稍候");
            return;
        }

        // Logged-in path: the same role check and launch as in the success callback.
        if (!UserHelper.getInstance().isDoctor()) {
            ToastUtils.showWarn(context, "用户不可以使用医生功能");
            return;
        }

        InquiryLogs.d("");

        Intent intent = DoctorOrderListActivity.getIntent(context,userId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Same flow as orderList, opening the consultation order screen, which takes no user id.
     */
    public void consultationOrder(Context context) {
        if (!UserHelper.getInstance().isLogin()) {
            retryLogin(new LoginHelper.LoginCallback() {
                @Override
                public void onSuccess() {

                    if (!UserHelper.getInstance().isDoctor()) {
                        ToastUtils.showWarn(context, "用户不可以使用医生功能");
                        return;
                    }

                    InquiryLogs.d("查询会诊订单");

                    Intent intent = ConsultationOrderActivity.getIntent(context);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }

                @Override
                public void onFailure(int code, String msg) {

                }
            });
            ToastUtils.showHint(context,"初始化中，请稍候");
            return;
        }

        if (!UserHelper.getInstance().isDoctor()) {
            ToastUtils.showWarn(context, "用户不可以使用医生功能");
            return;
        }

        InquiryLogs.d("查询会诊订单");

        Intent intent = ConsultationOrderActivity.getIntent(context);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    /**
     * Same flow as orderList, opening the consultation notice screen.
     */
    public void consultationNotice(Context context) {
        if (!UserHelper.getInstance().isLogin()) {
            retryLogin(new LoginHelper.LoginCallback() {
                @Override
                public void onSuccess() {

                    if (!UserHelper.getInstance().isDoctor()) {
                        ToastUtils.showWarn(context, "用户不可以使用医生功能");
                        return;
                    }

                    InquiryLogs.d("查询会诊通知");

                    Intent intent = ConsultationNoticeActivity.getIntent(context);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }

                @Override
                public void onFailure(int code, String msg) {

                }
            });
            ToastUtils.showHint(context,"初始化中，请稍候");
            return;
        }

        if (!UserHelper.getInstance().isDoctor()) {
            ToastUtils.showWarn(context, "用户不可以使用医生功能");
            return;
        }

        InquiryLogs.d("查询会诊通知");

        Intent intent = ConsultationNoticeActivity.getIntent(context);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    /**
     * Same flow as orderList, opening the message template list.
     */
    public void msgTemplateList(Context context) {
        if (!UserHelper.getInstance().isLogin()) {
            retryLogin(new LoginHelper.LoginCallback() {
                @Override
                public void onSuccess() {

                    if (!UserHelper.getInstance().isDoctor()) {
                        ToastUtils.showWarn(context, "用户不可以使用医生功能");
                        return;
                    }

                    InquiryLogs.d("");

                    Intent intent = MsgTemplateListActivity.getIntent(context);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }

                @Override
                public void onFailure(int code, String msg) {

                }
            });
            ToastUtils.showHint(context,"初始化中，请稍候");
            return;
        }

        if (!UserHelper.getInstance().isDoctor()) {
            ToastUtils.showWarn(context, "用户不可以使用医生功能");
            return;
        }

        InquiryLogs.d("");

        Intent intent = MsgTemplateListActivity.getIntent(context);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Same flow as orderList, opening the waiting-inquiry screen, and logs nothing.
     */
    public void waitInquiry(Context context) {
        if (!UserHelper.getInstance().isLogin()) {
            retryLogin(new LoginHelper.LoginCallback() {
                @Override
                public void onSuccess() {

                    if (!UserHelper.getInstance().isDoctor()) {
                        ToastUtils.showWarn(context, "用户不可以使用医生功能");
                        return;
                    }

                    Intent intent = DoctorWaitInquiry2Activity.getIntent(context);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }

                @Override
                public void onFailure(int code, String msg) {

                }
            });
            ToastUtils.showHint(context,"初始化中，请稍候");
            return;
        }

        if (!UserHelper.getInstance().isDoctor()) {
            ToastUtils.showWarn(context, "用户不可以使用医生功能");
            return;
        }

        Intent intent = DoctorWaitInquiry2Activity.getIntent(context);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Returns whatever session id UserHelper holds, which retryLogin treats as absent when empty.
     */
    public String getSessionId() {
        return UserHelper.getInstance().getSessionId();
    }

    /**
     * Re-logs in with the stored session id; with none stored it returns without calling the
     * callback, so the caller's hint is all the user sees.
     */
    private void retryLogin(LoginHelper.LoginCallback loginCallback) {

        String sessionId = UserHelper.getInstance().getSessionId();

        if (!TextUtils.isEmpty(sessionId)) {
            loginBySessionId(sessionId, loginCallback);
            return;
        }

    }

    /**
     * Saves the id before logging in so that both the session id and the IM session id are set for
     * the login and for later calls.
     */
    public void loginBySessionId(String sessionId, LoginHelper.LoginCallback loginCallback) {
        UserHelper.getInstance().setSessionId(sessionId);
        UserHelper.getInstance().setImSessionId(sessionId);
        LoginHelper.getInstance().login(sessionId, loginCallback, true);
    }

}
