/*
 * Shows image URLs in a RecyclerView with a fixed row layout, loading each into the row's
 * ImageView through the Glide-based loader.
 */
package com.taltalio.inquiry.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.uikit.common.media.imagepicker.loader.GlideImageLoader;

import java.util.List;

public class ImageAdapter extends CommonRecycleViewAdapter<String> {
    public ImageAdapter(Context context, List<String> data) {
        super(context, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.inquiry_item_im_desc_image;
    }

    @Override
    protected void convert(CommonViewHolder holder, String pic, int position) {
        ImageView imageView = holder.getView(R.id.iv_image);
        // Uses the same loading and failure drawables as the list adapter for message images.
        GlideImageLoader.displayByUrl(imageView, pic, R.drawable.nim_default_img, R.drawable.nim_default_img_failed);
    }
}
