/*
 * Renders a waiting-timeout card on the layout also used by SwitchToHospHolder and
 * VideoErrorHolder. The title and the message each fall back to 咨询超时 when the attachment leaves
 * them empty. No tap action is defined.
 */
package com.taltalio.inquiry.ImMessage.viewholder;

import android.view.View;
import android.widget.TextView;

import com.taltalio.inquiry.ImMessage.attachment.WaitTimeoutAttachment;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderBase;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.taltalio.inquiry.utils.StringUtil;

/**
 * Describe:  等待超时
 */

public class WaitTimeoutHolder extends MsgViewHolderBase {

    private TextView mTvMessage;
    private TextView mTvSubtitle;
    private TextView mTvTitle;

    private WaitTimeoutAttachment attachment;

    public WaitTimeoutHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        mTvMessage = (TextView) view.findViewById(R.id.tv_message);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvSubtitle = (TextView) view.findViewById(R.id.tv_subtitle);

    }

    @Override
    protected void bindContentView() {
        // The message must carry a WaitTimeoutAttachment for this cast to succeed.
        attachment = (WaitTimeoutAttachment) message.getAttachment();

        if (!StringUtil.isEmpty(attachment.getTitle())) {
            setHtmlText(mTvTitle, attachment.getTitle());
        } else {
            mTvTitle.setText("咨询超时");
        }
        if (!StringUtil.isEmpty(attachment.getText())) {
            setHtmlText(mTvMessage, attachment.getText());
        } else {
            mTvMessage.setText("咨询超时");
        }

        // The shared layout has a subtitle row that this card does not use, so that row is hidden
        // with GONE on each bind.
        mTvSubtitle.setVisibility(View.GONE);
    }

    @Override
    protected void onItemClick() {

    }

    @Override
    protected int getContentResId() {
        return R.layout.inquiry_im_item_only_message;
    }

}
