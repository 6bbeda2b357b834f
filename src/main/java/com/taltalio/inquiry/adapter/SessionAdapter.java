/*
 * Renders a sectioned list of consultation sessions: convertHead writes the section title into
 * header rows and convert fills each session row from the MessageEntity wrapped in the section
 * item. The avatar depends on the role reported by UserHelper: doctors see a fixed patient
 * placeholder, while others get an image that GlideImageLoader chooses from the counterpart's sex
 * and avatar URL. The consult status code selects the finish label, and the unread count goes to
 * ViewUtils for the badge.
 */
package com.taltalio.inquiry.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.bean.MessageEntity;
import com.taltalio.inquiry.bean.MessageSection;
import com.taltalio.inquiry.uikit.common.media.imagepicker.loader.GlideImageLoader;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseSectionQuickAdapter;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.taltalio.inquiry.utils.TimeUtils;
import com.taltalio.inquiry.utils.UserHelper;
import com.taltalio.inquiry.utils.ViewUtils;

import java.util.ArrayList;

public class SessionAdapter extends BaseSectionQuickAdapter<MessageSection, BaseViewHolder> {

    public SessionAdapter() {
        // Arguments are the session row layout, the section header layout and an empty starting
        // list; data is supplied to the adapter later.
        super(R.layout.inquiry_item_session, R.layout.inquiry_item_session_head, new ArrayList<>());
    }

    @Override
    protected void convertHead(BaseViewHolder helper, MessageSection item) {
        helper.setText(R.id.tvSection, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageSection item) {
        ImageView ivAvatar = (ImageView) helper.getView(R.id.ivAvatar);
        // convert expects the entity's detail, and for non-doctors its toUser, to be present,
        // since they are dereferenced without checks.
        MessageEntity entity = item.t;

        if (UserHelper.getInstance().isDoctor()) {
            helper.setImageResource(R.id.ivAvatar, R.drawable.inquiry_base_core_default_patien_no_sex);

        } else {
            GlideImageLoader.loadDefaultAvatar(helper.itemView.getContext(), entity.getDetail().getToUser().getSex(), entity.getDetail().getToAvatarUrl(),
                    ivAvatar);
        }

        String messageType = entity.getDetail().getConsultStatus();
        helper.setText(R.id.tvName, entity.getTitle())
                .setText(R.id.tvMessage, entity.getSubContent())
                .setText(R.id.tvMessageType, entity.getSubTitle())
                .setText(R.id.tvTime, TimeUtils.getSessionTime(entity.getPushTime()));

        // The finish label is reset on every bind because rows are recycled and an earlier binding
        // may have changed it.
        helper.setGone(R.id.tvMessageFinish, false);
        // Status codes are grouped as 04/08, 03, 05/07 and 12; a code outside these groups leaves
        // the label text as the last binding of this view set it.
        if ("04".equals(messageType) || "08".equals(messageType)) {
            helper.setText(R.id.tvMessageFinish, "");
        } else if ("03".equals(messageType)) {
            helper.setText(R.id.tvMessageFinish, "");
        } else if ("05".equals(messageType) || "07".equals(messageType)) {
            helper.setText(R.id.tvMessageFinish, "");
        } else if ("12".equals(messageType)) {
            helper.setText(R.id.tvMessageFinish, "");
        }

        // getItemCnt is passed straight to ViewUtils.showUnReadDot, which decides how the unread
        // badge looks.
        ViewUtils.showUnReadDot((TextView) helper.getView(R.id.tvUnRead), entity.getItemCnt());
    }
}
