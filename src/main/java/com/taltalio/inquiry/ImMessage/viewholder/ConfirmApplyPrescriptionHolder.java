/*
 * Renders a prescription application card with the title, a patient line of name, sex and age
 * separated by two spaces, and the drug information. On tap, if a doctor listener is registered,
 * the attachment's URL opens as an H5 page with session, order and platform parameters added.
 */
package com.taltalio.inquiry.ImMessage.viewholder;

import app.params.TextHelper;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.taltalio.inquiry.ImMessage.attachment.ConfirmApplyPrescriptionAttachment;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.outer.DoctorTask;
import com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderBase;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.taltalio.inquiry.utils.StringUtil;

/**
 * 确认申请处方
 */
public class ConfirmApplyPrescriptionHolder extends MsgViewHolderBase {
    private TextView mSubTitle;
    private TextView mTvTitle;
    private TextView mMsg;
    private ConfirmApplyPrescriptionAttachment attachment;

    public ConfirmApplyPrescriptionHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {
        attachment = (ConfirmApplyPrescriptionAttachment) message.getAttachment();
        if (!StringUtil.isEmpty(attachment.getTitle())) {
            setHtmlText(mTvTitle, attachment.getTitle());
        } else {
            mTvTitle.setText("");
        }
        setHtmlText(mSubTitle, attachment.getPatientName() + "  " + attachment.getPatientSex() + "  " + attachment.getPatientAge());
        setHtmlText(mMsg, TextHelper.newBuilder("").append(attachment.getDrugInfo()).toString());
        if (!TextUtils.isEmpty(attachment.getUrl())) {
            // The more-arrow appears only when the card has a URL to open.
            findViewById(R.id.iv_more).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.inquiry_im_item_only_message;
    }

    @Override
    protected void inflateContentView() {
        mSubTitle = (TextView) view.findViewById(R.id.tv_subtitle);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mMsg = (TextView) view.findViewById(R.id.tv_message);
    }

    @Override
    protected void onItemClick() {
        String url = attachment.getUrl();
        if (!TextUtils.isEmpty(url)) {
            // Only the text before the first | is used as the page address.
            if (url.contains("|")) {
                String[] split = url.split("\\|");
                url = split[0];
            }
            StringBuilder sb = new StringBuilder(url);
            // A sessionId slot is added as the literal placeholder sessionId=%s only when the URL
            // lacks one, while orderNo and platformPower=doctorClient are always appended. For
            // example, page?a=1|x becomes
            // page?a=1&sessionId=%s&orderNo=O&platformPower=doctorClient.
            if (!url.contains("sessionId")) {
                sb.append("&").append("sessionId=%s");
            }
            sb.append("&orderNo=").append(attachment.getOrderNo()).append("&platformPower=doctorClient");
            // Without a doctor listener, the tap has no effect.
            if (DoctorTask.getInstance().getInquiryListener() != null) {
                DoctorTask.getInstance().getInquiryListener().openH5(sb.toString(),attachment.getTitle());
            }
        }
    }
}
