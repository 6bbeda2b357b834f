/*
 * Fills the four framework fields of an EhcPresenter that already exists. injectMembers asks each
 * stored provider once and passes the result to a static setter that assigns the matching
 * presenter field. EhcPresenterFactory.provideInstance calls the same static setters, so both ways
 * of building a presenter share one assignment routine. The order is fixed: error handler,
 * application, image loader, app manager.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class EhcPresenterMembersInjector implements dagger.MembersInjector<EhcPresenter> {
    /**
     * Kept as providers rather than values, so each injectMembers call fetches whatever the
     * provider returns at that moment; nothing is cached here.
     */
    private final Provider<RxErrorHandler> mErrorHandlerProvider;
    private final Provider<Application> mApplicationProvider;
    private final Provider<ImageLoader> mImageLoaderProvider;
    private final Provider<AppManager> mAppManagerProvider;


    public EhcPresenterMembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
        this.mErrorHandlerProvider = mErrorHandlerProvider;
        this.mApplicationProvider = mApplicationProvider;
        this.mImageLoaderProvider = mImageLoaderProvider;
        this.mAppManagerProvider = mAppManagerProvider;
    }

    /**
     * Same result as the constructor, returned only as dagger.MembersInjector.
     */
    public static dagger.MembersInjector<EhcPresenter> create(
            Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
        return new EhcPresenterMembersInjector(mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
    }

    @Override
    public void injectMembers(EhcPresenter instance) {
        // Calling injectMembers again on the same presenter overwrites all four fields. A provider
        // that throws stops the sequence, leaving the earlier fields set and the later ones
        // untouched.
        setErrorHandler(instance, mErrorHandlerProvider.get());
        setApplication(instance, mApplicationProvider.get());
        setImageLoader(instance, mImageLoaderProvider.get());
        setAppManager(instance, mAppManagerProvider.get());
    }


    /**
     * Assigns with no null check, so a null argument just stores null in the field.
     */
    public static void setErrorHandler(EhcPresenter instance, RxErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }

    public static void setApplication(EhcPresenter instance, Application application) {
        instance.application = application;
    }

    public static void setImageLoader(EhcPresenter instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void setAppManager(EhcPresenter instance, AppManager appManager) {
        instance.appManager = appManager;
    }
}
