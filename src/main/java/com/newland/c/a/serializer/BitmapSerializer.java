/*
 * Turns Android Bitmaps into PNG bytes and back through BitmapFactory. A null input gives null in
 * both directions instead of an exception.
 */
package com.newland.c.a.serializer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.obdaren.codec.Codec;

import java.io.ByteArrayOutputStream;

/**
 * 用于将Bitmap序列化成byte数组
 */
public class BitmapSerializer implements Codec {
    private static byte[] encodeToPng(Bitmap bitmap) {
        if (bitmap == null)
            return null;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }

    public static Bitmap decodeBitmap(byte[] data, int offset, int length) {
        if (data != null) {
            // BitmapFactory returns null for data that is not a decodable image, so decode can
            // return null even for non-null input.
            return BitmapFactory.decodeByteArray(data, offset, length);
        }
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object decode(byte[] bytes,int offset,int len) throws Exception {
        return decodeBitmap(bytes,offset,len);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public byte[] encode(Object param) throws Exception {
        if (param instanceof Bitmap) {
            return encodeToPng((Bitmap) param);
        }
        // Arguments that are not a Bitmap, null included, encode to null instead of throwing as
        // the other serializers do.
        return null;
    }

}
