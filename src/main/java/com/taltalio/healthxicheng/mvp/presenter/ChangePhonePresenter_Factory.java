/*
 * Builds ChangePhonePresenter instances for Dagger from six providers. get() passes the stored
 * providers to provideInstance(...), which calls the constructor with a model and a view, then
 * fills the error handler, application, ImageLoader and AppManager through the static setters of
 * ChangePhonePresenter_MembersInjector. Each get() asks every provider again and returns a new
 * presenter; nothing is cached here. create(...) and the constructor only store the providers, so
 * a null one surfaces at the first get().
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.taltalio.healthxicheng.contract.EmptyContractO;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ChangePhonePresenter_Factory implements Factory<ChangePhonePresenter> {
    /**
     * Only this provider and rootViewProvider feed the constructor; the other four feed setters
     * that run after construction.
     */
    private final Provider<EmptyContractO.Model> modelProvider;
    private final Provider<EmptyContractO.View2> rootViewProvider;
    private final Provider<RxErrorHandler> mErrorHandlerProvider;
    private final Provider<Application> mApplicationProvider;
    private final Provider<ImageLoader> mImageLoaderProvider;
    private final Provider<AppManager> mAppManagerProvider;

    public ChangePhonePresenter_Factory(Provider<EmptyContractO.Model> modelProvider,
            Provider<EmptyContractO.View2> rootViewProvider,
            Provider<RxErrorHandler> mErrorHandlerProvider,
            Provider<Application> mApplicationProvider,
            Provider<ImageLoader> mImageLoaderProvider,
            Provider<AppManager> mAppManagerProvider) {
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.mErrorHandlerProvider = mErrorHandlerProvider;
        this.mApplicationProvider = mApplicationProvider;
        this.mImageLoaderProvider = mImageLoaderProvider;
        this.mAppManagerProvider = mAppManagerProvider;
    }

    @Override
    public ChangePhonePresenter get() {
        return provideInstance(
                modelProvider,
                rootViewProvider,
                mErrorHandlerProvider,
                mApplicationProvider,
                mImageLoaderProvider,
                mAppManagerProvider);
    }

    public static ChangePhonePresenter_Factory create(Provider<EmptyContractO.Model> modelProvider,
            Provider<EmptyContractO.View2> rootViewProvider,
            Provider<RxErrorHandler> mErrorHandlerProvider,
            Provider<Application> mApplicationProvider,
            Provider<ImageLoader> mImageLoaderProvider,
            Provider<AppManager> mAppManagerProvider) {
        return new ChangePhonePresenter_Factory(
                modelProvider,
                rootViewProvider,
                mErrorHandlerProvider,
                mApplicationProvider,
                mImageLoaderProvider,
                mAppManagerProvider);
    }

    /**
     * Stops after construction, so the four framework fields hold whatever the constructor left in
     * them.
     */
    public static ChangePhonePresenter newInstance(EmptyContractO.Model model,
            EmptyContractO.View2 rootView) {
        return new ChangePhonePresenter(model, rootView);
    }

    public static ChangePhonePresenter provideInstance(Provider<EmptyContractO.Model> modelProvider,
            Provider<EmptyContractO.View2> rootViewProvider,
            Provider<RxErrorHandler> mErrorHandlerProvider,
            Provider<Application> mApplicationProvider,
            Provider<ImageLoader> mImageLoaderProvider,
            Provider<AppManager> mAppManagerProvider) {
        // Java evaluates arguments left to right, so the model is requested before the view; if
        // either provider throws, nothing is returned and no setter runs.
        ChangePhonePresenter instance =
                new ChangePhonePresenter(modelProvider.get(), rootViewProvider.get());
        // The setters run only after the constructor returns, so the constructor cannot read these
        // four fields; a throw from a later provider drops the partly filled presenter.
        ChangePhonePresenter_MembersInjector.injectErrorHandler(
                instance, mErrorHandlerProvider.get());
        ChangePhonePresenter_MembersInjector.injectApplication(
                instance, mApplicationProvider.get());
        ChangePhonePresenter_MembersInjector.injectImageLoader(
                instance, mImageLoaderProvider.get());
        ChangePhonePresenter_MembersInjector.injectAppManager(instance, mAppManagerProvider.get());
        return instance;
    }
}
