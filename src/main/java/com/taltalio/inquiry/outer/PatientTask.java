/*
 * Gives a host app one entry point for opening the patient-side inquiry screens, logging in, and
 * registering a callback listener. Most screen-opening methods follow the same flow. When
 * UserHelper reports no login, they try to log in again with the saved session id, show a "please
 * wait" hint, and open the screen only inside the success callback. When already logged in, they
 * refuse doctor accounts with a warning and otherwise start the screen's intent right away. The
 * state involved is the lazily created singleton, the listener it holds, and the UserHelper and
 * LoginHelper singletons that all login checks and login calls go through.
 */
package com.taltalio.inquiry.outer;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.taltalio.inquiry.activity.DepartListActivity;
import com.taltalio.inquiry.activity.DoctorDetailActivity;
import com.taltalio.inquiry.activity.DoctorFollowListActivity;
import com.taltalio.inquiry.activity.DoctorListActivity;
import com.taltalio.inquiry.activity.HospitalListActivity;
import com.taltalio.inquiry.activity.OrderDetailActivity;
import com.taltalio.inquiry.activity.OrderListActivity;
import com.taltalio.inquiry.activity.SearchDoctorOrDeptActivity;
import com.taltalio.inquiry.bean.Doctor;
import com.taltalio.inquiry.bean.InquiryOrder;
import com.taltalio.inquiry.bean.UserPatient;
import com.taltalio.inquiry.uikit.api.NimUIKit;
import com.taltalio.inquiry.uikit.impl.customization.DefaultP2PSessionCustomization;
import com.taltalio.inquiry.utils.ConsultTypeUtil;
import com.taltalio.inquiry.utils.InquiryLogs;
import com.taltalio.inquiry.utils.LoginHelper;
import com.taltalio.inquiry.utils.UserHelper;
import com.taltalio.inquiry.weight.ToastUtils;

public class PatientTask {
    /**
     * Created on the first getInstance call and then kept, so the listener stored on it is shared
     * by every caller in the process.
     */
    private static PatientTask M_PAY_TASK;
    /**
     * Host-supplied callbacks. The field is null until setInquiryListener is called and is read
     * back only through getInquiryListener.
     */
    private InquiryListener mInquiryListener;

    /**
     * Lazily creates the shared instance on the first call and returns the same object on every
     * later call.
     */
    public static PatientTask getInstance() {
        if (null == M_PAY_TASK) {
            M_PAY_TASK = new PatientTask();
        }
        return M_PAY_TASK;
    }

    // 使用已保存的sessionId重新登录
    private void retryLogin(final LoginHelper.LoginCallback callback) {

        // The re-login only happens when a session id was saved earlier. With a null or empty id
        // nothing is called, so the callback never fires and the screen the caller asked for is
        // not opened, although the caller still shows its hint.
        if (!TextUtils.isEmpty(UserHelper.getInstance().getSessionId())) {
            // Goes through loginBySessionId, which writes the same id back into both session
            // fields before calling LoginHelper.
            loginBySessionId(UserHelper.getInstance().getSessionId(), callback);
        }
    }

    /**
     * 选择医院
     *
     * @param context
     * @param isRetreat
     */
    public void choiceHosp(final Context context, final boolean isRetreat) {
        // When not logged in, the screen is opened later from onSuccess, not here.
        if (!UserHelper.getInstance().isLogin()) {
            retryLogin(new LoginHelper.LoginCallback() {
                @Override
                public void onSuccess() {
                    // The role is checked again after login, because the account type is only
                    // settled once the re-login has finished.
                    if (UserHelper.getInstance().isDoctor()) {
                        ToastUtils.showWarn(context, "医生不可以使用用户功能");
                        return;
                    }
                    Intent inquiryListIntent = HospitalListActivity
                            .getIntent(context, isRetreat, "选择医院", false);
                    // A NEW_TASK flag is required when the Context passed in is not an Activity,
                    // for example an application context. Android refuses to start an activity
                    // from such a context without it.
                    inquiryListIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(inquiryListIntent);
                }

                // A failed re-login is ignored here, so the user sees only the hint that was
                // already shown.
                @Override
                public void onFailure(int code, String msg) {

                }
            });
            // The hint is shown right after the re-login is requested, whether or not retryLogin
            // actually started a login.
            ToastUtils.showHint(context, "初始化中，请稍候");
            // Returning here stops the screen from being opened twice, because the success
            // callback opens it on its own.
            return;
        }
        // Logged-in doctor accounts are blocked from every patient feature in this class that
        // checks role.
        if (UserHelper.getInstance().isDoctor()) {
            ToastUtils.showWarn(context, "医生不可以使用用户功能");
            return;
        }
        Intent inquiryListIntent = HospitalListActivity
                .getIntent(context, isRetreat, "选择医院", false);
        inquiryListIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(inquiryListIntent);
    }


