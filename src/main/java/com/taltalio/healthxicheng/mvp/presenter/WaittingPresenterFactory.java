/*
 * Builds WaittingPresenter objects for Dagger. get() takes a
 * WaitingConsultContract.WaitingConsultModel and WaitingConsultView from their providers as
 * constructor arguments, then fills the error handler, application, image loader and app manager
 * through the static setters of WaittingPresenterMembersInjector. The factory holds only
 * providers, so every get() returns a newly constructed presenter. newInstance builds one without
 * injecting those four fields, leaving that step to the caller.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.taltalio.healthxicheng.contract.WaitingConsultContract;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class WaittingPresenterFactory implements dagger.internal.Factory<WaittingPresenter> {
    /**
     * The six providers are kept as passed, with no null checks; a null one fails with a
     * NullPointerException only when get() reaches it.
     */
    private final Provider<WaitingConsultContract.WaitingConsultModel> modelProvider;
    private final Provider<WaitingConsultContract.WaitingConsultView> rootViewProvider;
    private final Provider<RxErrorHandler> mErrorHandlerProvider;
    private final Provider<Application> mApplicationProvider;
    private final Provider<ImageLoader> mImageLoaderProvider;
    private final Provider<AppManager> mAppManagerProvider;

    public WaittingPresenterFactory(Provider<WaitingConsultContract.WaitingConsultModel> modelProvider, Provider<WaitingConsultContract.WaitingConsultView> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.mErrorHandlerProvider = mErrorHandlerProvider;
        this.mApplicationProvider = mApplicationProvider;
        this.mImageLoaderProvider = mImageLoaderProvider;
        this.mAppManagerProvider = mAppManagerProvider;
    }

    @Override
    public WaittingPresenter get() {
        // Uses the static provideInstance, which code holding the providers can also call without
        // creating this factory.
        return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
    }

    public static WaittingPresenterFactory create(Provider<WaitingConsultContract.WaitingConsultModel> modelProvider, Provider<WaitingConsultContract.WaitingConsultView> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
        return new WaittingPresenterFactory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
    }

    /**
     * Constructor only. The presenter's errorHandler, application, imageLoader and appManager keep
     * the values its constructor gave them until something like
     * WaittingPresenterMembersInjector.injectMembers assigns them.
     */
    public static WaittingPresenter newInstance(WaitingConsultContract.WaitingConsultModel model, WaitingConsultContract.WaitingConsultView rootView) {
        return new WaittingPresenter(model, rootView);
    }

    public static WaittingPresenter provideInstance(Provider<WaitingConsultContract.WaitingConsultModel> modelProvider, Provider<WaitingConsultContract.WaitingConsultView> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
        // The model and view are fetched first because the constructor needs them, and the four
        // fields can only be written into an existing object. Each provider is called once per
        // invocation, so two calls give two presenters that may still share a scoped dependency.
        WaittingPresenter instance = new WaittingPresenter(modelProvider.get(), rootViewProvider.get());
        // The injector's setters assign the fields directly, so they must stay visible to this
        // package. If a provider throws midway, the partly filled presenter is discarded and the
        // exception escapes get().
        WaittingPresenterMembersInjector.setErrorHandler(instance, mErrorHandlerProvider.get());
        WaittingPresenterMembersInjector.setApplication(instance, mApplicationProvider.get());
        WaittingPresenterMembersInjector.setImageLoader(instance, mImageLoaderProvider.get());
        WaittingPresenterMembersInjector.setAppManager(instance, mAppManagerProvider.get());
        return instance;
    }
}
