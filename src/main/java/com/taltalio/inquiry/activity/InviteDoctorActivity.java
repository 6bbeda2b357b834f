/*
 * Runs the screen where a consultation request gets its time slot and invited doctors, then is
 * either submitted as a request or saved as a draft. onCreate reads an optional
 * ConsultationOrderDetail from the launching Intent and wires the views, and
 * prefillConsultationOrder copies that detail's time and doctors onto the screen. A date picker
 * feeds a time-range picker, and together they fill mSelectedDate and the two option indices.
 * SearchDoctorActivity results add rows to the adapter, and the delete icons remove them.
 * createConsultation and storeTempConsultation build the same request map from the record, the
 * chosen time and the adapter rows. isModified decides whether leaving the screen asks to save a
 * draft.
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

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.e.g_2;
import com.bigkoo.pickerview.g.b_2;
import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.bean.ConsultationDoctor;
import com.taltalio.inquiry.bean.ConsultationOrderDetail;
import com.taltalio.inquiry.bean.Doctor;
import com.taltalio.inquiry.bean.StoreTempConsultation;
import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.dialog.CommonTwoBtnDialogTwo;
import com.taltalio.inquiry.net.Callback;
import com.taltalio.inquiry.net.NetRequest;
import com.taltalio.inquiry.task.BaseActivity;
import com.taltalio.inquiry.utils.StringUtil;
import com.taltalio.inquiry.utils.TimeUtils;
import com.taltalio.inquiry.utils.TitleMiddlerViewUtil;
import com.taltalio.inquiry.utils.UserHelper;
import com.taltalio.inquiry.weight.commonTitle.CommonTitleBarManager;

import app.params.TextHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

public class InviteDoctorActivity extends BaseActivity {
    /**
     * Request code that links onInviteClick to the branch in onActivityResult that reads the
     * returned doctor.
     */
    private static final int REQUEST_CODE_SEARCH_DOCTOR = 101;

    /**
     * Detail passed in by the caller; it may be null, and its record and doctor list may also be
     * null, so every use checks first.
     */
    private ConsultationOrderDetail mConsultationOrderDetail;

    private TextView tvTime;
    private TextView tvInviteDoctor;
    private RecyclerView rvDoctor;
    private LinearLayout llytNoData;
    private ImageView ivNoData;
    private TextView tvNoData;
    private Button btnSubmitApply;

    private BaseQuickAdapter<Doctor, BaseViewHolder> mAdapter;
    private b_2 opvSelectTime;
    private com.bigkoo.pickerview.g.c_2 tpvSelectDate;
    /**
     * Stays null until the time picker's callback commits a date, and request building relies on
     * that: null means the record's stored start and end times are sent unchanged.
     */
    private Date mSelectedDate = null;
    /**
     * Index into options1Items, the start slot. mSelectedOptions2 indexes
     * options2Items.get(mSelectedOptions1), the end slot. Both keep their last values so the next
     * time picker starts from them.
     */
    private int mSelectedOptions1 = 0;
    private int mSelectedOptions2 = 0;
    /**
     * The 49 half-hour marks from 00:00 through 24:00, built by initOptionData.
     */
    private ArrayList<String> mTotalOptionsItems = new ArrayList<String>();
    /**
     * Start choices: every mark except the last, so 48 entries from 00:00 to 23:30.
     */
    private ArrayList<String> options1Items = new ArrayList<String>();
    /**
     * End choices for each start index i: the marks after position i, so every end is later than
     * its start.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * Holds the date picker's result until a time range is confirmed. If the time picker is closed
     * without a choice, the previous mSelectedDate and display stay in place.
     */
    private Date mTempSelectedDate;
    /**
     * Set by adding, deleting or choosing a time. onBackPressed reads it to decide whether to
     * offer saving a draft.
     */
    private boolean isModified = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inquiry_activity_invite_doctor);
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.inquiry_icon_back)
                .setBackgroundColor(R.color.inquiry_white)
                .hidenSpliteLine()
                .hidenTitleLine()
                .setMiddlerView(TitleMiddlerViewUtil.createTextView(this, "", R.color.inquiry_text_color_title_bar, 14))
                .setLeftClickListener(view -> onBackClick(view))
                .build();

        // The key must match the one getIntent writes. If no extra is present this is null, and
        // the screen starts empty.
        mConsultationOrderDetail = (ConsultationOrderDetail) getIntent().getSerializableExtra("consultationOrderDetail");

        // The option lists must exist before any picker opens, because both the pickers and the
        // request builders index into them.
        initOptionData();
        tvTime = (TextView) findViewById(R.id.tvTime);
        tvTime.setOnClickListener(view -> onTimeClick(view));
        tvInviteDoctor = (TextView) findViewById(R.id.tvInviteDoctor);
        tvInviteDoctor.setOnClickListener(view -> onInviteClick(view));
        // Must run before prefillConsultationOrder, which fills mAdapter and, through
        // isShowContentViewNotEmptyView, needs the row and empty-state views.
        initRecyclerView();
        btnSubmitApply = (Button) findViewById(R.id.btnSubmitApply);
        btnSubmitApply.setOnClickListener(view -> onSubmitClick(view));
        // Runs last because it writes tvTime and calls enableSubmitButton, which needs
        // btnSubmitApply to be assigned.
        prefillConsultationOrder();
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onTimeClick(View view) {
        showSelectDateDialog();
    }

    private void onInviteClick(View view) {
        // Passes the current rows to the search screen. The chosen doctor comes back through
        // onActivityResult under the "doctor" extra.
        startActivityForResult(SearchDoctorActivity.getIntent(this, mAdapter.getData()), REQUEST_CODE_SEARCH_DOCTOR);
    }

    private void onSubmitClick(View view) {
        // 是否重新提交申请
        if (mConsultationOrderDetail != null && mConsultationOrderDetail.getRecord() != null) {
            // For a record that matches this order status, submitting asks for confirmation first.
            // Any other record, or no record, submits straight away.
            if (TextHelper.isOrderStatus(mConsultationOrderDetail, "")) {
                showConfirmSubmitDialog();
                return;
            }
        }

        createConsultation();
    }

    private void createConsultation() {
        // The returned map is the request body. Both callbacks below call dismissDialog, so every
        // network outcome closes it.
        TreeMap<String, Object> map = TextHelper.showDialogReturnMap(this);
        if (mConsultationOrderDetail != null && mConsultationOrderDetail.getRecord() != null) {
            if (!StringUtil.isEmpty(mConsultationOrderDetail.getRecord().getId())) {
                map.put("", this.mConsultationOrderDetail.getRecord().getId());
            }
            if (!StringUtil.isEmpty(mConsultationOrderDetail.getRecord().getParentId())) {
                map.put("parentId", this.mConsultationOrderDetail.getRecord().getParentId());
            }
            if (!StringUtil.isEmpty(mConsultationOrderDetail.getRecord().getConsultType())) {
                map.put("consultType", this.mConsultationOrderDetail.getRecord().getConsultType());
            }
            if (!StringUtil.isEmpty(mConsultationOrderDetail.getRecord().getUserName())) {
                map.put("userName", this.mConsultationOrderDetail.getRecord().getUserName());
            }
            if (!StringUtil.isEmpty(mConsultationOrderDetail.getRecord().getUserAge())) {
                map.put("userAge", this.mConsultationOrderDetail.getRecord().getUserAge());
            }
            if (!StringUtil.isEmpty(mConsultationOrderDetail.getRecord().getUserSex())) {
                map.put("", this.mConsultationOrderDetail.getRecord().getUserSex());
            }
            if (!StringUtil.isEmpty(mConsultationOrderDetail.getRecord().getUserIdNo())) {
                map.put("", this.mConsultationOrderDetail.getRecord().getUserIdNo());
            }
            if (!StringUtil.isEmpty(mConsultationOrderDetail.getRecord().getUserTel())) {
                map.put("", this.mConsultationOrderDetail.getRecord().getUserTel());
            }
            if (!StringUtil.isEmpty(mConsultationOrderDetail.getRecord().getPrimaryDiagnosis())) {
                map.put("primaryDiagnosis", this.mConsultationOrderDetail.getRecord().getPrimaryDiagnosis());
            }
            if (!StringUtil.isEmpty(mConsultationOrderDetail.getRecord().getSymptomDesc())) {
                map.put("symptomDesc", this.mConsultationOrderDetail.getRecord().getSymptomDesc());
            }
            if (!StringUtil.isEmpty(mConsultationOrderDetail.getRecord().getImgUrl())) {
                map.put("imgUrl", this.mConsultationOrderDetail.getRecord().getImgUrl());
            }
            if (!StringUtil.isEmpty(mConsultationOrderDetail.getRecord().getCodPurpose())) {
                map.put("codPurpose", this.mConsultationOrderDetail.getRecord().getCodPurpose());
            }
        }
        // Department fields always come from the logged-in user, not from the record.
        map.put("deptId", UserHelper.getInstance().getDeptId());
        map.put("deptName", UserHelper.getInstance().getDeptName());
        // Time fields are sent only when tvTime shows text, which happens either through the
        // pickers or through prefill.
        if (!TextUtils.isEmpty(tvTime.getText().toString().trim())) {
            if (mSelectedDate != null) {
                // Joins the picked day with the start slot. For example, mSelectedOptions1 = 18
                // selects options1Items entry "09:00".
                String startTime = new SimpleDateFormat("").format(mSelectedDate) + TimeUtils.convertDateFormat(options1Items.get(mSelectedOptions1), "", "");
                // The end slot is looked up under the same start index. For example, start 18 with
                // mSelectedOptions2 = 1 is total index 18 + 1 + 1 = 20, giving "10:00".
                String endTime = new SimpleDateFormat("").format(mSelectedDate) + TimeUtils.convertDateFormat(options2Items.get(mSelectedOptions1).get(mSelectedOptions2), "", "");
                map.put("codStartTime", startTime);
                map.put("codEndTime", endTime);
            } else {
                // The time came only from prefill, so the record's original start and end strings
                // are sent as they are.
                if (mConsultationOrderDetail != null && mConsultationOrderDetail.getRecord() != null) {
                    map.put("codStartTime", mConsultationOrderDetail.getRecord().getCodStartTime());
                    map.put("codEndTime", mConsultationOrderDetail.getRecord().getCodEndTime());
                }
            }
        }
        // Each row is converted to a ConsultationDoctor with staff, name, ID, post, department and
        // hospital. With no rows, the "inviteDoctors" key is left out entirely.
        if (!mAdapter.getData().isEmpty()) {
            List<ConsultationDoctor> inviteDoctors = new ArrayList<>();
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                Doctor doctor = mAdapter.getData().get(i);
                ConsultationDoctor consultationDoctor = new ConsultationDoctor(doctor.getStaffId(),
                        doctor.getName(),
                        doctor.getIdNo(),
                        doctor.getPostName(),
                        doctor.getDeptId(),
                        doctor.getDeptName(),
                        doctor.getPhospId(),
                        doctor.getPhospName());
                inviteDoctors.add(consultationDoctor);
            }
            map.put("inviteDoctors", inviteDoctors);
        }
        // The last two arguments are false and Object.class. Success is judged only by whether
        // getParam is non-null.
        NetRequest.doPostRequest("/consult/createTeamOfDoctor", map, new Callback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                dismissDialog();
                showToast(errorMessage);
            }

            @Override
            public void onResponse(XBaseResponse result) {
                dismissDialog();
                if (result.getParam() == null) {
                    showToast("提交会诊申请失败");
                    return;
                }
                showToast("");

                // 前置删除会诊申请界面
                ActivityUtils.finishActivity(ConsultationApplyActivity.class);
                // The apply screen has already been closed just above, so finishing here leaves
                // neither screen on the stack.
                finish();
            }
        }, false, Object.class);
    }

    private void onDateCloseClick(View view) {
        // Close icon of the custom date layout; it only calls f on the picker.
        tpvSelectDate.f();
    }

    private void onDateConfirmClick(View view) {
        // Calls H, then f. The date only reaches this class through onTimeSelect, which is set up
        // in showSelectDateDialog.
        tpvSelectDate.H();
        tpvSelectDate.f();
    }

    private void enableSubmitButton() {
        // Submit is enabled exactly when tvTime holds non-blank text. Its only callers are prefill
        // and the time picker callback.
        if (!TextUtils.isEmpty(tvTime.getText().toString().trim())) {
            btnSubmitApply.setEnabled(true);
        } else {
            btnSubmitApply.setEnabled(false);
        }
    }

    private void bindDatePickerView(View view) {
        ImageView ivClose = (ImageView) view.findViewById(R.id.ivClose);
        // The ids ivClose and btnNext must exist in inquiry_pickerview_select_date, or
        // findViewById returns null here.
        ivClose.setOnClickListener(view1 -> onDateCloseClick(view1));
        Button btnNext = (Button) view.findViewById(R.id.btnNext);
        btnNext.setOnClickListener(view1 -> onDateConfirmClick(view1));
    }

    /**
     * Builds the launch Intent. The detail goes in as a Serializable under the key onCreate reads.
     */
    public static Intent getIntent(Context context, ConsultationOrderDetail consultationOrderDetail) {
        Intent intent = new Intent(context, InviteDoctorActivity.class);
        intent.putExtra("consultationOrderDetail", consultationOrderDetail);
        return intent;
    }

    private void initOptionData() {
        mTotalOptionsItems.add("00:00");
        mTotalOptionsItems.add("00:30");
        mTotalOptionsItems.add("01:00");
        mTotalOptionsItems.add("01:30");
        mTotalOptionsItems.add("02:00");
        mTotalOptionsItems.add("02:30");
        mTotalOptionsItems.add("03:00");
        mTotalOptionsItems.add("03:30");
        mTotalOptionsItems.add("04:00");
        mTotalOptionsItems.add("04:30");
        mTotalOptionsItems.add("05:00");
        mTotalOptionsItems.add("05:30");
        mTotalOptionsItems.add("06:00");
        mTotalOptionsItems.add("06:30");
        mTotalOptionsItems.add("07:00");
        mTotalOptionsItems.add("07:30");
        mTotalOptionsItems.add("08:00");
        mTotalOptionsItems.add("08:30");
        mTotalOptionsItems.add("09:00");
        mTotalOptionsItems.add("09:30");
        mTotalOptionsItems.add("10:00");
        mTotalOptionsItems.add("10:30");
        mTotalOptionsItems.add("11:00");
        mTotalOptionsItems.add("11:30");
        mTotalOptionsItems.add("12:00");
        mTotalOptionsItems.add("12:30");
        mTotalOptionsItems.add("13:00");
        mTotalOptionsItems.add("13:30");
        mTotalOptionsItems.add("14:00");
        mTotalOptionsItems.add("14:30");
        mTotalOptionsItems.add("15:00");
        mTotalOptionsItems.add("15:30");
        mTotalOptionsItems.add("16:00");
        mTotalOptionsItems.add("16:30");
        mTotalOptionsItems.add("17:00");
        mTotalOptionsItems.add("17:30");
        mTotalOptionsItems.add("18:00");
        mTotalOptionsItems.add("18:30");
        mTotalOptionsItems.add("19:00");
        mTotalOptionsItems.add("19:30");
        mTotalOptionsItems.add("20:00");
        mTotalOptionsItems.add("20:30");
        mTotalOptionsItems.add("21:00");
        mTotalOptionsItems.add("21:30");
        mTotalOptionsItems.add("22:00");
        mTotalOptionsItems.add("22:30");
        mTotalOptionsItems.add("23:00");
        mTotalOptionsItems.add("23:30");
        mTotalOptionsItems.add("24:00");

        // Leaves out the final "24:00", so the last start choice is "23:30".
        options1Items.addAll(mTotalOptionsItems.subList(0, mTotalOptionsItems.size() - 1));
        for (int i = 0; i < options1Items.size(); i++) {
            ArrayList<String> options2Item = new ArrayList<String>();
            // Start index i gets the marks from i + 1 to the end. Index 0 ("00:00") gets 48 ends
            // from "00:30" to "24:00"; index 47 ("23:30") gets only "24:00".
            options2Item.addAll(mTotalOptionsItems.subList(i + 1, mTotalOptionsItems.size()));
            options2Items.add(options2Item);
        }
    }

    private void initRecyclerView() {
        llytNoData = (LinearLayout) findViewById(R.id.llytNoData);
        ivNoData = (ImageView) findViewById(R.id.ivNoData);
        tvNoData = (TextView) findViewById(R.id.tvNoData);
        rvDoctor = (RecyclerView) findViewById(R.id.rvDoctor);
        ivNoData.setImageResource(R.drawable.inquiry_bg_no_data);
        tvNoData.setText("");

        mAdapter = new BaseQuickAdapter<Doctor, BaseViewHolder>(R.layout.inquiry_item_invite_doctor) {
            @Override
            protected void convert(BaseViewHolder helper, Doctor item) {
                int imageResourceId = -1;
                // Gender decides the male avatar first. Otherwise sex decides the female one, and
                // anything else falls back to the default avatar.
                imageResourceId = StringUtil.isSexMale(item.getGender()) ? R.drawable.inquiry_nim_doctor_avatar_default :
                        StringUtil.isSexFemale(item.getSex()) ? R.drawable.inquiry_nim_doctor_avatar_default_female : R.drawable.inquiry_nim_doctor_avatar_default;
                // Placeholder and error share the sex-based avatar, so a missing or failed image
                // still shows one. DiskCacheStrategy.NONE keeps the loaded image out of Glide's
                // disk cache.
                Glide.with(InviteDoctorActivity.this).load(item.getImgUrl())
                        .apply(
                                new com.bumptech.glide.request.RequestOptions()
                                        .placeholder(imageResourceId)
                                        .error(imageResourceId)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        )
                        .into((ImageView) helper.getView(R.id.ivAvatar));
                helper.setText(R.id.tvDoctorName, item.getName());
                // Builds "hospital | department". The separator is added only when both are
                // non-empty: "A" and "B" give "A | B", and only "B" gives "B".
                StringBuffer stringBuffer = new StringBuffer();
                if (!StringUtil.isEmpty(item.getPhospName())) {
                    stringBuffer.append(item.getPhospName());
                }
                if (!StringUtil.isEmpty(item.getDeptName())) {
                    if (!StringUtil.isEmpty(stringBuffer)) {
                        stringBuffer.append(" | ");
                    }
                    stringBuffer.append(item.getDeptName());
                }
                helper.setText(R.id.tvDoctorInfo, stringBuffer.toString());

                // The delete icon is shown on every row, including rows filled in from the
                // passed-in order.
                helper.setVisible(R.id.ivDelete, true);
                helper.getView(R.id.ivDelete).setOnClickListener(view -> onDeleteClick(item, view));
            }

            private void onDeleteClick(Doctor doctor, View view) {
                isModified = true;
                // The position comes from Doctor.equals, the same test onActivityResult uses to
                // reject duplicates. The position is re-read on each click, so earlier removals do
                // not leave it stale.
                int position = mAdapter.getData().indexOf(doctor);
                mAdapter.getData().remove(position);
                mAdapter.notifyItemRemoved(position);
                isShowContentViewNotEmptyView();
            }
        };
        rvDoctor.setAdapter(mAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful search result with extras is handled. Cancelled searches leave the
        // list and isModified unchanged.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_SEARCH_DOCTOR && data != null && data.getExtras() != null) {
            // Set before the null and duplicate checks, so any OK result counts as a change even
            // if no row is added.
            isModified = true;
            Doctor doctor = (Doctor) data.getExtras().getSerializable("doctor");
            // contains relies on Doctor.equals, so a doctor already in the list is not added
            // twice.
            if (doctor != null && !mAdapter.getData().contains(doctor)) {
                mAdapter.getData().add(doctor);
                mAdapter.notifyItemInserted(mAdapter.getData().indexOf(doctor));
                isShowContentViewNotEmptyView();
            }
        }
    }

    private void isShowContentViewNotEmptyView() {
        // Switches between the list and the empty-state block. It runs after each add and delete.
        if (!mAdapter.getData().isEmpty()) {
            rvDoctor.setVisibility(View.VISIBLE);
            llytNoData.setVisibility(View.GONE);
        } else {
            rvDoctor.setVisibility(View.GONE);
            llytNoData.setVisibility(View.VISIBLE);
        }
    }

    private void prefillConsultationOrder() {
        // With no passed-in detail the screen keeps its blank initial state.
        if (mConsultationOrderDetail == null) {
            return;
        }
        // 填充会诊时间
        if (mConsultationOrderDetail.getRecord() != null && !StringUtil.isEmpty(mConsultationOrderDetail.getRecord().getCodStartTime())) {
            // Start and end are each split into a date part ("yyyy/MM/dd") and a time part.
            String tempStartDateStr = TimeUtils.convertDateFormat(mConsultationOrderDetail.getRecord().getCodStartTime(), "", "yyyy/MM/dd");
            String startTimeStr = TimeUtils.convertDateFormat(mConsultationOrderDetail.getRecord().getCodStartTime(), "", "");
            String endTimeStr0 = TimeUtils.convertDateFormat(mConsultationOrderDetail.getRecord().getCodEndTime(), "", "yyyy/MM/dd");
            String endTimeStr = TimeUtils.convertDateFormat(mConsultationOrderDetail.getRecord().getCodEndTime(), "", "");
            // Same day gives "date start~end". Different days put the end date before the end
            // time.
            if (TextUtils.equals(tempStartDateStr, endTimeStr0)) {
                tvTime.setText(tempStartDateStr + " " + startTimeStr + "~" + endTimeStr);
            } else {
                tvTime.setText(tempStartDateStr + " " + startTimeStr + "~" + endTimeStr0 + " " + endTimeStr);
            }
            enableSubmitButton();
        }
        // 填充会诊医生
        if (mConsultationOrderDetail.getDoctors() != null && !mConsultationOrderDetail.getDoctors().isEmpty()) {
            List<ConsultationDoctor> consultationDoctors = mConsultationOrderDetail.getDoctors();
            // Drops every entry whose docType is "1". This removes them from the detail's own
            // list, not from a copy.
            Iterator<ConsultationDoctor> iterator = consultationDoctors.listIterator();
            while (iterator.hasNext()) {
                if (TextUtils.equals(iterator.next().getDocType(), "1")) {
                    iterator.remove();
                }
            }
            // Maps the remaining entries back to Doctor so they can share the adapter and request
            // code with doctors found by search. Sex fills both gender and sex.
            List<Doctor> doctors = new ArrayList<>();
            for (int i = 0; i < consultationDoctors.size(); i++) {
                Doctor doctor = new Doctor();
                doctor.setStaffId(consultationDoctors.get(i).getDoctorId());
                doctor.setGender(consultationDoctors.get(i).getSex());
                doctor.setSex(consultationDoctors.get(i).getSex());
                doctor.setImgUrl(consultationDoctors.get(i).getDoctorImg());
                doctor.setName(consultationDoctors.get(i).getDoctorName());
                doctor.setIdNo(consultationDoctors.get(i).getDoctorIdNo());
                doctor.setPostName(consultationDoctors.get(i).getDoctorTitle());
                doctor.setDeptId(consultationDoctors.get(i).getDeptId());
                doctor.setDeptName(consultationDoctors.get(i).getDeptName());
                doctor.setPhospId(consultationDoctors.get(i).getHospitalId());
                doctor.setPhospName(consultationDoctors.get(i).getHospitalName());
                doctors.add(doctor);
            }
            // Replaces any rows the adapter already held. mSelectedDate stays null, so a later
            // request reuses the record's times.
            mAdapter.setNewData(doctors);
        }
    }

    @Override
    public void onBackPressed() {
        // Without changes, the user leaves through doAfterBack with no prompt.
        if (isModified) {// 已修改
            if (mConsultationOrderDetail != null && mConsultationOrderDetail.getRecord() != null) {
                // Changed records that match this order status skip the save prompt.
                if (TextHelper.isOrderStatus(mConsultationOrderDetail, "")) {
                    doAfterBack();
                    return;
                }
            }

            // All other changed states, including having no record, ask whether to keep the
            // entered data.
            showConfirmDialog();
        } else {
            doAfterBack();
        }
    }

    private void showConfirmDialog() {
        CommonTwoBtnDialogTwo commonDialog = new CommonTwoBtnDialogTwo(this, 0);
        commonDialog.setContent("", "是否保存已填写信息？", "", "");
        commonDialog.setOnSubmitClickListener(new CommonTwoBtnDialogTwo.OnSubmitClickListener() {
            @Override
            public void onNegative() {
                // Declining to save closes the screen and discards the changes.
                finish();
            }

            @Override
            public void onPositive() {
                // Accepting saves a draft. The screen closes only if that request succeeds.
                storeTempConsultation();
            }
        });
        commonDialog.show();
    }

    private void showConfirmSubmitDialog() {
        CommonTwoBtnDialogTwo commonDialog = new CommonTwoBtnDialogTwo(this, 0);
        commonDialog.setContent("", "是否重新提交会诊申请？", "", "");
        commonDialog.setOnSubmitClickListener(new CommonTwoBtnDialogTwo.OnSubmitClickListener() {
            @Override
            public void onPositive() {
                // Confirming re-runs the normal submit. Declining leaves the user on this screen.
                createConsultation();
            }

            @Override
            public void onNegative() {
            }
        });
        commonDialog.show();
    }

    private void storeTempConsultation() {
        // Builds the same fields, keys and fallbacks as createConsultation. Only the endpoint and
        // the handling of the response differ.
        TreeMap<String, Object> map = TextHelper.showDialogReturnMap(this);
        if (mConsultationOrderDetail != null && mConsultationOrderDetail.getRecord() != null) {
            if (!StringUtil.isEmpty(mConsultationOrderDetail.getRecord().getId())) {
                map.put("", this.mConsultationOrderDetail.getRecord().getId());
            }
            if (!StringUtil.isEmpty(mConsultationOrderDetail.getRecord().getParentId())) {
                map.put("parentId", this.mConsultationOrderDetail.getRecord().getParentId());
            }
            if (!StringUtil.isEmpty(mConsultationOrderDetail.getRecord().getConsultType())) {
                map.put("consultType", this.mConsultationOrderDetail.getRecord().getConsultType());
            }
            if (!StringUtil.isEmpty(mConsultationOrderDetail.getRecord().getUserName())) {
                map.put("userName", this.mConsultationOrderDetail.getRecord().getUserName());
            }
            if (!StringUtil.isEmpty(mConsultationOrderDetail.getRecord().getUserAge())) {
                map.put("userAge", this.mConsultationOrderDetail.getRecord().getUserAge());
            }
            if (!StringUtil.isEmpty(mConsultationOrderDetail.getRecord().getUserSex())) {
                map.put("", this.mConsultationOrderDetail.getRecord().getUserSex());
            }
            if (!StringUtil.isEmpty(mConsultationOrderDetail.getRecord().getUserIdNo())) {
                map.put("", this.mConsultationOrderDetail.getRecord().getUserIdNo());
            }
            if (!StringUtil.isEmpty(mConsultationOrderDetail.getRecord().getUserTel())) {
                map.put("", this.mConsultationOrderDetail.getRecord().getUserTel());
            }
            if (!StringUtil.isEmpty(mConsultationOrderDetail.getRecord().getPrimaryDiagnosis())) {
                map.put("primaryDiagnosis", this.mConsultationOrderDetail.getRecord().getPrimaryDiagnosis());
            }
            if (!StringUtil.isEmpty(mConsultationOrderDetail.getRecord().getSymptomDesc())) {
                map.put("symptomDesc", this.mConsultationOrderDetail.getRecord().getSymptomDesc());
            }
            if (!StringUtil.isEmpty(mConsultationOrderDetail.getRecord().getImgUrl())) {
                map.put("imgUrl", this.mConsultationOrderDetail.getRecord().getImgUrl());
            }
            if (!StringUtil.isEmpty(mConsultationOrderDetail.getRecord().getCodPurpose())) {
                map.put("codPurpose", this.mConsultationOrderDetail.getRecord().getCodPurpose());
            }
        }
        map.put("deptId", UserHelper.getInstance().getDeptId());
        map.put("deptName", UserHelper.getInstance().getDeptName());
        if (!TextUtils.isEmpty(tvTime.getText().toString().trim())) {
            if (mSelectedDate != null) {
                String startTime = new SimpleDateFormat("").format(mSelectedDate) + TimeUtils.convertDateFormat(options1Items.get(mSelectedOptions1), "", "");
                String endTime = new SimpleDateFormat("").format(mSelectedDate) + TimeUtils.convertDateFormat(options2Items.get(mSelectedOptions1).get(mSelectedOptions2), "", "");
                map.put("codStartTime", startTime);
                map.put("codEndTime", endTime);
            } else {
                if (mConsultationOrderDetail != null && mConsultationOrderDetail.getRecord() != null) {
                    map.put("codStartTime", mConsultationOrderDetail.getRecord().getCodStartTime());
                    map.put("codEndTime", mConsultationOrderDetail.getRecord().getCodEndTime());
                }
            }
        }
        if (!mAdapter.getData().isEmpty()) {
            List<ConsultationDoctor> inviteDoctors = new ArrayList<>();
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                Doctor doctor = mAdapter.getData().get(i);
                ConsultationDoctor consultationDoctor = new ConsultationDoctor(doctor.getStaffId(),
                        doctor.getName(),
                        doctor.getIdNo(),
                        doctor.getPostName(),
                        doctor.getDeptId(),
                        doctor.getDeptName(),
                        doctor.getPhospId(),
                        doctor.getPhospName());
                inviteDoctors.add(consultationDoctor);
            }
            map.put("inviteDoctors", inviteDoctors);
        }
        // The response is parsed as StoreTempConsultation, which supplies the draft id.
        NetRequest.doPostRequest("/consult/storeTempCod", map, new Callback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                dismissDialog();
                showToast(errorMessage);
            }

            @Override
            public void onResponse(XBaseResponse result) {
                dismissDialog();
                // Both a missing param and a null cast result show the same failure toast and keep
                // the screen open.
                if (result.getParam() == null) {
                    showToast("暂存会诊信息失败");
                    return;
                }
                StoreTempConsultation storeTempConsultation = (StoreTempConsultation) result.getParam();
                if (storeTempConsultation == null) {
                    showToast("暂存会诊信息失败");
                    return;
                }

                // The Intent only carries "consultId" back to whichever screen started this one
                // for a result.
                Intent intent = new Intent(InviteDoctorActivity.this, ConsultationApplyActivity.class);
                intent.putExtra("consultId", storeTempConsultation.getId());
                // setResult must come before finish for the caller to receive RESULT_OK and the
                // id.
                setResult(RESULT_OK, intent);
                finish();
            }
        }, false, StoreTempConsultation.class);
    }

    private void showSelectDateDialog() {
        Calendar selectedDate = Calendar.getInstance();
        // The default picker position is today at 00:00:00, so a first pick has no leftover hours.
        selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        // After a time has been confirmed, the picker reopens on that date instead.
        if (null != mSelectedDate) {
            selectedDate.setTime(mSelectedDate);
        }
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Month index 11 is December, because Calendar months start at 0. The range begins at the
        // current moment.
        endDate.set(2100, 11, 31);
        // Creates a new picker on every tap, so the listener and starting date always reflect the
        // current state.
        tpvSelectDate = new com.bigkoo.pickerview.c.b_2(this, new g_2() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Stores the date only temporarily. It is committed to mSelectedDate when the time
                // range is chosen.
                mTempSelectedDate = date;

                showSelectTimeDialog();
            }
        })
                .l(selectedDate)
                .x(startDate, endDate)
                .s(R.layout.inquiry_pickerview_select_date,
                        view -> bindDatePickerView(view))
                .n(ContextCompat.getColor(this, android.R.color.transparent))
                .t(3.0F)
                .B(ContextCompat.getColor(this, R.color.colorFF2A56C6))
                .k(18)
                .b();

        // Nothing is shown until x is called at the end of the builder chain.
        tpvSelectDate.x();
    }

    private void showSelectTimeDialog() {
        opvSelectTime = new com.bigkoo.pickerview.c.a_2(this, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            mSelectedDate = mTempSelectedDate;
            // Commits the pending date together with both indices, so the request builders see a
            // matching set.
            mSelectedOptions1 = options1;
            mSelectedOptions2 = options2;
            // Shows the date in "yyyy/MM/dd" followed by, for example, "09:00~10:00". options2
            // indexes the end list for the chosen start.
            tvTime.setText(new SimpleDateFormat("yyyy/MM/dd").format(mSelectedDate) + " " + options1Items.get(mSelectedOptions1) + "~" + options2Items.get(mSelectedOptions1).get(mSelectedOptions2));
            enableSubmitButton();
            // 已修改
            isModified = true;
        })
                .r(R.layout.inquiry_pickerview_select_time,
                        new com.bigkoo.pickerview.e.a_2() {
                            @Override
                            public void customLayout(View v) {
                                ImageView ivClose = (ImageView) v.findViewById(R.id.ivClose);
                                ivClose.setOnClickListener(view -> onCloseTimeClick(view));
                                Button btnConfirm = (Button) v.findViewById(R.id.btnConfirm);
                                btnConfirm.setOnClickListener(view -> onConfirmTimeClick(view));
                            }

                            private void onCloseTimeClick(View view) {
                                opvSelectTime.f();
                            }

                            private void onConfirmTimeClick(View view) {
                                opvSelectTime.E();
                                opvSelectTime.f();
                            }
                        })
                .f(true)
                .n(ContextCompat.getColor(this, android.R.color.transparent))
                .s(3.0F)
                .C(ContextCompat.getColor(this, R.color.colorFF2A56C6))
                .k(18)
                .b();
        // Passes the start list and the per-start end lists. The end lists line up with
        // options1Items by index.
        opvSelectTime.H(options1Items, options2Items);
        // Passes the last chosen indices, so a reopened picker receives the previous range.
        opvSelectTime.K(mSelectedOptions1, mSelectedOptions2);
        opvSelectTime.x();
    }
}
