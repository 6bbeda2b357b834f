/*
 * Produces FeedbackDetailPresenter instances: the presenter is constructed from a
 * FeedbackDetailContract model and View2 taken from providers, and then its four framework fields
 * are set through the static setters of FeedbackDetailMembersInjector. The factory holds only the
 * six providers, fixed at construction, and does no caching, so every get() runs the whole build
 * again and returns a new object. newInstance() performs only the constructor step and leaves the
 * four fields for the caller to fill.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.taltalio.healthxicheng.contract.FeedbackDetailContract;

import dagger.internal.Factory;
import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FeedbackDetailPresenterFactory implements Factory<FeedbackDetailPresenter> {
  private final Provider<FeedbackDetailContract.Model> modelProvider;

  private final Provider<FeedbackDetailContract.View2> rootViewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Keeps the providers exactly as passed and fetches nothing here, so creating the factory is
   * cheap and a faulty provider is only noticed when get() runs.
   */
  public FeedbackDetailPresenterFactory(
      Provider<FeedbackDetailContract.Model> modelProvider,
      Provider<FeedbackDetailContract.View2> rootViewProvider,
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
   * Passes the stored providers to the static injectPresenter() so both entry points share one
   * build sequence.
   */
  @Override
  public FeedbackDetailPresenter get() {
    return injectPresenter(
        modelProvider,
        rootViewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }

  public static FeedbackDetailPresenterFactory create(
      Provider<FeedbackDetailContract.Model> modelProvider,
      Provider<FeedbackDetailContract.View2> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new FeedbackDetailPresenterFactory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  /**
   * Only runs the presenter constructor; errorHandler, application, imageLoader and appManager
   * stay at whatever the constructor leaves them.
   */
  public static FeedbackDetailPresenter newInstance(
      FeedbackDetailContract.Model model, FeedbackDetailContract.View2 rootView) {
    return new FeedbackDetailPresenter(model, rootView);
  }

  public static FeedbackDetailPresenter injectPresenter(
      Provider<FeedbackDetailContract.Model> modelProvider,
      Provider<FeedbackDetailContract.View2> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    // Java evaluates arguments left to right, so the model provider is queried before the view
    // provider; the model and view are the only values the constructor receives.
    FeedbackDetailPresenter instance = newInstance(modelProvider.get(), rootViewProvider.get());
    // The order errorHandler, application, imageLoader, appManager matches
    // FeedbackDetailMembersInjector. Keep them in step if either list changes.
    FeedbackDetailMembersInjector.injectErrorHandler(instance, mErrorHandlerProvider.get());
    FeedbackDetailMembersInjector.injectApplication(instance, mApplicationProvider.get());
    FeedbackDetailMembersInjector.injectImageLoader(instance, mImageLoaderProvider.get());
    FeedbackDetailMembersInjector.injectAppManager(instance, mAppManagerProvider.get());
    return instance;
  }
}
