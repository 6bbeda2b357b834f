/*
 * Shows one consultation record to the current user and lets them save an opinion, invite more
 * doctors or end the consultation. Every onResume posts the consult id to the detail endpoint, and
 * the reply flows into afterRequestConsultOrderDetail. That method resets each section to a
 * read-only layout, fills the patient, record-doctor, image and doctor lists, then reveals editing
 * controls according to docType and order status. The save and finish actions post to their own
 * endpoints and then reload the detail, so the screen is always redrawn from the server's reply.
 * Three BaseQuickAdapter instances, created once in onCreate, keep the list data between reloads.
 */
package com.taltalio.inquiry.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.params.TextHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.bean.ConsultationDoctor;
import com.taltalio.inquiry.bean.ConsultationOrderDetail;
import com.taltalio.inquiry.bean.IsCanFinishConsultation;
import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.dialog.CommonTwoBtnDialogTwo;
import com.taltalio.inquiry.net.Callback;
import com.taltalio.inquiry.net.NetRequest;
import com.taltalio.inquiry.task.BaseActivity;
import com.taltalio.inquiry.utils.StringUtil;
import com.taltalio.inquiry.utils.TimeUtils;
import com.taltalio.inquiry.utils.TitleMiddlerViewUtil;
import com.taltalio.inquiry.utils.UserHelper;
import com.taltalio.inquiry.weight.SimpleDividerItemDecoration;
import com.taltalio.inquiry.weight.TextLengthWatcher;
import com.taltalio.inquiry.weight.commonTitle.CommonTitleBarManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

/**
 * @description 会诊记录主页
 */

public class ConsultationRecordActivity extends BaseActivity {

    /**
     * Scrolled back to the top after a successful save so the refreshed record is seen from its
     * start.
     */
    private NestedScrollView nestedScrollView;
    /**
     * Holds the opinion editor; each reload hides it first and only editable states show it again.
     */
    private LinearLayout llytConsultationOpinion;
    private EditText etConsultationOpinion;
    private TextView tvConsultationOpinionCount;
    private RecyclerView rvDoctorOpinion;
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
    private LinearLayout llytInviteDoctor;
    private TextView tvInviteDoctor;
    private RecyclerView rvDoctor;
    private TextView tvDoctorOpinion2;
    private RecyclerView rvDoctorOpinion2;
    private Button btnFinishConsultation;
    private Button btnSaveConsultationOpinion;
    /**
     * Consult id from the launching intent; it is sent as "consultId" to the save, finish and
     * isEndCod endpoints but as "orderNo" to getCodInfo.
     */
    private String mConsultId;
    /**
     * Attached to both rvDoctorOpinion and rvDoctorOpinion2, so whichever of the two lists the
     * status shows, it renders the same filtered doctors.
     */
    private BaseQuickAdapter<ConsultationDoctor, BaseViewHolder> mAdapterDoctorOpinion;
    private BaseQuickAdapter<String, BaseViewHolder> mAdapterMedicalRecord;
    /**
     * Fed the doctor list with the record's own doctor removed, so it lists only the other
     * participating doctors with their status badges.
     */
    private BaseQuickAdapter<ConsultationDoctor, BaseViewHolder> mAdapterDoctor;
    /**
     * Toggled together with llytInviteDoctor so the invite section and this view appear and
     * collapse as one.
     */
    private View viewInviteDoctor;

    /**
     * 关闭当前
     */
    private void onBackClick(View view) {
        // Wired as the title bar's left click in onCreate.
        finish();
    }

