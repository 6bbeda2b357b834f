/*
 * Fills the shared single-message layout from a doctor-no-time attachment: the title, a subtitle
 * built from the start date, and the message built from the reason, all rendered as HTML. Each of
 * the three views is rewritten on every bind, with a fixed text when its attachment field is
 * empty, so a recycled holder shows no stale content. Taps do nothing.
 */
package com.taltalio.inquiry.ImMessage.viewholder;

import android.widget.TextView;

import com.taltalio.inquiry.ImMessage.attachment.DoctorNoTimeAttachment;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderBase;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.taltalio.inquiry.utils.StringUtil;

/**
 * 医生暂无接诊时间
 */
public class DoctotNoTimeHolder extends MsgViewHolderBase {

    public DoctotNoTimeHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }
    private DoctorNoTimeAttachment attachment;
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
        // Cast assumes the adapter routes only messages with this attachment type to this holder;
        // any other type throws ClassCastException.
        attachment = (DoctorNoTimeAttachment) message.getAttachment();
        if (!StringUtil.isEmpty(attachment.getTitle())) {
            setHtmlText(mTvTitle, attachment.getTitle());
        } else {
            mTvTitle.setText("");
        }
        if (!StringUtil.isEmpty(attachment.getStarDate())) {
            // The start date passes through a StringBuilder and is rendered as HTML, so any markup
            // it carries is interpreted rather than shown literally.
            setHtmlText(mTvSubtitle, new StringBuilder("")
                    .append(attachment.getStarDate()).toString());
        } else {
            mTvSubtitle.setText("");
        }
        if (!StringUtil.isEmpty(attachment.getReason())) {
            // The reason text gets the same StringBuilder and HTML treatment for the message view.
            setHtmlText(mTvMessage, new StringBuilder("")
                    .append(attachment.getReason()).toString());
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
