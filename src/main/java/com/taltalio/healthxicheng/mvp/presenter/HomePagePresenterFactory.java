/*
 * Creates HomePagePresenter objects for Dagger from six providers. get() hands the
 * HomeContract.HomeModel and HomeContract.HomeView to the presenter constructor, then injects the
 * error handler, application, image loader and app manager through the static setters of
 * HomePagePresenterMembersInjector. No presenter is cached, so every get() call constructs a new
 * one. newInstance builds one without those four fields.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.taltalio.healthxicheng.contract.HomeContract;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class HomePagePresenterFactory implements dagger.internal.Factory<HomePagePresenter> {
    /**
     * None of the six providers is checked for null; a missing one surfaces as a
     * NullPointerException on the first get(), not during construction.
     */
    private final Provider<HomeContract.HomeModel> modelProvider;
    private final Provider<HomeContract.HomeView> rootViewProvider;
    private final Provider<RxErrorHandler> mErrorHandlerProvider;
    private final Provider<Application> mApplicationProvider;
    private final Provider<ImageLoader> mImageLoaderProvider;
    private final Provider<AppManager> mAppManagerProvider;


    public HomePagePresenterFactory(Provider<HomeContract.HomeModel> modelProvider, Provider<HomeContract.HomeView> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.mErrorHandlerProvider = mErrorHandlerProvider;
        this.mApplicationProvider = mApplicationProvider;
        this.mImageLoaderProvider = mImageLoaderProvider;
        this.mAppManagerProvider = mAppManagerProvider;
    }

    @Override
    public HomePagePresenter get() {
        // All work happens in the static provideInstance, which can also be called directly by
        // code holding the providers.
        return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
    }

    /**
     * Static equivalent of the constructor with no extra logic.
     */
    public static HomePagePresenterFactory create(Provider<HomeContract.HomeModel> modelProvider, Provider<HomeContract.HomeView> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
        return new HomePagePresenterFactory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
    }

    /**
     * Constructor only: the four framework fields are left as HomePagePresenter's constructor sets
     * them until something such as HomePagePresenterMembersInjector.injectMembers fills them.
     */
    public static HomePagePresenter newInstance(HomeContract.HomeModel model, HomeContract.HomeView rootView) {
        return new HomePagePresenter(model, rootView);
    }

    public static HomePagePresenter provideInstance(Provider<HomeContract.HomeModel> modelProvider, Provider<HomeContract.HomeView> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
        // Constructor arguments are fetched first; the field setters need a finished object to
        // write into. Each of the six providers is called once per invocation, so two calls
        // produce two distinct presenters that may still share a scoped dependency.
        HomePagePresenter instance = new HomePagePresenter(modelProvider.get(), rootViewProvider.get());
        // The setters write the presenter's fields directly, which requires those fields to be
        // reachable from this package. An exception from any later provider discards the partly
        // injected presenter.
        HomePagePresenterMembersInjector.setErrorHandler(instance, mErrorHandlerProvider.get());
        HomePagePresenterMembersInjector.setApplication(instance, mApplicationProvider.get());
        HomePagePresenterMembersInjector.setImageLoader(instance, mImageLoaderProvider.get());
        HomePagePresenterMembersInjector.setAppManager(instance, mAppManagerProvider.get());
        return instance;
    }

}
