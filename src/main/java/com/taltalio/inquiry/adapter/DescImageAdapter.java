/*
 * ListView adapter that shows one image per string in the list, passing each string to the
 * holder's setImageLoad.
 */
package com.taltalio.inquiry.adapter;

import android.content.Context;

import com.taltalio.inquiry.R;

import java.util.List;

public class DescImageAdapter extends CommonAdapter<String> {
    public DescImageAdapter(Context context, List<String> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    protected void convert(ViewHolder holder, String url, int position) {
        holder.setImageLoad(R.id.iv_image, url);
    }
}