    /**
     * 获取医生详情
     *
     * @param context  应用上下文
     * @param doctorId 医生id
     * @param deptId   科室id
     */
    public void doctorDetail(final Context context, final String doctorId, final String deptId) {
        if (!UserHelper.getInstance().isLogin()) {
            retryLogin(new LoginHelper.LoginCallback() {
                @Override
                public void onSuccess() {
                    if (UserHelper.getInstance().isDoctor()) {
                        ToastUtils.showWarn(context, "医生不可以使用用户功能");
                        return;
                    }
                    // doctorId and deptId are passed through unchanged; this method does not check
                    // them for null or empty values.
                    Intent doctorDetailIntent = DoctorDetailActivity.getIntent(context, doctorId, deptId, false);
                    doctorDetailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(doctorDetailIntent);
                }

                @Override
                public void onFailure(int code, String msg) {

                }
            });
            ToastUtils.showHint(context, "初始化中，请稍候");
            return;
        }
        if (UserHelper.getInstance().isDoctor()) {
            ToastUtils.showWarn(context, "医生不可以使用用户功能");
            return;
        }
        // The logged-in path builds the same intent as the callback path, so any change to the
        // arguments has to be made in both places.
        Intent doctorDetailIntent = DoctorDetailActivity.getIntent(context, doctorId, deptId, false);
        doctorDetailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(doctorDetailIntent);
    }

    /**
     * 获取关注的医生列表
     *
     * @param context 应用上下文
     */
    public void followDoctors(final Context context) {
        if (!UserHelper.getInstance().isLogin()) {
            retryLogin(new LoginHelper.LoginCallback() {
                @Override
                public void onSuccess() {
                    if (UserHelper.getInstance().isDoctor()) {
                        ToastUtils.showWarn(context, "医生不可以使用用户功能");
                        return;
                    }
                    // A debug log marks the start of the followed-doctors query before the list
                    // screen opens.
                    InquiryLogs.d("查询关注的医生");
                    Intent followIntent = DoctorFollowListActivity.getIntent(context);
                    followIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(followIntent);
                }

                @Override
                public void onFailure(int code, String msg) {

                }
            });
            ToastUtils.showHint(context, "初始化中，请稍候");
            return;
        }
        if (UserHelper.getInstance().isDoctor()) {
            ToastUtils.showWarn(context, "医生不可以使用用户功能");
            return;
        }
        InquiryLogs.d("查询关注的医生");
        Intent followIntent = DoctorFollowListActivity.getIntent(context);
        followIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(followIntent);
    }

    /**
     * May return null if the host has not registered a listener yet.
     */
    public InquiryListener getInquiryListener() {
        return mInquiryListener;
    }

    /**
     * 获取用户sessionId
     *
     * @return
     */
    public String getSessionId() {
        // Reads the id from UserHelper on each call; nothing is cached in this class.
        return UserHelper.getInstance().getSessionId();
    }

