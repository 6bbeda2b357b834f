/*
 * Shows a PayTimeoutAttachment notice with the attachment's title and text as HTML. Either view is
 * cleared when its value is empty, and the subtitle is always hidden. bindContentView uses views
 * cached in inflateContentView, and taps have no effect.
 */
package com.taltalio.inquiry.ImMessage.viewholder;

import android.view.View;
import android.widget.TextView;

import com.taltalio.inquiry.ImMessage.attachment.PayTimeoutAttachment;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderBase;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.taltalio.inquiry.utils.StringUtil;

/**
 * 支付超时
 */
public class PayTimeoutHolder extends MsgViewHolderBase {

    private PayTimeoutAttachment attachment;
    private TextView mTvMessage;
    private TextView mTvSubtitle;
    private TextView mTvTitle;

    public PayTimeoutHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {
        attachment = (PayTimeoutAttachment) message.getAttachment();
        // Unlike InquiryTimeoutHolder, empty values leave blank views rather than fixed wording.
        if (!StringUtil.isEmpty(attachment.getTitle())) {
            setHtmlText(mTvTitle, attachment.getTitle());
        } else {
            mTvTitle.setText("");
        }
        if (!StringUtil.isEmpty(attachment.getText())) {
            setHtmlText(mTvMessage, attachment.getText());
        } else {
            mTvMessage.setText("");
        }
        // Hidden on every bind, because the shared only-message layout has a subtitle that this
        // notice does not use.
        mTvSubtitle.setVisibility(View.GONE);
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

    /**
     * Overridden with an empty body, so this holder adds no response to a tap.
     */
    @Override
    protected void onItemClick() {

    }
}
