/*
 * Builds AboutPresenter objects for the dependency injection graph in two steps: the constructor
 * gets a model and a view from providers, and then four more fields are filled through
 * AboutPresenterMembersInjector's static setters. The six providers are stored at construction and
 * read only when get() runs, so each get() call queries every provider again and yields a fresh
 * presenter. create() and the public constructor build the factory in the same way, and
 * newInstance() runs the constructor step alone.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.taltalio.healthxicheng.contract.AppUpdateContract;

import dagger.internal.Factory;
import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AboutPresenterFactory implements Factory<AboutPresenter> {
  private final Provider<AppUpdateContract.Model> modelProvider;

  private final Provider<AppUpdateContract.View2> rootViewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Stores the providers without checking them; a null provider only shows up as a
   * NullPointerException when get() later calls it.
   */
  public AboutPresenterFactory(
      Provider<AppUpdateContract.Model> modelProvider,
      Provider<AppUpdateContract.View2> rootViewProvider,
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
  public AboutPresenter get() {
    // Delegates to the static path so that callers using the instance and callers using the static
    // method build the presenter the same way.
    return injectPresenter(
        modelProvider,
        rootViewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }

  public static AboutPresenterFactory create(
      Provider<AppUpdateContract.Model> modelProvider,
      Provider<AppUpdateContract.View2> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new AboutPresenterFactory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  public static AboutPresenter newInstance(
      AppUpdateContract.Model model, AppUpdateContract.View2 rootView) {
    return new AboutPresenter(model, rootView);
  }

  public static AboutPresenter injectPresenter(
      Provider<AppUpdateContract.Model> modelProvider,
      Provider<AppUpdateContract.View2> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    // The constructor runs first and the four field values are assigned only after it returns, so
    // AboutPresenter's constructor cannot rely on them.
    AboutPresenter instance = newInstance(modelProvider.get(), rootViewProvider.get());
    // Calls the injector's static methods directly, so no AboutPresenterMembersInjector object is
    // needed; whatever each provider returns, including null, is stored as is.
    AboutPresenterMembersInjector.injectErrorHandler(instance, mErrorHandlerProvider.get());
    AboutPresenterMembersInjector.injectApplication(instance, mApplicationProvider.get());
    AboutPresenterMembersInjector.injectImageLoader(instance, mImageLoaderProvider.get());
    AboutPresenterMembersInjector.injectAppManager(instance, mAppManagerProvider.get());
    return instance;
  }
}
