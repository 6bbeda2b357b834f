/*
 * Lets a doctor refuse a consultation identified by the consultId extra by typing a reason and
 * submitting it. A TextLengthWatcher reports the typed length, which updates the "n/200" counter
 * and enables submit only when the trimmed reason is non-empty. Submitting posts the consult id,
 * status "03" and the reason. The screen closes after any server response, showing the server
 * message if present, and stays open on a network error.
 */
package com.taltalio.inquiry.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.params.TextHelper;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.net.Callback;
import com.taltalio.inquiry.net.NetRequest;
import com.taltalio.inquiry.task.BaseActivity;
import com.taltalio.inquiry.utils.StringUtil;
import com.taltalio.inquiry.utils.TitleMiddlerViewUtil;
import com.taltalio.inquiry.weight.TextLengthWatcher;
import com.taltalio.inquiry.weight.commonTitle.CommonTitleBarManager;

import java.util.TreeMap;

public class RefuseReasonActivity extends BaseActivity {

    private EditText etRefuseReason;
    private TextView tvRefuseReasonCount;
    private Button btnSubmitApply;

    /**
     * Read once in onCreate from the starting intent and sent with every refuse request.
     */
    private String mConsultId;

    private void onBackClick(View v) {
        finish();
    }

    private void onSubmitClick(View v) {
        refuseConsultation();
    }

    /**
     * Driven only by the length callback. Until the first text change, the button keeps the
     * enabled state the layout gives it.
     */
    private void enableSubmitButton() {
        if (!TextUtils.isEmpty(etRefuseReason.getText().toString().trim())) {
            btnSubmitApply.setEnabled(true);
        } else {
            btnSubmitApply.setEnabled(false);
        }
    }

    public static Intent getIntent(Context context, String consultId) {
        Intent intent = new Intent(context, RefuseReasonActivity.class);
        intent.putExtra("consultId", consultId);
        return intent;
    }

    /**
     * The parameter map comes from TextHelper.showDialogReturnMap, and both callbacks call
     * dismissDialog before anything else.
     */
    private void refuseConsultation() {
        TreeMap<String, Object> param = TextHelper.showDialogReturnMap(this);
        param.put("consultId", mConsultId);
        param.put("status", "03");
        // Sent as typed, not trimmed, although the submit button is enabled based on the trimmed
        // text.
        param.put("refuseReason", etRefuseReason.getText().toString());
        NetRequest.doPostRequest("/consult/operateConsultOfDoctor", param, new Callback() {
            @Override
            public void onError(String errorCode, String wrong) {
                dismissDialog();
                showToast(wrong);
            }

            @Override
            public void onResponse(XBaseResponse response) {
                dismissDialog();
                // Any non-empty respMsg is shown whatever the response code, so both success and
                // server-side rejection messages reach the user.
                if (null != response && !StringUtil.isEmpty(response.getRespMsg())) {
                    showToast(response.getRespMsg());
                } else {
                    showToast("");
                }
                // Closes after every server response, including non-success codes; only onError
                // keeps the screen open for another try.
                finish();
            }
        }, false, Object.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inquiry_activity_refuse_reason);

        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.inquiry_icon_back)
                .setBackgroundColor(R.color.inquiry_white)
                .hidenSpliteLine()
                .hidenTitleLine()
                .setMiddlerView(TitleMiddlerViewUtil.createTextView(this, "", R.color.inquiry_text_color_title_bar, 14))
                .setLeftClickListener(v -> onBackClick(v))
                .build();

        mConsultId = getIntent().getStringExtra("consultId");

        etRefuseReason = (EditText) findViewById(R.id.etRefuseReason);
        tvRefuseReasonCount = (TextView) findViewById(R.id.tvRefuseReasonCount);
        btnSubmitApply = (Button) findViewById(R.id.btnSubmitApply);

        // Turning off horizontal scrolling with an unlimited line count lets a long reason wrap
        // onto as many lines as it needs.
        etRefuseReason.setHorizontallyScrolling(false);
        etRefuseReason.setMaxLines(Integer.MAX_VALUE);
        // The watcher is given 200, matching the "/200" shown in updateReasonCount.
        etRefuseReason.addTextChangedListener(new TextLengthWatcher(200, length -> {
            updateReasonCount(length);
        }));
        btnSubmitApply.setOnClickListener(v -> onSubmitClick(v));
    }

    private void updateReasonCount(int length) {
        tvRefuseReasonCount.setText(length + "/200");
        enableSubmitButton();
    }
}
