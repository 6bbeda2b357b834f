package app.cache;

import android.content.res.Resources;

/**
 * 尺寸换算
 */
public class DensityUtils {

    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
