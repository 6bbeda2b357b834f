package com.lorvivan.ehui.image.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads a picture from its URL into an ImageView with Glide, its corners rounded by the given
 * radius in pixels (0: square corners).
 */
public class ImageLoader {
    private static final ImageLoader instance = new ImageLoader();

    public static ImageLoader getInstance() {
        return instance;
    }

    public void loadImage(ImageView view, String url, int radius) {
        RequestOptions options = radius > 0 ? RequestOptions.bitmapTransform(new RoundedCorners(radius)) : new RequestOptions();
        Glide.with(view).load(url).apply(options).into(view);
    }

    public void loadRoundedImage(ImageView view, String url, int radius) {
        loadImage(view, url, radius);
    }
}
