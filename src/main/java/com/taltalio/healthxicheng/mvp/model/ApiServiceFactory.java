package com.taltalio.healthxicheng.mvp.model;

import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.ArmsUtils;

/**
 * Looks up a Retrofit service of the app's repository manager without one being injected, for the
 * models that fetch through here instead of the manager handed to their constructor.
 */
public final class ApiServiceFactory {

    private ApiServiceFactory() {
    }

    public static <T> T create(Class<T> service) {
        return ArmsUtils.obtainAppComponentFromContext(AppManager.getAppManager().getApplication())
                .repositoryManager()
                .obtainRetrofitService(service);
    }

    public static <T> T getService(Class<T> service) {
        return create(service);
    }
}
