package com.jess.arms.http.imageloader;

import android.content.Context;

import androidx.annotation.Nullable;

/** Stand-in for MVPArms' BaseImageLoaderStrategy: how images are loaded (e.g. with Glide). */
public interface BaseImageLoaderStrategy<T extends ImageConfig> {

    void loadImage(@Nullable Context ctx, @Nullable T config);

    void clear(@Nullable Context ctx, @Nullable T config);
}
