/*
 * Injects an error handler, the Application, an image loader and the app manager into an existing
 * RealNameVerifyMethod2Presenter. Callers either build this injector with four providers and call
 * injectMembers(), or skip the object and call the static setters with values in hand, as
 * RealNameVerifyMethod2PresenterFactory does right after construction. Each setter is a single
 * field assignment, so the target fields must be reachable from this package.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;
import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class RealNameVerifyMethod2PresenterMembersInjector implements MembersInjector<RealNameVerifyMethod2Presenter> {
  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public RealNameVerifyMethod2PresenterMembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.errorHandlerProvider = mErrorHandlerProvider;
    this.applicationProvider = mApplicationProvider;
    this.imageLoaderProvider = mImageLoaderProvider;
    this.appManagerProvider = mAppManagerProvider;
  }

  public static MembersInjector<RealNameVerifyMethod2Presenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new RealNameVerifyMethod2PresenterMembersInjector(mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  /**
   * Pulls one value per provider on each call; if, say, the image loader provider throws,
   * errorHandler and application are already set while imageLoader and appManager keep their
   * previous values.
   */
  @Override
  public void injectMembers(RealNameVerifyMethod2Presenter instance) {
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppManager(instance, appManagerProvider.get());
  }

  /**
   * Stores the argument as is, null included, replacing any earlier value.
   */
  public static void injectAppManager(RealNameVerifyMethod2Presenter instance,
      AppManager mAppManager) {
    instance.appManager = mAppManager;
  }

  public static void injectApplication(RealNameVerifyMethod2Presenter instance,
      Application mApplication) {
    instance.application = mApplication;
  }

  public static void injectErrorHandler(RealNameVerifyMethod2Presenter instance,
      RxErrorHandler mErrorHandler) {
    instance.errorHandler = mErrorHandler;
  }

  public static void injectImageLoader(RealNameVerifyMethod2Presenter instance,
      ImageLoader mImageLoader) {
    instance.imageLoader = mImageLoader;
  }
}
