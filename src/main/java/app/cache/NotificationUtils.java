/*
 * Reports whether the app's notifications are enabled, asking AndroidX NotificationManagerCompat
 * for the given context.
 */
package app.cache;

import android.content.Context;

public class NotificationUtils {
    public static boolean isNotificationEnabled(Context context) {
        return androidx.core.app.NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
