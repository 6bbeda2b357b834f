/*
 * View holder for BaseQuickAdapter lists. Its one added helper loads a URL into an ImageView
 * through the app component's image loader, which it resolves from the topmost activity.
 */
package com.taltalio.healthxicheng.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltalio.healthxicheng.R;
import com.taltalio.healthxicheng.utils.glide.GlideImageConfig;

/**
 * 项目 healthxicheng
 */
public class CustomViewHolder extends BaseViewHolder {

    public CustomViewHolder(View view) {
        super(view);
    }

    /**
     * Only the first drawable id is used as the placeholder; a shared default is used when none is
     * given. Returns this so calls can be chained.
     */
    public BaseViewHolder loadImage(@IdRes int id, @NonNull String url, @DrawableRes int... defaultImageResId) {
        ImageView iv_doctor_icon = getView(id);
        com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(ActivityUtils.getTopActivity()).imageLoader().loadImage(ActivityUtils.getTopActivity(), GlideImageConfig.builder().url(url)
                .placeholder(defaultImageResId.length > 0 ? defaultImageResId[0] : R.drawable.common_base_layer_default)
                .imageView(iv_doctor_icon).build());
        return this;
    }
}
