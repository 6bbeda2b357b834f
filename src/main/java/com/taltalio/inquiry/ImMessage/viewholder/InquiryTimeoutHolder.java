/*
 * Shows the notice that a consultation's time has ended. It fills a title and a message from the
 * attachment and uses fixed wording when either is empty. The subtitle is always hidden and taps
 * do nothing. Views are cached in inflateContentView before bindContentView uses them.
 */
package com.taltalio.inquiry.ImMessage.viewholder;

import android.view.View;
import android.widget.TextView;

import com.taltalio.inquiry.ImMessage.attachment.InquaryTimeoutAttachment;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderBase;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.taltalio.inquiry.utils.StringUtil;

/**
 * 提问超时
 */
public class InquiryTimeoutHolder extends MsgViewHolderBase {
    private TextView mTvMessage;
    private TextView mTvTitle;
    private TextView mTvSubtitle;
    private InquaryTimeoutAttachment attachment;

    public InquiryTimeoutHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {
        attachment = (InquaryTimeoutAttachment) message.getAttachment();
        // An empty title is replaced by fixed "consultation time has ended" wording, set as plain
        // text rather than through setHtmlText; an empty message gets a fixed closing notice in
        // the same way.
        if (!StringUtil.isEmpty(attachment.getTitle())) {
            setHtmlText(mTvTitle, attachment.getTitle());
        } else {
            mTvTitle.setText("咨询时间已结束");
        }
        if (!StringUtil.isEmpty(attachment.getText())) {
            setHtmlText(mTvMessage, attachment.getText());
        } else {
            mTvMessage.setText("感谢您的使用，本次咨询已结束。如您还需咨询，您可以再次提交咨询订单。");
        }
        // Hidden on each bind, because this layout is shared with holders that do show a subtitle.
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

    @Override
    protected void onItemClick() {

    }
}
