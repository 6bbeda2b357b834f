/*
 * Builds FastLoginPresenter instances for dependency injection from six providers. The constructor
 * or create stores the providers, and each get() passes them to provideInstance. provideInstance
 * calls get() on every provider, builds the presenter from the model and view, then sets the error
 * handler, application, image loader and app manager through FastLoginPresenterMembersInjector.
 * newInstance covers only the constructor arguments and skips that field setup.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.taltalio.healthxicheng.contract.EmptyContractN;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FastLoginPresenterFactory implements Factory<FastLoginPresenter> {
    /**
     * Supplies the model for the presenter constructor; it is queried again on every get(), as are
     * the other five providers.
     */
    private final Provider<EmptyContractN.Model> modelProvider;

    private final Provider<EmptyContractN.View2> rootViewProvider;

    private final Provider<RxErrorHandler> errorHandlerProvider;

    private final Provider<Application> applicationProvider;

    private final Provider<ImageLoader> imageLoaderProvider;

    private final Provider<AppManager> appManagerProvider;

    /**
     * Only stores the providers without calling them, so nothing is resolved until get() runs.
     */
    public FastLoginPresenterFactory(Provider<EmptyContractN.Model> modelProvider,
                                     Provider<EmptyContractN.View2> rootViewProvider,
                                     Provider<RxErrorHandler> mErrorHandlerProvider,
                                     Provider<Application> mApplicationProvider,
                                     Provider<ImageLoader> mImageLoaderProvider,
                                     Provider<AppManager> mAppManagerProvider) {
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.errorHandlerProvider = mErrorHandlerProvider;
        this.applicationProvider = mApplicationProvider;
        this.imageLoaderProvider = mImageLoaderProvider;
        this.appManagerProvider = mAppManagerProvider;
    }

    /**
     * Static equivalent of the constructor, taking the same six providers in the same order.
     */
    public static FastLoginPresenterFactory create(Provider<EmptyContractN.Model> modelProvider,
                                                   Provider<EmptyContractN.View2> rootViewProvider,
                                                   Provider<RxErrorHandler> mErrorHandlerProvider,
                                                   Provider<Application> mApplicationProvider,
                                                   Provider<ImageLoader> mImageLoaderProvider,
                                                   Provider<AppManager> mAppManagerProvider) {
        return new FastLoginPresenterFactory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
    }

    /**
     * Builds a presenter from ready values; the error handler, application, image loader and app
     * manager stay unset here.
     */
    public static FastLoginPresenter newInstance(EmptyContractN.Model model, EmptyContractN.View2 rootView) {
        return new FastLoginPresenter(model, rootView);
    }

    public static FastLoginPresenter provideInstance(Provider<EmptyContractN.Model> modelProvider,
                                                     Provider<EmptyContractN.View2> rootViewProvider,
                                                     Provider<RxErrorHandler> mErrorHandlerProvider,
                                                     Provider<Application> mApplicationProvider,
                                                     Provider<ImageLoader> mImageLoaderProvider,
                                                     Provider<AppManager> mAppManagerProvider) {
        // The constructor arguments come first because the member setters below need an existing
        // instance; whether objects are shared between presenters depends on each provider's
        // scope.
        FastLoginPresenter instance = new FastLoginPresenter(modelProvider.get(), rootViewProvider.get());
        // Fields are filled in a fixed order, all before the instance is returned, so a caller
        // never sees a half-filled presenter.
        FastLoginPresenterMembersInjector.injectErrorHandler(instance, mErrorHandlerProvider.get());
        FastLoginPresenterMembersInjector.injectApplication(instance, mApplicationProvider.get());
        FastLoginPresenterMembersInjector.injectImageLoader(instance, mImageLoaderProvider.get());
        FastLoginPresenterMembersInjector.injectAppManager(instance, mAppManagerProvider.get());
        return instance;
    }

    @Override
    public FastLoginPresenter get() {
        // Every call builds a new presenter; the factory keeps no instance of its own.
        return provideInstance(modelProvider, rootViewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
    }
}
