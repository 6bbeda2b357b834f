/*
 * Loads each image URL of a list into a row's ImageView through the Glide-based loader. The row
 * layout comes from the caller.
 */
package com.taltalio.inquiry.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.uikit.common.media.imagepicker.loader.GlideImageLoader;

import java.util.List;

public class ImImageAdapter extends CommonAdapter<String> {

    public ImImageAdapter(Context context, List<String> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void convert(ViewHolder holder, String pic, int position) {
        ImageView imageView = (ImageView) holder.getView(R.id.iv_image);
        // The first drawable shows while loading and the second if loading fails.
        GlideImageLoader.displayByUrl(imageView, pic, R.drawable.nim_default_img, R.drawable.nim_default_img_failed);
    }
}
