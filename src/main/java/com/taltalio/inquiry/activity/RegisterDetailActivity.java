/*
 * Shows the details of a registration order passed in through the launching Intent, then polls the
 * server for that order's consult status until a chat can start. initView binds the views, and
 * initData fills them from the serialized InquiryOrderDetail and its optional JSON balance token.
 * initData then starts the poll by posting CHECK_MSG after 1500 ms. Each CHECK_MSG runs
 * requestConsultStatusByOrderNo through the static CheckStatusHandler. Its response either opens a
 * team chat session and finishes the activity, or posts the next check another 1500 ms later.
 * onDestroy removes any pending check.
 */
package com.taltalio.inquiry.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.bean.BalToken;
import com.taltalio.inquiry.bean.ConsultOrderStatusEntity;
import com.taltalio.inquiry.bean.InquiryOrder;
import com.taltalio.inquiry.bean.InquiryOrderDetail;
import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.net.Callback;
import com.taltalio.inquiry.net.NetRequest;
import com.taltalio.inquiry.task.BaseActivity;
import com.taltalio.inquiry.uikit.api.NimUIKit;
import com.taltalio.inquiry.uikit.common.media.imagepicker.Constants;
import com.taltalio.inquiry.uikit.impl.customization.DefaultP2PSessionCustomization;
import com.taltalio.inquiry.utils.StringUtil;
import com.taltalio.inquiry.utils.TitleMiddlerViewUtil;
import com.taltalio.inquiry.weight.commonTitle.CommonTitleBarManager;

import java.lang.ref.WeakReference;
import java.util.TreeMap;

public class RegisterDetailActivity extends BaseActivity {

    /**
     * Key under which getIntent stores the order detail and initData reads it back; both sides
     * must use this same constant.
     */
    private final static String PARAM_INQUIRY_DETIAL = "inquiryOrderDetail";
    private TextView mCardNo;
    private TextView mDoctorName;
    private TextView mDeptName;
    private TextView mRegisterFee;
    private TextView mRegisterStatusTip;

    private TextView tvInsuranceAmount;
    private LinearLayout llytInsuranceAmount;
    private TextView tvPersonalAccountAmount;
    private LinearLayout llytPersonalAccountAmount;
    private TextView tvSelfPayAmount;

    /**
     * Holds the activity only through a WeakReference, so a delayed check still queued does not
     * keep a closed activity alive. It is created with the no-argument Handler constructor in
     * initData on the main thread, so checks run on the main thread.
     */
    private static class CheckStatusHandler extends Handler {

        private WeakReference registerReference;

        public CheckStatusHandler(RegisterDetailActivity registerDetailActivity) {
            registerReference = new WeakReference(registerDetailActivity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // The reference is a raw WeakReference, which is why the result needs a cast.
            RegisterDetailActivity detailActivity = (RegisterDetailActivity) registerReference.get();
            // Drops the message when the activity has been collected or is finishing, so no
            // request starts for a screen that is going away.
            if (detailActivity == null || detailActivity.isFinishing()) {
                return;
            }
            // msg.what is not inspected, so any message delivered here triggers one status
            // request.
            detailActivity.requestConsultStatusByOrderNo();
        }
    }

    /**
     * Code for one status check; the same value is posted by initData and the response handler and
     * removed in onDestroy.
     */
    private static final int CHECK_MSG = 1;

    private CheckStatusHandler mCheckStatusHandler;

    /**
     * Order read from the Intent; when the extra is missing the views stay empty and every status
     * check returns early.
     */
    private InquiryOrderDetail mInquiryOrderDetail;

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Stores the order detail as a Serializable extra, which initData reads back with
     * getSerializableExtra.
     */
    public static Intent getIntent(Context context, InquiryOrderDetail inquiryOrderDetail) {
        Intent intent = new Intent(context, RegisterDetailActivity.class);
        intent.putExtra(PARAM_INQUIRY_DETIAL, inquiryOrderDetail);
        return intent;
    }