    /**
     * 在线问医
     *
     * @param context 应用上下文
     */
    public void inquiry(final Context context) {
        if (!UserHelper.getInstance().isLogin()) {
            retryLogin(new LoginHelper.LoginCallback() {
                @Override
                public void onSuccess() {
                    if (UserHelper.getInstance().isDoctor()) {
                        ToastUtils.showWarn(context, "医生不可以使用用户功能");
                        return;
                    }

                    // With a null first argument, an empty string and false in the fourth slot,
                    // this opens the general doctor list titled "医生咨询". recent() differs only by
                    // its title and by true in the last slot, and retreat() passes true in the
                    // fourth slot.
                    Intent doctorListIntent = DoctorListActivity.getIntent(context, null, "", false, "医生咨询", false);
                    doctorListIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(doctorListIntent);
                }

                @Override
                public void onFailure(int code, String msg) {

                }
            });
            ToastUtils.showHint(context, "初始化中，请稍候");
            return;
        }
        if (UserHelper.getInstance().isDoctor()) {
            ToastUtils.showWarn(context, "医生不可以使用用户功能");
            return;
        }
        Intent doctorListIntent = DoctorListActivity.getIntent(context, null, "", false, "医生咨询", false);
        doctorListIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(doctorListIntent);
    }

    /**
     * 判断是否已登录
     *
     * @return
     */
    public boolean isLogin() {
        // Delegates to UserHelper, the same flag every screen method checks before deciding
        // whether to re-login.
        return UserHelper.getInstance().isLogin();
    }

    /**
     * 登录
     *
     * @param mobile   手机号
     * @param callback 回调
     */
    public void login(String mobile, LoginHelper.LoginCallback callback) {
        // Mobile-only login with the boolean argument fixed to false.
        LoginHelper.getInstance().login(mobile, false, callback);
    }
    /**
     * 通过sessionId登录
     *
     * @param loginCallback 登录回调
     */
    public void loginBySessionId(String sessionId, LoginHelper.LoginCallback loginCallback) {
        // The same value is stored as both the session id and the IM session id before login
        // starts, so retryLogin can reuse it later. As far as this method goes, the stored id
        // remains even if the login fails.
        UserHelper.getInstance().setSessionId(sessionId);
        UserHelper.getInstance().setImSessionId(sessionId);
        // The argument order here (id, callback, flag) differs from the mobile overload (mobile,
        // flag, callback), so a different LoginHelper method is chosen.
        LoginHelper.getInstance().login(sessionId, loginCallback, false);
    }

    /**
     * 退出登录
     */
    public void logout() {
        // Logout is handled entirely by LoginHelper; the listener set on this singleton is left in
        // place.
        LoginHelper.getInstance().logout();
    }

    /**
     * @param context 应用上下文
     * @param isRetreat
     */
    public void openDeptSummary(final Context context, final boolean isRetreat) {
        if (!UserHelper.getInstance().isLogin()) {
            retryLogin(new LoginHelper.LoginCallback() {
                @Override
                public void onSuccess() {
                    if (UserHelper.getInstance().isDoctor()) {
                        ToastUtils.showWarn(context, "医生不可以使用用户功能");
                        return;
                    }
                    // Opens the search screen with the fixed arguments 2 and "1" and the caller's
                    // isRetreat. Unlike most methods here, no NEW_TASK flag is added, so the
                    // intent starts within the caller's task.
                    Intent searchDoctorIntent = SearchDoctorOrDeptActivity.getIntent(context, 2, null, "", "",
                            false, isRetreat, "1");
                    context.startActivity(searchDoctorIntent);
                }

                @Override
                public void onFailure(int code, String msg) {

                }
            });
            ToastUtils.showHint(context, "初始化中，请稍候");
            return;
        }
        if (UserHelper.getInstance().isDoctor()) {
            ToastUtils.showWarn(context, "医生不可以使用用户功能");
            return;
        }
        Intent searchDoctorIntent = SearchDoctorOrDeptActivity.getIntent(context, 2, null, "", "",
                false, isRetreat, "1");
        context.startActivity(searchDoctorIntent);
    }

