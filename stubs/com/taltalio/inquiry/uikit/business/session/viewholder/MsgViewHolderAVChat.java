package com.taltalio.inquiry.uikit.business.session.viewholder;

import android.widget.TextView;

import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * Stand-in for the NIM UI kit: the row of an audio/video call record.
 */
public class MsgViewHolderAVChat extends MsgViewHolderBase {
    private TextView statusLabel;

    public MsgViewHolderAVChat(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_text;
    }

    @Override
    protected void inflateContentView() {
        statusLabel = (TextView) findViewById(R.id.nim_message_item_text_body);
    }

    @Override
    protected void bindContentView() {
        AVChatAttachment attachment = (AVChatAttachment) message.getAttachment();
        statusLabel.setText(String.valueOf(attachment.getType()));
    }
}
