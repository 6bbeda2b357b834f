/*
 * Lets the user enter a reason for cancelling an inquiry order and posts that reason to the server
 * as an instruction message. getIntent packs the order into the launching intent. initView reads
 * the order back, sets up the title bar, the confirm button and a live character counter. onClick
 * checks the reason and the order before it sends anything. A successful reply sets RESULT_OK and
 * then calls doAfterBack, the same call the back icon makes; an error keeps the screen open and
 * shows the server's message.
 */
package com.taltalio.inquiry.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.params.TextHelper;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.bean.InquiryOrder;
import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.net.Callback;
import com.taltalio.inquiry.net.NetRequest;
import com.taltalio.inquiry.task.BaseActivity;
import com.taltalio.inquiry.utils.TitleMiddlerViewUtil;
import com.taltalio.inquiry.weight.ToastUtils;
import com.taltalio.inquiry.weight.commonTitle.CommonTitleBarManager;

import java.util.TreeMap;

public class CancelOrderActivity extends BaseActivity implements View.OnClickListener, TextWatcher {

    /**
     * Extra key shared by getIntent and initView; the two must agree for the order to survive the
     * trip through the intent.
     */
    private static final String PARAM_INQUIRY = "inquiryOrder";

    private EditText mCancelReason;
    private TextView mInputCount;
    /** 当前接诊单 */
    private InquiryOrder mInquiryOrder;
    /**
     * initView reads the order back with getSerializableExtra and a cast, so the order travels as
     * a Serializable extra.
     */
    public static Intent getIntent(Context context, InquiryOrder inquiryOrder) {
        Intent intent = new Intent(context, CancelOrderActivity.class);
        intent.putExtra(PARAM_INQUIRY,inquiryOrder);
        return intent;
    }

    private void initView() {
        // This is null when the activity is started without the extra; onClick checks for that
        // before sending.
        mInquiryOrder = (InquiryOrder) getIntent().getSerializableExtra(PARAM_INQUIRY);
        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.inquiry_icon_back)
                .setBackgroundColor(R.color.inquiry_white)
                .setMiddlerView(TitleMiddlerViewUtil.createTextView(this, "取消接诊", R.color.inquiry_text_color_title_bar))
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doAfterBack();
                    }
                })
                .build();
        findViewById(R.id.bt_cancel_confirm).setOnClickListener(this);
        mCancelReason = (EditText) findViewById(R.id.et_cancel_order_reason);
        mInputCount = (TextView) findViewById(R.id.tv_cancel_order_count);

        mCancelReason.addTextChangedListener(this);

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Counts the whole untrimmed text, so "ab " shows 3/200 even though only "ab" would be
        // sent.
        int currentInputCount = mCancelReason.getText().toString().length();
        mInputCount.setText(String.format("%s/200", currentInputCount));
    }

    @Override
    public void onClick(View v) {
        // Trimming first means a reason made only of spaces counts as empty and is rejected.
        String cancelReason = TextHelper.getTrimmedText(mCancelReason);
        if(TextUtils.isEmpty(cancelReason)) {
            ToastUtils.showHint(this, "请输入取消接诊原因");
            return;
        }
        // Checked after the reason, so an empty reason is reported first even when the order is
        // also missing.
        if(mInquiryOrder == null) {
            ToastUtils.showHint(this, "查无此订单");
            return;
        }
        // Both callbacks below dismiss this dialog, whatever the outcome.
        showDialog();
        TreeMap<String, Object> param = new TreeMap<>();
        param.put("instructionsCode", "302002");
        param.put("userId", mInquiryOrder.getUserId());
        param.put("orderNo", mInquiryOrder.getId());
        param.put("reason", cancelReason);

        NetRequest.doPostRequest("/consult/sendInstructionsMsg", param, new Callback() {
            @Override
            public void onError(String resultCode, String resultMsg) {
                dismissDialog();
                showToast(resultMsg);
            }

            @Override
            public void onResponse(XBaseResponse result) {
                dismissDialog();
                showToast("取消成功");
                // The result is set before doAfterBack so that it is already recorded when the
                // screen goes back.
                setResult(RESULT_OK);
                doAfterBack();
            }
        }, false, String.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inquiry_activity_cancel_order);
        initView();
    }
}
