/*
 * Lets the user pick one report reason from a server-provided list and submit it with the reported
 * content passed in through the launching Intent. onCreate builds the title bar, the single-choice
 * reason list and the tip text with its clickable notice link. It then loads the reasons from
 * /dictionary/list. Item clicks move the single check mark and record its index in
 * mLastCheckedPosition. saveReport reads that index to build the /feedback/saveEntity request, and
 * a successful save shows a toast and closes the screen.
 */
package com.taltalio.inquiry.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.params.TextHelper;

import com.blankj.utilcode.util.SizeUtils;
import com.google.gson.Gson;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.bean.ReportContext;
import com.taltalio.inquiry.bean.ReportReason;
import com.taltalio.inquiry.bean.XBaseResponse;
import com.taltalio.inquiry.net.Callback;
import com.taltalio.inquiry.net.NetRequest;
import com.taltalio.inquiry.outer.PatientTask;
import com.taltalio.inquiry.task.BaseActivity;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.taltalio.inquiry.utils.StringUtil;
import com.taltalio.inquiry.utils.TitleMiddlerViewUtil;
import com.taltalio.inquiry.weight.MarginDividerItemDecoration;
import com.taltalio.inquiry.weight.commonTitle.CommonTitleBarManager;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * @description 举报
 */
public class ReportActivity extends BaseActivity {
    /**
     * Each item's checked flag selects which icon convert draws for that row.
     */
    private BaseQuickAdapter<ReportReason, BaseViewHolder> mAdapter;
    /**
     * Index of the currently checked reason, or -1 when none is chosen; at most one item is
     * checked at a time.
     */
    private int mLastCheckedPosition = -1;
    private RecyclerView rvReportReason;
    private TextView tvTip;
    private Button btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inquiry_activity_report);

        new CommonTitleBarManager.Builder(getRootView())
                .setLeftDrawable(R.drawable.inquiry_icon_back)
                .setBackgroundColor(R.color.inquiry_white)
                .hidenSpliteLine()
                .hidenTitleLine()
                .setMiddlerView(TitleMiddlerViewUtil.createTextView(this, "举报", R.color.inquiry_text_color_title_bar, 14))
                .setLeftClickListener(this::onBackClick)
                .build();
        initRecyclerView();
        initTipView();
        btnSubmit = findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(this::onSubmitClick);
        requestReportReasonList();
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * A null or empty list is reported like an error with an empty message, so the user sees the
     * generic empty-data toast.
     */
    private void afterRequestReportReasonList(List<ReportReason> list) {
        if (list != null && list.size() > 0) {
            mAdapter.setNewData(list);
        } else {
            afterRequestReportReasonListError("");
        }
    }

    /**
     * A blank message falls back to a fixed empty-data toast, so the user always gets feedback.
     */
    private void afterRequestReportReasonListError(String msg) {
        if (!StringUtil.isEmpty(msg)) {
            showToast(msg);
        } else {
            showToast("请求数据为空");
        }
    }

    private void onSubmitClick(View view) {
        saveReport();
    }

    /**
     * Stores the ReportContext under "context", the same key saveReport reads it from.
     */
    public static Intent getIntent(Context context, ReportContext reportContext) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("context", reportContext);
        return intent;
    }

    private void initRecyclerView() {
        rvReportReason = findViewById(R.id.rvReportReason);
        // Starts with null data; setNewData fills it once the reason list arrives.
        mAdapter = new BaseQuickAdapter<ReportReason, BaseViewHolder>(R.layout.inquiry_item_report_reason, null) {
            @Override
            protected void convert(BaseViewHolder helper, ReportReason item) {
                if (item.isChecked()) {
                    helper.setImageResource(R.id.ivChecked, R.drawable.inquiry_icon_checked3);
                } else {
                    helper.setImageResource(R.id.ivChecked, R.drawable.inquiry_icon_unchecked3);
                }
                helper.setText(R.id.tvReportReason, item.getValue());
            }
        };
        mAdapter.setOnItemClickListener(this::onReasonItemClick);
        rvReportReason.setAdapter(mAdapter);
        rvReportReason.addItemDecoration(new MarginDividerItemDecoration(this, R.color.colorFFF5F5F5, 1,
                SizeUtils.dp2px(44), SizeUtils.dp2px(20)));
    }

    /**
     * Clicking the already checked row does nothing. Otherwise the clicked row is checked and the
     * previous one unchecked. Example: with row 2 checked, a click on row 5 checks row 5, clears
     * row 2 and sets mLastCheckedPosition to 5.
     */
    private void onReasonItemClick(BaseQuickAdapter adapter, View view, int pos) {
        if (mAdapter.getData().get(pos).isChecked()) {
            return;
        }
        mAdapter.getData().get(pos).setChecked(true);
        mAdapter.notifyItemChanged(pos, new Object());
        // -1 means nothing was checked before, so there is no row to clear.
        if (mLastCheckedPosition != -1) {
            mAdapter.getData().get(mLastCheckedPosition).setChecked(false);
            mAdapter.notifyItemChanged(mLastCheckedPosition, new Object());
        }
        mLastCheckedPosition = pos;
    }

    private void initTipView() {
        tvTip = findViewById(R.id.tvTip);
        String tipText = tvTip.getText().toString();
        SpannableString ss = new SpannableString(tipText);
        // The end index is derived from the bracketed title's length, so the color, bold and click
        // spans all cover exactly that title inside the layout's tip text.
        int start = tipText.indexOf("《举报须知》");
        int end = start + "《举报须知》".length();
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorFF395FC3)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // The notice page opens only through a registered host listener; without one the
                // tap does nothing.
                if (PatientTask.getInstance().getInquiryListener() != null) {
                    PatientTask.getInstance().getInquiryListener().openH5("/ihp/consult/index.html#/instructions", "举报须知");
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Removes the default link underline so the title is marked only by color and
                // bold.
                ds.setUnderlineText(false);
            }
        }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        tvTip.setText(ss);
        // LinkMovementMethod is required for the ClickableSpan to receive taps.
        tvTip.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void requestReportReasonList() {
        /**
         * 请求参数
         */
        TreeMap<String, Object> inbuilt = TextHelper.showDialogReturnMap(this);
        List<String> typeList = new ArrayList<>();
        typeList.add("COMPLAINT_TYPE");
        // The single dictionary type in "types" limits the list to complaint reasons.
        inbuilt.put("types", typeList);

        NetRequest.doPostRequest("/dictionary/list",
                inbuilt,
                new Callback() {
                    @Override
                    public void onError(String code, String message) {
                        dismissDialog();
                        afterRequestReportReasonListError(message);
                    }

                    @Override
                    public void onResponse(XBaseResponse response) {
                        dismissDialog();
                        // A null parameter is treated as an empty list and shows the empty-data
                        // toast.
                        if (response.getParam() == null) {
                            afterRequestReportReasonListError("");
                            return;
                        }
                        List<ReportReason> list = (List<ReportReason>) response.getParam();
                        afterRequestReportReasonList(list);
                    }
                }, true, ReportReason.class);
    }

    private void saveReport() {
        // Submitting needs a selected reason, since the title is taken from that item.
        if (mLastCheckedPosition == -1){
            showToast("请选择举报原因");
            return;
        }
        showDialog();
        /**
         * 请求参数
         */
        TreeMap<String, Object> inbuilt = new TreeMap<>();
        // contentType is always "02", and the title is the selected reason's text.
        inbuilt.put("contentType", "02");
        inbuilt.put("title", mAdapter.getData().get(mLastCheckedPosition).getValue());
        ReportContext reportContext = (ReportContext) getIntent().getSerializableExtra("context");
        // The whole context is sent as JSON. content is its text when non-empty, otherwise its
        // URL. Without a context only contentType and title are sent.
        if (reportContext != null) {
            inbuilt.put("context", new Gson().toJson(reportContext));
            if (!StringUtil.isEmpty(reportContext.getText())) {
                inbuilt.put("content", reportContext.getText());
            } else {
                inbuilt.put("content",reportContext.getUrl());
            }
        }

        NetRequest.doPostRequest("/feedback/saveEntity",
                inbuilt,
                new Callback() {
                    @Override
                    public void onError(String code, String message) {
                        dismissDialog();
                        showToast(message);
                    }

                    @Override
                    public void onResponse(XBaseResponse response) {
                        // Any response reaching onResponse counts as success: the dialog closes, a
                        // success toast shows and the screen finishes.
                        dismissDialog();
                        showToast("提交成功");
                        finish();
                    }
                }, false, Object.class);
    }
}