    /**
     * 处理会诊记录
     */
    private void afterRequestConsultOrderDetail(ConsultationOrderDetail data) {
        // A null body goes down the same path as a failed request; the empty message makes the
        // error handler use its fallback toast text.
        if (data == null) {
            afterRequestConsultOrderDetailError("");
            return;
        }
        // Puts every toggled view back into the base read-only layout before branching, because
        // this runs on every reload and controls shown for an earlier status (for example the
        // buttons) must not linger once the status changes.
        llytConsultationOpinion.setVisibility(View.GONE);
        rvDoctorOpinion.setVisibility(View.VISIBLE);
        llytInviteDoctor.setVisibility(View.VISIBLE);
        tvInviteDoctor.setVisibility(View.GONE);
        viewInviteDoctor.setVisibility(View.VISIBLE);
        tvDoctorOpinion2.setVisibility(View.GONE);
        rvDoctorOpinion2.setVisibility(View.GONE);
        btnFinishConsultation.setVisibility(View.GONE);
        btnSaveConsultationOpinion.setVisibility(View.GONE);

        // With a null or empty doctor list, neither doctor adapter is updated and both keep what
        // they showed before.
        if (data.getDoctors() != null && !data.getDoctors().isEmpty()) {
            // Collects only doctors who have written an opinion; the rest still appear in the
            // invited list below.
            List<ConsultationDoctor> listDoctor = new ArrayList<>();
            for (int i = 0; i < data.getDoctors().size(); i++) {
                if (!StringUtil.isEmpty(data.getDoctors().get(i).getOpinion())) {
                    listDoctor.add(data.getDoctors().get(i));
                    // Pre-fills the editor with the current user's own saved opinion, matched on
                    // the card user id, so editing starts from the stored text.
                    if (TextUtils.equals(data.getDoctors().get(i).getDoctorId(), UserHelper.getInstance().getCardUserId())) {
                        etConsultationOpinion.setText(data.getDoctors().get(i).getOpinion());
                    }
                }
            }
            // An empty result hides the opinion list instead of showing an empty area.
            if (!listDoctor.isEmpty()) {
                mAdapterDoctorOpinion.setNewData(listDoctor);
                rvDoctorOpinion.setVisibility(View.VISIBLE);
            } else {
                rvDoctorOpinion.setVisibility(View.GONE);
            }

            // The loop removes, through the iterator so the list can change while being walked,
            // the doctor whose id matches the record's doctor. listDoctor is a separate ArrayList,
            // so this removal does not drop that doctor's opinion. Example: doctors A (record
            // doctor, has opinion), B (no opinion), C (has opinion) give the opinion list A, C and
            // the invited list B, C.
            List<ConsultationDoctor> listInvitedDoctor = data.getDoctors();
            for (Iterator<ConsultationDoctor> iter = listInvitedDoctor.listIterator(); iter.hasNext(); ) {
                ConsultationDoctor doctor = iter.next();
                if (data.getRecord() != null && TextUtils.equals(doctor.getDoctorId(), data.getRecord().getDoctorId())) {
                    iter.remove();
                }
            }
            mAdapterDoctor.setNewData(listInvitedDoctor);
        }

        // Without a record only the doctor lists change; patient, time and doctor panels keep
        // their previous values.
        if (data.getRecord() != null) {
            // For docType "1" the else-if chain stops at the first matching status. The early
            // branches reveal the invite link, and some also reveal the editor and both buttons.
            // The last two collapse the invite section and move the opinions into rvDoctorOpinion2
            // under its own heading.
            if (TextUtils.equals(data.getDocType(), "1")) {
                if (TextHelper.isOrderStatus(data, "")) {
                    tvInviteDoctor.setVisibility(View.VISIBLE);
                } else if (TextHelper.isOrderStatus(data, "")) {
                    llytConsultationOpinion.setVisibility(View.VISIBLE);
                    tvInviteDoctor.setVisibility(View.VISIBLE);
                    btnFinishConsultation.setVisibility(View.VISIBLE);
                    btnSaveConsultationOpinion.setVisibility(View.VISIBLE);
                } else if (TextHelper.isOrderStatus(data, "")) {
                    llytConsultationOpinion.setVisibility(View.VISIBLE);
                    tvInviteDoctor.setVisibility(View.VISIBLE);
                    btnFinishConsultation.setVisibility(View.VISIBLE);
                    btnSaveConsultationOpinion.setVisibility(View.VISIBLE);
                } else if (TextHelper.isOrderStatus(data, "")) {
                    llytInviteDoctor.setVisibility(View.GONE);
                    rvDoctor.setVisibility(View.GONE);
                    viewInviteDoctor.setVisibility(View.GONE);
                    rvDoctorOpinion.setVisibility(View.GONE);
                    tvDoctorOpinion2.setVisibility(View.VISIBLE);
                    rvDoctorOpinion2.setVisibility(View.VISIBLE);
                } else if (TextHelper.isOrderStatus(data, "")) {
                    llytInviteDoctor.setVisibility(View.GONE);
                    rvDoctor.setVisibility(View.GONE);
                    viewInviteDoctor.setVisibility(View.GONE);
                    rvDoctorOpinion.setVisibility(View.GONE);
                    tvDoctorOpinion2.setVisibility(View.VISIBLE);
                    rvDoctorOpinion2.setVisibility(View.VISIBLE);
                }
            } else if (TextUtils.equals(data.getDocType(), "2") && !TextHelper.isOrderStatus(data, "")) {
                if (TextHelper.isOrderStatus(data, "")) {
                    llytConsultationOpinion.setVisibility(View.VISIBLE);
                    btnSaveConsultationOpinion.setVisibility(View.VISIBLE);
                } else if (TextHelper.isOrderStatus(data, "")) {
                    llytInviteDoctor.setVisibility(View.GONE);
                    rvDoctor.setVisibility(View.GONE);
                    viewInviteDoctor.setVisibility(View.GONE);
                    rvDoctorOpinion.setVisibility(View.GONE);
                    tvDoctorOpinion2.setVisibility(View.VISIBLE);
                    rvDoctorOpinion2.setVisibility(View.VISIBLE);
                } else if (TextHelper.isOrderStatus(data, "")) {
                    llytInviteDoctor.setVisibility(View.GONE);
                    rvDoctor.setVisibility(View.GONE);
                    viewInviteDoctor.setVisibility(View.GONE);
                    rvDoctorOpinion.setVisibility(View.GONE);
                    tvDoctorOpinion2.setVisibility(View.VISIBLE);
                    rvDoctorOpinion2.setVisibility(View.VISIBLE);
                } else if (TextHelper.isOrderStatus(data, "")) {
                    llytInviteDoctor.setVisibility(View.GONE);
                    rvDoctor.setVisibility(View.GONE);
                    viewInviteDoctor.setVisibility(View.GONE);
                    rvDoctorOpinion.setVisibility(View.GONE);
                    tvDoctorOpinion2.setVisibility(View.VISIBLE);
                    rvDoctorOpinion2.setVisibility(View.VISIBLE);
                }
            }

            // Built piece by piece, with the sex label first and then the age.
            StringBuffer userInfo = new StringBuffer();

            // Male and unrecognised sex values share the male default avatar; only a female value
            // picks the female drawable.
            int userAvatarDefaultRes;
            if (StringUtil.isSexMale(data.getRecord().getUserSex())) {
                userInfo.append("");
                userAvatarDefaultRes = R.drawable.inquiry_nim_patient_avatar_default;
            } else if (StringUtil.isSexFemale(data.getRecord().getUserSex())) {
                userInfo.append("");
                userAvatarDefaultRes = R.drawable.inquiry_nim_patient_avatar_default_female;
            } else {
                userAvatarDefaultRes = R.drawable.inquiry_nim_patient_avatar_default;
            }
            // The same drawable serves as placeholder and error image. DiskCacheStrategy.NONE
            // keeps the avatar out of Glide's disk cache, so each reload fetches it again.
            Glide.with(this)
                    .load(data.getRecord().getAvatarUrl())
                    .apply(new RequestOptions().placeholder(userAvatarDefaultRes).error(userAvatarDefaultRes).diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(ivUserAvatar);
            tvUserName.setText(data.getRecord().getUserName());
            if (!StringUtil.isEmpty(data.getRecord().getUserAge())) {
                // The " | " separator is added only when something already precedes the age, so an
                // age on its own carries no leading separator.
                if (!StringUtil.isEmpty(userInfo)) {
                    userInfo.append(" | ");
                }
                userInfo.append(data.getRecord().getUserAge());
                userInfo.append("");
            }
            tvUserInfo.setText(userInfo.toString());
            tvUserTel.setText(TextHelper.newBuilder("")
                    .append(data.getRecord().getUserTel())
                    .toString());
            tvUserIdNo.setText(TextHelper.newBuilder("")
                    .append(data.getRecord().getUserIdNo())
                    .toString());
            tvPrimaryDiagnosis.setText(data.getRecord().getPrimaryDiagnosis());
            tvSymptomDesc.setText(data.getRecord().getSymptomDesc());

            if (!StringUtil.isEmpty(data.getRecord().getImgUrl())) {
                // The stored value is a comma-separated URL list. Empty pieces are dropped, so
                // "a.jpg,,b.jpg" becomes [a.jpg, b.jpg]; String.split already discards trailing
                // empty pieces.
                String[] imgUrl = data.getRecord().getImgUrl().split(",");
                ArrayList<String> list = new ArrayList<>();
                for (int i = 0; i < imgUrl.length; i++) {
                    if (!StringUtil.isEmpty(imgUrl[i])) {
                        list.add(imgUrl[i]);
                    }
                }
                mAdapterMedicalRecord.setNewData(list);
            }

            tvCodPurpose.setText(data.getRecord().getCodPurpose());

            // The time range is written only when a start time exists; the end time is converted
            // without its own check.
            if (!StringUtil.isEmpty(data.getRecord().getCodStartTime())) {
                String codStartDate = TimeUtils.convertDateFormat(data.getRecord().getCodStartTime(), "", "yyyy/MM/dd");
                String codStartTime = TimeUtils.convertDateFormat(data.getRecord().getCodStartTime(), "", "");
                String codEndDate = TimeUtils.convertDateFormat(data.getRecord().getCodEndTime(), "", "yyyy/MM/dd");
                String codEndTime = TimeUtils.convertDateFormat(data.getRecord().getCodEndTime(), "", "");
                // The dates are compared after formatting to yyyy/MM/dd, so the test is by
                // calendar day. On the same day the date is printed once, as "date start~end";
                // otherwise both dates appear, as "date1 start~date2 end".
                if (TextUtils.equals(codStartDate, codEndDate)) {
                    tvConsultationTime.setText(codStartDate + " " + codStartTime + "~" + codEndTime);
                } else {
                    tvConsultationTime.setText(codStartDate + " " + codStartTime + "~" + codEndDate + " " + codEndTime);
                }
            }

            // Same default-avatar rule as the patient avatar, with the doctor drawables.
            int doctorAvatarDefaultRes;
            if (StringUtil.isSexMale(data.getRecord().getDoctorSex())) {
                doctorAvatarDefaultRes = R.drawable.inquiry_nim_doctor_avatar_default;
            } else if (StringUtil.isSexFemale(data.getRecord().getDoctorSex())) {
                doctorAvatarDefaultRes = R.drawable.inquiry_nim_doctor_avatar_default_female;
            } else {
                doctorAvatarDefaultRes = R.drawable.inquiry_nim_doctor_avatar_default;
            }
            Glide.with(this)
                    .load(data.getRecord().getDoctorImg())
                    .apply(new RequestOptions().placeholder(doctorAvatarDefaultRes).error(doctorAvatarDefaultRes).diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(ivDoctorAvatar);
            tvDoctorName.setText(data.getRecord().getDoctorName());
            // Gives "Hospital | Dept"; with no hospital it is just "Dept", and with no department
            // just "Hospital".
            StringBuffer doctorInfo = new StringBuffer();
            if (!StringUtil.isEmpty(data.getRecord().getHospitalName())) {
                doctorInfo.append(data.getRecord().getHospitalName());
            }
            if (!StringUtil.isEmpty(data.getRecord().getDeptName())) {
                if (!StringUtil.isEmpty(doctorInfo)) {
                    doctorInfo.append(" | ");
                }
                doctorInfo.append(data.getRecord().getDeptName());
            }
            tvDoctorInfo.setText(doctorInfo.toString());
        }
    }

    /**
     * 处理查询会诊记录错误
     */
    private void afterRequestConsultOrderDetailError(String msg) {
        // A non-empty server message wins; otherwise a fixed fallback text is shown.
        if (!StringUtil.isEmpty(msg)) {
            showToast(msg);
        } else {
            showToast("查询会诊记录失败");
        }
        // Uses the same base layout as the success path, so a failed load leaves no action buttons
        // visible.
        llytConsultationOpinion.setVisibility(View.GONE);
        rvDoctorOpinion.setVisibility(View.VISIBLE);
        llytInviteDoctor.setVisibility(View.VISIBLE);
        tvInviteDoctor.setVisibility(View.GONE);
        viewInviteDoctor.setVisibility(View.VISIBLE);
        tvDoctorOpinion2.setVisibility(View.GONE);
        rvDoctorOpinion2.setVisibility(View.GONE);
        btnFinishConsultation.setVisibility(View.GONE);
        btnSaveConsultationOpinion.setVisibility(View.GONE);
    }

    /**
     * 邀请医生
     */
    private void onInviteDoctorClick(View view) {
        // SearchDoctorActivity receives the consult id; on return, onResume reloads the detail so
        // newly invited doctors appear.
        Intent intent = SearchDoctorActivity.getIntent(this, mConsultId);
        startActivity(intent);
    }

    /**
     * 确认结束会诊
     */
    private void onFinishConsultationClick(View view) {
        // Ending always goes through the server eligibility check first rather than calling
        // finishConsultation directly.
        isCanFinishConsultation();
    }

    /**
     * 保存会诊意见
     */
    private void onSaveOpinionClick(View view) {
        saveConsultationOpinion();
    }

    /**
     * 结束会诊
     */
    private void finishConsultation() {
        // The parameter map comes from TextHelper.showDialogReturnMap, and both callbacks call
        // dismissDialog before anything else.
        TreeMap<String, Object> params = TextHelper.showDialogReturnMap(this);
        params.put("consultId", mConsultId);
        NetRequest.doPostRequest("/consult/finishConsultOfDoctor", params, new Callback() {
            @Override
            public void onError(String code, String msg) {
                dismissDialog();
                showToast(msg);
            }

            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                // Shows the server's message, or fallback text when the response or its message is
                // missing.
                if (response == null || StringUtil.isEmpty(response.getRespMsg())) {
                    showToast("");
                } else {
                    showToast(response.getRespMsg());
                }
                // Reloads so the status-driven layout reflects the ended consultation.
                requestConsultOrderDetail();
            }
        }, false, Object.class);
    }

    /**
     * Puts consultId under the same key that onCreate reads back, so callers should launch this
     * screen through this method.
     */
    public static Intent getIntent(Context context, String consultId) {
        Intent intent = new Intent(context, ConsultationRecordActivity.class);
        intent.putExtra("consultId", consultId);
        return intent;
    }

    private void initDoctorOpinionRecyclerView() {
        // Each row shows the avatar with the sex-based default, the name, "Hospital | Dept" and
        // the opinion text.
        mAdapterDoctorOpinion = new BaseQuickAdapter<ConsultationDoctor, BaseViewHolder>(R.layout.inquiry_item_doctor_consultation_opinion) {
            @Override
            protected void convert(BaseViewHolder helper, ConsultationDoctor item) {
                int defaultRes;
                if (StringUtil.isSexMale(item.getSex())) {
                    defaultRes = R.drawable.inquiry_nim_doctor_avatar_default;
                } else if (StringUtil.isSexFemale(item.getSex())) {
                    defaultRes = R.drawable.inquiry_nim_doctor_avatar_default_female;
                } else {
                    defaultRes = R.drawable.inquiry_nim_doctor_avatar_default;
                }
                Glide.with(mContext)
                        .load(item.getDoctorImg())
                        .apply(new RequestOptions().placeholder(defaultRes).error(defaultRes).diskCacheStrategy(DiskCacheStrategy.NONE))
                        .into((ImageView) helper.getView(R.id.ivDoctorAvatar));
                helper.setText(R.id.tvDoctorName, item.getDoctorName());
                StringBuffer doctorInfo = new StringBuffer();
                if (!StringUtil.isEmpty(item.getHospitalName())) {
                    doctorInfo.append(item.getHospitalName());
                }
                if (!StringUtil.isEmpty(item.getDeptName())) {
                    if (!StringUtil.isEmpty(doctorInfo)) {
                        doctorInfo.append(" | ");
                    }
                    doctorInfo.append(item.getDeptName());
                }
                helper.setText(R.id.tvDoctorInfo, doctorInfo.toString());
                helper.setText(R.id.tvDoctorOpinion, item.getOpinion());
            }
        };
        rvDoctorOpinion.setAdapter(mAdapterDoctorOpinion);
        // The same adapter instance serves both opinion lists; only their visibility differs by
        // status.
        rvDoctorOpinion2.setAdapter(mAdapterDoctorOpinion);
    }

    private void initDoctorRecyclerView() {
        // Each row shows a doctor with a status badge, the avatar and "Hospital | Dept".
        mAdapterDoctor = new BaseQuickAdapter<ConsultationDoctor, BaseViewHolder>(R.layout.inquiry_item_consultation_doctor_status) {
            @Override
            protected void convert(BaseViewHolder helper, ConsultationDoctor item) {
                int defaultRes;
                if (StringUtil.isSexMale(item.getSex())) {
                    defaultRes = R.drawable.inquiry_nim_doctor_avatar_default;
                } else if (StringUtil.isSexFemale(item.getSex())) {
                    defaultRes = R.drawable.inquiry_nim_doctor_avatar_default_female;
                } else {
                    defaultRes = R.drawable.inquiry_nim_doctor_avatar_default;
                }
                Glide.with(mContext)
                        .load(item.getDoctorImg())
                        .apply(new RequestOptions().placeholder(defaultRes).error(defaultRes).diskCacheStrategy(DiskCacheStrategy.NONE))
                        .into((ImageView) helper.getView(R.id.ivDoctorAvatar));
                helper.setText(R.id.tvDoctorName, item.getDoctorName());
                // Status codes "01" to "05" each set the badge text, text color and a matching
                // border background; "02" and "05" share the same color and border. Any other code
                // hides the badge through setGone(..., false).
                if (TextUtils.equals(item.getStatus(), "01")) {
                    helper.setText(R.id.tvDoctorStatus, "");
                    helper.setTextColor(R.id.tvDoctorStatus, ContextCompat.getColor(mContext, R.color.colorFF2A56C6));
                    helper.setBackgroundRes(R.id.tvDoctorStatus, R.drawable.inquiry_bg_00000000_all_2_border_ff2a56c6);
                } else if (TextUtils.equals(item.getStatus(), "02")) {
                    helper.setText(R.id.tvDoctorStatus, "");
                    helper.setTextColor(R.id.tvDoctorStatus, ContextCompat.getColor(mContext, R.color.colorFF67C23A));
                    helper.setBackgroundRes(R.id.tvDoctorStatus, R.drawable.inquiry_bg_00000000_all_2_border_ff67c23a);
                } else if (TextUtils.equals(item.getStatus(), "03")) {
                    helper.setText(R.id.tvDoctorStatus, "");
                    helper.setTextColor(R.id.tvDoctorStatus, ContextCompat.getColor(mContext, R.color.colorFFFF595E));
                    helper.setBackgroundRes(R.id.tvDoctorStatus, R.drawable.inquiry_bg_00000000_all_2_border_ffff595e);
                } else if (TextUtils.equals(item.getStatus(), "04")) {
                    helper.setText(R.id.tvDoctorStatus, "");
                    helper.setTextColor(R.id.tvDoctorStatus, ContextCompat.getColor(mContext, R.color.colorFF999999));
                    helper.setBackgroundRes(R.id.tvDoctorStatus, R.drawable.inquiry_bg_00000000_all_2_border_ff999999_2);
                } else if (TextUtils.equals(item.getStatus(), "05")) {
                    helper.setText(R.id.tvDoctorStatus, "");
                    helper.setTextColor(R.id.tvDoctorStatus, ContextCompat.getColor(mContext, R.color.colorFF67C23A));
                    helper.setBackgroundRes(R.id.tvDoctorStatus, R.drawable.inquiry_bg_00000000_all_2_border_ff67c23a);
                } else {
                    helper.setGone(R.id.tvDoctorStatus, false);
                }
                StringBuffer doctorInfo = new StringBuffer();
                if (!StringUtil.isEmpty(item.getHospitalName())) {
                    doctorInfo.append(item.getHospitalName());
                }
                if (!StringUtil.isEmpty(item.getDeptName())) {
                    if (!StringUtil.isEmpty(doctorInfo)) {
                        doctorInfo.append(" | ");
                    }
                    doctorInfo.append(item.getDeptName());
                }
                helper.setText(R.id.tvDoctorInfo, doctorInfo.toString());
            }
        };
        rvDoctor.setAdapter(mAdapterDoctor);
        // The divider is added here, and this runs once from onCreate, so it is not stacked on
        // reloads.
        rvDoctor.addItemDecoration(new SimpleDividerItemDecoration(this));
    }

    private void initMedicalRecordRecyclerView() {
        mAdapterMedicalRecord = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.inquiry_item_medical_record_image) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                // Empty URLs are skipped here as well, although the list built from the record
                // already drops them.
                if (!StringUtil.isEmpty(item)) {
                    Glide.with(ConsultationRecordActivity.this)
                            .load(item)
                            .into((ImageView) helper.getView(R.id.ivImage));
                }
            }
        };
        // A tap opens the preview at the tapped position.
        mAdapterMedicalRecord.setOnItemClickListener((adapter, view, position) -> openMedicalImagePreview(adapter, view, position));
        rvMedicalRecord.setAdapter(mAdapterMedicalRecord);
    }

    /**
     * 判断是否可以结束会诊
     */
    private void isCanFinishConsultation() {
        // Asks the server whether the consultation may end before calling finishConsultation.
        TreeMap<String, Object> params = TextHelper.showDialogReturnMap(this);
        params.put("consultId", mConsultId);
        NetRequest.doPostRequest("/consult/isEndCod", params, new Callback() {
            @Override
            public void onError(String code, String msg) {
                dismissDialog();
                showToast(msg);
            }

            @Override
            public void onResponse(XBaseResponse response) {
                // The last argument of doPostRequest is the class the response param is cast to,
                // here IsCanFinishConsultation.
                IsCanFinishConsultation data = (IsCanFinishConsultation) response.getParam();
                // Without a result, the dialog is dismissed and the flow stops without ending the
                // consultation.
                if (data == null) {
                    dismissDialog();
                    com.sherlockshi.toast.f_2.r("");
                    return;
                }
                // When allowed, finishConsultation runs at once and its callbacks dismiss the
                // dialog. Otherwise the dialog is dismissed and a confirmation is shown that still
                // lets the user end the consultation.
                if (data.isCanFinishConsultation()) {
                    finishConsultation();
                } else {
                    dismissDialog();
                    showConfirmDialog(data.getMsg());
                }
            }
        }, false, IsCanFinishConsultation.class);
    }

    /**
     * 查询会诊记录
     */
    private void requestConsultOrderDetail() {
        // Unlike the other endpoints, this one takes the consult id under "orderNo".
        TreeMap<String, Object> params = TextHelper.showDialogReturnMap(this);
        params.put("orderNo", mConsultId);
        NetRequest.doPostRequest("/consult/getCodInfo", params, new Callback() {
            @Override
            public void onError(String code, String msg) {
                dismissDialog();
                afterRequestConsultOrderDetailError(msg);
            }

            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                // A missing param goes to the error handler with an empty message, so its fallback
                // toast text is used.
                if (response.getParam() == null) {
                    afterRequestConsultOrderDetailError("");
                    return;
                }
                // The cast matches ConsultationOrderDetail.class passed as the last argument
                // below.
                ConsultationOrderDetail consultDetail = (ConsultationOrderDetail) response.getParam();
                afterRequestConsultOrderDetail(consultDetail);
            }
        }, false, ConsultationOrderDetail.class);
    }

    /**
     * 保存会诊意见
     */
    private void saveConsultationOpinion() {
        String opinion = etConsultationOpinion.getText().toString();
        // An empty opinion is rejected locally with a toast, and no request is sent.
        if (StringUtil.isEmpty(opinion)) {
            showToast("请输入会诊意见");
            return;
        }
        TreeMap<String, Object> params = TextHelper.showDialogReturnMap(this);
        params.put("consultId", mConsultId);
        params.put("opinion", opinion);
        NetRequest.doPostRequest("/consult/saveConsultOpinion", params, new Callback() {
            @Override
            public void onError(String code, String msg) {
                dismissDialog();
                showToast(msg);
            }

            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                if (response == null || StringUtil.isEmpty(response.getRespMsg())) {
                    showToast("");
                } else {
                    showToast(response.getRespMsg());
                }
                // The reload is asynchronous, so the scroll to the top happens right away, before
                // the refreshed data arrives.
                requestConsultOrderDetail();
                nestedScrollView.fullScroll(NestedScrollView.FOCUS_UP);
            }
        }, false, Object.class);
    }

    private void showConfirmDialog(String msg) {
        // Uses the server's explanation when present, otherwise a default prompt about doctors who
        // have not yet written an opinion.
        String content = StringUtil.isEmpty(msg) ? "还有医生尚未填写会诊意见，是否完成会诊记录？" : msg;
        CommonTwoBtnDialogTwo dialog = new CommonTwoBtnDialogTwo(this, 0);
        dialog.setContent("", content, "", "");
        // Confirming ends the consultation without repeating the eligibility check; cancelling
        // just closes the dialog.
        dialog.setOnSubmitClickListener(new CommonTwoBtnDialogTwo.OnSubmitClickListener() {
            @Override
            public void onPositive() {
                finishConsultation();
            }

            @Override
            public void onNegative() {
            }
        });
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inquiry_activity_consultation_record);
        // Title bar with a back icon whose click finishes the activity.
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.inquiry_icon_back)
                .setBackgroundColor(R.color.inquiry_white)
                .hidenSpliteLine()
                .hidenTitleLine()
                .setMiddlerView(TitleMiddlerViewUtil.createTextView(this,
                        "", R.color.inquiry_text_color_title_bar, 14))
                .setLeftClickListener(view -> onBackClick(view))
                .build();
        // Read before any request is sent; onResume runs after onCreate, so the first detail
        // request already has the id.
        mConsultId = getIntent().getStringExtra("consultId");
        nestedScrollView = findViewById(R.id.nestedScrollView);
        llytConsultationOpinion = findViewById(R.id.llytConsultationOpinion);
        etConsultationOpinion = findViewById(R.id.etConsultationOpinion);
        tvConsultationOpinionCount = findViewById(R.id.tvConsultationOpinionCount);
        rvDoctorOpinion = findViewById(R.id.rvDoctorOpinion);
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
        llytInviteDoctor = findViewById(R.id.llytInviteDoctor);
        tvInviteDoctor = findViewById(R.id.tvInviteDoctor);
        rvDoctor = findViewById(R.id.rvDoctor);
        viewInviteDoctor = findViewById(R.id.viewInviteDoctor);
        tvDoctorOpinion2 = findViewById(R.id.tvDoctorOpinion2);
        rvDoctorOpinion2 = findViewById(R.id.rvDoctorOpinion2);
        btnFinishConsultation = findViewById(R.id.btnFinishConsultation);
        btnSaveConsultationOpinion = findViewById(R.id.btnSaveConsultationOpinion);
        // Together with unlimited max lines, this lets the opinion wrap over as many lines as it
        // needs instead of scrolling sideways.
        etConsultationOpinion.setHorizontallyScrolling(false);
        etConsultationOpinion.setMaxLines(Integer.MAX_VALUE);
        // The watcher's 500 matches the "/500" counter text; its callback passes the current
        // length to updateOpinionCount.
        etConsultationOpinion.addTextChangedListener(new TextLengthWatcher(500, (count) -> {
            updateOpinionCount(count);
        }));
        tvInviteDoctor.setOnClickListener((view) -> onInviteDoctorClick(view));
        btnFinishConsultation.setOnClickListener((view) -> onFinishConsultationClick(view));
        btnSaveConsultationOpinion.setOnClickListener((view) -> onSaveOpinionClick(view));
        // The adapters must exist before onResume's first request returns, because
        // afterRequestConsultOrderDetail calls setNewData on them.
        initDoctorOpinionRecyclerView();
        initMedicalRecordRecyclerView();
        initDoctorRecyclerView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the return from the invite search or the image
        // preview, so the record reflects any changes made there.
        requestConsultOrderDetail();
    }

    private void updateOpinionCount(int count) {
        // For example, a count of 37 shows "37/500".
        tvConsultationOpinionCount.setText(count + "/500");
    }

    private void openMedicalImagePreview(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(ConsultationRecordActivity.this, ShowImageActivity.class);
        Bundle bundle = new Bundle();
        // Passes the adapter's full current URL list and the tapped index, so the preview opens on
        // that image and can move through the others.
        bundle.putStringArrayList("list_image", (ArrayList) mAdapterMedicalRecord.getData());
        bundle.putInt("index", position);
        bundle.putString("title", "");
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }
}
