/*
 * Lets Dagger fill four framework references on an existing SwiftPresenter: the error handler, the
 * Application, the image loader and the AppManager. Static setters do the writing, so code that
 * already holds the values can call them without building an injector. create() and the public
 * constructor produce the same kind of object.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Sets the four framework fields of a SwiftPresenter after it has been constructed. It stores
 * providers rather than values, so nothing is resolved until injectMembers() runs.
 */
public final class SwiftPresenterMembersInjector implements MembersInjector<SwiftPresenter> {
    private final Provider<RxErrorHandler> errorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<ImageLoader> imageLoaderProvider;

    private final Provider<AppManager> appManagerProvider;

    /**
     * Providers that are null are not rejected here; they fail with a NullPointerException when
     * injectMembers() calls get() on them.
     */
    public SwiftPresenterMembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
        this.errorHandlerProvider = mErrorHandlerProvider;
        this.applicationProvider = mApplicationProvider;
        this.imageLoaderProvider = mImageLoaderProvider;
        this.appManagerProvider = mAppManagerProvider;
    }

    public static MembersInjector<SwiftPresenter> create(Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
        return new SwiftPresenterMembersInjector(mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
    }

    @Override
    public void injectMembers(SwiftPresenter instance) {
        // The order is fixed: error handler, Application, image loader, AppManager. If a later
        // provider throws, the earlier fields keep their newly written values.
        injectErrorHandler(instance, this.errorHandlerProvider.get());
        injectApplication(instance, this.applicationProvider.get());
        injectImageLoader(instance, this.imageLoaderProvider.get());
        injectAppManager(instance, this.appManagerProvider.get());
    }

    /**
     * The setter touches only the errorHandler field. A null handler is stored as is.
     */
    public static void injectErrorHandler(SwiftPresenter instance, RxErrorHandler mErrorHandler) {
        instance.errorHandler = mErrorHandler;
    }

    public static void injectApplication(SwiftPresenter instance, Application mApplication) {
        instance.application = mApplication;
    }

    /**
     * The field is assigned directly, so the presenter's imageLoader field must be accessible from
     * this package.
     */
    public static void injectImageLoader(SwiftPresenter instance, ImageLoader mImageLoader) {
        instance.imageLoader = mImageLoader;
    }

    public static void injectAppManager(SwiftPresenter instance, AppManager mAppManager) {
        // Repeated calls simply replace the stored AppManager; nothing is released or compared.
        instance.appManager = mAppManager;
    }
}
