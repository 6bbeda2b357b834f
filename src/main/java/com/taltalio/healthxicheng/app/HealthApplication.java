package com.taltalio.healthxicheng.app;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import androidx.annotation.NonNull;

import app.cache.ToastUtils2;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.template.ILogger;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.drabetor.mylibrary.d.RuntimeConfig;
import com.drabetor.mylibrary.entity.ChannelInfo;
import com.drabetor.mylibrary.f.OkHttpUtil;
import com.drabetor.mylibrary.net.config.AppSession;
import com.jess.arms.base.App;
import com.jess.arms.di.component.AppComponent;
import com.lorvivan.ehui.utils.AppConfig;
import com.lorvivan.ehui.utils.AppContextHolder;
import com.taltalio.healthxicheng.R;
import com.taltalio.healthxicheng.util.ApiContext;
import com.taltalio.healthxicheng.utils.netHospital.d.ServiceRegistry;
import com.taltalio.healthxicheng.utils.netHospital.e.Bridge;
import com.taltalio.healthxicheng.utils.netHospital.f.BridgeImpl;
import com.taltalio.inquiry.outer.InquirySDK;

/**
 * The app's Application (named in the manifest): sets up the runtime switches, the session with
 * the channel's service addresses, the HTTP helpers and the router, and holds the AppComponent
 * that every screen's component takes.
 */
public class HealthApplication extends Application implements App {
    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        boolean debug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;

        RuntimeConfig.init(this, debug);
        AppContextHolder.init(this, debug);
        OkHttpUtil.init(this);
        Utils.init(this);
        ToastUtils2.init(this);
        ApiContext.init(this);
        InquirySDK.init(this, debug, true);
        // the net hospital screens reach the inquiry module through the Bridge service
        ServiceRegistry.getInstance().registerService(BridgeImpl.class);
        ServiceRegistry.getInstance().getService(Bridge.class).init(this);

        ChannelInfo channel = channelInfo();
        AppSession.getInstance().init(channel, debug);
        AppConfig.setAppId(channel.getAppId());
        AppConfig.setAppKey(channel.getAppSecret());
        AppConfig.setPlatId(AppSession.getInstance().getPlatId());

        if (debug) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        registerRoutes();
        ARouter.init(this);

        appComponent = new GlobalConfiguration(this, channel);
    }

    /**
     * Without the build plugin ARouter finds no route table, so the groups its processor writes
     * (ARouter's own /arouter/ services and the app's /xcehc/ screens) are handed over by name
     * before init, as the plugin's generated registration does; init then finds its interceptor
     * service, which every navigation goes through.
     */
    private void registerRoutes() {
        for (String group : new String[]{"arouter", "xcehc"}) {
            try {
                LogisticsCenter.addRouteGroupDynamic(group, (IRouteGroup) Class.forName(
                        "com.alibaba.android.arouter.routes.ARouter$$Group$$" + group).getConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                Log.w(ILogger.defaultTag, "no route group for /" + group + "/: " + e);
            }
        }
    }

    /** The channel's ids and service addresses, from the settings in res/values/start.xml. */
    private ChannelInfo channelInfo() {
        ChannelInfo info = new ChannelInfo();
        info.setAppId(getString(R.string.channel_app_id));
        info.setAppSecret(getString(R.string.channel_app_secret));
        info.setReleaseServiceRootUrl(getString(R.string.service_root_url));
        info.setDebugServiceRootUrl(getString(R.string.service_root_url));
        info.setReleaseServiceRootUrlIhp(getString(R.string.service_root_url_ihp));
        info.setDebugServiceRootUrlIhp(getString(R.string.service_root_url_ihp));
        info.setReleaseAppIdIhp(getString(R.string.channel_app_id_ihp));
        info.setDebugAppIdIhp(getString(R.string.channel_app_id_ihp));
        info.setReleaseAppSecretIhp(getString(R.string.channel_app_secret_ihp));
        info.setDebugAppSecretIhp(getString(R.string.channel_app_secret_ihp));
        info.setReleasePlatIdIhp(getString(R.string.channel_plat_id_ihp));
        info.setDebugPlatIdIhp(getString(R.string.channel_plat_id_ihp));
        return info;
    }

    @NonNull
    @Override
    public AppComponent getAppComponent() {
        return appComponent;
    }
}
