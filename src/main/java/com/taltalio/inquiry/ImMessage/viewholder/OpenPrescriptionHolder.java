/*
 * Renders a prescription message with a title, a patient line, optional content and a
 * special-disease marker, in its own layout rather than the shared only-message one.
 * bindContentView fills views cached in inflateContentView and stores the attachment that
 * onItemClick reads. On a tap a registered doctor listener is preferred, and a boolean resource
 * chooses between a native detail view keyed by prescription id and a web page. Patients always
 * get the web page. Both web paths also pass the memberType value read from SPHelperUtil, which
 * defaults to an empty string.
 */
package com.taltalio.inquiry.ImMessage.viewholder;

import app.params.TextHelper;

import android.view.View;
import android.widget.TextView;

import com.taltalio.inquiry.ImMessage.attachment.OpenPrescriptionAttachment;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.outer.DoctorTask;
import com.taltalio.inquiry.outer.PatientTask;
import com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderBase;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.taltalio.inquiry.utils.SPHelperUtil;
import com.taltalio.inquiry.utils.StringUtil;

public class OpenPrescriptionHolder extends MsgViewHolderBase {

    private OpenPrescriptionAttachment attachment;
    private TextView mTvMessage;
    private TextView mTvSubtitle;
    private TextView mTvTitle;
    private TextView mTvSpecial;//特病
    public OpenPrescriptionHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {
        attachment = (OpenPrescriptionAttachment) message.getAttachment();
        if (!StringUtil.isEmpty(attachment.getTitle())) {
            setHtmlText(mTvTitle, attachment.getTitle());
        } else {
            mTvTitle.setText("");
        }
        // Plain-text concatenation with single spaces, so name "Li", sex "F" and age 30 give "Li F
        // 30"; a null part would appear as the text "null".
        mTvSubtitle.setText(attachment.getPatientName() + " " + attachment.getSex() + " " + attachment.getAge() + "");
        // Unlike the title, empty content hides the message view entirely. Non-empty content makes
        // it visible again and renders it as HTML.
        if (StringUtil.isEmpty(attachment.getContent())) {
            mTvMessage.setVisibility(View.GONE);
        } else {
            mTvMessage.setVisibility(View.VISIBLE);
            setHtmlText(mTvMessage, TextHelper.newBuilder("").append(attachment.getContent()).toString());
        }
        // Only the value "1", compared ignoring case, shows the special-disease marker; any other
        // value, including null, hides it.
        if ("1".equalsIgnoreCase(attachment.getIsSpecialDiseases())) {
            mTvSpecial.setVisibility(View.VISIBLE);
        } else {
            mTvSpecial.setVisibility(View.GONE);
        }

    }

    @Override
    protected int getContentResId() {
        return R.layout.inquiry_im_item_open_prescription;
    }

    @Override
    protected void inflateContentView() {
        mTvMessage = (TextView) view.findViewById(R.id.tv_message);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvSubtitle = (TextView) view.findViewById(R.id.tv_subtitle);
        mTvSpecial = (TextView) view.findViewById(R.id.tv_special);
    }

    @Override
    protected void onItemClick() {
        if (DoctorTask.getInstance().getInquiryListener() != null) {
            //原生
            if (context.getResources().getBoolean(R.bool.inquiry_open_raw_prescription)) {
                DoctorTask.getInstance().getInquiryListener().outPrescribeDetail(attachment.getPrescriptionId());
            } else {
                //H5
                DoctorTask.getInstance().getInquiryListener().openPrescriptionWeb(attachment.getTitle(), attachment.getUrl(),
                        attachment.getOrderNo(), SPHelperUtil.get("memberType", ""));
            }

        } else if (PatientTask.getInstance().getInquiryListener() != null) {
            PatientTask.getInstance().getInquiryListener().openPrescriptionWeb(attachment.getTitle(), attachment.getUrl()
                    , attachment.getOrderNo(), SPHelperUtil.get("memberType", ""));
        }
    }
}
