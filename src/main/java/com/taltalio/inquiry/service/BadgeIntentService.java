/*
 * Posts an unread-message notification that carries a launcher badge count each time the service
 * is started with an intent. The count comes from the int extra "badgeCount". onCreate fetches the
 * NotificationManager that onStartCommand then uses, and the platform runs onCreate first. Each
 * start cancels the previous notification and posts a new one under the next id, so only the
 * latest stays visible.
 */
package com.taltalio.inquiry.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.taltalio.inquiry.R;

import me.leolin.shortcutbadger.ShortcutBadger;

public class BadgeIntentService extends Service {
    private NotificationManager mNotificationManager;
    /**
     * Starts at 0 and grows by one per start. The first start cancels id 0, where nothing is
     * posted, then notifies under 1; the second cancels 1 and posts under 2.
     */
    private int notificationId = 0;

    @TargetApi(Build.VERSION_CODES.O)
    private void setupNotificationChannel() {
        // The package name serves as the channel id that onStartCommand sets on the builder.
        // Recreating an existing channel with the same values does nothing, so calling this on
        // every start is harmless.
        NotificationChannel channel = new NotificationChannel(this.getPackageName(), "未读消息通知", NotificationManager.IMPORTANCE_DEFAULT);
        mNotificationManager.createNotificationChannel(channel);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // A missing extra gives a count of 0, which is still posted.
            int badgeCount = intent.getIntExtra("badgeCount", 0);
            mNotificationManager.cancel(notificationId); //清除上一个通知
            ++notificationId;
            Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            // FLAG_CANCEL_CURRENT drops any earlier PendingIntent with request code 0, so the
            // newest one replaces it.
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, launchIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            Notification.Builder builder = new Notification.Builder(getApplicationContext())
                    .setContentTitle("未读消息提醒")
                    .setContentText("您有" + badgeCount + "条消息未读")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentIntent(pendingIntent);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                setupNotificationChannel();
                builder.setChannelId(this.getPackageName());
            }
            Notification notification = builder.build();
            // The badge count is attached before notify posts the notification.
            ShortcutBadger.applyNotification(getApplicationContext(), notification, badgeCount);
            mNotificationManager.notify(notificationId, notification);
        }

        // If the service is killed, the platform restarts it and delivers the last intent again,
        // so the notification is rebuilt.
        return START_REDELIVER_INTENT;
    }

}
