/*
 * Creates IdentifyCodePresenter objects from an EmptyContractA.Model and an EmptyContractA.View2
 * supplied by providers. It then hands the new instance to IdentifyCodePresenterMembersInjector's
 * static setters to fill its error handler, application, image loader and app manager. get() and
 * the static injectPresenter() follow the same path; get() just supplies the providers saved when
 * the factory was made. Nothing is cached, so each call yields a distinct presenter.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.taltalio.healthxicheng.contract.EmptyContractA;

import dagger.internal.Factory;
import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class IdentifyCodePresenterFactory implements Factory<IdentifyCodePresenter> {
  private final Provider<EmptyContractA.Model> modelProvider;

  private final Provider<EmptyContractA.View2> rootViewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public IdentifyCodePresenterFactory(
      Provider<EmptyContractA.Model> modelProvider,
      Provider<EmptyContractA.View2> rootViewProvider,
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

  @Override
  public IdentifyCodePresenter get() {
    // Every call goes back to all six providers, so a provider that creates a new object per call
    // gives each presenter its own copy.
    return injectPresenter(
        modelProvider,
        rootViewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }

  public static IdentifyCodePresenterFactory create(
      Provider<EmptyContractA.Model> modelProvider,
      Provider<EmptyContractA.View2> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new IdentifyCodePresenterFactory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  /**
   * Constructs the presenter without touching the four extra fields, for callers that set them
   * another way.
   */
  public static IdentifyCodePresenter newInstance(
      EmptyContractA.Model model, EmptyContractA.View2 rootView) {
    return new IdentifyCodePresenter(model, rootView);
  }

  public static IdentifyCodePresenter injectPresenter(
      Provider<EmptyContractA.Model> modelProvider,
      Provider<EmptyContractA.View2> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    // The setters need the instance, so field setting has to follow construction; the injected
    // values are therefore absent while IdentifyCodePresenter's constructor runs.
    IdentifyCodePresenter instance = newInstance(modelProvider.get(), rootViewProvider.get());
    // If any provider's get() throws here, the partly filled presenter is dropped and the
    // exception propagates out of get().
    IdentifyCodePresenterMembersInjector.injectErrorHandler(instance, mErrorHandlerProvider.get());
    IdentifyCodePresenterMembersInjector.injectApplication(instance, mApplicationProvider.get());
    IdentifyCodePresenterMembersInjector.injectImageLoader(instance, mImageLoaderProvider.get());
    IdentifyCodePresenterMembersInjector.injectAppManager(instance, mAppManagerProvider.get());
    return instance;
  }
}
