/*
 * Builds EhcPresenter objects for Dagger. get() asks the model and view providers for the two
 * constructor arguments, then pulls an RxErrorHandler, Application, ImageLoader and AppManager
 * from their providers and writes them into the new presenter through the static setters of
 * EhcPresenterMembersInjector. The factory keeps only its six providers and never holds a
 * presenter, so every get() builds a fresh instance. newInstance is the one path that skips the
 * four field writes.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.taltalio.healthxicheng.contract.HealthCardContract;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class EhcPresenterFactory implements dagger.internal.Factory<EhcPresenter> {
    /**
     * Providers are stored without checks; a null one fails with a NullPointerException only when
     * get() first dereferences it, not here.
     */
    private final Provider<HealthCardContract.Model> modelProvider;
    private final Provider<HealthCardContract.View2> rootViewProvider;
    private final Provider<RxErrorHandler> mErrorHandlerProvider;
    private final Provider<Application> mApplicationProvider;
    private final Provider<ImageLoader> mImageLoaderProvider;
    private final Provider<AppManager> mAppManagerProvider;

    public EhcPresenterFactory(Provider<HealthCardContract.Model> modelProvider, Provider<HealthCardContract.View2> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.mErrorHandlerProvider = mErrorHandlerProvider;
        this.mApplicationProvider = mApplicationProvider;
        this.mImageLoaderProvider = mImageLoaderProvider;
        this.mAppManagerProvider = mAppManagerProvider;
    }

    @Override
    public EhcPresenter get() {
        // Delegates to the static provideInstance, so code that holds the providers can build a
        // presenter without a factory object.
        return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
    }

    /**
     * Static twin of the constructor; it adds nothing beyond the new call.
     */
    public static EhcPresenterFactory create(Provider<HealthCardContract.Model> modelProvider, Provider<HealthCardContract.View2> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
        return new EhcPresenterFactory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
    }

    /**
     * Runs the constructor only. errorHandler, application, imageLoader and appManager stay as the
     * EhcPresenter constructor leaves them, so the caller must fill them, for example with
     * EhcPresenterMembersInjector.injectMembers.
     */
    public static EhcPresenter newInstance(HealthCardContract.Model model, HealthCardContract.View2 rootView) {
        return new EhcPresenter(model, rootView);
    }

    public static EhcPresenter provideInstance(Provider<HealthCardContract.Model> modelProvider, Provider<HealthCardContract.View2> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
        // Model and view come first because they are constructor arguments, and the four fields
        // can only be written once the object exists. Each provider is asked exactly once per
        // call, so two get() calls give two presenters, though a scoped provider may hand both the
        // same handler.
        EhcPresenter instance = new EhcPresenter(modelProvider.get(), rootViewProvider.get());
        // The setters assign the presenter's fields directly, so those fields must stay visible to
        // this package. If any provider throws, the half-filled presenter is dropped and the
        // exception leaves get().
        EhcPresenterMembersInjector.setErrorHandler(instance, mErrorHandlerProvider.get());
        EhcPresenterMembersInjector.setApplication(instance, mApplicationProvider.get());
        EhcPresenterMembersInjector.setImageLoader(instance, mImageLoaderProvider.get());
        EhcPresenterMembersInjector.setAppManager(instance, mAppManagerProvider.get());
        return instance;
    }
}
