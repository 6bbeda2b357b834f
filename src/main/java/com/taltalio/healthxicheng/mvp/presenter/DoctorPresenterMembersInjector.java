/*
 * Writes four objects into a DoctorPresenter that already exists: an error handler, the
 * Application, an image loader and an AppManager. The instance path resolves its stored providers
 * on each injectMembers() call. The static setters take ready values, so a caller that already
 * holds them needs no injector object.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Fills the four post-construction fields of a DoctorPresenter. DoctorPresenterFactory calls the
 * static setters below directly, and injectMembers() applies all four from the stored providers.
 */
public final class DoctorPresenterMembersInjector implements MembersInjector<DoctorPresenter> {
    private final Provider<RxErrorHandler> errorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<ImageLoader> imageLoaderProvider;

    private final Provider<AppManager> appManagerProvider;

    /**
     * Nothing is fetched here; each provider is asked for a value only when injectMembers() runs.
     */
    public DoctorPresenterMembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
        this.errorHandlerProvider = mErrorHandlerProvider;
        this.applicationProvider = mApplicationProvider;
        this.imageLoaderProvider = mImageLoaderProvider;
        this.appManagerProvider = mAppManagerProvider;
    }

    public static MembersInjector<DoctorPresenter> create(Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
        return new DoctorPresenterMembersInjector(mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
    }

    @Override
    public void injectMembers(DoctorPresenter instance) {
        // Every call asks each provider again, so injecting the same presenter twice overwrites
        // all four fields with whatever the providers hand out the second time.
        injectErrorHandler(instance, this.errorHandlerProvider.get());
        injectApplication(instance, this.applicationProvider.get());
        injectImageLoader(instance, this.imageLoaderProvider.get());
        injectAppManager(instance, this.appManagerProvider.get());
    }

    /**
     * The field is assigned directly, so it must be visible from this package. A null argument is
     * stored as given.
     */
    public static void injectErrorHandler(DoctorPresenter instance, RxErrorHandler mErrorHandler) {
        instance.errorHandler = mErrorHandler;
    }

    /**
     * Overwrites any Application the presenter already held; the setter does not check whether the
     * field was set before.
     */
    public static void injectApplication(DoctorPresenter instance, Application mApplication) {
        instance.application = mApplication;
    }

    public static void injectImageLoader(DoctorPresenter instance, ImageLoader mImageLoader) {
        instance.imageLoader = mImageLoader;
    }

    /**
     * The presenter's field is named appManager, matching the AppManager type this setter takes.
     */
    public static void injectAppManager(DoctorPresenter instance, AppManager mAppManager) {
        instance.appManager = mAppManager;
    }
}
