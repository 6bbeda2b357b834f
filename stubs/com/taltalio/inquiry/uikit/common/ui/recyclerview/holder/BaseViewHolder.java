package com.taltalio.inquiry.uikit.common.ui.recyclerview.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Stand-in for the NIM UI kit's own copy of BRVAH (the kit ships it under its package): BaseViewHolder is
 * the BRVAH stand-in's holder with what the kit's copy adds: pictures loaded from a URL and enabling a view.
 */
public class BaseViewHolder extends com.chad.library.adapter.base.BaseViewHolder {

    public BaseViewHolder(View view) {
        super(view);
    }

    /**
     * Loads the picture at url into the ImageView (the kit's holders load avatars through Glide).
     */
    public BaseViewHolder setImageUrl(Context context, int viewId, String url) {
        Glide.with(context).load(url).into((ImageView) getView(viewId));
        return this;
    }

    public BaseViewHolder setImageUrl(Context context, int viewId, String url, int placeholderRes) {
        Glide.with(context).load(url).apply(new RequestOptions().placeholder(placeholderRes).error(placeholderRes))
                .into((ImageView) getView(viewId));
        return this;
    }

    public BaseViewHolder setEnable(int viewId, boolean enable) {
        getView(viewId).setEnabled(enable);
        return this;
    }
}
