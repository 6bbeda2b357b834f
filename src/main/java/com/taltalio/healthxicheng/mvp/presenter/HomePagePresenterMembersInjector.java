package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.c.e.c_2;
import com.jess.arms.d.f_2;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Fills the four HomePagePresenter fields that the constructor does not take. Because the setters
 * assign the fields directly, those fields must remain non-private and this class must stay in the
 * same package.
 */
public final class HomePagePresenterMembersInjector implements f.g_2<HomePagePresenter> {
    private final Provider<RxErrorHandler> mErrorHandlerProvider;
    private final Provider<Application> mApplicationProvider;
    private final Provider<c_2> mImageLoaderProvider;
    private final Provider<f_2> mAppManagerProvider;

    public HomePagePresenterMembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<c_2> mImageLoaderProvider, Provider<f_2> mAppManagerProvider) {
        this.mErrorHandlerProvider = mErrorHandlerProvider;
        this.mApplicationProvider = mApplicationProvider;
        this.mImageLoaderProvider = mImageLoaderProvider;
        this.mAppManagerProvider = mAppManagerProvider;
    }

    /**
     * Equivalent to the constructor, exposed only as f.g_2.
     */
    public static f.g_2<HomePagePresenter> create(
            Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<c_2> mImageLoaderProvider, Provider<f_2> mAppManagerProvider) {
        return new HomePagePresenterMembersInjector(mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
    }

    /**
     * Gets one value from each provider, in the order HomePagePresenterFactory.provideInstance
     * uses, replacing whatever the fields already held.
     */
    @Override
    public void a(HomePagePresenter instance) {
        setErrorHandler(instance, mErrorHandlerProvider.get());
        setApplication(instance, mApplicationProvider.get());
        setImageLoader(instance, mImageLoaderProvider.get());
        setAppManager(instance, mAppManagerProvider.get());
    }


    /**
     * No null check; the value is stored exactly as passed.
     */
    public static void setErrorHandler(HomePagePresenter instance, RxErrorHandler errorHandler) {
        instance.errorHandler = errorHandler;
    }

    public static void setApplication(HomePagePresenter instance, Application application) {
        instance.application = application;
    }

    public static void setImageLoader(HomePagePresenter instance, c_2 imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void setAppManager(HomePagePresenter instance, f_2 appManager) {
        instance.appManager = appManager;
    }

}
