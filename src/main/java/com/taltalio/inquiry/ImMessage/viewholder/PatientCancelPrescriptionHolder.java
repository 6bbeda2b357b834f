/*
 * Shows a PatientCancelPrescriptionAttachment notice: its title, a patient line of name, sex and
 * age, and the message text, each rendered as HTML. An empty title or text clears the view instead
 * of using fixed wording. bindContentView depends on the views cached in inflateContentView, and
 * taps do nothing.
 */
package com.taltalio.inquiry.ImMessage.viewholder;

import android.widget.TextView;

import com.taltalio.inquiry.ImMessage.attachment.PatientCancelPrescriptionAttachment;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderBase;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.taltalio.inquiry.utils.StringUtil;

/**
 * 患者取消处方
 */
public class PatientCancelPrescriptionHolder extends MsgViewHolderBase {

    private PatientCancelPrescriptionAttachment attachment;
    private TextView mTvMessage;
    private TextView mTvSubtitle;
    private TextView mTvTitle;

    public PatientCancelPrescriptionHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {
        attachment = (PatientCancelPrescriptionAttachment) message.getAttachment();
        if (!StringUtil.isEmpty(attachment.getTitle())) {
            setHtmlText(mTvTitle, attachment.getTitle());
        } else {
            mTvTitle.setText("");
        }
        // The parts are joined by two spaces, so "Li", "F" and 30 give "Li  F  30". This line goes
        // through setHtmlText, while the prescription holders set the patient line as plain text.
        setHtmlText(mTvSubtitle, attachment.getPatientName() + "  " + attachment.getSex() + "  " + attachment.getAge() + "");
        if (!StringUtil.isEmpty(attachment.getText())) {
            setHtmlText(mTvMessage, attachment.getText());
        } else {
            mTvMessage.setText("");
        }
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

    }
}
