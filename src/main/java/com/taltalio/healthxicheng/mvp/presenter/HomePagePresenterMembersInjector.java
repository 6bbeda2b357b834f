/*
 * Injects the RxErrorHandler, Application, ImageLoader and AppManager into a HomePagePresenter
 * that has already been constructed. injectMembers reads each provider once and routes the value
 * through a static setter that writes the matching field. HomePagePresenterFactory.provideInstance
 * reuses those static setters, so both creation paths assign the fields the same way. The order is
 * fixed: error handler, application, image loader, app manager.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class HomePagePresenterMembersInjector implements dagger.MembersInjector<HomePagePresenter> {
    /**
     * Providers, not values, are kept, so each injectMembers call gets the provider's current
     * result; this class caches nothing.
     */
    private final Provider<RxErrorHandler> mErrorHandlerProvider;
    private final Provider<Application> mApplicationProvider;
    private final Provider<ImageLoader> mImageLoaderProvider;
    private final Provider<AppManager> mAppManagerProvider;

    public HomePagePresenterMembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
        this.mErrorHandlerProvider = mErrorHandlerProvider;
        this.mApplicationProvider = mApplicationProvider;
        this.mImageLoaderProvider = mImageLoaderProvider;
        this.mAppManagerProvider = mAppManagerProvider;
    }

    /**
     * Equivalent to the constructor, exposed only as dagger.MembersInjector.
     */
    public static dagger.MembersInjector<HomePagePresenter> create(
            Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
        return new HomePagePresenterMembersInjector(mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
    }

    @Override
    public void injectMembers(HomePagePresenter instance) {
        // A second injectMembers on the same presenter replaces all four fields. If a provider
        // throws, the fields set before it keep their new values and the rest are not touched.
        setErrorHandler(instance, mErrorHandlerProvider.get());
        setApplication(instance, mApplicationProvider.get());
        setImageLoader(instance, mImageLoaderProvider.get());
        setAppManager(instance, mAppManagerProvider.get());
    }


    /**
     * No null check: passing null stores null in the presenter's field.
     */
    public static void setErrorHandler(HomePagePresenter instance, RxErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }

    public static void setApplication(HomePagePresenter instance, Application application) {
        instance.application = application;
    }

    public static void setImageLoader(HomePagePresenter instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void setAppManager(HomePagePresenter instance, AppManager appManager) {
        instance.appManager = appManager;
    }

}
