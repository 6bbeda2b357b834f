package com.taltalio.inquiry.avchatkit.common.util;

import android.content.res.Resources;

/**
 * Stand-in for the NIM AV chat kit's ScreenUtil: the screen width in pixels.
 */
public class ScreenUtil {

    public static int getDisplayWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
