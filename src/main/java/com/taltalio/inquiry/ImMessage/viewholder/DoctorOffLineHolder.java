/*
 * Shows a notice that the doctor has gone offline, using the attachment's title and text, with
 * fixed fallback wording when no text was sent. The subtitle of the layout is hidden and clicks do
 * nothing.
 */
package com.taltalio.inquiry.ImMessage.viewholder;

import android.view.View;
import android.widget.TextView;

import com.taltalio.inquiry.ImMessage.attachment.DoctorOffLineAttachment;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderBase;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.taltalio.inquiry.utils.StringUtil;

public class DoctorOffLineHolder extends MsgViewHolderBase {

    private TextView mTvMessage;
    private TextView mTvTitle;
    private TextView mTvSubtitle;

    private DoctorOffLineAttachment attachment;

    public DoctorOffLineHolder(BaseMultiItemFetchLoadAdapter adapter) {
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
        attachment = (DoctorOffLineAttachment) message.getAttachment();

        if (!StringUtil.isEmpty(attachment.getTitle())) {
            setHtmlText(mTvTitle, attachment.getTitle());
        } else {
            // A missing title clears the view, so a reused holder shows no title left over from an
            // earlier message.
            mTvTitle.setText("");
        }

        if (!StringUtil.isEmpty(attachment.getText())) {
            setHtmlText(mTvMessage, attachment.getText());
        } else {
            // The %s in the fallback template is filled from the consult-name string resource, so
            // that part of the wording follows the resource. This local variable hides the
            // inherited message field only inside this block.
            String message = String.format("医生可能临时有事下线，您可以继续发送离线消息，医生上线后及时%s！", context.getResources().getString(R.string.inquiry_consult_name));
            mTvMessage.setText(message);
        }

        // Hidden on every bind, as in the cancellation holder.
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
