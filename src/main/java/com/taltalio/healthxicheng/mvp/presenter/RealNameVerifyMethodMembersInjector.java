/*
 * Populates the error handler, application, image loader and app manager fields of a
 * RealNameVerifyMethodPresenter that has already been constructed. The injector stores one
 * Provider per field. injectMembers draws a value from each provider and passes it to the matching
 * public static setter. RealNameVerifyMethodPresenterFactory calls those static setters directly
 * after construction, so field injection follows the same steps whether it starts from this
 * injector or from the factory.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class RealNameVerifyMethodMembersInjector implements MembersInjector<RealNameVerifyMethodPresenter> {
  private final Provider<RxErrorHandler> errorHandler;

  private final Provider<Application> application;

  private final Provider<ImageLoader> imageLoader;

  private final Provider<AppManager> appManager;

  /**
   * Keeps the four providers as given; nothing is fetched from them at construction time.
   */
  public RealNameVerifyMethodMembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.errorHandler = mErrorHandlerProvider;
    this.application = mApplicationProvider;
    this.imageLoader = mImageLoaderProvider;
    this.appManager = mAppManagerProvider;
  }

  public static MembersInjector<RealNameVerifyMethodPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new RealNameVerifyMethodMembersInjector(mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  @Override
  public void injectMembers(RealNameVerifyMethodPresenter instance) {
    // The four lookups repeat on every call, in the order error handler, application, image
    // loader, app manager. A presenter injected more than once ends up holding the values from the
    // most recent call.
    injectErrorHandler(instance, errorHandler.get());
    injectApplication(instance, application.get());
    injectImageLoader(instance, imageLoader.get());
    injectAppManager(instance, appManager.get());
  }

  public static void injectErrorHandler(RealNameVerifyMethodPresenter instance,
      RxErrorHandler mErrorHandler) {
    // The setter assigns the field directly and accepts null without complaint. The presenter's
    // field must stay accessible within this package for the assignment to compile.
    instance.errorHandler = mErrorHandler;
  }

  public static void injectApplication(RealNameVerifyMethodPresenter instance,
      Application mApplication) {
    instance.application = mApplication;
  }

  public static void injectImageLoader(RealNameVerifyMethodPresenter instance,
      ImageLoader mImageLoader) {
    instance.imageLoader = mImageLoader;
  }

  public static void injectAppManager(RealNameVerifyMethodPresenter instance,
      AppManager mAppManager) {
    instance.appManager = mAppManager;
  }
}
