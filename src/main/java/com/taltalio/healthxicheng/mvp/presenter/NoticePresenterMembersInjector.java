package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.c.e.c_2;
import com.jess.arms.d.f_2;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Sets the four NoticePresenter fields that lie outside the constructor. Direct field writes mean
 * those fields must stay non-private and this class must share the presenter's package.
 */
public final class NoticePresenterMembersInjector implements f.g_2<NoticePresenter> {
    private final Provider<RxErrorHandler> mErrorHandlerProvider;
    private final Provider<Application> mApplicationProvider;
    private final Provider<c_2> mImageLoaderProvider;
    private final Provider<f_2> mAppManagerProvider;

    public NoticePresenterMembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<c_2> mImageLoaderProvider, Provider<f_2> mAppManagerProvider) {
        this.mErrorHandlerProvider = mErrorHandlerProvider;
        this.mApplicationProvider = mApplicationProvider;
        this.mImageLoaderProvider = mImageLoaderProvider;
        this.mAppManagerProvider = mAppManagerProvider;
    }

    /**
     * Same as the constructor, but typed as f.g_2.
     */
    public static f.g_2<NoticePresenter> create(
            Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<c_2> mImageLoaderProvider, Provider<f_2> mAppManagerProvider) {
        return new NoticePresenterMembersInjector(mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
    }

    /**
     * Calls every provider once, in the same order as NoticePresenterFactory.provideInstance,
     * overwriting existing field values.
     */
    @Override
    public void a(NoticePresenter instance) {
        setErrorHandler(instance, mErrorHandlerProvider.get());
        setApplication(instance, mApplicationProvider.get());
        setImageLoader(instance, mImageLoaderProvider.get());
        setAppManager(instance, mAppManagerProvider.get());
    }


    /**
     * Assigns the value unchanged with no null check, so a null from the provider is kept.
     */
    public static void setErrorHandler(NoticePresenter instance, RxErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }

    public static void setApplication(NoticePresenter instance, Application application) {
        instance.application = application;
    }

    public static void setImageLoader(NoticePresenter instance, c_2 imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void setAppManager(NoticePresenter instance, f_2 appManager) {
        instance.appManager = appManager;
    }
}
