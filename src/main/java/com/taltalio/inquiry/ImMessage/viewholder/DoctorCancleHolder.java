/*
 * Shows a doctor-cancellation notice in the chat. The attachment's title and reason fill a title
 * and a message TextView, and the subtitle of the layout is hidden. The view fields set in
 * inflateContentView must exist before bindContentView uses them, and clicks do nothing.
 */
package com.taltalio.inquiry.ImMessage.viewholder;

import android.view.View;
import android.widget.TextView;

import com.taltalio.inquiry.ImMessage.attachment.DoctorCancleAttachment;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderBase;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.taltalio.inquiry.utils.StringUtil;

import app.params.TextHelper;

public class DoctorCancleHolder extends MsgViewHolderBase {

    private TextView mTvMessage;
    private TextView mTvTitle;
    private TextView mTvSubtitle;

    private DoctorCancleAttachment attachment;

    public DoctorCancleHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        mTvMessage = view.findViewById(R.id.tv_message);
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvSubtitle = view.findViewById(R.id.tv_subtitle);
    }

    @Override
    protected void bindContentView() {
        attachment = (DoctorCancleAttachment) message.getAttachment();

        if (!StringUtil.isEmpty(attachment.getTitle())) {
            setHtmlText(mTvTitle, attachment.getTitle());
        } else {
            mTvTitle.setText("");
        }

        if (!StringUtil.isEmpty(attachment.getReason())) {
            setHtmlText(mTvMessage, TextHelper.newBuilder("")
                    .append(attachment.getReason())
                    .toString());
        } else {
            // With no reason supplied, fixed text says the doctor went offline, the consultation
            // is cancelled and no free consultation count is deducted.
            mTvMessage.setText("很抱歉，我临时有事下线，当前咨询已取消。本次取消不会扣除您的免费咨询次数。");
        }
        // Hidden on every bind, whereas DoctorInquiryHolder shows the subtitle of this same
        // layout.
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
