/*
 * Renders an inspection-related message with a title, content and a patient line of name, sex and
 * age, and sends taps to whichever role's listener is registered. bindContentView uses views
 * cached in inflateContentView and stores the attachment that onItemClick reads. Doctor listeners
 * are checked first, so when both are registered only the doctor path runs.
 */
package com.taltalio.inquiry.ImMessage.viewholder;

import app.params.TextHelper;

import android.view.View;
import android.widget.TextView;

import com.taltalio.inquiry.ImMessage.attachment.KjcjyAttachment;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.outer.DoctorTask;
import com.taltalio.inquiry.outer.PatientTask;
import com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderBase;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.taltalio.inquiry.utils.StringUtil;

/**
 * 开具检查、检验消息
 */
public class KjcjyHolder extends MsgViewHolderBase {

    private KjcjyAttachment attachment;
    private TextView mTvMessage;
    private TextView mTvSubtitle;
    private TextView mTvTitle;

    public KjcjyHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {
        attachment = (KjcjyAttachment) message.getAttachment();
        // An empty title or empty content sets the view to an empty string, so no earlier text
        // stays in it.
        if (!StringUtil.isEmpty(attachment.getTitle())) {
            setHtmlText(mTvTitle, attachment.getTitle());
        } else {
            mTvTitle.setText("");
        }
        if (!StringUtil.isEmpty(attachment.getContent())) {
            setHtmlText(mTvMessage, TextHelper.newBuilder("").append(attachment.getContent()).toString());
        } else {
            mTvMessage.setText("");
        }
        // The subtitle is set as plain text, not HTML, and is built through TextHelper from
        // patient name, sex and age.
        mTvSubtitle.setText(TextHelper.newBuilder("").append(attachment.getPatientName()).append("")
                .append(attachment.getSex()).append("")
                .append(attachment.getAge()).append("").toString());
        findViewById(R.id.iv_more).setVisibility(View.VISIBLE);
    }

    @Override
    protected int getContentResId() {
        return R.layout.inquiry_im_item_only_message;
    }

    @Override
    protected void inflateContentView() {
        mTvMessage = (TextView) view.findViewById(R.id.tv_message);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvSubtitle = (TextView) view.findViewById(R.id.tv_subtitle);
    }

    @Override
    protected void onItemClick() {
        // The URL is the attachment URL plus orderNo and type=03 query parameters; for example
        // base "u" with order "A1" gives "u?orderNo=A1&type=03". Only the patient branch passes it
        // on.
        StringBuilder url = new StringBuilder(attachment.getUrl());
        url.append("?orderNo=").append(attachment.getOrderNo()).append("&type=03");
        if (DoctorTask.getInstance().getInquiryListener() != null) {
            // Doctors receive the order number and the inspection record ids instead of a URL.
            DoctorTask.getInstance().getInquiryListener().kjcjy(attachment.getOrderNo(), attachment.getInspectionRecordIds());
        } else if (PatientTask.getInstance().getInquiryListener() != null) {
            PatientTask.getInstance().getInquiryListener().openH5(url.toString(), "");
        }
    }
}