    private void initData() {
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.inquiry_icon_back)
                .setBackgroundColor(R.color.inquiry_white)
                .hidenSpliteLine()
                .hidenTitleLine()
                .setMiddlerView(TitleMiddlerViewUtil.createTextView(this, "挂号详情", R.color.inquiry_text_color_title_bar, 14))
                .setLeftClickListener(this::onBackClick)
                .build();

        mInquiryOrderDetail = (InquiryOrderDetail) getIntent().getSerializableExtra(PARAM_INQUIRY_DETIAL);
        if (mInquiryOrderDetail != null) {
            InquiryOrder inquiryOrder = mInquiryOrderDetail.getRecord();
            if (inquiryOrder != null) {
                mCardNo.setText(inquiryOrder.getCardNo());
                mDoctorName.setText(inquiryOrder.getDoctorName());
                mDeptName.setText(inquiryOrder.getDeptName());
                // %s prints whatever getConsultPrice returns, so 12.5 shows as "12.5元".
                mRegisterFee.setText(String.format("%s元", inquiryOrder.getConsultPrice()));
                // A non-empty balance token is JSON parsed into BalToken. Its insurance flag
                // decides whether the insurance and personal-account rows are shown.
                if (!StringUtil.isEmpty(inquiryOrder.getBalToken())) {
                    String balToken = inquiryOrder.getBalToken();
                    Gson gson = new Gson();
                    BalToken balTokenResult = gson.fromJson(balToken, BalToken.class);
                    boolean insuFlag = balTokenResult.isInsuFlag();
                    if (insuFlag) {
                        llytInsuranceAmount.setVisibility(View.VISIBLE);
                        llytPersonalAccountAmount.setVisibility(View.VISIBLE);
                        // Missing insurance or personal-account amounts display as "0.00元" rather
                        // than an empty field.
                        if (!StringUtil.isEmpty(balTokenResult.getInsurancePlanAmount())) {
                            tvInsuranceAmount.setText(String.format("%s元", balTokenResult.getInsurancePlanAmount()));
                        } else {
                            tvInsuranceAmount.setText("0.00元");
                        }
                        if (!StringUtil.isEmpty(balTokenResult.getInsuranceAmount())) {
                            tvPersonalAccountAmount.setText(String.format("%s元", balTokenResult.getInsuranceAmount()));
                        } else {
                            tvPersonalAccountAmount.setText("0.00元");
                        }
                    } else {
                        llytInsuranceAmount.setVisibility(View.GONE);
                        llytPersonalAccountAmount.setVisibility(View.GONE);
                    }
                    // The self-pay amount always comes from the payable amount, whether or not the
                    // insurance flag is set.
                    if (!StringUtil.isEmpty(balTokenResult.getPayableAmount())) {
                        tvSelfPayAmount.setText(String.format("%s元", balTokenResult.getPayableAmount()));
                    } else {
                        tvSelfPayAmount.setText("0.00元");
                    }
                } else {
                    // Without a balance token there is no insurance split, so both insurance rows
                    // are hidden and self-pay shows the full consult price.
                    llytInsuranceAmount.setVisibility(View.GONE);
                    llytPersonalAccountAmount.setVisibility(View.GONE);
                    tvSelfPayAmount.setText(inquiryOrder.getConsultPrice() + "元");
                }
            }
        }

        // Schedules the first check 1500 ms after the screen opens. Each later check is posted
        // only after the previous response arrives, so requests do not overlap.
        mCheckStatusHandler = new CheckStatusHandler(this);
        mCheckStatusHandler.sendEmptyMessageDelayed(CHECK_MSG, 1500);
    }

