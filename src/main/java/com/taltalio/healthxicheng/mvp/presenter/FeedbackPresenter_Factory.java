/*
 * Creates FeedbackPresenter instances for Dagger, using model and view types from
 * PictureUploadContract. get() hands the six stored providers to provideInstance. provideInstance
 * builds the presenter from the model and view, then sets four more fields through
 * FeedbackPresenterMembersInjector. The factory holds no presenter itself, so every get() yields a
 * new object. newInstance() gives a presenter with only the constructor's work done.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.taltalio.healthxicheng.contract.PictureUploadContract.Model;
import com.taltalio.healthxicheng.contract.PictureUploadContract.View2;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FeedbackPresenter_Factory implements Factory<FeedbackPresenter> {
  private final Provider<Model> modelProvider;

  private final Provider<View2> rootViewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Holds the providers as given; no get() is called yet, so the presenter's dependencies are
   * looked up lazily, once per presenter built.
   */
  public FeedbackPresenter_Factory(
      Provider<Model> modelProvider,
      Provider<View2> rootViewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * Each call goes through provideInstance and returns a new presenter. For example, three calls
   * produce three presenters and query each provider three times.
   */
  @Override
  public FeedbackPresenter get() {
    return provideInstance(
        modelProvider,
        rootViewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }

  /**
   * Static counterpart of the constructor with the same six providers in the same order.
   */
  public static FeedbackPresenter_Factory create(
      Provider<Model> modelProvider,
      Provider<View2> rootViewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new FeedbackPresenter_Factory(modelProvider, rootViewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Takes ready values instead of providers and performs no field injection, so the four injected
   * fields start unset.
   */
  public static FeedbackPresenter newInstance(Model model, View2 rootView) {
    return new FeedbackPresenter(model, rootView);
  }

  public static FeedbackPresenter provideInstance(
      Provider<Model> modelProvider,
      Provider<View2> rootViewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    // The constructor receives only model and view. The error handler, application, ImageLoader and AppManager
    // arrive through FeedbackPresenterMembersInjector afterwards, so the constructor must not use
    // them.
    FeedbackPresenter instance = new FeedbackPresenter(modelProvider.get(), rootViewProvider.get());
    // The setters are static and only assign fields, so the order below affects only the order in
    // which the providers are queried.
    FeedbackPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    FeedbackPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    FeedbackPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    FeedbackPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }
}
