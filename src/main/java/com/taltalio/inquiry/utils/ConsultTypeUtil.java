/*
 * Decides what happens when a patient starts an image or video consultation with a doctor.
 * checkUserConsultInfo first checks that the doctor has the matching service switched on. For the
 * two READVICE types it also checks that the user's age in days fits the doctor's age limit. It
 * then posts to the server and branches on the returned status to open PatientDescActivity,
 * PayActivity, a chat session or a schedule request. getConsultSchedule, getVideoConsultSchedule
 * and handleConsultion are follow-up steps of that one flow, and all of them share the static
 * waitDialog: showDialog opens it before the first request, and each branch that ends the flow
 * calls dismissDialog.
 */
package com.taltalio.inquiry.utils;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.activity.PatientDescActivity;
import com.taltalio.inquiry.activity.PayActivity;
import com.taltalio.inquiry.bean.AgeLimit;
import com.taltalio.inquiry.bean.Doctor;
import com.taltalio.inquiry.bean.InquiryConsultInfo;
import com.taltalio.inquiry.bean.Schedule;
import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.constant.GlobalConstant;
import com.taltalio.inquiry.dialog.ChangeScheduleDialog;
import com.taltalio.inquiry.dialog.CommonTwoBtnDialog;
import com.taltalio.inquiry.dialog.WaitDialog;
import com.taltalio.inquiry.net.Callback;
import com.taltalio.inquiry.net.NetRequest;
import com.taltalio.inquiry.uikit.api.NimUIKit;
import com.taltalio.inquiry.uikit.impl.customization.DefaultP2PSessionCustomization;
import com.taltalio.inquiry.weight.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

public class ConsultTypeUtil {
    /**
     * Being static, this one field is shared by every call, so starting a second consultation
     * while one is in flight closes the first dialog and replaces it.
     */
    private static WaitDialog waitDialog;

