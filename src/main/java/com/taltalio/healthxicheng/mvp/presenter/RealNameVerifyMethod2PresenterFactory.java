/*
 * Builds RealNameVerifyMethod2Presenter objects in two stages: the constructor receives an
 * EmptyContractN0.Model and an EmptyContractN0.View2 from providers, and the four remaining fields
 * are then assigned through RealNameVerifyMethod2PresenterMembersInjector's static setters. The
 * factory keeps its six providers in final fields and reads them only inside get(), which forwards
 * to the static injectPresenter(). No result is stored, so two get() calls give two separate
 * presenters, each holding whatever its providers returned at that moment.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.taltalio.healthxicheng.contract.EmptyContractN0;

import dagger.internal.Factory;
import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class RealNameVerifyMethod2PresenterFactory implements Factory<RealNameVerifyMethod2Presenter> {
  private final Provider<EmptyContractN0.Model> modelProvider;

  private final Provider<EmptyContractN0.View2> rootViewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * The providers are not validated; a null one is accepted here and fails with a
   * NullPointerException on the first get().
   */
  public RealNameVerifyMethod2PresenterFactory(
      Provider<EmptyContractN0.Model> modelProvider,
      Provider<EmptyContractN0.View2> rootViewProvider,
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
  public RealNameVerifyMethod2Presenter get() {
    return injectPresenter(
        modelProvider,
        rootViewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }

  /**
   * Has the same effect as the public constructor, as a static entry point that takes the
   * providers in the same order.
   */
  public static RealNameVerifyMethod2PresenterFactory create(
      Provider<EmptyContractN0.Model> modelProvider,
      Provider<EmptyContractN0.View2> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new RealNameVerifyMethod2PresenterFactory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  /**
   * Skips the field step, so this method does not set the returned presenter's error handler,
   * application, image loader and app manager fields.
   */
  public static RealNameVerifyMethod2Presenter newInstance(
      EmptyContractN0.Model model, EmptyContractN0.View2 rootView) {
    return new RealNameVerifyMethod2Presenter(model, rootView);
  }

  public static RealNameVerifyMethod2Presenter injectPresenter(
      Provider<EmptyContractN0.Model> modelProvider,
      Provider<EmptyContractN0.View2> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    // The model and view are fetched before any field provider, and construction must come before
    // the setters because they write into the returned instance.
    RealNameVerifyMethod2Presenter instance = newInstance(modelProvider.get(), rootViewProvider.get());
    // Fields are set in the same order as in the members injector's injectMembers(), from errorHandler to
    // appManager. Keep the two lists matched when a field is added.
    RealNameVerifyMethod2PresenterMembersInjector.injectErrorHandler(instance, mErrorHandlerProvider.get());
    RealNameVerifyMethod2PresenterMembersInjector.injectApplication(instance, mApplicationProvider.get());
    RealNameVerifyMethod2PresenterMembersInjector.injectImageLoader(instance, mImageLoaderProvider.get());
    RealNameVerifyMethod2PresenterMembersInjector.injectAppManager(instance, mAppManagerProvider.get());
    return instance;
  }
}
