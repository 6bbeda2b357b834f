/*
 * Sets the errorHandler, application, imageLoader and appManager fields on an
 * IdentifyCodePresenter after it has been built. The instance method injectMembers() takes its
 * values from four providers held since construction, while the static setters accept ready
 * values. IdentifyCodePresenterFactory uses the static setters, so they are also usable without
 * creating an instance of this class.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;
import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class IdentifyCodePresenterMembersInjector implements MembersInjector<IdentifyCodePresenter> {
  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public IdentifyCodePresenterMembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.errorHandlerProvider = mErrorHandlerProvider;
    this.applicationProvider = mApplicationProvider;
    this.imageLoaderProvider = mImageLoaderProvider;
    this.appManagerProvider = mAppManagerProvider;
  }

  public static MembersInjector<IdentifyCodePresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new IdentifyCodePresenterMembersInjector(mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  /**
   * Reads the providers in field order on each call and overwrites the fields, so injecting the
   * same presenter twice can swap in new service objects if the providers do not return the same
   * one.
   */
  @Override
  public void injectMembers(IdentifyCodePresenter instance) {
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppManager(instance, appManagerProvider.get());
  }

  /**
   * Assigns directly from another class in the package, which requires the presenter's field to be
   * non-private; a null argument is stored unchanged.
   */
  public static void injectAppManager(IdentifyCodePresenter instance, AppManager mAppManager) {
    instance.appManager = mAppManager;
  }

  public static void injectApplication(IdentifyCodePresenter instance, Application mApplication) {
    instance.application = mApplication;
  }

  public static void injectErrorHandler(IdentifyCodePresenter instance,
      RxErrorHandler mErrorHandler) {
    instance.errorHandler = mErrorHandler;
  }

  public static void injectImageLoader(IdentifyCodePresenter instance, ImageLoader mImageLoader) {
    instance.imageLoader = mImageLoader;
  }
}
