/*
 * Shows the automatic-closure notice for a consultation in the shared single-message layout. Title
 * and text come from the attachment as HTML, each with a fallback when empty; the text fallback
 * says the order was closed after 10 minutes without confirmation. The subtitle is hidden and taps
 * are ignored.
 */
package com.taltalio.inquiry.ImMessage.viewholder;

import android.view.View;
import android.widget.TextView;

import com.taltalio.inquiry.ImMessage.attachment.EndConsultAttachment;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderBase;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.taltalio.inquiry.utils.StringUtil;

/**
 * 自动结束咨询
 */
public class EndConsultHolder extends MsgViewHolderBase {

    public EndConsultHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /**
     * Set on each bind and read only inside bindContentView.
     */
    private EndConsultAttachment attachment;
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
        attachment = (EndConsultAttachment) message.getAttachment();
        if (!StringUtil.isEmpty(attachment.getTitle())) {
            setHtmlText(mTvTitle, attachment.getTitle());
        } else {
            mTvTitle.setText("");
        }
        // Both the text and the title are set on every bind, so a reused holder never shows an
        // earlier message's content.
        if (!StringUtil.isEmpty(attachment.getText())) {
            setHtmlText(mTvMessage, attachment.getText());
        } else {
            mTvMessage.setText("10分钟内未确认继续咨询，系统已自动关闭该咨询订单");
        }
        // Hidden every time because this card has no subtitle row.
        mTvSubtitle.setVisibility(View.GONE);

    }

    /**
     * Left empty so tapping this card starts no action.
     */
    @Override
    protected void onItemClick() {

    }
}
