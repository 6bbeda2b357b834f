/*
 * Renders a hospital-admission card whose title falls back to 转入院 and whose subtitle shows the
 * doctor text or the patient text depending on the current user's role. A tap is routed by the
 * attachment's card type and the user's role, either to a patient web page through PatientTask's
 * listener or to a doctor callback through DoctorTask's listener, and the order number is passed
 * along. Each listener is checked for null, and nothing happens when it is absent.
 */
package com.taltalio.inquiry.ImMessage.viewholder;

import android.view.View;
import android.widget.TextView;

import com.taltalio.inquiry.ImMessage.attachment.SwitchToHospAttachment;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.outer.DoctorTask;
import com.taltalio.inquiry.outer.PatientTask;
import com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderBase;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.taltalio.inquiry.utils.StringUtil;
import com.taltalio.inquiry.utils.UserHelper;

/**
 * Describe:  转入院
 */

public class SwitchToHospHolder extends MsgViewHolderBase {

    private TextView mSubTitle;
    private TextView mTvTitle;

    private SwitchToHospAttachment attachment;

    public SwitchToHospHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        mSubTitle = (TextView) view.findViewById(R.id.tv_subtitle);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);

    }

    @Override
    protected void bindContentView() {
        attachment = (SwitchToHospAttachment) message.getAttachment();
        if (!StringUtil.isEmpty(attachment.getTitle())) {
            setHtmlText(mTvTitle, attachment.getTitle());
        } else {
            mTvTitle.setText("转入院");
        }

        if (UserHelper.getInstance().isDoctor()) {
            setHtmlText(mSubTitle, attachment.getDoctorShowMsg());
        } else {
            setHtmlText(mSubTitle, attachment.getPatientShowMsg());
        }

        // The more-indicator view is made visible on every bind.
        findViewById(R.id.iv_more).setVisibility(View.VISIBLE);
    }

    @Override
    protected void onItemClick() {
        String cardType = attachment.getCardType();
        boolean isDoctor = UserHelper.getInstance().isDoctor();
        // For card type 13, patients open the check-detail page and doctors get no action.
        if ("13".equals(cardType)) {
            if (!isDoctor) {
                openPatientCheckDetail();
            }
        } else if ("14".equals(cardType) || "16".equals(cardType)) {
            // For card types 14 and 16, patients get the check-detail page and doctors get
            // switchToHospital with the order number.
            if (!isDoctor) {
                openPatientCheckDetail();
            } else {
                if (DoctorTask.getInstance().getInquiryListener() != null) {
                    DoctorTask.getInstance().getInquiryListener().switchToHospital(attachment.getOrderNo());
                }
            }
        } else if ("15".equals(cardType)) {
            // For card type 15, a doctor with a registered doctor listener gets admittedHospital
            // with an empty second argument. Every other case, including a doctor without that
            // listener, falls to the patient listener, which opens the attachment URL titled 待结算.
            // Any other card type does nothing.
            if (isDoctor && DoctorTask.getInstance().getInquiryListener() != null) {
                DoctorTask.getInstance().getInquiryListener().admittedHospital(attachment.getOrderNo(), "");
            } else if (PatientTask.getInstance().getInquiryListener() != null) {
                PatientTask.getInstance().getInquiryListener().openH5(attachment.getUrl(), "待结算");
            }
        }
    }

    private void openPatientCheckDetail() {
        if (PatientTask.getInstance().getInquiryListener() != null) {
            // Appends the order number and the current session id as query parameters after a "?",
            // so the attachment URL is expected to carry no query of its own; for URL U, order A1
            // and session S the result is U?orderNo=A1&sessionId=S.
            StringBuilder builder = new StringBuilder(attachment.getUrl());
            builder.append("?orderNo=")
                    .append(attachment.getOrderNo())
                    .append("&sessionId=")
                    .append(UserHelper.getInstance().getSessionId());
            PatientTask.getInstance().getInquiryListener().openH5(builder.toString(), "入院前排查项目");
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.inquiry_im_item_only_message;
    }
}
