/*
 * Shows one consultation notice and lets the invited doctor accept or refuse it. onCreate reads
 * the consult id and sender id from the launching Intent and binds the views. onResume reloads the
 * order detail from "/consult/getCodInfo" each time the screen returns.
 * afterRequestConsultOrderDetail fills the patient, schedule and doctor sections, picks the status
 * banner or the accept/refuse buttons, and stores the team id, inviter account, end time and order
 * number. The accept flow needs all four of those values. It first accepts the team invite through
 * the NIM TeamService, then reports status "02" to the server, and only then opens the team chat.
 */
package com.taltalio.inquiry.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.params.TextHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.TeamService;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.bean.ConsultationDoctor;
import com.taltalio.inquiry.bean.ConsultationOrderDetail;
import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.net.Callback;
import com.taltalio.inquiry.net.NetRequest;
import com.taltalio.inquiry.task.BaseActivity;
import com.taltalio.inquiry.uikit.api.NimUIKit;
import com.taltalio.inquiry.uikit.impl.customization.DefaultP2PSessionCustomization;
import com.taltalio.inquiry.utils.StringUtil;
import com.taltalio.inquiry.utils.TimeUtils;
import com.taltalio.inquiry.utils.TitleMiddlerViewUtil;
import com.taltalio.inquiry.utils.UserHelper;
import com.taltalio.inquiry.weight.commonTitle.CommonTitleBarManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TreeMap;

/**
 * 会诊通知详情
 */
public class ConsultationNoticeDetailActivity extends BaseActivity {
    private ImageView ivUserAvatar;
    private TextView tvUserName;
    private TextView tvUserInfo;
    private TextView tvUserTel;
    private TextView tvUserIdNo;
    private TextView tvPrimaryDiagnosis;
    private TextView tvSymptomDesc;
    private RecyclerView rvMedicalRecord;

    private TextView tvCodPurpose;
    private TextView tvConsultationTime;

    private ImageView ivDoctorAvatar;
    private TextView tvDoctorName;
    private TextView tvDoctorInfo;

    /**
     * The "refuse" title and reason views also serve as the green banner for the "02" and "05"
     * statuses; only the title bar is reused there, while the reason row stays hidden.
     */
    private LinearLayout llytRefuseTitle;
    private View viewRefuseTitle;
    private TextView tvRefuseTitle;
    private LinearLayout llytRefuseReason;
    private TextView tvRefuseReason;

    private Button btnRefuse;
    private Button btnAccept;

    private BaseQuickAdapter<String, BaseViewHolder> mAdapterMedicalRecord;

    /**
     * Sent as "orderNo" to the detail request, as "consultId" to the operate request, and handed
     * on to RefuseReasonActivity.
     */
    private String mConsultId;
    /**
     * Only read when the order's docType is "1", to find which listed doctor this notice is about.
     */
    private String mFromId;
    /**
     * These four start as empty strings and are overwritten by each successful detail load; the
     * accept and timeout checks read them, so a tap before the first load uses the empty values.
     */
    private String mTeamId = "";
    private String mInviteAccountId = "";
    private String mCodEndTime = "";
    private String mOrderNo = "";

    /**
     * The extra keys written here must match the ones read back in onCreate, or the activity
     * starts with null ids.
     */
    public static Intent getIntent(Context context, String consultId, String fromId) {
        Intent intent = new Intent(context, ConsultationNoticeDetailActivity.class);
        intent.putExtra("consultId", consultId);
        intent.putExtra("fromId", fromId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inquiry_activity_consultation_notice_detail);
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.inquiry_icon_back)
                .setBackgroundColor(R.color.inquiry_white)
                .hidenSpliteLine()
                .hidenTitleLine()
                .setMiddlerView(TitleMiddlerViewUtil.createTextView(this, "", R.color.inquiry_text_color_title_bar, 14))
                .setLeftClickListener(view -> onBackClick(view))
                .build();
        // Missing extras leave these null; a null mConsultId is then sent as the order number.
        mConsultId = getIntent().getStringExtra("consultId");
        mFromId = getIntent().getStringExtra("fromId");

