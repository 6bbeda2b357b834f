/*
 * Shows the notice that the user ended a consultation early, in the shared single-message layout.
 * Title and text come from the attachment as HTML; when empty they fall back to fixed texts, the
 * second of which thanks the user and asks them to rate the doctor. The subtitle is hidden and
 * taps do nothing.
 */
package com.taltalio.inquiry.ImMessage.viewholder;

import android.view.View;
import android.widget.TextView;

import com.taltalio.inquiry.ImMessage.attachment.EndInquiryAttachment;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderBase;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.taltalio.inquiry.utils.StringUtil;

/**
 * 提前结束咨询
 * 感谢您的信任和支持，请您对医生的服务进行评价
 */
public class EndInquiryHolder extends MsgViewHolderBase {

    public EndInquiryHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /**
     * Set on each bind and used only within bindContentView.
     */
    private EndInquiryAttachment attachment;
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
        attachment = (EndInquiryAttachment) message.getAttachment();
        if (!StringUtil.isEmpty(attachment.getTitle())) {
            setHtmlText(mTvTitle, attachment.getTitle());
        } else {
            mTvTitle.setText("您已提前结束咨询");
        }
        // Each view is written on every bind, from the attachment or from the fallback, so
        // recycled holders keep no old text.
        if (!StringUtil.isEmpty(attachment.getText())) {
            setHtmlText(mTvMessage, attachment.getText());
        } else {
            mTvMessage.setText("感谢您的信任和支持，请您对医生的服务进行评价。");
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
