/*
 * Supplies image-only pages for a banner of MedicalIndexDTO items. onCreateHolder builds an
 * ImageView in code, with no layout file, and onBindView loads the item's iconUrl into it,
 * forwarding icon_default_banner to the loader.
 */
package com.taltalio.healthxicheng.mvp.ui.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.drabetor.mylibrary.http.ApiPaths;
import com.taltalio.healthxicheng.R;
import com.taltalio.healthxicheng.mvp.model.entity.MedicalIndexDTO;
import com.taltalio.healthxicheng.utils.glide.GlideImageLoader2;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageBannerAdapter extends BannerAdapter<MedicalIndexDTO, ImageBannerAdapter.ImageViewHolder> {

    public ImageBannerAdapter(List<MedicalIndexDTO> mextras) {
        super(mextras);
    }

    @Override
    public void onBindView(ImageViewHolder holder, MedicalIndexDTO data, int position, int size) {

        // Uses iconUrl rather than imgUrl, and passes false for the loader's circle flag.
        GlideImageLoader2.getInstance().loadImageUrl(holder.imageView, ApiPaths.toAppUrl(data.getIconUrl()), false, R.drawable.icon_default_banner);
    }

    @Override
    public ImageViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // The image fills the page, inset 16dp on the left and right; the margins are converted to
        // pixels by SizeUtils.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        params.setMargins(SizeUtils.dp2px(16), 0, SizeUtils.dp2px(16), 0);
        imageView.setLayoutParams(params);
        // FIT_XY stretches the picture to the view's bounds, ignoring its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return new ImageViewHolder(imageView);
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ImageViewHolder(@NonNull ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
