/*
 * Shows the result of a credit payment, using an InquiryOrderDetail passed as a serializable
 * intent extra. onCreate binds the views first; initData then builds the title bar and fills the
 * amount, status, hospital, patient, card number, order number and creation time. The complete
 * button opens the register detail screen with the same object and closes this one, while back
 * only closes it.
 */
package com.taltalio.inquiry.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.params.TextHelper;

import com.google.gson.Gson;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.bean.BalToken;
import com.taltalio.inquiry.bean.InquiryOrder;
import com.taltalio.inquiry.bean.InquiryOrderDetail;
import com.taltalio.inquiry.task.BaseActivity;
import com.taltalio.inquiry.utils.StringUtil;
import com.taltalio.inquiry.utils.TimeUtils;
import com.taltalio.inquiry.utils.TitleMiddlerViewUtil;
import com.taltalio.inquiry.weight.commonTitle.CommonTitleBarManager;

/**
 * 信用付最终结果展示
 */
public class CreditPayResultActivity extends BaseActivity {
    /**
     * Single key shared by getIntent and initData, so writer and reader cannot drift apart.
     */
    private static final String PARAM_INQUIRY_DETIAL = "inquiryOrderDetail";
    private InquiryOrderDetail mInquiryOrderDetail;

    private TextView tvAmount;
    private TextView tvPayStatus;
    private TextView tvHospitalName;
    private TextView tvUserName;
    private TextView tvCardNo;
    private TextView tvOrderId;
    private TextView tvTime;
    private Button btnComplete;

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * finish runs after starting the detail screen, so back from there skips this result page.
     */
    private void openRegisterDetail(View view) {
        startActivity(RegisterDetailActivity.getIntent(this, mInquiryOrderDetail));
        finish();
    }

    public static Intent getIntent(Context context, InquiryOrderDetail inquiryOrderDetail) {
        Intent intent = new Intent(context, CreditPayResultActivity.class);
        intent.putExtra(PARAM_INQUIRY_DETIAL, inquiryOrderDetail);
        return intent;
    }

    private void initData() {
        // 初始化标题栏
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.inquiry_icon_back)
                .setBackgroundColor(R.color.inquiry_white)
                .hidenSpliteLine()
                .hidenTitleLine()
                .setMiddlerView(TitleMiddlerViewUtil.createTextView(this, "",
                        R.color.inquiry_text_color_title_bar, 14))
                .setLeftClickListener(this::onBackClicked)
                .build();

        // If the extra is missing, every text stays unset, yet the complete button is still wired
        // and would pass null on.
        mInquiryOrderDetail = (InquiryOrderDetail) getIntent().getSerializableExtra(PARAM_INQUIRY_DETIAL);
        if (mInquiryOrderDetail != null) {
            // The order number comes from the detail itself, so it is shown even when the record
            // is null.
            InquiryOrder inquiryOrder = mInquiryOrderDetail.getRecord();
            tvOrderId.setText(mInquiryOrderDetail.getOrderNo());
            if (inquiryOrder != null) {
                // 有balToken字段时按其应付金额显示
                if (!StringUtil.isEmpty(inquiryOrder.getBalToken())) {
                    Gson gson = new Gson();
                    BalToken balToken = gson.fromJson(inquiryOrder.getBalToken(), BalToken.class);
                    if (!StringUtil.isEmpty(balToken.getPayableAmount())) {
                        tvAmount.setText(String.format("", balToken.getPayableAmount()));
                    } else {
                        tvAmount.setText("");
                    }
                } else {
                    tvAmount.setText(TextHelper.newBuilder("")
                            .append(inquiryOrder.getConsultPrice()).toString());
                }
                // Statuses "01" and "02" share one text, and any other status, including null,
                // gets the other.
                if (TextUtils.equals(inquiryOrder.getConsultStatus(), "01") ||
                        TextUtils.equals(inquiryOrder.getConsultStatus(), "02")) {
                    tvPayStatus.setText("");
                } else {
                    tvPayStatus.setText("");
                }
                tvHospitalName.setText(inquiryOrder.getHospitalName());
                tvUserName.setText(inquiryOrder.getUserName());
                tvCardNo.setText(inquiryOrder.getCardNo());
                tvTime.setText(TimeUtils.convertDateFormat(inquiryOrder.getCreateTime(), "",
                        "yyyy-MM-dd HH:mm:ss"));
            }
        }
        // Wired even when no detail arrived, so the user can always leave through the complete
        // button.
        btnComplete.setOnClickListener(this::openRegisterDetail);
    }

    private void initView() {
        tvAmount = (TextView) findViewById(R.id.tvAmount);
        tvPayStatus = (TextView) findViewById(R.id.tvPayStatus);
        tvHospitalName = (TextView) findViewById(R.id.tvHospitalName);
        tvUserName = (TextView) findViewById(R.id.tvUserName);
        tvCardNo = (TextView) findViewById(R.id.tvCardNo);
        tvOrderId = (TextView) findViewById(R.id.tvOrderId);
        tvTime = (TextView) findViewById(R.id.tvTime);
        btnComplete = (Button) findViewById(R.id.btnComplete);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inquiry_activity_credit_pay_result);
        // initView must run before initData, because initData writes straight into the bound
        // views.
        initView();
        initData();
    }
}
