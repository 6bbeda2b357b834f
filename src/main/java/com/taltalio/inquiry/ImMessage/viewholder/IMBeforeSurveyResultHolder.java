/*
 * Displays a survey-result message in the shared only-message layout, showing the attachment's
 * title and content as HTML text. inflateContentView caches the title and subtitle views that
 * bindContentView fills, and this class defines no tap response of its own.
 */
package com.taltalio.inquiry.ImMessage.viewholder;

import android.widget.TextView;

import com.taltalio.inquiry.ImMessage.attachment.IMBeforeSurveyResultAttachment;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderBase;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class IMBeforeSurveyResultHolder extends MsgViewHolderBase {

    private TextView mTvTitle;
    private TextView mTvSubtitle;
    private IMBeforeSurveyResultAttachment attachment;

    public IMBeforeSurveyResultHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {
        attachment = (IMBeforeSurveyResultAttachment) message.getAttachment();
        // Title and content go straight to setHtmlText with no empty-value fallback, unlike the
        // timeout holders.
        setHtmlText(mTvTitle, attachment.getTitle());
        setHtmlText(mTvSubtitle, attachment.getContent());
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
}