    /**
     * Returns true when the user is blocked by the doctor's age limit, after showing a hint toast;
     * false lets the consultation continue. Only READVICE_IMAGE and READVICE_VIDEO are checked. A
     * missing limit, a missing birthday, a from and to that are both not above zero, or an
     * unparseable birthday all let the user through.
     */
    private static boolean ageLimit(Context context, String consultType, Doctor doctorDetail) {
        if (GlobalConstant.READVICE_IMAGE.equals(consultType) || GlobalConstant.READVICE_VIDEO.equals(consultType)) {
            if (!StringUtil.isEmpty(doctorDetail.getAgeLimit())) {
                Gson gson = new Gson();
                AgeLimit ageLimit = gson.fromJson(doctorDetail.getAgeLimit(), AgeLimit.class);
                if (ageLimit != null) {
                    if (!StringUtil.isEmpty(UserHelper.getInstance().getBirthday())) {
                        // The birthday must be eight digits: year, then month, then day.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                        try {
                            Date birthday = sdf.parse(UserHelper.getInstance().getBirthday());
                            Date now = new Date();
                            long between = now.getTime() - birthday.getTime();
                            // Age in whole days, truncated by integer division: 907,200,000 ms
                            // (10.5 days) divided by 86,400,000 gives day 10, and from and to are
                            // compared with this day count.
                            long day = between / (24 * 60 * 60 * 1000);
                            // A bound counts only when it is above zero. With from 30 and to 0,
                            // day 10 is blocked and day 40 passes. With from 30 and to 365, day
                            // 400 is also blocked.
                            if (ageLimit.getFrom().intValue() > 0) {
                                if (ageLimit.getTo().intValue() > 0) {
                                    if (day < ageLimit.getFrom().intValue() || day > ageLimit.getTo().intValue()) {
                                        ToastUtils.showHint(context, ageLimit.getLabel() + "才能进行线上复诊，如需咨询医生，请前往在线咨询服务");
                                        return true;
                                    }
                                    return false;
                                } else {
                                    if (day < ageLimit.getFrom().intValue()) {
                                        ToastUtils.showHint(context, ageLimit.getLabel() + "才能进行线上复诊，如需咨询医生，请前往在线咨询服务");
                                        return true;
                                    }
                                    return false;
                                }
                            } else {
                                if (ageLimit.getTo().intValue() > 0) {
                                    if (day > ageLimit.getTo().intValue()) {
                                        ToastUtils.showHint(context, ageLimit.getLabel() + "才能进行线上复诊，如需咨询医生，请前往在线咨询服务");
                                        return true;
                                    }
                                    return false;
                                }
                            }
                            return false;
                        } catch (ParseException e) {
                            e.printStackTrace();
                            return false;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Entry point of the flow. Video types require statusVideo "1" and image types require
     * statusImage "1". Any other consultType skips both the service check and the age check and
     * goes straight to the request.
     */
    public static void checkUserConsultInfo(final Context context, final String consultType, final String doctorId, final Doctor doctorDetail) {
        if (GlobalConstant.READVICE_VIDEO.equals(consultType) || GlobalConstant.ADVICE_VIDEO.equals(consultType)) {
            if (!"1".equals(doctorDetail.getStatusVideo())) {
                ToastUtils.showHint(context, "暂未开通");
                return;
            }

            if (ageLimit(context, consultType, doctorDetail)) {
                return;
            }
        } else if (GlobalConstant.ADVICE_IMAGE.equals(consultType) || GlobalConstant.READVICE_IMAGE.equals(consultType)) {
            if (!"1".equals(doctorDetail.getStatusImage())) {
                ToastUtils.showHint(context, "暂未开通");
                return;
            }

            if (ageLimit(context, consultType, doctorDetail)) {
                return;
            }
        }
        // The wait dialog is opened before the request; each response path below either closes it
        // or hands off to a method that does.
        showDialog(context);
        TreeMap<String, Object> params = new TreeMap<String, Object>();
        params.put("serviceType", "01");
        params.put("doctorId", doctorId);
        params.put("consultType", consultType);
        params.put("source", "2");
        NetRequest.doPostRequest("/consult/getInitiateConsultInfo",
                params, new Callback() {
                    @Override
                    public void onError(String error, String errorMsg) {
                        dismissDialog();
                        if (StringUtil.isEmpty(errorMsg)) {
                            ToastUtils.showWarn(context, "发起咨询失败");
                        } else {
                            ToastUtils.showWarn(context, errorMsg);
                        }
                    }

                    @Override
                    public void onResponse(XBaseResponse response) {
                        // The last doPostRequest argument names InquiryConsultInfo, and the param
                        // is cast to it here; a null param is treated as a failure.
                        final InquiryConsultInfo inquiryConsultInfo = (InquiryConsultInfo) response.getParam();
                        if (inquiryConsultInfo == null) {
                            dismissDialog();
                            ToastUtils.showWarn(context, "发起咨询失败");
                            return;
                        }
                        String status = inquiryConsultInfo.getStatus();
                        // For status "0" with the inquiry_show_schedule resource flag set, the
                        // current schedule is fetched for every type. Without the flag, only video
                        // types pick a schedule slot, and image types open PatientDescActivity
                        // directly.
                        if ("0".equals(status)) {
                            if (context.getResources().getBoolean(R.bool.inquiry_show_schedule)) {
                                getConsultSchedule(context, consultType, doctorDetail.getDeptId(), doctorDetail.getStaffId(), doctorDetail.getPhospId(), doctorDetail);
                            } else {
                                if (GlobalConstant.READVICE_VIDEO.equals(consultType) || GlobalConstant.ADVICE_VIDEO.equals(consultType)) {
                                    getVideoConsultSchedule(context, consultType, doctorDetail.getDeptId(), doctorDetail.getStaffId(), doctorDetail.getPhospId(), doctorDetail);
                                } else {
                                    dismissDialog();
                                    context.startActivity(PatientDescActivity.getIntent(context, doctorDetail, consultType));
                                }
                            }
                        } else if ("1".equals(status)) {
                            // Status "1", and status "4" once the user confirms, both continue in
                            // handleConsultion, which inspects the existing consultation record.
                            handleConsultion(context, inquiryConsultInfo, consultType, doctorId, doctorDetail);
                            return;
                        } else if ("4".equals(status)) { //医生有事已离线
                            // The wait dialog stays open behind this confirmation; the negative
                            // button closes it, and the positive path leaves closing it to
                            // handleConsultion.
                            CommonTwoBtnDialog commonTwoBtnDialog = new CommonTwoBtnDialog(context);
                            commonTwoBtnDialog.setContent("温馨提示", "该医生有事已离线，您现在发起咨询，医生可能无法及时响应，是否确定发起咨询？", "取消", "确定");
                            commonTwoBtnDialog.setOnSubmitClickListener(new CommonTwoBtnDialog.OnSubmitClickListener() {
                                @Override
                                public void onPositive() {
                                    handleConsultion(context, inquiryConsultInfo, consultType, doctorId, doctorDetail);
                                }

                                @Override
                                public void onNegative() {
                                    dismissDialog();
                                }
                            });
                            commonTwoBtnDialog.show();
                        } else {
                            // Any other status ends the flow with the server's msg, or with the
                            // default text when msg is empty.
                            dismissDialog();
                            String msg = "发起咨询失败";
                            if (!StringUtil.isEmpty(inquiryConsultInfo.getMsg())) {
                                msg = inquiryConsultInfo.getMsg();
                            }
                            ToastUtils.showHint(context, msg);
                        }
                    }
                }, false, InquiryConsultInfo.class);
    }

    /**
     * Does nothing when no dialog is open, and clears the field so the next showDialog starts
     * fresh.
     */
    private static void dismissDialog() {
        if (waitDialog != null) {
            waitDialog.dismiss();
            waitDialog = null;
        }
    }

    /**
     * Fetches the doctor's current schedule. The request always sends ADVICE_VIDEO as consultType,
     * while the consultType argument is only passed on to PatientDescActivity.
     */
    private static void getConsultSchedule(final Context context, final String consultType, String deptId, String staffId, String hospId, final Doctor doctorDetail) {
        TreeMap<String, Object> params = new TreeMap<String, Object>();
        params.put("consultType", GlobalConstant.ADVICE_VIDEO);
        params.put("deptId", deptId);
        params.put("doctorId", staffId);
        params.put("hospId", hospId);
        NetRequest.doPostRequest("/reservation/getSchedulCurrent", params, new Callback() {
                    @Override
                    public void onError(String error, String errorMsg) {
                        dismissDialog();
                        if (StringUtil.isEmpty(errorMsg)) {
                            ToastUtils.showWarn(context, "发起咨询失败");
                        } else {
                            ToastUtils.showWarn(context, errorMsg);
                        }
                    }

                    @Override
                    public void onResponse(XBaseResponse response) {
                        // Closes the wait dialog before every outcome, including the hint-only
                        // ones that open no screen.
                        dismissDialog();
                        // A reply without a schedule still lets the user continue, just with no
                        // schedule attached.
                        if (response.getParam() == null) {
                            context.startActivity(PatientDescActivity.getIntent(context, doctorDetail, consultType));
                            return;
                        }

                        Schedule schedule = (Schedule) response.getParam();
                        // Schedule status "2" or "0" stops with a hint. Any other status,
                        // including null, opens PatientDescActivity carrying the schedule.
                        if ("2".equals(schedule.getStatus())) {
                            ToastUtils.showHint(context, "号源已满，无法挂号");
                        } else if ("0".equals(schedule.getStatus())) {
                            ToastUtils.showHint(context, "医生已停诊，无法挂号");
                        } else {
                            context.startActivity(PatientDescActivity.getIntent(context, doctorDetail, consultType, schedule));
                        }
                    }
                }, false, Schedule.class);
    }

    /**
     * Fetches the list of schedule slots for a video consultation. Unlike getConsultSchedule, it
     * sends the given consultType, passes true to doPostRequest and reads the param as a List of
     * Schedule.
     */
    private static void getVideoConsultSchedule(final Context context, final String consultType, String deptId, String staffId, String hospId, final Doctor doctorDetail) {
        TreeMap<String, Object> params = new TreeMap<String, Object>();
        params.put("consultType", consultType);
        params.put("deptId", deptId);
        params.put("doctorId", staffId);
        params.put("hospId", hospId);
        NetRequest.doPostRequest("/reservation/getSchedulList",
                params, new Callback() {
                    @Override
                    public void onError(String error, String errorMsg) {
                        dismissDialog();
                        if (StringUtil.isEmpty(errorMsg)) {
                            ToastUtils.showWarn(context, "发起咨询失败");
                        } else {
                            ToastUtils.showWarn(context, errorMsg);
                        }
                    }

                    @Override
                    public void onResponse(XBaseResponse response) {
                        dismissDialog();

                        List<Schedule> scheduleList = (List<Schedule>) response.getParam();
                        // With no slots the user continues without one. Otherwise
                        // ChangeScheduleDialog shows the slots, and nothing opens until a slot is
                        // selected, which then opens PatientDescActivity with that schedule.
                        if (scheduleList == null || scheduleList.size() == 0) {
                            context.startActivity(PatientDescActivity.getIntent(context, doctorDetail, consultType));
                        } else {
                            new ChangeScheduleDialog(context).setTitle("预约视频咨询开始时间").setData(scheduleList).setOnSelectListener(
                                    schedule -> context.startActivity(PatientDescActivity.getIntent(context, doctorDetail, consultType, schedule))).show();
                        }

                    }
                }, true, Schedule.class);
    }

    /**
     * Acts on the consultation record the server returned, but only if the record's doctorId
     * equals the requested one, ignoring case. With no record, or a record for another doctor, the
     * user starts a new consultation in PatientDescActivity.
     */
    private static void handleConsultion(Context context, InquiryConsultInfo inquiryConsultInfo, String consultType, String doctorId, Doctor doctorDetail) {
        String status = inquiryConsultInfo.getStatus();
        if (inquiryConsultInfo.getRecord() != null && doctorId.equalsIgnoreCase(inquiryConsultInfo.getRecord().getDoctorId())) {
            String consultStatus = inquiryConsultInfo.getRecord().getStatus();
            // Record status "00" opens payment for that record, using its id and hospital id.
            if ("00".equalsIgnoreCase(consultStatus)) {
                dismissDialog();
                context.startActivity(PayActivity.getIntent(context, inquiryConsultInfo.getRecord().getId(), inquiryConsultInfo.getRecord().getHospitalId()));
                return;
            } else if ("03".equalsIgnoreCase(consultStatus) || "99".equalsIgnoreCase(consultStatus) || "01".equals(consultStatus)) {
                dismissDialog();
                NimUIKit.startChatting(context, inquiryConsultInfo.getRecord().getDoctorId().toLowerCase(),
                        SessionTypeEnum.P2P, new DefaultP2PSessionCustomization(), null, inquiryConsultInfo.getRecord().getId());
                return;
            } else {
                // Any other record status branches on the outer response status rather than on
                // consultType. If that status equals a video consult constant, it is passed as the
                // consult type to getVideoConsultSchedule.
                if (GlobalConstant.READVICE_VIDEO.equals(status) || GlobalConstant.ADVICE_VIDEO.equals(status)) {
                    getVideoConsultSchedule(context, status, doctorDetail.getDeptId(), doctorDetail.getStaffId(), doctorDetail.getPhospId(), doctorDetail);
                    return;
                } else {
                    dismissDialog();
                    String msg = "发起咨询失败";
                    if (!StringUtil.isEmpty(inquiryConsultInfo.getMsg())) {
                        msg = inquiryConsultInfo.getMsg();
                    }
                    ToastUtils.showHint(context, msg);
                    return;
                }
            }
        } else {
            dismissDialog();
            context.startActivity(PatientDescActivity.getIntent(context, doctorDetail, consultType));
            return;
        }
    }

    /**
     * Opens the shared wait dialog only for a live Activity. For any other Context, or for an
     * Activity that is finishing, no dialog is shown, and dismissDialog later does nothing.
     */
    private static void showDialog(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;

        if (activity.isFinishing()) return;

        // Closes any dialog still open from an earlier call, because reassigning the field would
        // otherwise lose the only reference to it.
        dismissDialog();
        waitDialog = new WaitDialog(context);
        waitDialog.show();
    }
}
