/*
 * Fills the error handler, application, ImageLoader and AppManager fields of a
 * ChangePhonePresenter that already exists. injectMembers(...) takes one value from each stored
 * provider and passes it to the matching static setter, and callers can also pass ready values to
 * those setters directly. Each setter writes straight into a presenter field, so those fields must
 * be visible in this package and not final.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import javax.inject.Provider;

import dagger.MembersInjector;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * ChangePhonePresenter_Factory calls the static inject methods here, not injectMembers(...). Both paths must
 * keep setting the same four fields.
 */
public final class ChangePhonePresenter_MembersInjector
        implements MembersInjector<ChangePhonePresenter> {
    /**
     * Providers, not values, are kept here; values are fetched only when injectMembers(...) runs.
     */
    private final Provider<RxErrorHandler> mErrorHandlerProvider;

    private final Provider<Application>      mApplicationProvider;

    private final Provider<ImageLoader>              mImageLoaderProvider;

    private final Provider<AppManager>              mAppManagerProvider;

    /**
     * Providers are stored unchecked. A null one surfaces as NullPointerException only when injectMembers(...)
     * runs.
     */
    public ChangePhonePresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider,
                                                Provider<Application> mApplicationProvider,
                                                Provider<ImageLoader> mImageLoaderProvider,
                                                Provider<AppManager> mAppManagerProvider) {
        this.mErrorHandlerProvider = mErrorHandlerProvider;
        this.mApplicationProvider = mApplicationProvider;
        this.mImageLoaderProvider = mImageLoaderProvider;
        this.mAppManagerProvider = mAppManagerProvider;
    }

    public static MembersInjector<ChangePhonePresenter> create(
            Provider<RxErrorHandler> mErrorHandlerProvider,
            Provider<Application> mApplicationProvider,
            Provider<ImageLoader> mImageLoaderProvider,
            Provider<AppManager> mAppManagerProvider) {
        return new ChangePhonePresenter_MembersInjector(
                mErrorHandlerProvider,
                mApplicationProvider,
                mImageLoaderProvider,
                mAppManagerProvider);
    }

    @Override
    public void injectMembers(ChangePhonePresenter instance) {
        // Providers are queried on every call, so one that returns new objects gives each
        // presenter its own; if a later provider throws, the fields set before it stay written.
        injectErrorHandler(instance, mErrorHandlerProvider.get());
        injectApplication(instance, mApplicationProvider.get());
        injectImageLoader(instance, mImageLoaderProvider.get());
        injectAppManager(instance, mAppManagerProvider.get());
    }

    /**
     * Assigns the argument as is, null included, overwriting any earlier value; the other three
     * setters follow the same pattern.
     */
    public static void injectErrorHandler(ChangePhonePresenter instance, RxErrorHandler mErrorHandler) {
        instance.mErrorHandler = mErrorHandler;
    }

    public static void injectApplication(ChangePhonePresenter instance, Application mApplication) {
        instance.mApplication = mApplication;
    }

    public static void injectImageLoader(ChangePhonePresenter instance, ImageLoader mImageLoader) {
        instance.mImageLoader = mImageLoader;
    }

    /**
     * Runs last in injectMembers(...), so AppManager is the field left unset when any earlier
     * provider throws.
     */
    public static void injectAppManager(ChangePhonePresenter instance, AppManager mAppManager) {
        instance.mAppManager = mAppManager;
    }
}
