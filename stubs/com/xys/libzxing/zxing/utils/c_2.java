package com.xys.libzxing.zxing.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * Stand-in for libzxing's EncodingUtils (mangled name): {@code e(content, size, color, logo)}
 * draws the text's QR code (level H) as a size x size bitmap in the given colour on white, with a
 * two-module margin and the logo, if any, in the middle at a fifth of the width.
 */
public final class c_2 {

    private static final int MARGIN = 2;

    private c_2() {
    }

    public static Bitmap e(String content, int size, int color, Bitmap logo) {
        if (content == null || content.isEmpty() || size <= 0) {
            return null;
        }
        boolean[][] modules = QrCode.encode(content);
        if (modules == null) {
            return null;
        }
        int count = modules.length + 2 * MARGIN;
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            int row = y * count / size - MARGIN;
            for (int x = 0; x < size; x++) {
                int col = x * count / size - MARGIN;
                boolean dark = row >= 0 && col >= 0 && row < modules.length && col < modules.length && modules[row][col];
                pixels[y * size + x] = dark ? color : 0xFFFFFFFF;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        if (logo == null) {
            return bitmap;
        }
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        int logoSize = size / 5;
        int left = (size - logoSize) / 2;
        new Canvas(result).drawBitmap(logo, null, new Rect(left, left, left + logoSize, left + logoSize), null);
        return result;
    }
}
