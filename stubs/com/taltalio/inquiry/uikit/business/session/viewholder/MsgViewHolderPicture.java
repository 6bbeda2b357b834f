package com.taltalio.inquiry.uikit.business.session.viewholder;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import java.io.File;

/**
 * Stand-in for the NIM UI kit: the row of a picture message.
 */
public class MsgViewHolderPicture extends MsgViewHolderBase {
    private ImageView thumbnail;

    public MsgViewHolderPicture(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_picture;
    }

    @Override
    protected void inflateContentView() {
        thumbnail = (ImageView) findViewById(R.id.message_item_thumb_thumbnail);
    }

    @Override
    protected void bindContentView() {
        ImageAttachment attachment = (ImageAttachment) message.getAttachment();
        thumbnail.setTag(attachment.getPath());
        Glide.with(context).load(new File(attachment.getPath())).into(thumbnail);
    }
}
