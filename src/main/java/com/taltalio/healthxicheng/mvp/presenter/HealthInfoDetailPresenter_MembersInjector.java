/*
 * Fills four fields of an already built HealthInfoDetailPresenter from providers held by the
 * injector. injectMembers(...) asks every provider for a value and routes each through a static
 * setter, and HealthInfoDetailPresenter_Factory also calls those setters directly. The AppManager
 * value is written into the presenter field named cacheManager, while the other three go to
 * errorHandler, application and imageLoader.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import dagger.MembersInjector;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

@SuppressWarnings("all")
public final class HealthInfoDetailPresenter_MembersInjector implements MembersInjector<HealthInfoDetailPresenter> {
  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Stores the providers themselves, so every call to injectMembers(...) can obtain current values rather than
   * ones captured at construction.
   */
  public HealthInfoDetailPresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    errorHandlerProvider = mErrorHandlerProvider;
    applicationProvider = mApplicationProvider;
    imageLoaderProvider = mImageLoaderProvider;
    appManagerProvider = mAppManagerProvider;
  }

  /**
   * Returns a new injector on each call, typed through the MembersInjector interface.
   */
  public static MembersInjector<HealthInfoDetailPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new HealthInfoDetailPresenter_MembersInjector(
      mErrorHandlerProvider,
      mApplicationProvider,
      mImageLoaderProvider,
      mAppManagerProvider);
  }

  @Override
  public void injectMembers(HealthInfoDetailPresenter instance) {
    // Providers are asked in a fixed order; a failure partway leaves the earlier fields already
    // assigned on the presenter.
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppManager(instance, appManagerProvider.get());
  }

  public static void injectErrorHandler(
      HealthInfoDetailPresenter instance, RxErrorHandler mErrorHandler) {
    // A plain field write that overwrites any earlier value, so calling injectMembers(...) twice
    // replaces all four fields.
    instance.errorHandler = mErrorHandler;
  }

  public static void injectApplication(
      HealthInfoDetailPresenter instance, Application mApplication) {
    instance.application = mApplication;
  }

  public static void injectImageLoader(
      HealthInfoDetailPresenter instance, com.jess.arms.http.imageloader.ImageLoader mImageLoader) {
    // The ImageLoader value is assigned as given; no null check is made.
    instance.imageLoader = mImageLoader;
  }

  public static void injectAppManager(
      HealthInfoDetailPresenter instance, com.jess.arms.integration.AppManager mAppManager) {
    // The AppManager argument lands in the field cacheManager, not in a field named after
    // AppManager, so code reading it must use that name.
    instance.cacheManager = mAppManager;
  }
}
