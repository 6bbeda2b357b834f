/*
 * Loads images into ImageViews by looking in three places in turn: an in-memory map of soft
 * references keyed by the URL's MD5, then a PNG file of the same name under the app cache
 * directory, then a network fetch through NetUtils. Each display call runs that lookup on a new
 * thread and copies a found bitmap into the faster levels. It then posts the bitmap, or the
 * default resource, to the view only if the view's tag still equals the URL. One instance is
 * shared, and its constructor sets the static cache path that the disk methods use.
 */
package com.taltalio.inquiry.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.taltalio.inquiry.net.NetUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 简单的图片加载，内存、本地、网络，不考虑网络及图片质量
 */
public class ImageLoad {
    /**
     * Set in the constructor from the first context passed to getInstance; each cached file is
     * named by the MD5 of its URL.
     */
    private static String CACHE_PATH;
    Context mContext;
    /**
     * Synchronized because worker threads from display read and write it at the same time. Soft
     * references let the garbage collector drop bitmaps under memory pressure, so a key that is
     * present can still return no bitmap.
     */
    Map<String, SoftReference<Bitmap>> imageCache = Collections.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());
    static ImageLoad imageLoad;

    private ImageLoad(Context context) {
        this.mContext = context;
        CACHE_PATH = mContext.getCacheDir().getAbsolutePath()
                + "/taltalioImg";
    }

    /**
     * Creates the instance lazily without locking; later calls ignore their context argument.
     */
    public static ImageLoad getInstance(Context context) {
        if (imageLoad == null) {
            imageLoad = new ImageLoad(context);
        }
        return imageLoad;
    }

    public void addBitmapToCache(String url, Bitmap bitmap) {
        String key = MD5Utils.getMD5String(url);
        SoftReference<Bitmap> softBitmap = new SoftReference<Bitmap>(bitmap);
        imageCache.put(key, softBitmap);
    }

    public void display(final ImageView imageView, final String url, final int defaultRes) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(defaultRes);
            return;
        }
        // The tag records the URL the view currently wants. If the view is given another URL
        // before this load ends, the tag checks below drop the stale result.
        imageView.setTag(url);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = getBitmapFromCache(url);
                if (bitmap == null) {
                    bitmap = getBitmapFromLocal(url);
                    if (bitmap == null) {

                        // A null or empty response leaves bitmap null, so nothing is cached and
                        // the default resource is shown.
                        byte[] data = NetUtils.getByte(url);
                        if (data != null && data.length > 0) {
                            Bitmap bmp = null;
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            bmp = BitmapFactory.decodeByteArray(data, 0,
                                    data.length, new BitmapFactory.Options());
                            bitmap = bmp;
                        }
                        if (bitmap != null) {
                            addBitmapToCache(url, bitmap);
                            setBitmapToLocal(url, bitmap);
                        }
                    } else {
                        // A disk hit is copied into memory but is not written to disk again.
                        addBitmapToCache(url, bitmap);
                    }
                }
                if (bitmap != null) {
                    if (((String) imageView.getTag()).equals(url)) {
                        final Bitmap bMap = bitmap;
                        imageView.post(new Runnable() {
                            @Override
                            public void run() {
                                imageView.setImageBitmap(bMap);
                            }
                        });
                    }
                } else {
                    if (((String) imageView.getTag()).equals(url)) {
                        imageView.post(new Runnable() {
                            @Override
                            public void run() {
                                imageView.setImageResource(defaultRes);
                            }
                        });
                    }
                }
            }
        });
        thread.start();
    }

    /**
     * Returns null both when the key is absent and when the soft reference has been cleared.
     */
    public Bitmap getBitmapFromCache(String url) {
        String key = MD5Utils.getMD5String(url);
        SoftReference<Bitmap> softBitmap = imageCache.get(key);
        if (softBitmap == null) {
            return null;
        }
        Bitmap bitmap = softBitmap.get();
        return bitmap;
    }

    /**
     * Any failure, including a missing file, is printed and returns null, so a disk miss falls
     * through to the network.
     */
    public Bitmap getBitmapFromLocal(String url) {
        try {
            String key = MD5Utils.getMD5String(url);
            File dir = new File(CACHE_PATH, key);
            FileInputStream in = new FileInputStream(dir);
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return null;
    }

    /**
     * The cache directory is created on first write, and if mkdirs fails the bitmap is not saved.
     * Every image is written as PNG at quality 100 whatever its source format, and errors are
     * printed and swallowed.
     */
    public void setBitmapToLocal(String url, Bitmap bitmap) {
        try {
            String key = MD5Utils.getMD5String(url);
            File file = new File(CACHE_PATH, key);
            File dir = file.getParentFile();
            if (!dir.exists()) {
                if (dir.mkdirs()) {
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    } finally {
                        out.close();
                    }
                }
            } else {
                FileOutputStream out = new FileOutputStream(file);
                try {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } finally {
                    out.close();
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }
}
