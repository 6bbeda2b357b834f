package com.taltalio.healthxicheng.common;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.lorvivan.ehui.utils.AppContextHolder;
import com.umeng.message.PushAgent;

/**
 * What may start only once the user has agreed to the privacy policy: the push registration (its
 * device token) and, in the app's main process, the IM SDK.
 */
public class PrivacyHelper {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /** Registers for push once privacy is agreed; does nothing before {@link #init}. */
    public static void initSdks() {
        if (appContext == null || !AppContextHolder.isAgreePrivacy()) {
            return;
        }
        PushAgent.getInstance(appContext).getRegistrationId();
    }

    /** The IM SDK starts after the agreement and only in the main process. */
    public static boolean shouldInitNim(Context context) {
        return AppContextHolder.isAgreePrivacy() && context.getPackageName().equals(processName(context));
    }

    private static String processName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return context.getPackageName();
    }
}