    /**
     * 打开问诊页面
     *
     * @param context 应用上下文
     * @param doctor  医生详情json
     */
    public void openInquiry(Context context, String doctor) {
        // A null or empty JSON string returns quietly without any message.
        if (TextUtils.isEmpty(doctor)) {
            return;
        }
        // Parses the doctor JSON with fastjson and hands its consult type and staff id, along with
        // the whole object, to ConsultTypeUtil. Unlike the other screen methods, this one does no
        // login or role check.
        Doctor doctorObj = JSON.parseObject(doctor, Doctor.class);
        ConsultTypeUtil.checkUserConsultInfo(context, doctorObj.getConsultType(), doctorObj.getStaffId(), doctorObj);
    }

    /**
     * 打开订单详情页面
     *
     * @param context 应用上下文
     * @param order   订单详情json
     */
    public void openOrderDetail(Context context, String order) {
        // Same guard as openInquiry: empty input does nothing.
        if (TextUtils.isEmpty(order)) {
            return;
        }
        InquiryOrder orderObj = JSON.parseObject(order, InquiryOrder.class);
        // Only the parsed order id is used. No login check is made and no NEW_TASK flag is set.
        context.startActivity(OrderDetailActivity.getIntent(context, orderObj.getId()));
    }

    /**
     * 订单列表
     *
     * @param context 应用上下文
     */
    public void orderList(final Context context) {
        if (!UserHelper.getInstance().isLogin()) {
            retryLogin(new LoginHelper.LoginCallback() {
                @Override
                public void onSuccess() {
                    if (UserHelper.getInstance().isDoctor()) {
                        ToastUtils.showWarn(context, "医生不可以使用用户功能");
                        return;
                    }
                    // Logs the order query before the order list screen opens.
                    InquiryLogs.d("查询咨询订单");
                    Intent orderListIntent = OrderListActivity.getIntent(context);
                    orderListIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(orderListIntent);
                }

                @Override
                public void onFailure(int code, String msg) {

                }
            });
            ToastUtils.showHint(context, "初始化中，请稍候");
            return;
        }
        if (UserHelper.getInstance().isDoctor()) {
            ToastUtils.showWarn(context, "医生不可以使用用户功能");
            return;
        }
        InquiryLogs.d("查询咨询订单");
        Intent orderListIntent = OrderListActivity.getIntent(context);
        orderListIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(orderListIntent);
    }

    /**
     * 最近咨询
     *
     * @param context 应用上下文
     */
    public void recent(final Context context) {
        if (!UserHelper.getInstance().isLogin()) {
            retryLogin(new LoginHelper.LoginCallback() {
                @Override
                public void onSuccess() {
                    if (UserHelper.getInstance().isDoctor()) {
                        ToastUtils.showWarn(context, "医生不可以使用用户功能");
                        return;
                    }
                    // The same doctor list screen as inquiry(), titled "最近咨询" and with the last
                    // argument set to true.
                    Intent recentIntent = DoctorListActivity.getIntent(context, null, "", false, "最近咨询", true);
                    recentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(recentIntent);
                }

                @Override
                public void onFailure(int code, String msg) {

                }
            });
            ToastUtils.showHint(context, "初始化中，请稍候");
            return;
        }
        if (UserHelper.getInstance().isDoctor()) {
            ToastUtils.showWarn(context, "医生不可以使用用户功能");
            return;
        }
        Intent recentIntent = DoctorListActivity.getIntent(context, null, "", false, "最近咨询", true);
        recentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(recentIntent);
    }

