/*
 * Assigns the framework dependencies of a ManageAllServicePresenter after it has been constructed.
 * injectMembers() pulls one value from each of the four stored providers and passes it to the
 * matching static setter. Each setter writes one field directly: mErrorHandler, mApplication,
 * mImageLoader or mAppManager. Those presenter fields therefore have to keep these names and stay
 * reachable from this package.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ManageAllServicePresenter_MembersInjector implements dagger.MembersInjector<ManageAllServicePresenter> {
  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * No provider is touched during construction; a null provider would only throw once
   * injectMembers() calls it.
   */
  public ManageAllServicePresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.errorHandlerProvider = mErrorHandlerProvider;
    this.applicationProvider = mApplicationProvider;
    this.imageLoaderProvider = mImageLoaderProvider;
    this.appManagerProvider = mAppManagerProvider;
  }

  /**
   * Only wraps the providers. Values are fetched later, at each call to injectMembers().
   */
  public static dagger.MembersInjector<ManageAllServicePresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new ManageAllServicePresenter_MembersInjector(mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  @Override
  public void injectMembers(ManageAllServicePresenter instance) {
    // Values are fetched in the order error handler, application, image loader, app manager. A
    // failure at any step leaves the earlier fields already set and the later ones untouched.
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppManager(instance, appManagerProvider.get());
  }

  /**
   * Overwrites the previous handler without checking for null.
   */
  public static void injectErrorHandler(ManageAllServicePresenter instance, RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectApplication(ManageAllServicePresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectImageLoader(ManageAllServicePresenter instance, ImageLoader mImageLoader) {
    instance.mImageLoader = mImageLoader;
  }

  /**
   * Last of the four assignments; any earlier AppManager on the instance is replaced.
   */
  public static void injectAppManager(ManageAllServicePresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }
}
