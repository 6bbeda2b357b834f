package com.baidu.idl.face.platform.utils;

import android.graphics.Rect;

/** Stand-in for the Baidu face SDK's cropper: copies the rect's pixels out of a row-major ARGB image. */
public final class FaceCropper {

    private FaceCropper() {
    }

    public static int[] crop(int[] argb, int width, Rect rect) {
        int[] out = new int[rect.width() * rect.height()];
        for (int y = 0; y < rect.height(); y++) {
            System.arraycopy(argb, (rect.top + y) * width + rect.left, out, y * rect.width(), rect.width());
        }
        return out;
    }
}
