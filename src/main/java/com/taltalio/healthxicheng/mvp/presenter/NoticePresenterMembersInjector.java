/*
 * Sets the four framework fields on a NoticePresenter that already exists. injectMembers queries
 * each stored provider once and hands the value to a static setter that assigns the matching
 * field. NoticePresenterFactory.provideInstance calls the same static setters, so
 * constructor-built and factory-built presenters are filled identically. The order is fixed: error
 * handler, application, image loader, app manager.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class NoticePresenterMembersInjector implements dagger.MembersInjector<NoticePresenter> {
    /**
     * Stored as providers so each injectMembers call reads their current result; no value is
     * cached here.
     */
    private final Provider<RxErrorHandler> mErrorHandlerProvider;
    private final Provider<Application> mApplicationProvider;
    private final Provider<ImageLoader> mImageLoaderProvider;
    private final Provider<AppManager> mAppManagerProvider;

    public NoticePresenterMembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
        this.mErrorHandlerProvider = mErrorHandlerProvider;
        this.mApplicationProvider = mApplicationProvider;
        this.mImageLoaderProvider = mImageLoaderProvider;
        this.mAppManagerProvider = mAppManagerProvider;
    }

    /**
     * Same as the constructor, but typed as dagger.MembersInjector.
     */
    public static dagger.MembersInjector<NoticePresenter> create(
            Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
        return new NoticePresenterMembersInjector(mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
    }

    @Override
    public void injectMembers(NoticePresenter instance) {
        // Re-running injectMembers on one presenter overwrites all four fields. A provider
        // exception halts the sequence, so fields before it are updated and those after it are
        // not.
        setErrorHandler(instance, mErrorHandlerProvider.get());
        setApplication(instance, mApplicationProvider.get());
        setImageLoader(instance, mImageLoaderProvider.get());
        setAppManager(instance, mAppManagerProvider.get());
    }


    /**
     * Assigns directly with no null check; null is stored as given.
     */
    public static void setErrorHandler(NoticePresenter instance, RxErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }

    public static void setApplication(NoticePresenter instance, Application application) {
        instance.application = application;
    }

    public static void setImageLoader(NoticePresenter instance, ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void setAppManager(NoticePresenter instance, AppManager appManager) {
        instance.appManager = appManager;
    }
}
