/*
 * Displays a follow-up prescription card and, on tap, opens the related record for either a doctor
 * or a patient. bindContentView caches the attachment and fills the title, base info and reason.
 * onItemClick derives a flow id from the attachment's push URL through getFlowId. It then routes
 * that id according to UserHelper's doctor flag.
 */
package com.taltalio.inquiry.ImMessage.viewholder;

import app.params.TextHelper;

import android.text.TextUtils;
import android.widget.TextView;

import com.taltalio.inquiry.ImMessage.attachment.ApplePrescriptionAttachment;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.outer.DoctorTask;
import com.taltalio.inquiry.outer.PatientTask;
import com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderBase;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.taltalio.inquiry.utils.StringUtil;
import com.taltalio.inquiry.utils.UserHelper;

/**
 * 复诊开方
 */
public class ApplyPrescriptionHolder extends MsgViewHolderBase {


    private TextView mTvBaseInfo, mTvMessage, mTvTitle;

    private ApplePrescriptionAttachment attachment;

    public ApplyPrescriptionHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }


    /**
     * Falls back to applyId when pushUrl is empty, lacks "flowId=", or no segment matches.
     * Otherwise it returns the text after "flowId=" in the first "&"-separated segment that
     * contains it. Example: "a?x=1&flowId=77&y=2" splits into three parts, and the second part
     * yields "77".
     */
    private String getFlowId() {
        String pushUrl = attachment.getPushUrl();
        if (TextUtils.isEmpty(pushUrl)) {
            return attachment.getApplyId();
        }
        if (!pushUrl.contains("flowId=")) {
            return attachment.getApplyId();
        }
        String[] urls = pushUrl.split("&");
        if (urls.length == 0) {
            return attachment.getApplyId();
        }
        for (String url : urls) {
            if (url.contains("flowId=")) {
                // The -1 limit keeps trailing empty strings, so a bare "flowId=" returns ""
                // instead of throwing ArrayIndexOutOfBoundsException.
                return url.split("flowId=", -1)[1];
            }
        }
        return attachment.getApplyId();
    }

    @Override
    protected void bindContentView() {
        attachment = (ApplePrescriptionAttachment) message.getAttachment();
        if (!StringUtil.isEmpty(attachment.getTitle())) {
            setHtmlText(mTvTitle, attachment.getTitle());
        } else {
            mTvTitle.setText("");
        }
        // Name, sex and age are joined with two spaces each; string concatenation renders a null
        // part as "null".
        setHtmlText(mTvBaseInfo, attachment.getPatientName() + "  " + attachment.getSex() + "  " + attachment.getAge() + "");

        if (!StringUtil.isEmpty(attachment.getReason())) {
            setHtmlText(mTvMessage, TextHelper.newBuilder("").append(attachment.getReason()).toString());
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
        mTvBaseInfo = view.findViewById(R.id.tv_baseinfo);
        mTvMessage = view.findViewById(R.id.tv_message);
        mTvTitle = view.findViewById(R.id.tv_title);
    }

    @Override
    protected void onItemClick() {
        String flowId = getFlowId();
        // Doctors open the pending-review view with flowId and orderNo, while other users open the
        // record detail with flowId only; a missing listener ends the tap silently.
        if (UserHelper.getInstance().isDoctor()) {
            DoctorTask.InquiryListener listener = DoctorTask.getInstance().getInquiryListener();
            if (listener == null) {
                return;
            }
            listener.openRenewalToBeAudited(flowId, attachment.getOrderNo());
        } else {
            com.taltalio.inquiry.outer.PatientTask.InquiryListener listener = PatientTask.getInstance().getInquiryListener();
            if (listener != null) {
                listener.openContinueRecordDetail(flowId);
            }
        }
    }
}
