/*
 * Fills the shared single-message layout for a video-start message with the attachment's title, a
 * subtitle that joins department and doctor title, and the message text, all rendered as HTML.
 * Title and message fall back to fixed text when empty, the subtitle is always shown, and taps do
 * nothing.
 */
package com.taltalio.inquiry.ImMessage.viewholder;

import android.widget.TextView;

import com.taltalio.inquiry.ImMessage.attachment.DoctorStartVideoAttachment;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderBase;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.taltalio.inquiry.utils.StringUtil;

/**
 * 医生开始视频问诊
 */
public class DoctotStartVideoHolder extends MsgViewHolderBase {

    public DoctotStartVideoHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);

    }


    /**
     * Set on each bind and used only within bindContentView.
     */
    private DoctorStartVideoAttachment attachment;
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
        attachment = (DoctorStartVideoAttachment) message.getAttachment();
        if (!StringUtil.isEmpty(attachment.getTitle())) {
            setHtmlText(mTvTitle, attachment.getTitle());
        } else {
            mTvTitle.setText("");
        }
        // Set with no empty check; department and doctor title are joined by one space, e.g.
        // "Cardiology" and "Chief physician" give "Cardiology Chief physician".
        setHtmlText(mTvSubtitle, attachment.getDept() + " " + attachment.getDoctorTitle());
        // The message is rewritten on every bind, from the attachment or with fixed text, so
        // recycled holders keep no old text.
        if (!StringUtil.isEmpty(attachment.getText())) {
            setHtmlText(mTvMessage, attachment.getText());

        } else {
            mTvMessage.setText("");
        }


    }

    /**
     * Left empty so tapping this card starts no action.
     */
    @Override
    protected void onItemClick() {

    }
}
