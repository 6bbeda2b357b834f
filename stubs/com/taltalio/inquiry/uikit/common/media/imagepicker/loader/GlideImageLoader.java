package com.taltalio.inquiry.uikit.common.media.imagepicker.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.taltalio.inquiry.R;

/**
 * Stand-in for the NIM UI kit's GlideImageLoader: avatars with a default picture by sex ("F"/"2"
 * female), and pictures by URL with a placeholder and an error picture.
 */
public class GlideImageLoader {

    public static void loadDefaultAvatar(Context context, String sex, String url, ImageView imageView) {
        int avatar = "F".equalsIgnoreCase(sex) || "2".equals(sex)
                ? R.drawable.inquiry_nim_patient_avatar_default_female : R.drawable.inquiry_nim_patient_avatar_default;
        Glide.with(context).load(url).apply(new RequestOptions().placeholder(avatar).error(avatar).circleCrop()).into(imageView);
    }

    public static void displayByUrl(ImageView imageView, String url, int placeholderRes, int errorRes) {
        Glide.with(imageView.getContext()).load(url)
                .apply(new RequestOptions().placeholder(placeholderRes).error(errorRes)).into(imageView);
    }
}
