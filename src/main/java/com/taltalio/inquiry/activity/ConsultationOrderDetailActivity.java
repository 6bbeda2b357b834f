/*
 * Shows one consultation order. Every time the screen resumes, it posts the consult id from the
 * launching intent to /consult/getCodInfo. The callback then fills the status texts, the patient
 * and lead-doctor cards, the consultation time range, the order fields and a list of the other
 * doctors on the order. Before each fill, the record link and the three action buttons are hidden,
 * and the doc type plus order status decide which of them reappear. The consult type and the chat
 * id stored during a fill are read later by the click handlers wired in onCreate. onCreate must
 * bind the views and build the adapter before onResume sends the first request.
 */
package com.taltalio.inquiry.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.params.TextHelper;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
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
import com.taltalio.inquiry.weight.SimpleDividerItemDecoration;
import com.taltalio.inquiry.weight.commonTitle.CommonTitleBarManager;

import java.util.Iterator;
import java.util.TreeMap;

/**
 * 会诊详情
 */
public class ConsultationOrderDetailActivity extends BaseActivity {
    private ImageView ivUserAvatar;
    private ImageView ivDoctorAvatar;
    /**
     * Built in initDoctorRecyclerView from onCreate; each successful response with a non-empty
     * doctor list replaces its whole data set through setNewData.
     */
    private BaseQuickAdapter<ConsultationDoctor, BaseViewHolder> mAdapterDoctor;
    private RecyclerView rvDoctor;

    /**
     * Read from the "consultId" intent extra in onCreate; sent to the server as orderNo and handed
     * unchanged to the record, apply and notice screens.
     */
    private String mConsultId;
    /**
     * Overwritten from the record on every response that has one; until then the apply screen
     * receives an empty type.
     */
    private String mConsultType = "";
    /**
     * Chat session id passed to NimUIKit; it only changes when the consult type is "15" or "16",
     * so any other type keeps the previous value (initially empty).
     */
    private String mOrderNo = "";
    private Button btnConsultationApply;
    private Button btnConsultationNotice;
    private Button btnInquiryRecord;
    private TextView tvOrderType;
    private TextView tvOrderStatus;
    private TextView tvOrderNo;
    private TextView tvOrderTime;
    private TextView tvStatus;
    private TextView tvUserName;
    private TextView tvUserInfo;
    private TextView tvConsultationTime;
    private TextView tvDoctorName;
    private TextView tvDoctorInfo;
    private TextView tvViewConsultationRecord;

    /**
     * Opens the consultation record screen for the consult id this screen was started with.
     */
    private void openConsultationRecord(View view) {
        startActivity(ConsultationRecordActivity.getIntent(this, mConsultId));
    }

