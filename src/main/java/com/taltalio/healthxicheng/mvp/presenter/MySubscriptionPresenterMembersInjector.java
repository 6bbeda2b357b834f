/*
 * Injects four fields into an already constructed MySubscriptionPresenter: an RxErrorHandler, the
 * Application, an ImageLoader and an AppManager. An injector instance holds providers and resolves
 * them only inside injectMembers(). The four static setters perform the actual writes, and
 * MySubscriptionPresenterFactory calls them directly with values it has already fetched.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MySubscriptionPresenterMembersInjector implements MembersInjector<MySubscriptionPresenter> {
    private final Provider<RxErrorHandler> errorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<ImageLoader> imageLoaderProvider;

    private final Provider<AppManager> appManagerProvider;

    /**
     * The providers are stored without being called. Their values are fetched only when
     * injectMembers() runs, once per provider per call.
     */
    public MySubscriptionPresenterMembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
        this.errorHandlerProvider = mErrorHandlerProvider;
        this.applicationProvider = mApplicationProvider;
        this.imageLoaderProvider = mImageLoaderProvider;
        this.appManagerProvider = mAppManagerProvider;
    }

    public static MembersInjector<MySubscriptionPresenter> create(Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
        return new MySubscriptionPresenterMembersInjector(mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
    }

    @Override
    public void injectMembers(MySubscriptionPresenter instance) {
        // Each setter gets a freshly resolved value. Injecting the same presenter twice replaces
        // all four fields.
        injectErrorHandler(instance, this.errorHandlerProvider.get());
        injectApplication(instance, this.applicationProvider.get());
        injectImageLoader(instance, this.imageLoaderProvider.get());
        injectAppManager(instance, this.appManagerProvider.get());
    }

    /**
     * Writes straight into the presenter's field, with no null check, so null is stored as given.
     */
    public static void injectErrorHandler(MySubscriptionPresenter instance, RxErrorHandler mErrorHandler) {
        instance.errorHandler = mErrorHandler;
    }

    public static void injectApplication(MySubscriptionPresenter instance, Application mApplication) {
        instance.application = mApplication;
    }

    public static void injectImageLoader(MySubscriptionPresenter instance, ImageLoader mImageLoader) {
        instance.imageLoader = mImageLoader;
    }

    public static void injectAppManager(MySubscriptionPresenter instance, AppManager mAppManager) {
        // Overwrites the appManager field unconditionally, whatever value it held before.
        instance.appManager = mAppManager;
    }
}
