package com.lorvivan.ehui.utils;

import android.content.res.Resources;

/**
 * dp 与像素换算（按系统屏幕密度，四舍五入）
 */
public class DensityUtil2 {

    public static int dp2px(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