    /**
     * Re-requests the detail on every resume, not only on the first, so changes made on a screen
     * opened from here appear once the user comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        requestConsultOrderDetail();
    }

    /**
     * Applies one server response to the whole screen. A null detail is handled exactly like a
     * failed request. The action views are reset first so that a refresh whose status differs from
     * the last one does not leave earlier buttons visible.
     */
    private void afterRequestConsultOrderDetail(final ConsultationOrderDetail consultationOrderDetail) {
        if (consultationOrderDetail == null) {
            afterRequestConsultOrderDetailError("");
            return;
        }
        tvViewConsultationRecord.setVisibility(View.INVISIBLE);
        btnConsultationApply.setVisibility(View.GONE);
        btnConsultationNotice.setVisibility(View.GONE);
        btnInquiryRecord.setVisibility(View.GONE);
        if (consultationOrderDetail.getRecord() != null) {
            // The assignment inside the condition stores the record's consult type before
            // comparing it. With "15" the chat id is the record's parent id, with "16" it is the
            // record's own id, and any other type leaves mOrderNo as it was.
            if ("15".equals(mConsultType = consultationOrderDetail.getRecord().getConsultType())) {
                mOrderNo = consultationOrderDetail.getRecord().getParentId();
            } else if ("16".equals(mConsultType)) {
                mOrderNo = consultationOrderDetail.getRecord().getId();
            }
            // Doc types "1" and "2" each have their own ladder of status checks, and only the
            // first matching branch runs; for any other doc type no status text is set and every
            // action stays hidden.
            if (TextUtils.equals(consultationOrderDetail.getDocType(), "1")) {
                if (TextHelper.isOrderStatus(consultationOrderDetail, "")) {
                    tvStatus.setText("");
                    tvOrderStatus.setText("");
                    btnConsultationApply.setVisibility(View.VISIBLE);
                } else if (TextHelper.isOrderStatus(consultationOrderDetail, "")) {
                    tvStatus.setText("");
                    tvOrderStatus.setText("");
                    btnConsultationApply.setVisibility(View.VISIBLE);
                } else if (TextHelper.isOrderStatus(consultationOrderDetail, "")) {
                    tvStatus.setText("");
                    tvOrderStatus.setText("");
                    tvViewConsultationRecord.setVisibility(View.VISIBLE);
                    btnInquiryRecord.setVisibility(View.VISIBLE);
                } else if (TextHelper.isOrderStatus(consultationOrderDetail, "")) {
                    tvStatus.setText("");
                    tvOrderStatus.setText("");
                    tvViewConsultationRecord.setVisibility(View.VISIBLE);
                    btnInquiryRecord.setVisibility(View.VISIBLE);
                } else if (TextHelper.isOrderStatus(consultationOrderDetail, "")) {
                    tvStatus.setText("");
                    tvOrderStatus.setText("");
                } else {
                    tvStatus.setText("");
                    tvOrderStatus.setText("");
                }
            } else if (TextUtils.equals(consultationOrderDetail.getDocType(), "2")) {
                if (TextHelper.isOrderStatus(consultationOrderDetail, "")) {
                    tvStatus.setText("");
                    tvOrderStatus.setText("");
                    btnConsultationNotice.setVisibility(View.VISIBLE);
                } else if (TextHelper.isOrderStatus(consultationOrderDetail, "")) {
                    tvStatus.setText("");
                    tvOrderStatus.setText("");
                    tvViewConsultationRecord.setVisibility(View.VISIBLE);
                    btnInquiryRecord.setVisibility(View.VISIBLE);
                } else if (TextHelper.isOrderStatus(consultationOrderDetail, "")) {
                    tvStatus.setText("");
                    tvOrderStatus.setText("");
                    btnConsultationNotice.setVisibility(View.VISIBLE);
                } else if (TextHelper.isOrderStatus(consultationOrderDetail, "")) {
                    tvStatus.setText("");
                    tvOrderStatus.setText("");
                } else if (TextHelper.isOrderStatus(consultationOrderDetail, "")) {
                    tvStatus.setText("");
                    tvOrderStatus.setText("");
                    tvViewConsultationRecord.setVisibility(View.VISIBLE);
                    btnInquiryRecord.setVisibility(View.VISIBLE);
                } else {
                    tvStatus.setText("");
                    tvOrderStatus.setText("");
                }
            }

            // Everything from here to the order fields is only filled when the response carries a
            // record; without one, the previous texts and images stay on screen.
            tvUserName.setText(consultationOrderDetail.getRecord().getUserName());
            // 用户的个人分割信息
            StringBuffer userConsultationSpanInfo = new StringBuffer();

            // 根据性别来选择图片
            int nim_doctor_avatar_default = R.drawable.inquiry_nim_patient_avatar_default;
            // Sex "1" keeps the male placeholder and sex "2" switches to the female one; any other
            // value keeps the male default and adds no sex text.
            if (TextUtils.equals(consultationOrderDetail.getRecord().getUserSex(), "1")) {
                userConsultationSpanInfo.append("");
                nim_doctor_avatar_default = R.drawable.inquiry_nim_patient_avatar_default;
            } else if (TextUtils.equals(consultationOrderDetail.getRecord().getUserSex(), "2")) {
                userConsultationSpanInfo.append("");
                nim_doctor_avatar_default = R.drawable.inquiry_nim_patient_avatar_default_female;
            }
            // The same drawable serves as placeholder and error image. With DiskCacheStrategy.NONE
            // nothing is written to the disk cache, so an avatar replaced under the same URL is
            // fetched again once the memory cache misses.
            RequestOptions requestOptions = new RequestOptions().placeholder(nim_doctor_avatar_default).error(nim_doctor_avatar_default);
            com.bumptech.glide.Glide.with(this)
                    .load(consultationOrderDetail.getRecord().getAvatarUrl())
                    .apply(requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(ivUserAvatar);

            // Age text is appended only when the age is non-empty, so a record with neither a
            // recognised sex nor an age leaves the info line empty.
            if (!StringUtil.isEmpty(consultationOrderDetail.getRecord().getUserAge())) {
                userConsultationSpanInfo.append(TextHelper.newBuilder("")
                        .append(consultationOrderDetail.getRecord().getUserAge()).
                                append("").toString());
            }
            // 用户信息
            tvUserInfo.setText(userConsultationSpanInfo.toString());

            // The time range is only written when the start time is non-empty; the end time is
            // converted without its own check.
            if (!StringUtil.isEmpty(consultationOrderDetail.getRecord().getCodStartTime())) {
                String startDate = TimeUtils.convertDateFormat(consultationOrderDetail.getRecord().getCodStartTime(), "", "yyyy/MM/dd");
                String startHour = TimeUtils.convertDateFormat(consultationOrderDetail.getRecord().getCodStartTime(), "", "");
                String endDate = TimeUtils.convertDateFormat(consultationOrderDetail.getRecord().getCodEndTime(), "", "yyyy/MM/dd");
                String endHour = TimeUtils.convertDateFormat(consultationOrderDetail.getRecord().getCodEndTime(), "", "");
                // When start and end fall on the same converted date, that date is shown once, as
                // "date start~end"; otherwise each side keeps its own date, as "date start~date
                // end".
                if (TextUtils.equals(startDate, endDate)) {
                    tvConsultationTime.setText(startDate + " " + startHour + "~" + endHour);
                } else {
                    tvConsultationTime.setText(startDate + " " + startHour + "~" + endDate + " " + endHour);
                }
            }

            // 根据性别来选择图片
            int nim_patient_avatar_default = R.drawable.inquiry_nim_doctor_avatar_default;
            // The doctor placeholder follows the same rule as the patient one, but through
            // StringUtil's sex checks instead of literal codes.
            if (StringUtil.isSexMale(consultationOrderDetail.getRecord().getDoctorSex())) {
                nim_patient_avatar_default = R.drawable.inquiry_nim_doctor_avatar_default;
            } else if (StringUtil.isSexFemale(consultationOrderDetail.getRecord().getDoctorSex())) {
                nim_patient_avatar_default = R.drawable.inquiry_nim_doctor_avatar_default_female;
            }
            com.bumptech.glide.Glide.with(ConsultationOrderDetailActivity.this)
                    .load(consultationOrderDetail.getRecord().getDoctorImg())
                    .apply(new RequestOptions().placeholder(nim_patient_avatar_default).
                            error(nim_patient_avatar_default).
                            diskCacheStrategy(DiskCacheStrategy.NONE)).into(ivDoctorAvatar);

            // 医生个人信息分割标签
            tvDoctorName.setText(consultationOrderDetail.getRecord().getDoctorName());
            // Builds "hospital | department". The separator is added only when both parts are
            // present: hospital "A" with department "B" gives "A | B", and department "B" alone
            // gives "B".
            StringBuffer doctorConsultationSpanInfo = new StringBuffer();
            if (!StringUtil.isEmpty(consultationOrderDetail.getRecord().getHospitalName())) {
                doctorConsultationSpanInfo.append(consultationOrderDetail.getRecord().getHospitalName());
            }
            if (!StringUtil.isEmpty(consultationOrderDetail.getRecord().getDeptName())) {
                if (!StringUtil.isEmpty(doctorConsultationSpanInfo)) {
                    doctorConsultationSpanInfo.append(" | ");
                }
                doctorConsultationSpanInfo.append(consultationOrderDetail.getRecord().getDeptName());
            }
            tvDoctorInfo.setText(doctorConsultationSpanInfo.toString());

            // Order type text comes from StringUtil's mapping of the raw consult type; the order
            // number shown is the record id, not mOrderNo.
            tvOrderType.setText(StringUtil.getConsultTypeText(consultationOrderDetail.getRecord().getConsultType()));
            tvOrderNo.setText(consultationOrderDetail.getRecord().getId());
            tvOrderTime.setText(TimeUtils.convertDateFormat(consultationOrderDetail.getRecord().getCreateTime(), "", "yyyy/MM/dd HH:mm"));
        }
        // The lead doctor already has a card of their own, so every list entry whose doctor id
        // equals the record's doctor id is dropped. Iterator.remove avoids a
        // ConcurrentModificationException and changes the response's own list. Without a record
        // nothing is removed, and a null or empty list leaves the adapter showing its previous
        // data.
        if (consultationOrderDetail.getDoctors() != null
                && !consultationOrderDetail.getDoctors().isEmpty()) {
            for (Iterator<ConsultationDoctor> it = consultationOrderDetail.getDoctors().listIterator();
                 it.hasNext(); ) {
                ConsultationDoctor consultationDoctor = it.next();
                if (consultationOrderDetail.getRecord() != null
                        && TextUtils.equals(consultationDoctor.getDoctorId(), consultationOrderDetail.getRecord().getDoctorId())) {
                    it.remove();
                }
            }
            mAdapterDoctor.setNewData(consultationOrderDetail.getDoctors());
        }
    }

    /**
     * Shared failure path for network errors, empty responses and null details. It shows the
     * server's description if there is one, otherwise a fixed message, and hides every action so
     * no stale button can be pressed.
     */
    private void afterRequestConsultOrderDetailError(String desp) {
        if (!StringUtil.isEmpty(desp)) {
            showToast(desp);
        } else {
            showToast("暂无订单详情");
        }
        tvViewConsultationRecord.setVisibility(View.INVISIBLE);
        btnConsultationApply.setVisibility(View.GONE);
        btnConsultationNotice.setVisibility(View.GONE);
        btnInquiryRecord.setVisibility(View.GONE);
    }

    private void openConsultationApply(View view) {
        // Passes the type stored by the last response, so a tap before any response sends an empty
        // type.
        startActivity(ConsultationApplyActivity.getIntent(this, mConsultType, mConsultId));
    }

    private void openConsultationNotice(View view) {
        startActivity(ConsultationNoticeDetailActivity.getIntent(this, mConsultId, ""));
    }

    private void openChat(View view) {
        // Opens a team session keyed by the order number chosen from the consult type; if no
        // response set one, the empty initial value is passed.
        NimUIKit.startChatting(this, "", SessionTypeEnum.Team, new DefaultP2PSessionCustomization(), null, mOrderNo);
    }

    /**
     * The extra key must stay identical to the one read in onCreate, or mConsultId will be null.
     */
    public static Intent getIntent(Context context, String consultId) {
        Intent intent = new Intent(context, ConsultationOrderDetailActivity.class);
        intent.putExtra("consultId", consultId);
        return intent;
    }

    /**
     * Each row repeats the lead-doctor card formatting: a placeholder chosen by sex, an avatar
     * that skips the disk cache, and a "hospital | department" label with the separator only when
     * both parts are present.
     */
    private void initDoctorRecyclerView() {
        mAdapterDoctor = new BaseQuickAdapter<ConsultationDoctor, BaseViewHolder>(R.layout.inquiry_item_doctor) {
            @Override
            protected void convert(BaseViewHolder helper, ConsultationDoctor item) {
                // 根据性别来选择图片
                int nim_patient_avatar_default = R.drawable.inquiry_nim_doctor_avatar_default;
                if (StringUtil.isSexMale(item.getSex())) {
                    nim_patient_avatar_default = R.drawable.inquiry_nim_doctor_avatar_default;
                } else if (StringUtil.isSexFemale(item.getSex())) {
                    nim_patient_avatar_default = R.drawable.inquiry_nim_doctor_avatar_default_female;
                }
                com.bumptech.glide.Glide.with(mContext).load(item.getDoctorImg())
                        .apply(new RequestOptions().placeholder(nim_patient_avatar_default).
                                error(nim_patient_avatar_default).
                                diskCacheStrategy(DiskCacheStrategy.NONE)).into((ImageView) helper.getView(R.id.ivDoctorAvatar));
                helper.setText(R.id.tvDoctorName, item.getDoctorName());
                // 标签格式 医院 | 科室
                StringBuffer doctorConsultationDeptSpanInfo = new StringBuffer();
                if (!StringUtil.isEmpty(item.getHospitalName())) {
                    doctorConsultationDeptSpanInfo.append(item.getHospitalName());
                }
                if (!StringUtil.isEmpty(item.getDeptName())) {
                    if (!StringUtil.isEmpty(doctorConsultationDeptSpanInfo)) {
                        doctorConsultationDeptSpanInfo.append(" | ");
                    }
                    doctorConsultationDeptSpanInfo.append(item.getDeptName());
                }
                helper.setText(R.id.tvDoctorInfo, doctorConsultationDeptSpanInfo.toString());
            }
        };
        rvDoctor.setAdapter(mAdapterDoctor);
        rvDoctor.addItemDecoration(new SimpleDividerItemDecoration(this));
    }

    /**
     * 获取订单详情
     */
    private void requestConsultOrderDetail() {
        // Starts from the map returned by TextHelper and adds the consult id under the server's
        // "orderNo" key.
        TreeMap<String, Object> hashMap = TextHelper.showDialogReturnMap(this);
        hashMap.put("orderNo", mConsultId);
        NetRequest.doPostRequest("/consult/getCodInfo", hashMap, new Callback() {
            @Override
            public void onError(String code, String desp) {
                dismissDialog();
                afterRequestConsultOrderDetailError(desp);
            }

            @Override
            public void onResponse(XBaseResponse response) {
                // dismissDialog runs first in both callbacks so the dialog closes whether the call
                // succeeds or fails.
                dismissDialog();
                if (response.getParam() == null) {
                    afterRequestConsultOrderDetailError("");
                    return;
                }
                // The cast relies on ConsultationOrderDetail.class being passed as the last
                // argument of doPostRequest.
                ConsultationOrderDetail consultationOrderDetail = (ConsultationOrderDetail) response.getParam();
                afterRequestConsultOrderDetail(consultationOrderDetail);
            }
        }, false, ConsultationOrderDetail.class);
    }

    /**
     * Order matters. The layout must be set before findViewById, the views and adapter must exist
     * before onResume fires the first request, and the consult id must be read before that request
     * uses it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inquiry_activity_consultation_order_detail);
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.inquiry_icon_back)
                .setBackgroundColor(R.color.inquiry_white)
                .hidenSpliteLine()
                .hidenTitleLine()
                .setMiddlerView(TitleMiddlerViewUtil.createTextView(this, "",
                        R.color.inquiry_text_color_title_bar, 14))
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                })
                .build();

        // 初始化页面信息
        mConsultId = getIntent().getStringExtra("consultId");

        tvStatus = (TextView) findViewById(R.id.tvStatus);

        tvUserName = (TextView) findViewById(R.id.tvUserName);
        tvUserInfo = (TextView) findViewById(R.id.tvUserInfo);
        ivUserAvatar = (ImageView) findViewById(R.id.ivUserAvatar);
        tvConsultationTime = (TextView) findViewById(R.id.tvConsultationTime);

        ivDoctorAvatar = (ImageView) findViewById(R.id.ivDoctorAvatar);
        tvDoctorName = (TextView) findViewById(R.id.tvDoctorName);
        tvDoctorInfo = (TextView) findViewById(R.id.tvDoctorInfo);

        tvViewConsultationRecord = findViewById(R.id.tvViewConsultationRecord);
        rvDoctor = findViewById(R.id.rvDoctor);
        tvOrderType = (TextView) findViewById(R.id.tvOrderType);
        tvOrderStatus = (TextView) findViewById(R.id.tvOrderStatus);
        tvOrderNo = (TextView) findViewById(R.id.tvOrderNo);
        tvOrderTime = (TextView) findViewById(R.id.tvOrderTime);

        btnConsultationApply = (Button) findViewById(R.id.btnConsultationApply);
        btnConsultationNotice = (Button) findViewById(R.id.btnConsultationNotice);
        btnInquiryRecord = (Button) findViewById(R.id.btnInquiryRecord);

        // Method references route each click to its handler; none of the handlers checks whether a
        // response has arrived yet.
        tvViewConsultationRecord.setOnClickListener(this::openConsultationRecord);
        btnConsultationApply.setOnClickListener(this::openConsultationApply);
        btnConsultationNotice.setOnClickListener(this::openConsultationNotice);
        btnInquiryRecord.setOnClickListener(this::openChat);

        initDoctorRecyclerView();
    }
}