    /**
     * Must run before initData, which writes into every view bound here.
     */
    private void initView() {
        mRegisterStatusTip = (TextView) findViewById(R.id.tv_register_status_tip);
        mCardNo = (TextView) findViewById(R.id.tv_card_no);
        mDoctorName = (TextView) findViewById(R.id.tv_register_doctor_name);
        mDeptName = (TextView) findViewById(R.id.tv_register_dept_name);
        mRegisterFee = (TextView) findViewById(R.id.tv_register_fee);

        llytInsuranceAmount = (LinearLayout) findViewById(R.id.llyt_insurance_amount);
        tvInsuranceAmount = (TextView) findViewById(R.id.tv_insurance_amount);
        llytPersonalAccountAmount = (LinearLayout) findViewById(R.id.llyt_personal_account_amount);
        tvPersonalAccountAmount = (TextView) findViewById(R.id.tv_personal_account_amount);
        tvSelfPayAmount = (TextView) findViewById(R.id.tv_self_pay_amount);

    }

    /**
     * Performs one status poll and decides from the result whether to open the chat or poll again.
     */
    private void requestConsultStatusByOrderNo() {

        /**
         * 请求参数
         */
        if (mInquiryOrderDetail == null || mInquiryOrderDetail.getRecord() == null) {
            // With no order record there is no id to send; nothing is rescheduled, so polling
            // stops.
            return;
        }
        TreeMap<String, Object> inbuilt = new TreeMap<>();
        // The record id serves as orderNo here and is passed again as the last argument of
        // startChatting.
        inbuilt.put("orderNo", mInquiryOrderDetail.getRecord().getId());

        NetRequest.doPostRequest("/consult/getConsultStatusByOrderNo",
                inbuilt,
                new Callback() {
                    @Override
                    public void onError(String code, String message) {
                        // An error only shows the message; no next CHECK_MSG is posted, so polling
                        // ends after a failed request.
                        dismissDialog();
                        showToast(message);
                    }

                    @Override
                    public void onResponse(XBaseResponse response) {
                        // The activity may have finished while the request was in flight;
                        // returning here avoids touching its views or posting another check.
                        if (isFinishing()) {
                            return;
                        }
                        dismissDialog();
                        ConsultOrderStatusEntity orderStatusEntity = (ConsultOrderStatusEntity) response.getParam();
                        if (orderStatusEntity == null) {
                            // A missing status entity counts as not ready yet and is retried after
                            // 1500 ms.
                            mCheckStatusHandler.sendEmptyMessageDelayed(CHECK_MSG, 1500);
                            return;
                        }
                        mRegisterStatusTip.setText(orderStatusEntity.getMsg());

                        // If the status is consulting, or is contained in the waiting-to-accept
                        // constant, it opens a team session. The doctor id is lowercased, and the
                        // order id is passed as the last argument. The activity then finishes, and
                        // onDestroy cancels any queued check.
                        if (Constants.ORDER_STATUS_CONSULTING.equals(orderStatusEntity.getConsultStatus())
                                || Constants.ORDER_STATUS_WAITTING_ACCEPT.contains(orderStatusEntity.getConsultStatus())) {
                            NimUIKit.startChatting(RegisterDetailActivity.this, mInquiryOrderDetail.getRecord().getDoctorId()
                                            .toLowerCase(),
                                    SessionTypeEnum.Team,
                                    new DefaultP2PSessionCustomization(),
                                    null,
                                    mInquiryOrderDetail.getRecord().getId());
                            finish();
                        } else {
                            // Any other status keeps polling every 1500 ms. There is no retry
                            // limit; only leaving the screen or an error stops it.
                            mCheckStatusHandler.sendEmptyMessageDelayed(CHECK_MSG, 1500);
                        }
                    }
                }, false,ConsultOrderStatusEntity.class);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up its views.
        setContentView(R.layout.activity_register_detail);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending CHECK_MSG stops further polls after destroy. A request already in
        // flight is stopped instead by the isFinishing check in onResponse.
        if (mCheckStatusHandler != null) {
            mCheckStatusHandler.removeMessages(CHECK_MSG);
        }
    }

}
