/*
 * Loads images into an ImageView through a three-level lookup: an in-memory map of soft
 * references, then a PNG file in the app cache directory, then a network download through
 * NetUtils. display runs the lookup on a new background thread and posts the result back to the
 * view. A hit at a lower level is copied into the levels above it. The view's tag records the URL
 * last requested, so a view reused for another URL before the thread finishes keeps the newer
 * request's image. An empty URL or a failed load shows the fallback drawable.
 */
package com.taltalio.paysdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.taltalio.paysdk.R;
import com.taltalio.inquiry.utils.MD5Utils;
import com.taltalio.paysdk.net.NetUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ImageLoad {

    /**
     * Synchronized because the worker threads started by display read and write it concurrently.
     * Soft references let the runtime reclaim bitmaps under memory pressure, after which get
     * returns null and the lookup falls through to disk.
     */
    Map<String, SoftReference<Bitmap>> imageCache = Collections.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());

    Context mContext;

    private final String CACHE_PATH;

    public ImageLoad(Context context) {
        mContext = context;
        CACHE_PATH = context.getCacheDir().getPath() + "/taltalioImg";
    }

    public void addBitmapToCache(String url, Bitmap bitmap) {
        SoftReference<Bitmap> softReference = new SoftReference<>(bitmap);
        imageCache.put(url, softReference);
    }

    public void display(final ImageView imageView, final String url) {

        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.onepay_sdk_ylz);
            return;
        }

        // The tag is set before the thread starts, so the later equality checks can tell whether
        // this view still wants this URL.
        imageView.setTag(url);

        new Thread(new Runnable() {
            @Override
            public void run() {

                Bitmap bitmap = getBitmapFromCache(url);
                if (bitmap == null) {
                    bitmap = getBitmapFromLocal(url);
                    if (bitmap != null) {
                        addBitmapToCache(url, bitmap);
                    }
                }
                if (bitmap == null) {
                    byte[] byteArray = NetUtils.getByte(url);
                    if (byteArray!=null && byteArray.length > 0) {
                        bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length, new BitmapFactory.Options());
                    }
                    if (bitmap != null) {
                        addBitmapToCache(url, bitmap);
                        setBitmapToLocal(url, bitmap);
                    }
                }

                if (bitmap != null) {

                    // Skips the update when another display call has retagged the view in the
                    // meantime.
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
                                imageView.setImageResource(R.drawable.onepay_sdk_ylz);
                            }
                        });
                    }
                }
            }
        }).start();


    }

    public Bitmap getBitmapFromCache(String url) {

        SoftReference<Bitmap> softReference = imageCache.get(url);

        if (softReference == null) {
            return null;
        }

        return softReference.get();

    }

    public Bitmap getBitmapFromLocal(String url) {

        Bitmap bitmap = null;

        try {
            // The file name is the MD5 of the URL plus .png, the same as in setBitmapToLocal, so a
            // given URL maps to the same file for reading and writing.
            String fileName = MD5Utils.getMD5String(url) + ".png";
            File file = new File(CACHE_PATH, fileName);

            if (file.exists()) {
                InputStream inputStream = new FileInputStream(file);
                try {
                    bitmap = BitmapFactory.decodeStream(inputStream);
                } finally {
                    inputStream.close();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;

    }

    public void setBitmapToLocal(String url, Bitmap bitmap) {

        try {
            String fileName = MD5Utils.getMD5String(url) + ".png";
            File file = new File(CACHE_PATH, fileName);
            File parentFile = file.getParentFile();

            // Creates the taltalioImg directory on the first write; if that fails, nothing is
            // written and the bitmap stays only in memory.
            if (parentFile.exists() || parentFile.mkdirs()) {

                FileOutputStream fileOutputStream = new FileOutputStream(file);
                // PNG is lossless, so the quality argument of 100 has no effect here.
                boolean isSuccess = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);

                if (isSuccess) {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
