package com.taltalio.inquiry.uikit.common.util.sys;

import android.content.res.Resources;

/**
 * Stand-in for the NIM UI kit's ScreenUtil: dp to pixels on this screen.
 */
public class ScreenUtil {

    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
