/*
 * Renders a prescription review card in the chat list and, on tap, opens its detail screen for the
 * current user's role. bindContentView stores the message's attachment in a field, and both the
 * click handler and getFlowId read that field, so a click relies on an earlier bind. getFlowId
 * takes a flowId from the attachment's push URL query and falls back to the prescription ID when
 * it finds none.
 */
package com.taltalio.inquiry.ImMessage.viewholder;

import app.params.TextHelper;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.taltalio.inquiry.ImMessage.attachment.CheckPrescriptionAttachment;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.outer.DoctorTask;
import com.taltalio.inquiry.outer.PatientTask;
import com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderBase;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.taltalio.inquiry.utils.StringUtil;
import com.taltalio.inquiry.utils.UserHelper;

/**
 * 审核处方
 */
public class CheckPrescriptionHolder extends MsgViewHolderBase {
    private TextView mTvBaseInfo;
    private TextView mTvMessage;
    private TextView mTvTitle;
    private CheckPrescriptionAttachment attachment;

    public CheckPrescriptionHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /**
     * Scans the &-separated segments of the push URL and returns the text after the first flowId=
     * it finds. For example, a push URL ending in type=2&flowId=88 yields "88". When the URL is
     * empty or has no flowId, the prescription ID is returned instead.
     */
    private String getFlowId() {
        String pushUrl = attachment.getPushUrl();
        if (TextUtils.isEmpty(pushUrl)) {
            return attachment.getPrescriptionId();
        }
        if (!pushUrl.contains("flowId=")) {
            return attachment.getPrescriptionId();
        }
        String[] spilt = pushUrl.split("&");
        if (spilt.length == 0) {
            return attachment.getPrescriptionId();
        }
        for (String str : spilt) {
            if (str.contains("flowId=")) {
                // The -1 limit keeps trailing empty pieces, so a segment ending in flowId= still
                // splits into two parts. Index 1 therefore exists and the method returns an empty
                // string.
                String[] flowSplit = str.split("flowId=", -1);
                return flowSplit[1];
            }
        }
        return attachment.getPrescriptionId();
    }

    @Override
    protected void bindContentView() {
        attachment = (CheckPrescriptionAttachment) message.getAttachment();
        if (!StringUtil.isEmpty(attachment.getTitle())) {
            setHtmlText(mTvTitle, attachment.getTitle());
        } else {
            mTvTitle.setText("续方审核结果");
        }
        // The colour is set on every bind, not only in the fallback branch, so a reused view
        // always shows this dark grey title.
        mTvTitle.setTextColor(Color.parseColor("#FF333333"));
        setHtmlText(mTvBaseInfo, TextHelper.newBuilder("").append(attachment.getPrescriptionId()).toString());
        if (!StringUtil.isEmpty(attachment.getContent())) {
            setHtmlText(mTvMessage, attachment.getContent());
        } else {
            mTvMessage.setText("");
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.inquiry_im_item_jump_detail;
    }

    @Override
    protected void inflateContentView() {
        mTvBaseInfo = (TextView) view.findViewById(R.id.tv_baseinfo);
        mTvMessage = (TextView) view.findViewById(R.id.tv_message);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
    }

    @Override
    protected void onItemClick() {
        String flowId = getFlowId();
        // Doctors open the renewal detail and everyone else opens the continued-record detail,
        // both keyed by the same flowId. With no listener registered, the tap does nothing.
        if (UserHelper.getInstance().isDoctor()) {
            DoctorTask.InquiryListener listener = DoctorTask.getInstance().getInquiryListener();
            if (listener != null) {
                listener.openRenewalDetail(flowId);
            }
        } else {
            PatientTask.InquiryListener listener = PatientTask.getInstance().getInquiryListener();
            if (listener != null) {
                listener.openContinueRecordDetail(flowId);
            }
        }
    }
}