        llytRefuseTitle = findViewById(R.id.llytRefuseTitle);
        viewRefuseTitle = findViewById(R.id.viewRefuseTitle);
        tvRefuseTitle = findViewById(R.id.tvRefuseTitle);
        llytRefuseReason = findViewById(R.id.llytRefuseReason);
        tvRefuseReason = findViewById(R.id.tvRefuseReason);

        ivUserAvatar = findViewById(R.id.ivUserAvatar);
        tvUserName = findViewById(R.id.tvUserName);
        tvUserInfo = findViewById(R.id.tvUserInfo);
        tvUserTel = findViewById(R.id.tvUserTel);
        tvUserIdNo = findViewById(R.id.tvUserIdNo);
        tvPrimaryDiagnosis = findViewById(R.id.tvPrimaryDiagnosis);
        tvSymptomDesc = findViewById(R.id.tvSymptomDesc);
        rvMedicalRecord = findViewById(R.id.rvMedicalRecord);
        tvCodPurpose = findViewById(R.id.tvCodPurpose);
        tvConsultationTime = findViewById(R.id.tvConsultationTime);
        ivDoctorAvatar = findViewById(R.id.ivDoctorAvatar);
        tvDoctorName = findViewById(R.id.tvDoctorName);
        tvDoctorInfo = findViewById(R.id.tvDoctorInfo);

        btnRefuse = findViewById(R.id.btnRefuse);
        btnAccept = findViewById(R.id.btnAccept);
        btnRefuse.setOnClickListener(view -> onRefuseClick(view));
        btnAccept.setOnClickListener(view -> onAcceptClick(view));

        // The adapter must exist before onResume's request, because the detail callback pushes
        // image URLs into it.
        initMedicalRecordRecyclerView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Placed in onResume rather than onCreate so returning from RefuseReasonActivity or the
        // chat redraws the current status and hides buttons that no longer apply.
        requestConsultOrderDetail();
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Blocked once the end time has passed; otherwise the refusal itself is made in
     * RefuseReasonActivity, and this screen picks up the new status on resume.
     */
    private void onRefuseClick(View view) {
        if (isTimeout()) {
            showToast("已超过会诊时间，无法操作");
            return;
        }
        startActivity(RefuseReasonActivity.getIntent(this, mConsultId));
    }

    /**
     * Accepting starts with the NIM team invite; the server call only follows if that succeeds.
     */
    private void onAcceptClick(View view) {
        if (isTimeout()) {
            showToast("已超过会诊时间，无法操作");
            return;
        }
        yxAcceptInvite();
    }

