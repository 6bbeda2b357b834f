/*
 * Writes an RxErrorHandler, the Application, an ImageLoader and an AppManager into an existing
 * VerifyByNameAndIdPresenter. The injector object keeps providers and resolves each one once per
 * injectMembers() call. The static setters carry out the writes and are also used on their own by
 * the factory, which resolves values itself.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Fills four fields of a VerifyByNameAndIdPresenter after its constructor has run.
 * VerifyByNameAndIdPresenterFactory uses the static setters below, and injectMembers() applies all of them
 * from the stored providers.
 */
public final class VerifyByNameAndIdPresenterMembersInjector implements MembersInjector<VerifyByNameAndIdPresenter> {
    private final Provider<RxErrorHandler> errorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<ImageLoader> imageLoaderProvider;

    private final Provider<AppManager> appManagerProvider;

    /**
     * The providers are kept as given; nothing is resolved or validated when the injector is
     * built.
     */
    public VerifyByNameAndIdPresenterMembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
        this.errorHandlerProvider = mErrorHandlerProvider;
        this.applicationProvider = mApplicationProvider;
        this.imageLoaderProvider = mImageLoaderProvider;
        this.appManagerProvider = mAppManagerProvider;
    }

    public static MembersInjector<VerifyByNameAndIdPresenter> create(Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
        return new VerifyByNameAndIdPresenterMembersInjector(mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
    }

    @Override
    public void injectMembers(VerifyByNameAndIdPresenter instance) {
        // The fields are written one provider at a time. A provider that throws partway leaves the
        // earlier fields updated and the later ones unchanged.
        injectErrorHandler(instance, this.errorHandlerProvider.get());
        injectApplication(instance, this.applicationProvider.get());
        injectImageLoader(instance, this.imageLoaderProvider.get());
        injectAppManager(instance, this.appManagerProvider.get());
    }

    public static void injectErrorHandler(VerifyByNameAndIdPresenter instance, RxErrorHandler mErrorHandler) {
        // A direct field assignment with no check, so a null handler replaces any previous value.
        instance.errorHandler = mErrorHandler;
    }

    public static void injectApplication(VerifyByNameAndIdPresenter instance, Application mApplication) {
        instance.application = mApplication;
    }

    public static void injectImageLoader(VerifyByNameAndIdPresenter instance, ImageLoader mImageLoader) {
        instance.imageLoader = mImageLoader;
    }

    public static void injectAppManager(VerifyByNameAndIdPresenter instance, AppManager mAppManager) {
        // Replaces the stored AppManager each time it is called; the earlier value is not
        // inspected.
        instance.appManager = mAppManager;
    }
}
