/*
 * Sets four post-construction fields on a HelpAndFeedbackPresenter: the error handler, the
 * Application, the image loader and an AppManager. injectMembers() pulls each value from its
 * stored provider and passes it to the matching static setter. HelpAndFeedbackPresenterFactory
 * calls those setters directly with values it has already resolved.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Sets fields on a HelpAndFeedbackPresenter after it has been built. The providers are kept
 * unresolved until injectMembers() is invoked, and HelpAndFeedbackPresenterFactory reuses the static setters.
 */
public final class HelpAndFeedbackPresenterMembersInjector implements MembersInjector<HelpAndFeedbackPresenter> {
    private final Provider<RxErrorHandler> errorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<ImageLoader> imageLoaderProvider;

    private final Provider<AppManager> appManagerProvider;

    /**
     * Only keeps references. A null provider is accepted here and fails with a
     * NullPointerException inside injectMembers().
     */
    public HelpAndFeedbackPresenterMembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
        this.errorHandlerProvider = mErrorHandlerProvider;
        this.applicationProvider = mApplicationProvider;
        this.imageLoaderProvider = mImageLoaderProvider;
        this.appManagerProvider = mAppManagerProvider;
    }

    public static MembersInjector<HelpAndFeedbackPresenter> create(Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
        return new HelpAndFeedbackPresenterMembersInjector(mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
    }

    @Override
    public void injectMembers(HelpAndFeedbackPresenter instance) {
        // The four providers are resolved one after another. If one throws, the fields set before
        // it keep their new values and the rest keep their old ones.
        injectErrorHandler(instance, this.errorHandlerProvider.get());
        injectApplication(instance, this.applicationProvider.get());
        injectImageLoader(instance, this.imageLoaderProvider.get());
        injectAppManager(instance, this.appManagerProvider.get());
    }

    /**
     * A plain field write with no null check. Calling it again replaces the previous handler.
     */
    public static void injectErrorHandler(HelpAndFeedbackPresenter instance, RxErrorHandler mErrorHandler) {
        instance.errorHandler = mErrorHandler;
    }

    public static void injectApplication(HelpAndFeedbackPresenter instance, Application mApplication) {
        instance.application = mApplication;
    }

    public static void injectImageLoader(HelpAndFeedbackPresenter instance, ImageLoader mImageLoader) {
        instance.imageLoader = mImageLoader;
    }

    public static void injectAppManager(HelpAndFeedbackPresenter instance, AppManager mAppManager) {
        // The AppManager is written into the field named cacheManager. Code that reads an
        // appManager field on this presenter will not see this value.
        instance.cacheManager = mAppManager;
    }
}
