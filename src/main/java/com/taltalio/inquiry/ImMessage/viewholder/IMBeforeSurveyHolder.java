/*
 * Renders a survey message as an HTML title and subtitle taken from its attachment, and opens the
 * survey page when tapped. bindContentView fills the TextViews cached in inflateContentView and
 * stores the attachment that onItemClick later reads, so a click relies on an earlier bind. The
 * user's role, read from UserHelper, decides whether the more arrow shows and which listener gets
 * the tap: DoctorTask's for doctors, PatientTask's for everyone else.
 */
package com.taltalio.inquiry.ImMessage.viewholder;

import android.view.View;
import android.widget.TextView;

import com.taltalio.inquiry.ImMessage.attachment.IMBeforeSurveyAttachment;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.constant.UrlConstant;
import com.taltalio.inquiry.outer.DoctorTask;
import com.taltalio.inquiry.outer.PatientTask;
import com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderBase;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.taltalio.inquiry.utils.UserHelper;

public class IMBeforeSurveyHolder extends MsgViewHolderBase {

    private TextView mTvTitle;
    private TextView mTvSubtitle;
    private IMBeforeSurveyAttachment attachment;

    public IMBeforeSurveyHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {
        attachment = (IMBeforeSurveyAttachment) message.getAttachment();
        setHtmlText(mTvTitle, attachment.getTitle());
        setHtmlText(mTvSubtitle, attachment.getContent());
        // Doctors see no more arrow for question type "3", matching onItemClick, which ignores
        // taps on that type for doctors; patients see the arrow for every type.
        if (UserHelper.getInstance().isDoctor() && "3".equals(attachment.getQuesType())) {
            findViewById(R.id.iv_more).setVisibility(View.GONE);
        } else {
            findViewById(R.id.iv_more).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.inquiry_im_item_only_message;
    }

    @Override
    protected void inflateContentView() {
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvSubtitle = (TextView) view.findViewById(R.id.tv_subtitle);
    }

    @Override
    protected void onItemClick() {
        // If the listener for the current role is not registered, the tap does nothing.
        if (UserHelper.getInstance().isDoctor()) {
            if (DoctorTask.getInstance().getInquiryListener() != null) {
                if ("3".equals(attachment.getQuesType())) {
                    return;
                }
                // Passes title, URL, order number and the PLAT_ID constant; the patient branch
                // below sends the same four values with no question-type check.
                DoctorTask.getInstance().getInquiryListener().openSurveyWeb(attachment.getTitle(), attachment.getUrl(), attachment.getOrderNo(), UrlConstant.PLAT_ID);
            }
        } else {
            if (PatientTask.getInstance().getInquiryListener() != null) {
                PatientTask.getInstance().getInquiryListener().openSurveyWeb(attachment.getTitle(), attachment.getUrl(), attachment.getOrderNo(), UrlConstant.PLAT_ID);
            }
        }
    }
}
