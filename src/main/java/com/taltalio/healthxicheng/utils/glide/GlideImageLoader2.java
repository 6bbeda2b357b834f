package com.taltalio.healthxicheng.utils.glide;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * 用 Glide 加载图片：可选圆形或圆角，加载中与失败时显示占位图
 */
public class GlideImageLoader2 {
    private static final GlideImageLoader2 instance = new GlideImageLoader2();

    public static GlideImageLoader2 getInstance() {
        return instance;
    }

    public static Options options() {
        return new Options();
    }

    /**
     * 加载网络图片，isCircle 为 true 时裁成圆形，placeholder 为占位图
     */
    public void loadImage(ImageView view, String url, boolean isCircle, int placeholder) {
        RequestOptions options = new RequestOptions().placeholder(placeholder).error(placeholder);
        if (isCircle) {
            options = options.circleCrop();
        }
        Glide.with(view).load(url).apply(options).into(view);
    }

    public void displayImage(ImageView view, String url, boolean isCircle, int placeholder) {
        loadImage(view, url, isCircle, placeholder);
    }

    public void load(ImageView view, String url, boolean isCircle, int placeholder) {
        loadImage(view, url, isCircle, placeholder);
    }

    public void loadImageUrl(ImageView view, String url, boolean isCircle, int... placeholder) {
        loadImage(view, url, isCircle, placeholder.length > 0 ? placeholder[0] : 0);
    }

    public void loadImageUrl(ImageView view, String url, boolean isCircle) {
        RequestOptions options = new RequestOptions();
        if (isCircle) {
            options = options.circleCrop();
        }
        Glide.with(view).load(url).apply(options).into(view);
    }

    public void loadImageRes(ImageView view, int resId, boolean isCircle) {
        RequestOptions options = new RequestOptions();
        if (isCircle) {
            options = options.circleCrop();
        }
        Glide.with(view).load(resId).apply(options).into(view);
    }

    /**
     * 加载圆角图片，corner 为圆角半径（像素）
     */
    public void loadRoundImage(ImageView view, String url, int corner, int placeholder) {
        RequestOptions options = new RequestOptions().placeholder(placeholder).error(placeholder)
                .transform(new CenterCrop(), new RoundedCorners(corner));
        Glide.with(view).load(url).apply(options).into(view);
    }

    public void loadRoundImageUrl(ImageView view, String url, int corner, int... placeholder) {
        loadRoundImage(view, url, corner, placeholder.length > 0 ? placeholder[0] : 0);
    }

    /**
     * 可设置圆角的加载选项
     */
    public static class Options extends RequestOptions {
        public RequestOptions roundedCorners(int radius) {
            return transform(new RoundedCorners(radius));
        }
    }
}
