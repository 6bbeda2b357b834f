/*
 * Sets or clears the launcher-icon unread badge through ShortcutBadger, but sends Xiaomi devices
 * through BadgeIntentService instead.
 */
package com.taltalio.inquiry.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.taltalio.inquiry.service.BadgeIntentService;

import me.leolin.shortcutbadger.ShortcutBadger;

public class IconBadgeUtils {
    public static void removeCount(Context context) {
        ShortcutBadger.removeCount(context);
    }

    public static void showUnRead(Context context, int count) {
        // A null context returns without changing the badge.
        if (context == null) {
            return;
        }
        // The count is clamped to 0..99, so -3 shows 0, 42 shows 42 and 150 shows 99.
        int unReadCount = 0;
        if (count < 0) {
            unReadCount = 0;
        } else if (count > 99) {
            unReadCount = 99;
        } else {
            unReadCount = count;
        }

        // The manufacturer match ignores case.
        if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
            // 小米特殊处理
            context.startService(new Intent(context.getApplicationContext(), BadgeIntentService.class).putExtra("badgeCount", unReadCount));
        } else {
            ShortcutBadger.applyCount(context, unReadCount);
        }
    }

}
