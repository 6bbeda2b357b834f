/*
 * Supplies the error handler, application, ImageLoader and AppManager to a SelectConcernPresenter
 * after construction. The constructor or create(...) stores four providers, and injectMembers(...)
 * takes one value from each. It passes each value to a static inject method that assigns the
 * presenter's errorHandler, application, imageLoader or appManager field, so those fields must be
 * reachable from this package.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import javax.inject.Provider;

import dagger.MembersInjector;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SelectConcernPresenter_MembersInjector
        implements MembersInjector<SelectConcernPresenter> {
    /**
     * Stored providers are read lazily, on each injectMembers(...) call rather than here.
     */
    private final Provider<RxErrorHandler> mErrorHandlerProvider;

    private final Provider<Application>      mApplicationProvider;

    private final Provider<ImageLoader>              mImageLoaderProvider;

    private final Provider<AppManager>              mAppManagerProvider;

    /**
     * There are no null checks. A null provider fails with NullPointerException in injectMembers(...), not
     * here.
     */
    public SelectConcernPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider,
                                                  Provider<Application> mApplicationProvider,
                                                  Provider<ImageLoader> mImageLoaderProvider,
                                                  Provider<AppManager> mAppManagerProvider) {
        this.mErrorHandlerProvider = mErrorHandlerProvider;
        this.mApplicationProvider = mApplicationProvider;
        this.mImageLoaderProvider = mImageLoaderProvider;
        this.mAppManagerProvider = mAppManagerProvider;
    }

    public static MembersInjector<SelectConcernPresenter> create(
            Provider<RxErrorHandler> mErrorHandlerProvider,
            Provider<Application> mApplicationProvider,
            Provider<ImageLoader> mImageLoaderProvider,
            Provider<AppManager> mAppManagerProvider) {
        return new SelectConcernPresenter_MembersInjector(
                mErrorHandlerProvider,
                mApplicationProvider,
                mImageLoaderProvider,
                mAppManagerProvider);
    }

    @Override
    public void injectMembers(SelectConcernPresenter instance) {
        // Runs in a fixed order; a provider that throws leaves earlier fields set and later ones
        // untouched, and calling again re-reads every provider and overwrites all four fields.
        injectErrorHandler(instance, mErrorHandlerProvider.get());
        injectApplication(instance, mApplicationProvider.get());
        injectImageLoader(instance, mImageLoaderProvider.get());
        injectAppManager(instance, mAppManagerProvider.get());
    }

    /**
     * Target field names lack the m prefix used by the parameters; a rename on
     * SelectConcernPresenter must be mirrored in these four methods.
     */
    public static void injectErrorHandler(SelectConcernPresenter instance, RxErrorHandler mErrorHandler) {
        instance.errorHandler = mErrorHandler;
    }

    public static void injectApplication(SelectConcernPresenter instance, Application mApplication) {
        instance.application = mApplication;
    }

    public static void injectImageLoader(SelectConcernPresenter instance, ImageLoader mImageLoader) {
        instance.imageLoader = mImageLoader;
    }

    /**
     * Stores null as readily as any other value; nothing here validates the argument.
     */
    public static void injectAppManager(SelectConcernPresenter instance, AppManager mAppManager) {
        instance.appManager = mAppManager;
    }
}
