/*
 * Renders a request-to-continue-consultation card showing a title and a message, with the subtitle
 * hidden; tapping it does nothing.
 */
package com.taltalio.inquiry.ImMessage.viewholder;

import android.view.View;
import android.widget.TextView;

import com.taltalio.inquiry.ImMessage.attachment.ConfirmContinueConsultAttachment;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderBase;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.taltalio.inquiry.utils.StringUtil;

/**
 * 确认续诊
 */
public class ConfirmContinueConsultHolder extends MsgViewHolderBase {
    private TextView mTvMessage;
    private TextView mTvTitle;
    private TextView mTvSubtitle;
    private ConfirmContinueConsultAttachment attachment;

    public ConfirmContinueConsultHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {
        // The adapter must pair this holder with messages whose attachment is a
        // ConfirmContinueConsultAttachment, or this cast fails.
        attachment = (ConfirmContinueConsultAttachment) message.getAttachment();
        if (!StringUtil.isEmpty(attachment.getTitle())) {
            setHtmlText(mTvTitle, attachment.getTitle());
        } else {
            mTvTitle.setText("");
        }
        if (!StringUtil.isEmpty(attachment.getText())) {
            setHtmlText(mTvMessage, attachment.getText());
        } else {
            mTvMessage.setText("您好，我还有问题需要向您继续咨询，感谢您耐心、专业的解答");
        }
        // Hidden on every bind because this card type has no subtitle.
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
     * Left empty, so a tap on this card has no action.
     */
    @Override
    protected void onItemClick() {

    }
}