    /**
     * 在线复诊
     *
     * @param context 应用上下文
     */
    public void retreat(final Context context) {
        // Uses if/else instead of an early return, but the flow matches the other methods. Neither
        // branch adds NEW_TASK.
        if (!UserHelper.getInstance().isLogin()) {
            retryLogin(new LoginHelper.LoginCallback() {
                @Override
                public void onSuccess() {
                    if (UserHelper.getInstance().isDoctor()) {
                        ToastUtils.showWarn(context, "医生不可以使用用户功能");
                        return;
                    }
                    InquiryLogs.d("启动在线复诊");
                    // The fourth argument is true, which is what sets this apart from the plain
                    // doctor-list entry in inquiry().
                    Intent doctorListIntent = DoctorListActivity.getIntent(context, null, "", true, "在线复诊", false);
                    context.startActivity(doctorListIntent);
                }

                @Override
                public void onFailure(int code, String msg) {

                }
            });
            ToastUtils.showHint(context, "初始化中，请稍候");
        } else {
            if (UserHelper.getInstance().isDoctor()) {
                ToastUtils.showWarn(context, "医生不可以使用用户功能");
                return;
            }
            InquiryLogs.d("启动在线复诊");
            Intent doctorListIntent = DoctorListActivity.getIntent(context, null, "", true, "在线复诊", false);
            context.startActivity(doctorListIntent);
        }
    }


    /**
     * Replaces any earlier listener; passing null clears it. Because the instance is a singleton,
     * the listener stays until it is replaced.
     */
    public void setInquiryListener(InquiryListener inquiryListener) {
        this.mInquiryListener = inquiryListener;
    }

    /** 进入在线咨询页面
     * @param context 应用上下文
     * @param doctorImId 医生IMId
     * @param bId 业务号
     */
    public void startTeamChat(Context context,final String doctorImId, final String bId) {
        // context is used inside the anonymous callback; it is not declared final, so it must stay
        // effectively final.
        if (!UserHelper.getInstance().isLogin()) {
            retryLogin(new LoginHelper.LoginCallback() {
                @Override
                public void onSuccess() {
                    if (UserHelper.getInstance().isDoctor()) {
                        ToastUtils.showWarn(context, "医生不可以使用用户功能");
                        return;
                    }
                    // Opens a Team session keyed by doctorImId, with the default customization,
                    // null in the fifth slot, and bId passed as the last argument.
                    NimUIKit.startChatting(context, doctorImId, SessionTypeEnum.Team, new DefaultP2PSessionCustomization(), null,bId);
                }

                @Override
                public void onFailure(int code, String msg) {

                }
            });
            ToastUtils.showHint(context, "初始化中，请稍候");
            return;
        }
        if (UserHelper.getInstance().isDoctor()) {
            ToastUtils.showWarn(context, "医生不可以使用用户功能");
            return;
        }
        // Same call as the deferred path, made right away once login and role are confirmed.
        NimUIKit.startChatting(context, doctorImId, SessionTypeEnum.Team, new DefaultP2PSessionCustomization(), null,bId);
    }



    /**
     * 登录
     *
     * @param mobile   手机号
     * @param password 密码
     * @param callback 回调
     */
    public void login(String mobile, String password, String hospId, LoginHelper.LoginCallback callback) {
        // Password login scoped to a hospital id, with the boolean argument fixed to false.
        LoginHelper.getInstance().login(mobile, password, hospId, false, callback);
    }

    /**
     * 登录
     *
     * @param mobile   手机号
     * @param password 密码
     * @param callback 回调
     */
    public void login(String mobile, String password, LoginHelper.LoginCallback callback) {
        // Password login without a hospital id; it differs from the overload above only in leaving
        // hospId out.
        LoginHelper.getInstance().login(mobile, password, false, callback);
    }

    /**
     * 登录
     *
     * @param patient  用户信息
     * @param callback 回调
     */
    public void login(UserPatient patient, LoginHelper.LoginCallback callback) {
        // Logs in from a ready patient object, passing null as the first argument to LoginHelper.
        LoginHelper.getInstance().login(null, patient, callback);
    }

