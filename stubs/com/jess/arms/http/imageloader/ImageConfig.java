package com.jess.arms.http.imageloader;

import android.widget.ImageView;

/** Stand-in for MVPArms' ImageConfig: what to load (url) into which view, with placeholder and error images. */
public class ImageConfig {
    protected String url;
    protected ImageView imageView;
    protected int placeholder;
    protected int errorPic;

    public String getUrl() {
        return url;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public int getPlaceholder() {
        return placeholder;
    }

    public int getErrorPic() {
        return errorPic;
    }
}
