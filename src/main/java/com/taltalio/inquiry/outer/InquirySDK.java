/*
 * Sets up the whole inquiry module once, through init: it creates the shared instance that holds
 * the context and debug flag, then readies the utility libraries and builds the NIM SDK options.
 * In the main process it also adds the Xiaomi, Huawei and OPPO push settings. NIM is then either
 * fully initialized or only configured, depending on isUseSDKLogin. In the main process the UI kit
 * is always started, and session handling and audio/video chat are added only with SDK login.
 * getInstance returns null until init has run, and setDefaultConfig forwards URL and header
 * settings to UrlConstant.
 */
package com.taltalio.inquiry.outer;

import app.params.TextHelper;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.heytap.msp.push.HeytapPushManager;
import com.huawei.hms.support.common.ActivityMgr;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.mixpush.MixPushConfig;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.taltalio.inquiry.ImMessage.SessionHelper;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.avchatkit.AVChatKit;
import com.taltalio.inquiry.avchatkit.config.AVChatOptions;
import com.taltalio.inquiry.avchatkit.model.ITeamDataProvider;
import com.taltalio.inquiry.avchatkit.model.IUserInfoProvider;
import com.taltalio.inquiry.constant.UrlConstant;
import com.taltalio.inquiry.uikit.business.team.helper.TeamHelper;
import com.taltalio.inquiry.uikit.business.uinfo.UserInfoHelper;
import com.taltalio.inquiry.uikit.impl.NimUIKitImpl;
import com.taltalio.inquiry.utils.SPHelperUtil;

import java.io.File;

public class InquirySDK {

    /**
     * Assigned only by init; each init call replaces it.
     */
    private static InquirySDK M_PAY_TASK;

    private Context mContext;

    private boolean mDebug;

    /**
     * Applies the URL defaults from the context as soon as the instance is built, before init
     * continues.
     */
    private InquirySDK(Context context, boolean debug) {
        mDebug = debug;
        mContext = context;
        UrlConstant.setDefaultConfig(context);
    }

    public static InquirySDK getInstance() {
        return M_PAY_TASK;
    }

    /**
     * The context's application context is cast to Application, and the utility and preference
     * helpers are set up before any NIM call.
     */
    public static void init(Context context, boolean isDebug,boolean isUseSDKLogin) {

        M_PAY_TASK = new InquirySDK(context, isDebug);

        Utils.init((Application) context.getApplicationContext());

        SPHelperUtil.init(context);

        SDKOptions sdkOptions = new SDKOptions();

        // The NIM storage root is built from the app's files directory path, with the file
        // separator and an empty string appended through TextHelper.
        sdkOptions.sdkStorageRootPath = TextHelper.appendTwo(new StringBuilder().append(context.getFilesDir().getPath()), File.separator, "");

        // Push settings are attached only in the main process; in other processes the options
        // carry no mixPushConfig.
        if (NIMUtil.isMainProcess(context)) {

            // config推送
            MixPushConfig config = new MixPushConfig();
            // 小米推送
            config.xmAppId = "";
            config.xmAppKey = "";
            // The beta package name selects the test-version certificate names, and every other
            // package gets the release names; the Huawei and OPPO blocks below choose the same
            // way.
            if (TextUtils.equals(context.getPackageName(), "com.taltalio.commonhospital2.doctor_bjxc_beta")) {
                config.xmCertificateName = "小米推送证书_测试版本";
            }else {
                config.xmCertificateName = "小米推送证书";
            }
            // 华为推送
            ActivityMgr.INST.init((Application) context.getApplicationContext());
            if (TextUtils.equals(context.getPackageName(), "com.taltalio.commonhospital2.doctor_bjxc_beta")) {
                config.hwCertificateName = "华为推送证书_测试版本";
            }else {
                config.hwCertificateName = "华为推送证书";
            }
            // OPPO推送
            HeytapPushManager.init((Application) context.getApplicationContext(), true);
            config.oppoAppId = "";
            config.oppoAppKey = "";
            config.oppoAppSercet = "";
            if (TextUtils.equals(context.getPackageName(), "com.taltalio.commonhospital2.doctor_bjxc_beta")) {
                config.oppoCertificateName = "OPPO推送证书_测试版本";
            }else {
                config.oppoCertificateName = "";
            }
            sdkOptions.mixPushConfig = config;
        }

        // With SDK login, NIM is fully initialized here; otherwise NIMClient.config only registers
        // the options.
        if (isUseSDKLogin) {
            NIMClient.init(context, null, sdkOptions);
        } else {
            NIMClient.config(context, null, sdkOptions);
        }

        // The UI kit, session helper and audio/video kit are set up in the main process only.
        if (NIMUtil.isMainProcess(context)) {

            NimUIKitImpl.init(context, isUseSDKLogin);

            if (isUseSDKLogin) {
                SessionHelper.init();
                initAVChatKit(context);
            }
        }

    }

    /**
     * Configures the audio/video kit with a no-op logout and a notification icon. Its name
     * providers defer to UserInfoHelper, TeamHelper and the UI kit's user info provider, which is
     * looked up on each call, so NimUIKitImpl must already be initialized, as init ensures.
     */
    public static void initAVChatKit(Context context) {


        AVChatOptions avChatOptions = new AVChatOptions() {
            @Override
            public void logout(Context context) {
            }
        };
        avChatOptions.notificationIconRes = R.drawable.nim_actionbar_dark_logo_icon;


        // 初始化
        AVChatKit.init(avChatOptions);

        // Stores the context so the kit can use it later.
        AVChatKit.setContext(context);

        // 设置用户相关资料提供者
        AVChatKit.setUserInfoProvider(new IUserInfoProvider() {
            @Override
            public String getUserDisplayName(String account) {
                return UserInfoHelper.getUserDisplayName(account);
            }

            @Override
            public UserInfo getUserInfo(String account) {
                return NimUIKitImpl.getUserInfoProvider().getUserInfo(account);
            }
        });
        // 设置群、群成员 相关资料提供者
        AVChatKit.setTeamDataProvider(new ITeamDataProvider() {

            @Override
            public String getDisplayNameWithoutMe(String teamId, String account) {
                return TeamHelper.getDisplayNameWithoutMe(teamId, account);
            }

            @Override
            public String getTeamMemberDisplayName(String teamId, String account) {
                return TeamHelper.getTeamMemberDisplayName(teamId, account);
            }
        });
    }

    public Context getContext() {
        return mContext;
    }

    public boolean getDebug() {
        return mDebug;
    }

    /**
     * Changes only the stored flag; nothing configured during init is redone.
     */
    public void setDebug(boolean debug) {
        mDebug = debug;
    }

    /**
     * Static, so it works before or without init, and it replaces the defaults the constructor set
     * from the context.
     */
    public static void setDefaultConfig(String headerToken, String fileKeyPath, String env, String headerEnt, String hosp) {

        UrlConstant.setDefaultConfig(headerToken, fileKeyPath, env, headerEnt, hosp);
    }

}
