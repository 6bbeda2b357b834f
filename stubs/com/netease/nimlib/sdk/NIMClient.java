package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceImpl;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceImpl;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.TeamServiceImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for NetEase IM (NIM, not served): the SDK entry. Sessions, teams and messages are
 * kept in memory in this process; the services are AuthService, MsgService / MsgServiceObserve
 * and TeamService.
 */
public class NIMClient {
    private static Context context;
    private static SDKOptions options;
    private static StatusBarNotificationConfig notificationConfig;
    private static boolean notificationOn;
    private static boolean started;
    private static final Map<Class<?>, Object> services = new HashMap<>();

    static {
        MsgServiceImpl msgService = new MsgServiceImpl();
        services.put(AuthService.class, new AuthServiceImpl());
        services.put(MsgService.class, msgService);
        services.put(MsgServiceObserve.class, msgService);
        services.put(TeamService.class, new TeamServiceImpl());
    }

    public static void init(Context ctx, LoginInfo loginInfo, SDKOptions sdkOptions) {
        config(ctx, loginInfo, sdkOptions);
        if (loginInfo != null) {
            getService(AuthService.class).login(loginInfo);
        }
    }

    public static void config(Context ctx, LoginInfo loginInfo, SDKOptions sdkOptions) {
        context = ctx == null ? null : ctx.getApplicationContext();
        options = sdkOptions == null ? SDKOptions.DEFAULT : sdkOptions;
    }

    public static SDKOptions getSDKOptions() {
        return options;
    }

    /**
     * Starts the SDK that config() set up (after the user agreed to the privacy terms).
     */
    public static void initSDK() {
        started = true;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        T service = (T) services.get(clazz);
        if (service == null) {
            throw new IllegalArgumentException("no such service in this stand-in: " + clazz.getName());
        }
        return service;
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        notificationConfig = config;
    }

    public static void toggleNotification(boolean on) {
        notificationOn = on;
    }
}
