/*
 * Sets the error handler, application, image loader and app manager on a FullscreenImagePresenter
 * that is already constructed. injectMembers() fetches one value per stored provider and forwards
 * each to the matching static setter. The setters can also be called on their own. Unlike the
 * CheckPresenter setters, these write fields named errorHandler, application, imageLoader and
 * appManager, with no m prefix. Renaming those presenter fields, or making them private, breaks
 * these assignments.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FullscreenImagePresenter_MembersInjector implements dagger.MembersInjector<FullscreenImagePresenter> {
  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * The providers are only stored here and stay unqueried until injectMembers() is called.
   */
  public FullscreenImagePresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.errorHandlerProvider = mErrorHandlerProvider;
    this.applicationProvider = mApplicationProvider;
    this.imageLoaderProvider = mImageLoaderProvider;
    this.appManagerProvider = mAppManagerProvider;
  }

  public static dagger.MembersInjector<FullscreenImagePresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new FullscreenImagePresenter_MembersInjector(mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  @Override
  public void injectMembers(FullscreenImagePresenter instance) {
    // Each call queries all four providers once, in this order, and overwrites any earlier field
    // values on the instance.
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppManager(instance, appManagerProvider.get());
  }

  public static void injectErrorHandler(FullscreenImagePresenter instance, RxErrorHandler mErrorHandler) {
    // Plain field write with no null check; a null handler is stored unchanged.
    instance.errorHandler = mErrorHandler;
  }

  public static void injectApplication(FullscreenImagePresenter instance, Application mApplication) {
    instance.application = mApplication;
  }

  public static void injectImageLoader(FullscreenImagePresenter instance, ImageLoader mImageLoader) {
    instance.imageLoader = mImageLoader;
  }

  /**
   * Replaces any AppManager already held by the instance.
   */
  public static void injectAppManager(FullscreenImagePresenter instance, AppManager mAppManager) {
    instance.appManager = mAppManager;
  }
}
