/*
 * Renders a chat message whose attachment is a consultation record as three lines: a title, a
 * time-range line and a doctor-names line, each cleared when its source field is empty.
 * inflateContentView looks up the three TextViews in the layout named by getContentResId, and
 * bindContentView casts the current message's attachment and fills them. onItemClick then opens
 * ConsultationRecordActivity for that attachment's order number. The attachment field is shared
 * between the two, so a click relies on an earlier bind of the same holder.
 */
package com.taltalio.inquiry.ImMessage.viewholder;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.taltalio.inquiry.ImMessage.attachment.ConsultationRecordAttachment;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.activity.ConsultationRecordActivity;
import com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderBase;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.taltalio.inquiry.utils.StringUtil;
import com.taltalio.inquiry.utils.TimeUtils;

import app.params.TextHelper;

public class ConsultationRecordHolder extends MsgViewHolderBase {

    private TextView mTvTitle;
    private TextView mTvBaseInfo;
    private TextView mTvMessage;

    /**
     * Set on each bind and read by onItemClick; it stays null until bindContentView has run once.
     */
    private ConsultationRecordAttachment attachment;

    public ConsultationRecordHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvBaseInfo = view.findViewById(R.id.tv_baseinfo);
        mTvMessage = view.findViewById(R.id.tv_message);
    }

    @Override
    protected void bindContentView() {
        // The cast assumes only ConsultationRecordAttachment messages are routed to this holder;
        // any other attachment type throws ClassCastException here.
        attachment = (ConsultationRecordAttachment) message.getAttachment();

        if (!StringUtil.isEmpty(attachment.getTitle())) {
            setHtmlText(mTvTitle, attachment.getTitle());
        } else {
            // Explicit clearing keeps a reused holder from showing the title of a message bound to
            // it earlier.
            mTvTitle.setText("");
        }

        // Only the start time is checked; the end time goes to the formatter as is, so a message
        // with a start time always gets a range line.
        if (!StringUtil.isEmpty(attachment.getCodStartTime())) {
            String startDate = TimeUtils.convertDateFormat(attachment.getCodStartTime(), "", "");
            String startTime = TimeUtils.convertDateFormat(attachment.getCodStartTime(), "", "");

            String endDate = TimeUtils.convertDateFormat(attachment.getCodEndTime(), "", "");
            String endTime = TimeUtils.convertDateFormat(attachment.getCodEndTime(), "", "");

            StringBuilder builder = new StringBuilder();
            // When both ends format to the same date, the date is written once and only the two
            // times follow; otherwise each end gets its own date and time, separated by a space.
            if (TextUtils.equals(startDate, endDate)) {
                builder.append("")
                        .append(startDate)
                        .append("")
                        .append(startTime)
                        .append("")
                        .append(endTime);
            } else {
                builder.append("")
                        .append(startDate)
                        .append(" ")
                        .append(startTime)
                        .append("")
                        .append(endDate)
                        .append(" ")
                        .append(endTime);
            }
            setHtmlText(mTvBaseInfo, builder.toString());
        } else {
            mTvBaseInfo.setText("");
        }

        if (!StringUtil.isEmpty(attachment.getDoctorNames())) {
            setHtmlText(mTvMessage, TextHelper.newBuilder("")
                    .append(attachment.getDoctorNames())
                    .toString());
        } else {
            mTvMessage.setText("");
        }

        // The grey message colour is reapplied on every bind and is resolved against the current
        // top activity, not this holder's context.
        mTvMessage.setTextColor(ContextCompat.getColor(ActivityUtils.getTopActivity(), R.color.colorFF666666));
    }

    @Override
    protected void onItemClick() {
        // The order number captured at bind time selects the record, and the intent is started
        // from whichever activity is on top.
        Intent intent = ConsultationRecordActivity.getIntent(ActivityUtils.getTopActivity(), attachment.getOrderNo());
        ActivityUtils.getTopActivity().startActivity(intent);
    }

    @Override
    protected int getContentResId() {
        return R.layout.inquiry_im_item_jump_detail;
    }

}
