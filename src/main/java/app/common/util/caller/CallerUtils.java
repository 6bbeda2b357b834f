package app.common.util.caller;

import android.app.Activity;
import android.net.Uri;

/**
 * 调用方信息：取启动当前页面的应用包名
 */
public final class CallerUtils {

    private CallerUtils() {
    }

    /**
     * 以 startActivityForResult 启动时为调用方包名；否则取 referrer（android-app://包名）；都没有时为 null
     */
    public static String getCallerPackage(Activity activity) {
        String caller = activity.getCallingPackage();
        if (caller != null) {
            return caller;
        }
        Uri referrer = activity.getReferrer();
        if (referrer != null && "android-app".equals(referrer.getScheme())) {
            return referrer.getHost();
        }
        return null;
    }
}
