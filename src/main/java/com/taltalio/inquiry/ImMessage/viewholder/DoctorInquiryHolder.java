/*
 * Shows a doctor introduction card. The title is the doctor's name followed by the attachment
 * title, or by the app's consult-name string when no title is set. The message line holds the
 * doctor's speciality, and the subtitle joins department and doctor title. The subtitle of the
 * layout is made visible on each bind, while the cancellation and offline holders hide it in the
 * same layout. Clicks do nothing.
 */
package com.taltalio.inquiry.ImMessage.viewholder;

import android.view.View;
import android.widget.TextView;

import com.taltalio.inquiry.ImMessage.attachment.DoctorInquaryAttachment;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderBase;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.taltalio.inquiry.utils.StringUtil;

import app.params.TextHelper;

public class DoctorInquiryHolder extends MsgViewHolderBase {

    private TextView mTvMessage;
    private TextView mTvTitle;
    private TextView mTvSubtitle;

    private DoctorInquaryAttachment attachment;

    public DoctorInquiryHolder(BaseMultiItemFetchLoadAdapter adapter) {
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
        attachment = (DoctorInquaryAttachment) message.getAttachment();

        if (!StringUtil.isEmpty(attachment.getTitle())) {
            // The name and title are joined directly, with no separator between them.
            setHtmlText(mTvTitle, attachment.getDoctorName() + attachment.getTitle());
        } else {
            // Without a title, the name is followed by the consult-name string resource instead.
            setHtmlText(mTvTitle, attachment.getDoctorName() + "" + context.getResources().getString(R.string.inquiry_consult_name));
        }

        if (!StringUtil.isEmpty(attachment.getSpeciality())) {
            setHtmlText(mTvMessage, TextHelper.newBuilder("")
                    .append(attachment.getSpeciality())
                    .toString());
        } else {
            // An empty speciality clears the line, so a reused holder shows no text left over from
            // an earlier message.
            mTvMessage.setText("");
        }

        mTvSubtitle.setVisibility(View.VISIBLE);
        // The subtitle is built even when department or doctor title is empty, joining the two
        // with two spaces.
        setHtmlText(mTvSubtitle, attachment.getDept() + "  " + attachment.getDoctorTitle());
    }

    @Override
    protected void onItemClick() {

    }

    @Override
    protected int getContentResId() {
        return R.layout.inquiry_im_item_only_message;
    }

}
