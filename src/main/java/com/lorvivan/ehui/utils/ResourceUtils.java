package com.lorvivan.ehui.utils;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * 系统资源：状态栏高度与默认状态栏颜色
 */
public class ResourceUtils {

    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int resId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? resources.getDimensionPixelSize(resId) : 0;
    }

    /**
     * 应用主题的 colorPrimaryDark
     */
    public static int getDefaultStatusBarColor() {
        TypedValue value = new TypedValue();
        AppContextHolder.get().getTheme().resolveAttribute(android.R.attr.colorPrimaryDark, value, true);
        return value.data;
    }
}
