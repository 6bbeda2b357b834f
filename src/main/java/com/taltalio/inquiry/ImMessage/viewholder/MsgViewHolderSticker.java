package com.taltalio.inquiry.ImMessage.viewholder;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.taltalio.inquiry.ImMessage.attachment.StickerAttachment;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.uikit.business.session.viewholder.MsgViewHolderBase;
import com.taltalio.inquiry.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * 贴图消息：显示 assets/sticker/分类/贴图名.png
 */
public class MsgViewHolderSticker extends MsgViewHolderBase {

    private ImageView baseView;

    public MsgViewHolderSticker(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_picture;
    }

    @Override
    protected void inflateContentView() {
        baseView = findViewById(R.id.message_item_thumb_thumbnail);
    }

    @Override
    protected void bindContentView() {
        StickerAttachment attachment = (StickerAttachment) message.getAttachment();
        if (attachment == null) {
            return;
        }
        Glide.with(context)
                .load("file:///android_asset/sticker/" + attachment.getCatalog() + "/" + attachment.getChartlet() + ".png")
                .error(R.drawable.nim_default_img_failed)
                .into(baseView);
    }
}
