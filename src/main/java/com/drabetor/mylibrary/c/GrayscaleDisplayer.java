/*
 * Shows a bitmap loaded by Universal Image Loader in its target view, first turning it grayscale
 * through BitmapUtil when the displayer was built with grayscale set to true.
 */
package com.drabetor.mylibrary.c;

import android.graphics.Bitmap;

import com.drabetor.mylibrary.g.BitmapUtil;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * Grayscale image
 *
 */
public class GrayscaleDisplayer implements BitmapDisplayer {
    /**
     * Fixed by the constructor; when false the bitmap passes to the target unchanged.
     */
    private boolean grayscale = false;

    public GrayscaleDisplayer(boolean grayscale) {
        this.grayscale = grayscale;
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        Bitmap b = bitmap;
        if (grayscale) {
            // Only the local reference is swapped for the converted bitmap, so what the target
            // shows is the converted copy returned by BitmapUtil.
            b = BitmapUtil.toGrayscale(b);
        }
        imageAware.setImageBitmap(b);
    }
}
