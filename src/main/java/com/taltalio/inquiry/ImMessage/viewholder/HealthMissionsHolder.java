/*
 * Renders a pushed health-task card and opens its web page when tapped. bindContentView sets the
 * title and a subtitle formatted from the article title, signing team and push time, and makes the
 * iv_more view visible. onItemClick builds the page address by appending the session id directly
 * to the attachment URL. It then hands the address to DoctorTask's listener if one is set,
 * otherwise to PatientTask's.
 */
package com.taltalio.inquiry.ImMessage.viewholder;

import android.view.View;
import android.widget.TextView;

import com.taltalio.inquiry.ImMessage.attachment.HealthMissionsAttachment;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.outer.DoctorTask;
import com.taltalio.inquiry.outer.PatientTask;
import com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderBase;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.taltalio.inquiry.utils.StringUtil;
import com.taltalio.inquiry.utils.UserHelper;

/**
 * 推送健康任务
 */
public class HealthMissionsHolder extends MsgViewHolderBase {

    public HealthMissionsHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }


    /**
     * Stored at bind time because onItemClick needs its URL and title later, after the bind that
     * set it.
     */
    private HealthMissionsAttachment attachment;
    private TextView mTvMessage;
    private TextView mTvTitle;
    private TextView mTvSubtitle;

    @Override
    protected int getContentResId() {
        return R.layout.inquiry_im_item_only_message;
    }

    @Override
    protected void inflateContentView() {
        mTvMessage = findViewById(R.id.tv_message);
        mTvTitle = findViewById(R.id.tv_title);
        mTvSubtitle = findViewById(R.id.tv_subtitle);
    }

    @Override
    protected void bindContentView() {
        attachment = (HealthMissionsAttachment) message.getAttachment();
        if (!StringUtil.isEmpty(attachment.getTitle())) {
            setHtmlText(mTvTitle, attachment.getTitle());
        } else {
            mTvTitle.setText("");
        }
        // Article title, signing team and push time are passed as format arguments, and the result
        // is rendered as HTML in the subtitle.
        String html = String.format(
                "",
                attachment.getArticleTitle(),
                attachment.getSignTeam(),
                attachment.getPushTime());
        setHtmlText(mTvSubtitle,html);
        // Made visible on every bind and never hidden again by this class, which signals that the
        // card can be tapped.
        findViewById(R.id.iv_more).setVisibility(View.VISIBLE);
    }

    @Override
    protected void onItemClick() {
        // The session id is appended with no separator, so the attachment URL must end where the
        // id belongs, e.g. "task?sid=" plus "abc" gives "task?sid=abc".
        StringBuilder sb = new StringBuilder(attachment.getUrl());
        sb.append(UserHelper.getInstance().getSessionId());
        // DoctorTask is checked first; if neither listener is set, the tap does nothing.
        if (DoctorTask.getInstance().getInquiryListener() != null) {
            DoctorTask.getInstance().getInquiryListener().openH5(sb.toString(), attachment.getTitle());
        } else if (PatientTask.getInstance().getInquiryListener() != null) {
            PatientTask.getInstance().getInquiryListener().openH5(sb.toString(), attachment.getTitle());
        }

    }
}