    private void initMedicalRecordRecyclerView() {
        // Each row holds one image URL from the record's comma-separated imgUrl; blank entries are
        // skipped when the list is built, and the check here also skips loading for any that
        // arrive.
        mAdapterMedicalRecord = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.inquiry_item_medical_record_image) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                if (!StringUtil.isEmpty(item)) {
                    Glide.with(ConsultationNoticeDetailActivity.this).load(item).into((ImageView) helper.getView(R.id.ivImage));
                }
            }
        };
        mAdapterMedicalRecord.setOnItemClickListener((adapter, view, position) -> onMedicalRecordItemClick(adapter, view, position));
        rvMedicalRecord.setAdapter(mAdapterMedicalRecord);
    }

    private void onMedicalRecordItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, ShowImageActivity.class);
        Bundle bundle = new Bundle();
        // The viewer gets the whole URL list plus the tapped position, so it can open on that
        // image and page through the rest.
        bundle.putStringArrayList("list_image", (ArrayList<String>) mAdapterMedicalRecord.getData());
        bundle.putInt("index", position);
        bundle.putString("title", "");
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }

    /**
     * 是否会诊已超时，如果超时不能进行操作
     * @return true 已超时，false 未超时
     */
    private boolean isTimeout() {
        // Before a detail load, or when the record has no end time, operations are allowed.
        if (StringUtil.isEmpty(mCodEndTime)) {
            return false;
        }
        String now = new SimpleDateFormat("").format(new Date());
        // The times are compared as strings, which orders them correctly only when both use the
        // same fixed-width, most-significant-first pattern; a later "now" sorts after the end time
        // and marks the consultation as timed out.
        if (now.compareTo(mCodEndTime) > 0) {
            // 已超时，无法进行会诊
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取会诊订单详情
     */
    private void requestConsultOrderDetail() {
        TreeMap<String, Object> treeMap = TextHelper.showDialogReturnMap(this);
        // The detail endpoint takes the consult id under the key "orderNo".
        treeMap.put("orderNo", mConsultId);
        NetRequest.doPostRequest("/consult/getCodInfo", treeMap, new Callback() {

            @Override
            public void onError(String code, String msg) {
                dismissDialog();
                afterRequestConsultOrderDetailError(msg);
            }

            @Override
            public void onResponse(XBaseResponse xBaseResponse) {
                dismissDialog();
                // Both callbacks dismiss the dialog first, so it closes on error and on success
                // alike; a response without a param is handled like an error with no message, so
                // the fallback toast appears.
                if (xBaseResponse.getParam() == null) {
                    afterRequestConsultOrderDetailError("");
                    return;
                }
                ConsultationOrderDetail consultationOrderDetail = (ConsultationOrderDetail) xBaseResponse.getParam();
                afterRequestConsultOrderDetail(consultationOrderDetail);
            }
        }, false, ConsultationOrderDetail.class);
    }

    private void afterRequestConsultOrderDetail(ConsultationOrderDetail consultationOrderDetail) {
        // Guards direct calls; the response path above already filters out a null param.
        if (consultationOrderDetail == null) {
            afterRequestConsultOrderDetailError("");
            return;
        }
        // Everything status-related is hidden first, so each reload shows only what the latest
        // status allows, for example removing the buttons after a refusal.
        llytRefuseTitle.setVisibility(View.GONE);
        llytRefuseReason.setVisibility(View.GONE);
        btnRefuse.setVisibility(View.GONE);
        btnAccept.setVisibility(View.GONE);

        // The inviter account is saved even when the record is missing, but the team id and end
        // time keep their earlier values in that case.
        mInviteAccountId = consultationOrderDetail.getInviteAccountId();
        if(consultationOrderDetail.getRecord()!=null) {
            mTeamId = consultationOrderDetail.getRecord().getTeamId();
            mCodEndTime = consultationOrderDetail.getRecord().getCodEndTime();
            // Type "15" takes the record's parent id as the chat order number and "16" takes the
            // record's own id; any other type keeps the previous mOrderNo.
            String consultType = consultationOrderDetail.getRecord().getConsultType();
            if ("15".equals(consultType)) {
                mOrderNo = consultationOrderDetail.getRecord().getParentId();
            } else if ("16".equals(consultType)) {
                mOrderNo = consultationOrderDetail.getRecord().getId();
            }

            // docType "1" shows this notice from the sender's side: the banner names the doctor
            // whose id matches mFromId, and no buttons are ever shown.
            if (TextUtils.equals(consultationOrderDetail.getDocType(), "1")) {
                ConsultationDoctor mConsultationDoctor = null;
                // The first doctor whose id equals mFromId wins; with no match, or an empty
                // mFromId, no banner is shown.
                if (!StringUtil.isEmpty(mFromId) && consultationOrderDetail.getDoctors() != null && !consultationOrderDetail.getDoctors().isEmpty()) {
                    for (int i = 0; i < consultationOrderDetail.getDoctors().size(); i++) {
                        if (TextUtils.equals(mFromId, consultationOrderDetail.getDoctors().get(i).getDoctorId())) {
                            mConsultationDoctor = consultationOrderDetail.getDoctors().get(i);
                            break;
                        }
                    }
                }
                // No match, status "01" and status "04" all leave the banner hidden; "02" and "05"
                // show the same green text and "03" shows the red text with the refusal reason.
                if (mConsultationDoctor == null || TextUtils.equals(mConsultationDoctor.getStatus(), "01")) {
                } else if (TextUtils.equals(mConsultationDoctor.getStatus(), "02")) {
                    llytRefuseTitle.setVisibility(View.VISIBLE);
                    viewRefuseTitle.setBackgroundResource(R.drawable.inquiry_bg_ff51c66a_all_2);
                    tvRefuseTitle.setText(mConsultationDoctor.getDoctorName() + "医生已同意参与会诊，请准时参加");
                    tvRefuseTitle.setTextColor(ContextCompat.getColor(this, R.color.colorFF51C66A));
                } else if (TextUtils.equals(mConsultationDoctor.getStatus(), "03")) {
                    llytRefuseTitle.setVisibility(View.VISIBLE);
                    llytRefuseReason.setVisibility(View.VISIBLE);
                    viewRefuseTitle.setBackgroundResource(R.drawable.inquiry_bg_ffff595e_all_2);
                    tvRefuseTitle.setText(mConsultationDoctor.getDoctorName() + "医生已拒绝会诊");
                    tvRefuseTitle.setTextColor(ContextCompat.getColor(this, R.color.colorFFFF595E));
                    tvRefuseReason.setText(mConsultationDoctor.getRefuseReason());
                } else if (TextUtils.equals(mConsultationDoctor.getStatus(), "04")) {
                } else if (TextUtils.equals(mConsultationDoctor.getStatus(), "05")) {
                    llytRefuseTitle.setVisibility(View.VISIBLE);
                    viewRefuseTitle.setBackgroundResource(R.drawable.inquiry_bg_ff51c66a_all_2);
                    tvRefuseTitle.setText(mConsultationDoctor.getDoctorName() + "医生已同意参与会诊，请准时参加");
                    tvRefuseTitle.setTextColor(ContextCompat.getColor(this, R.color.colorFF51C66A));
                }
            } else {
                // docType "2" shows this notice from the invited doctor's side: the doctor is
                // found by the logged-in user's card id, and only status "01" offers accept and
                // refuse.
                if (TextUtils.equals(consultationOrderDetail.getDocType(), "2")) {
                    ConsultationDoctor mConsultationDoctor = null;
                    if (consultationOrderDetail.getDoctors() != null && !consultationOrderDetail.getDoctors().isEmpty()) {
                        for (int i = 0; i < consultationOrderDetail.getDoctors().size(); i++) {
                            if (TextUtils.equals(UserHelper.getInstance().getCardUserId(), consultationOrderDetail.getDoctors().get(i).getDoctorId())) {
                                mConsultationDoctor = consultationOrderDetail.getDoctors().get(i);
                                break;
                            }
                        }
                    }
                    // When the logged-in user is not among the doctors, neither banner nor buttons
                    // are shown, only a toast.
                    if (mConsultationDoctor != null) {
                        if (TextUtils.equals(mConsultationDoctor.getStatus(), "01")) {
                            btnRefuse.setVisibility(View.VISIBLE);
                            btnAccept.setVisibility(View.VISIBLE);
                        } else if (TextUtils.equals(mConsultationDoctor.getStatus(), "02")) {
                            llytRefuseTitle.setVisibility(View.VISIBLE);
                            viewRefuseTitle.setBackgroundResource(R.drawable.inquiry_bg_ff51c66a_all_2);
                            tvRefuseTitle.setText("您已同意参与会诊，请准时参加");
                            tvRefuseTitle.setTextColor(ContextCompat.getColor(this, R.color.colorFF51C66A));
                        } else if (TextUtils.equals(mConsultationDoctor.getStatus(), "03")) {
                            llytRefuseTitle.setVisibility(View.VISIBLE);
                            llytRefuseReason.setVisibility(View.VISIBLE);
                            viewRefuseTitle.setBackgroundResource(R.drawable.inquiry_bg_ffff595e_all_2);
                            tvRefuseTitle.setText("您已拒绝会诊");
                            tvRefuseTitle.setTextColor(ContextCompat.getColor(this, R.color.colorFFFF595E));
                            tvRefuseReason.setText(mConsultationDoctor.getRefuseReason());
                        } else if (TextUtils.equals(mConsultationDoctor.getStatus(), "04")) {
                        } else if (TextUtils.equals(mConsultationDoctor.getStatus(), "05")) {
                            llytRefuseTitle.setVisibility(View.VISIBLE);
                            viewRefuseTitle.setBackgroundResource(R.drawable.inquiry_bg_ff51c66a_all_2);
                            tvRefuseTitle.setText("您已同意参与会诊，请准时参加");
                            tvRefuseTitle.setTextColor(ContextCompat.getColor(this, R.color.colorFF51C66A));
                        }
                    } else {
                        // 未获取到当前登录用户
                        showToast("");
                    }
                }
            }

            // Patient details are set even when docType matches neither branch; sex picks the
            // avatar placeholder, defaulting to the male image when neither check matches.
            StringBuffer userInfo = new StringBuffer();
            int sexImg = R.drawable.inquiry_nim_patient_avatar_default;
            if (StringUtil.isSexMale(consultationOrderDetail.getRecord().getUserSex())) {
                userInfo.append("");
                sexImg = R.drawable.inquiry_nim_patient_avatar_default;
            } else if (StringUtil.isSexFemale(consultationOrderDetail.getRecord().getUserSex())) {
                userInfo.append("");
                sexImg = R.drawable.inquiry_nim_patient_avatar_default_female;
            }
            // Disk caching is off, so the avatar is fetched again on each resume; the placeholder
            // also serves as the error image when the URL is missing or fails.
            Glide.with(this)
                    .load(consultationOrderDetail.getRecord().getAvatarUrl())
                    .apply(((com.bumptech.glide.request.RequestOptions) new com.bumptech.glide.request.RequestOptions().placeholder(sexImg).error(sexImg)).diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(ivUserAvatar);
            tvUserName.setText(consultationOrderDetail.getRecord().getUserName());
            // The age is joined to any sex text with " | ", and appears alone when no sex text was
            // added.
            if (!StringUtil.isEmpty(consultationOrderDetail.getRecord().getUserAge())) {
                if (!StringUtil.isEmpty(userInfo)) {
                    userInfo.append(" | ");
                }
                userInfo.append(consultationOrderDetail.getRecord().getUserAge());
                userInfo.append("");
            }
            tvUserInfo.setText(userInfo.toString());
            tvUserTel.setText(TextHelper.newBuilder("")
                    .append(consultationOrderDetail.getRecord().getUserTel())
                    .toString());
            tvUserIdNo.setText(TextHelper.newBuilder("")
                    .append(consultationOrderDetail.getRecord().getUserIdNo())
                    .toString());
            tvPrimaryDiagnosis.setText(consultationOrderDetail.getRecord().getPrimaryDiagnosis());
            tvSymptomDesc.setText(consultationOrderDetail.getRecord().getSymptomDesc());
            if (!StringUtil.isEmpty(consultationOrderDetail.getRecord().getImgUrl())) {
                // Empty pieces are dropped, so "a.jpg,,b.jpg" becomes the two-item list [a.jpg,
                // b.jpg].
                String[] imgs = consultationOrderDetail.getRecord().getImgUrl().split(",");
                ArrayList<String> list = new ArrayList<>();
                for (int i = 0; i < imgs.length; i++) {
                    if (!StringUtil.isEmpty(imgs[i])) {
                        list.add(imgs[i]);
                    }
                }
                // When imgUrl is empty the adapter is not reset, so a list from an earlier load
                // stays on screen.
                mAdapterMedicalRecord.setNewData(list);
            }
            tvCodPurpose.setText(consultationOrderDetail.getRecord().getCodPurpose());
            // Without a start time the schedule text keeps its previous value; otherwise start and
            // end are split into date and clock parts.
            if (!StringUtil.isEmpty(consultationOrderDetail.getRecord().getCodStartTime())) {
                String consultationDate = TimeUtils.convertDateFormat(consultationOrderDetail.getRecord().getCodStartTime(), "", "yyyy/MM/dd");
                String consultationStartTime = TimeUtils.convertDateFormat(consultationOrderDetail.getRecord().getCodStartTime(), "", "");
                String consultationEndDate = TimeUtils.convertDateFormat(consultationOrderDetail.getRecord().getCodEndTime(), "", "yyyy/MM/dd");
                String consultationEndTime = TimeUtils.convertDateFormat(consultationOrderDetail.getRecord().getCodEndTime(), "", "");
                // When start and end fall on the same day the date is written once, as "date
                // start~end"; otherwise each side carries its own date.
                if (TextUtils.equals(consultationDate, consultationEndDate)) {
                    tvConsultationTime.setText(consultationDate + " " + consultationStartTime + "~" + consultationEndTime);
                } else {
                    tvConsultationTime.setText(consultationDate + " " + consultationStartTime + "~" + consultationEndDate + " " + consultationEndTime);
                }
            }
            // The doctor avatar follows the same rule as the patient's: the female default image
            // only when the doctor's sex reads as female.
            int doctorIconImg = R.drawable.inquiry_nim_doctor_avatar_default;
            if (StringUtil.isSexMale(consultationOrderDetail.getRecord().getDoctorSex())) {
                doctorIconImg = R.drawable.inquiry_nim_doctor_avatar_default;
            } else if (StringUtil.isSexFemale(consultationOrderDetail.getRecord().getDoctorSex())) {
                doctorIconImg = R.drawable.inquiry_nim_doctor_avatar_default_female;
            }
            Glide.with(this)
                    .load(consultationOrderDetail.getRecord().getDoctorImg())
                    .apply(((com.bumptech.glide.request.RequestOptions) new com.bumptech.glide.request.RequestOptions().placeholder(doctorIconImg).error(doctorIconImg)).diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(ivDoctorAvatar);
            tvDoctorName.setText(consultationOrderDetail.getRecord().getDoctorName());
            // The hospital and department are joined with " | " only when both exist: hospital H
            // with department D gives "H | D", and D alone gives "D".
            StringBuffer doctorInfo = new StringBuffer();
            if (!StringUtil.isEmpty(consultationOrderDetail.getRecord().getHospitalName())) {
                doctorInfo.append(consultationOrderDetail.getRecord().getHospitalName());
            }
            if (!StringUtil.isEmpty(consultationOrderDetail.getRecord().getDeptName())) {
                if (!StringUtil.isEmpty(doctorInfo)) {
                    doctorInfo.append(" | ");
                }
                doctorInfo.append(consultationOrderDetail.getRecord().getDeptName());
            }
            tvDoctorInfo.setText(doctorInfo.toString());
        }
    }

    private void afterRequestConsultOrderDetailError(String msg) {
        // The server's message is shown when present, otherwise the fixed "no notice detail" text.
        if(!StringUtil.isEmpty(msg)){
            showToast(msg);
        }else{
            showToast("暂无通知详情");
        }
        // Only the banner and buttons are hidden; patient and doctor text from an earlier
        // successful load is left as it was.
        llytRefuseTitle.setVisibility(View.GONE);
        llytRefuseReason.setVisibility(View.GONE);
        btnRefuse.setVisibility(View.GONE);
        btnAccept.setVisibility(View.GONE);
    }

    /**
     * 同意进入会诊
     */
    private void acceptConsultation() {
        TreeMap<String, Object> treeMap = TextHelper.showDialogReturnMap(this);
        treeMap.put("consultId", mConsultId);
        // The status "02" sent here is the same value that later brings up the green "agreed"
        // banner on reload.
        treeMap.put("status", "02");
        NetRequest.doPostRequest("/consult/operateConsultOfDoctor",
                treeMap,
                new Callback() {

                    @Override
                    public void onError(String s, String s2) {
                        dismissDialog();
                        showToast(s2);
                    }

                    @Override
                    public void onResponse(XBaseResponse xBaseResponse) {
                        dismissDialog();
                        // Opens the team session keyed by mOrderNo, so it relies on a detail load
                        // having set that number; this activity stays on the back stack.
                        NimUIKit.startChatting(ConsultationNoticeDetailActivity.this, "", SessionTypeEnum.Team, new DefaultP2PSessionCustomization(), null, mOrderNo);
                    }
                },
                false,
                Object.class);
    }

    /**
     * 同意邀请加入会诊组
     */
    private void yxAcceptInvite() {
        // Uses mTeamId and mInviteAccountId from the last detail load.
        NIMClient.getService(TeamService.class).acceptInvite(mTeamId, mInviteAccountId).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                // The server is told of acceptance only after the NIM team invite succeeds.
                acceptConsultation();
            }

            @Override
            public void onFailed(int code) {
                // On either kind of failure the server call is skipped, so the server's record of
                // the doctor's status is not updated.
                showToast("加入会诊失败");
            }

            @Override
            public void onException(Throwable exception) {
                showToast("加入会诊失败");
            }
        });
    }
}
