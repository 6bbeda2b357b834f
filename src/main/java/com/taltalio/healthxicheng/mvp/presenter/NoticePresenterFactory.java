/*
 * Produces NoticePresenter objects for Dagger. get() passes the NoticeContract.Model and
 * NoticeContract.View2 from their providers to the constructor, then sets the error handler,
 * application, image loader and app manager through the static setters of
 * NoticePresenterMembersInjector. Because no presenter is kept, each get() call yields a new one.
 * newInstance is the one route that leaves those four fields unset.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.taltalio.healthxicheng.contract.NoticeContract;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class NoticePresenterFactory implements dagger.internal.Factory<NoticePresenter> {
    /**
     * The providers are stored unchecked; a null provider only throws a NullPointerException once
     * get() uses it.
     */
    private final Provider<NoticeContract.Model> modelProvider;
    private final Provider<NoticeContract.View2> rootViewProvider;
    private final Provider<RxErrorHandler> mErrorHandlerProvider;
    private final Provider<Application> mApplicationProvider;
    private final Provider<ImageLoader> mImageLoaderProvider;
    private final Provider<AppManager> mAppManagerProvider;

    public NoticePresenterFactory(Provider<NoticeContract.Model> modelProvider, Provider<NoticeContract.View2> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.mErrorHandlerProvider = mErrorHandlerProvider;
        this.mApplicationProvider = mApplicationProvider;
        this.mImageLoaderProvider = mImageLoaderProvider;
        this.mAppManagerProvider = mAppManagerProvider;
    }

    @Override
    public NoticePresenter get() {
        // Forwards to the static provideInstance, so callers with the providers in hand can build
        // a presenter without a factory.
        return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
    }

    /**
     * Static form of the constructor; it does nothing more.
     */
    public static NoticePresenterFactory create(Provider<NoticeContract.Model> modelProvider, Provider<NoticeContract.View2> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
        return new NoticePresenterFactory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
    }

    /**
     * Only the constructor runs, so errorHandler, application, imageLoader and appManager keep
     * whatever the NoticePresenter constructor gave them until a caller injects them, for example
     * via NoticePresenterMembersInjector.injectMembers.
     */
    public static NoticePresenter newInstance(NoticeContract.Model model, NoticeContract.View2 rootView) {
        return new NoticePresenter(model, rootView);
    }

    public static NoticePresenter provideInstance(Provider<NoticeContract.Model> modelProvider, Provider<NoticeContract.View2> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
        // Model and view are fetched first as constructor arguments; the four fields can only be
        // assigned after the object exists. Every provider is asked once per call, so repeated
        // calls give separate presenters, possibly sharing a scoped error handler or app manager.
        NoticePresenter instance = new NoticePresenter(modelProvider.get(), rootViewProvider.get());
        // These setters write the presenter's fields directly, so the fields must remain
        // accessible from this package. A provider that throws here abandons the presenter and
        // propagates out of get().
        NoticePresenterMembersInjector.setErrorHandler(instance, mErrorHandlerProvider.get());
        NoticePresenterMembersInjector.setApplication(instance, mApplicationProvider.get());
        NoticePresenterMembersInjector.setImageLoader(instance, mImageLoaderProvider.get());
        NoticePresenterMembersInjector.setAppManager(instance, mAppManagerProvider.get());
        return instance;
    }
}
