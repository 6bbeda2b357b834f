/*
 * Shows an advice-detail card with a title, a patient subtitle and a summary of diagnosis, drug,
 * inspection and material names. Tapping it opens the advice page, but only for doctors.
 * bindContentView stores the cast attachment that onItemClick later reads. Only a registered
 * DoctorTask listener receives the click.
 */
package com.taltalio.inquiry.ImMessage.viewholder;

import android.view.View;
import android.widget.TextView;

import com.taltalio.inquiry.ImMessage.attachment.AdviceDetailAttachment;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.outer.DoctorTask;
import com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderBase;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.taltalio.inquiry.utils.StringUtil;

/**
 * 指导建议查看
 */

public class AdviceDetailHolder extends MsgViewHolderBase {
    private TextView mSubTitle;       //基本信息
    private TextView mTvTitle;       //标题
    private TextView mMsg;            //内容

    private AdviceDetailAttachment attachment;

    public AdviceDetailHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {
        attachment = (AdviceDetailAttachment) message.getAttachment();
        // An empty title clears the view so a reused view does not keep stale text.
        if (!StringUtil.isEmpty(attachment.getTitle())) {
            setHtmlText(mTvTitle, attachment.getTitle());
        } else {
            mTvTitle.setText("");
        }
        mSubTitle.setText(String.format("", attachment.getPatientName(),
                getPersonSexTxt(attachment.getSex()), attachment.getAge()));
        String text = String.format("", attachment.getDiagNames(),
                attachment.getDrugNames(), attachment.getInspectionNames(), attachment.getMaterialNames());
        setHtmlText(mMsg, text);
        findViewById(R.id.iv_more).setVisibility(View.VISIBLE);
    }

    @Override
    protected int getContentResId() {
        return R.layout.inquiry_im_item_only_message;
    }

    /**
     * Uses "2".equals(sex), so a null sex takes the second branch without a NullPointerException.
     */
    public String getPersonSexTxt(String sex) {
        return "2".equals(sex) ? "" : "";
    }

    @Override
    protected void inflateContentView() {
        mSubTitle = view.findViewById(R.id.tv_subtitle);
        mTvTitle = view.findViewById(R.id.tv_title);
        mMsg = view.findViewById(R.id.tv_message);
    }

    @Override
    protected void onItemClick() {
        // Without a DoctorTask listener the tap has no effect.
        if (DoctorTask.getInstance().getInquiryListener() != null) {
            // The url gets a sessionId parameter appended whose value is the literal %s; the
            // attachment's title is passed along with it to openH5.
            StringBuilder webUrl = new StringBuilder(attachment.getUrl())
                    .append("&").append("sessionId=%s");
            DoctorTask.getInstance().getInquiryListener().openH5(webUrl.toString(), attachment.getTitle());
        }
    }
}
