/*
 * Fills the RxErrorHandler, Application, ImageLoader and AppManager fields of a WaittingPresenter
 * that has already been constructed. injectMembers pulls each provider once and passes the value
 * to a static setter that assigns the matching field. WaittingPresenterFactory.provideInstance
 * calls these same setters, so both creation paths write the fields identically. The order is
 * fixed: error handler, application, image loader, app manager.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class WaittingPresenterMembersInjector implements dagger.MembersInjector<WaittingPresenter> {

    /**
     * Providers rather than values are held, so each injectMembers call reads their current
     * output; this class stores no injected object itself.
     */
    private final Provider<RxErrorHandler> mErrorHandlerProvider;
    private final Provider<Application> mApplicationProvider;
    private final Provider<ImageLoader> mImageLoaderProvider;
    private final Provider<AppManager> mAppManagerProvider;

    public WaittingPresenterMembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
        this.mErrorHandlerProvider = mErrorHandlerProvider;
        this.mApplicationProvider = mApplicationProvider;
        this.mImageLoaderProvider = mImageLoaderProvider;
        this.mAppManagerProvider = mAppManagerProvider;
    }

    /**
     * Behaves like the constructor; the result is typed as dagger.MembersInjector.
     */
    public static dagger.MembersInjector<WaittingPresenter> create(
            Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
        return new WaittingPresenterMembersInjector(mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
    }

    @Override
    public void injectMembers(WaittingPresenter instance) {
        // Calling injectMembers twice on one presenter overwrites all four fields. If any provider
        // throws, the fields already set keep their new values and the later ones stay as they
        // were.
        setErrorHandler(instance, mErrorHandlerProvider.get());
        setApplication(instance, mApplicationProvider.get());
        setImageLoader(instance, mImageLoaderProvider.get());
        setAppManager(instance, mAppManagerProvider.get());
    }


    /**
     * No null check: a null argument is written straight into the field.
     */
    public static void setErrorHandler(WaittingPresenter instance, RxErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }

    public static void setApplication(WaittingPresenter instance, Application application) {
        instance.application = application;
    }

    public static void setImageLoader(WaittingPresenter instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void setAppManager(WaittingPresenter instance, AppManager appManager) {
        instance.appManager = appManager;
    }
}
