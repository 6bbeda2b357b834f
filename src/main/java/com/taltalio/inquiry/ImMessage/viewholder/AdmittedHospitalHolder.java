/*
 * Renders an admission-info message in the chat list and opens its detail on tap.
 * inflateContentView looks up the title, subtitle and message views in the only-message layout.
 * bindContentView then casts the message's attachment to AdmittedHospitalAttachment, keeps it in a
 * field and fills the views. onItemClick reads that field, so it depends on a bind having run
 * first.
 */
package com.taltalio.inquiry.ImMessage.viewholder;

import app.params.TextHelper;

import android.view.View;
import android.widget.TextView;

import com.taltalio.inquiry.ImMessage.attachment.AdmittedHospitalAttachment;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.constant.UrlConstant;
import com.taltalio.inquiry.outer.DoctorTask;
import com.taltalio.inquiry.outer.PatientTask;
import com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderBase;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.taltalio.inquiry.utils.StringUtil;
import com.taltalio.inquiry.utils.UserHelper;

/**
 * 入院信息
 */
public class AdmittedHospitalHolder extends MsgViewHolderBase {

    private TextView mTvTitle, mTvSubtitle, mTvMessage;

    private AdmittedHospitalAttachment attachment;

    public AdmittedHospitalHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {
        attachment = (AdmittedHospitalAttachment) message.getAttachment();
        // An empty title clears the view explicitly, so a reused view does not keep the previous
        // message's text.
        if (!StringUtil.isEmpty(attachment.getTitle())) {
            setHtmlText(mTvTitle, attachment.getTitle());
        } else {
            mTvTitle.setText("");
        }
        if (!StringUtil.isEmpty(attachment.getAdmissionDiag())) {
            setHtmlText(mTvMessage, TextHelper.newBuilder("")
                    .append(attachment.getAdmissionDiag())
                    .toString());
        } else {
            mTvMessage.setText("");
        }
        // The subtitle joins patient name, sex text and age with commas, for example name, sex and
        // age values N, F and 30 give "N,F,30".
        mTvSubtitle.setText(TextHelper.newBuilder("")
                .append(attachment.getPatientName())
                .append(",")
                .append(attachment.getPersonSexTxt())
                .append(",")
                .append(attachment.getPatientAge())
                .append("")
                .toString());

        // iv_more is made visible on every bind.
        findViewById(R.id.iv_more).setVisibility(View.VISIBLE);
    }

    @Override
    protected int getContentResId() {
        return R.layout.inquiry_im_item_only_message;
    }

    @Override
    protected void inflateContentView() {
        mTvMessage = view.findViewById(R.id.tv_message);
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvSubtitle = view.findViewById(R.id.tv_subtitle);
    }

    @Override
    protected void onItemClick() {
        // Built before choosing a branch but used only by the patient branch: the base url plus
        // orderNo, PLAT_ID and the current sessionId as query parameters, e.g. base "u" gives
        // "u?orderNo=1&platId=P&sessionId=S".
        StringBuilder webUrl = new StringBuilder(attachment.getUrl())
                .append("?orderNo=").append(attachment.getOrderNo())
                .append("&platId=").append(UrlConstant.PLAT_ID)
                .append("&sessionId=").append(UserHelper.getInstance().getSessionId());
        // The doctor listener takes precedence; the patient listener is used only when no doctor
        // listener is registered, and with neither registered the tap does nothing.
        if (DoctorTask.getInstance().getInquiryListener() != null) {
            DoctorTask.getInstance().getInquiryListener().admittedHospital(attachment.getOrderNo(), "");
        } else if (PatientTask.getInstance().getInquiryListener() != null) {
            PatientTask.getInstance().getInquiryListener().openH5(webUrl.toString(), "");
        }
    }
}