    /**
     * 在线问医
     *
     * @param context 应用上下文
     */
    public void inquiry(final Context context, final String phospId, final String title) {
        // Unlike the no-argument inquiry(), this opens the department list for the given hospital
        // id and title, not the doctor list.
        if (!UserHelper.getInstance().isLogin()) {
            retryLogin(new LoginHelper.LoginCallback() {
                @Override
                public void onSuccess() {
                    if (UserHelper.getInstance().isDoctor()) {
                        ToastUtils.showWarn(context, "医生不可以使用用户功能");
                        return;
                    }

                    // phospId and title go to the department list unchanged, and an empty title is
                    // not replaced.
                    Intent deptListIntent = DepartListActivity.getIntent(context, phospId, title);
                    deptListIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(deptListIntent);
                }

                @Override
                public void onFailure(int code, String msg) {

                }
            });
            ToastUtils.showHint(context, "初始化中，请稍候");
            return;
        }
        if (UserHelper.getInstance().isDoctor()) {
            ToastUtils.showWarn(context, "医生不可以使用用户功能");
            return;
        }

        Intent deptListIntent = DepartListActivity.getIntent(context, phospId, title);
        deptListIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(deptListIntent);
    }

    /**
     * 在线复诊
     *
     * @param context 应用上下文
     */
    public void retreat(final Context context, final String phospId, final String title) {
        // Compared with the no-argument retreat(), phospId fills the slot where that method passes
        // an empty string, and the caller's title replaces the fixed one.
        if (!UserHelper.getInstance().isLogin()) {
            retryLogin(new LoginHelper.LoginCallback() {
                @Override
                public void onSuccess() {
                    if (UserHelper.getInstance().isDoctor()) {
                        ToastUtils.showWarn(context, "医生不可以使用用户功能");
                        return;
                    }
                    // Unlike the no-argument retreat(), both paths here add NEW_TASK, so a
                    // non-Activity context can be used.
                    Intent doctorListIntent = DoctorListActivity.getIntent(context, null, phospId, true, title, false);
                    doctorListIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(doctorListIntent);
                }

                @Override
                public void onFailure(int code, String msg) {

                }
            });
            ToastUtils.showHint(context, "初始化中，请稍候");
        } else {
            if (UserHelper.getInstance().isDoctor()) {
                ToastUtils.showWarn(context, "医生不可以使用用户功能");
                return;
            }

            Intent doctorListIntent = DoctorListActivity.getIntent(context, null, phospId, true, title, false);
            doctorListIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(doctorListIntent);
        }
    }

    /**
     * Callbacks the host app implements and registers through setInquiryListener; the module
     * reaches them through getInquiryListener. They let the module ask the host to open its own
     * pages (web views, sharing, records, family or companion forms, the revisit hospital list),
     * report unread and notice changes, and force a logout.
     */
    public interface InquiryListener {
        /**
         * 开启分享界面
         *
         * @param url
         */
        void openShareDialog(String url);

        /**
         * 开启电子病历
         *
         * @param url
         */
        void openEmr(String url);

        /**
         * 显示问卷调查url
         *
         * @param bizId
         * @param bizType
         * @param uuid
         */
        void openSurveyWeb(String bizId, String bizType, String uuid, String url);

        /**
         * 点击处方详情
         *
         * @param prescId
         * @param hospId
         * @param hospName
         * @param orderId
         */
        void openPrescriptionWeb(String prescId, String hospId, String hospName, String orderId);

        /**
         * 更新最新消息个数
         *
         * @param unreadMsgCount
         */
        void updateUnreadMsgCount(int unreadMsgCount);

        /**
         * 患者资料
         *
         * @param patientId
         * @param orderId
         */
        void onPatientDocument(String patientId, String orderId);


        /**
         * 去添加随行就诊人
         */
        void openAddAccompanyTreatPerson();

        /**
         * 去添加家庭成员
         */
        void openAddFamilyH5();


        /**
         * 打开复诊医院列表
         */
        void openReconsultHospList();

        /**
         * 开启H5专用的
         *
         * @param url
         */
        void openH5(String title, String url);

        /**
         * 更新通知列表
         */
        void updateNoticeList();

        /**
         * 强制退出
         */
        void focreLogout();

        /**
         * 继续写病历-病历详情
         */
        void openContinueRecordDetail(String id);

        /**
         * 显示不支持无身份证号的弹窗
         */
        void showUnsupportNotIdNoDialog(Context context);
    }
}
