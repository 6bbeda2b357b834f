/*
 * Populates four framework fields on a SetPasswordPresenter that is already constructed.
 * injectMembers() draws a value from each stored provider and hands it to the matching static
 * setter, and each setter can also be used on its own. The setters target fields named
 * errorHandler, application, imageLoader and appManager, with no m prefix, unlike the
 * CheckPresenter setters. Those fields must keep these names and must not be private to this
 * package.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SetPasswordPresenter_MembersInjector implements dagger.MembersInjector<SetPasswordPresenter> {
  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Stores the providers as passed, without null checks; a missing provider only fails when
   * injectMembers() dereferences it.
   */
  public SetPasswordPresenter_MembersInjector(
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
   * Holds the providers only. Nothing is fetched until injectMembers() runs.
   */
  public static dagger.MembersInjector<SetPasswordPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new SetPasswordPresenter_MembersInjector(mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  /**
   * Injection order is error handler, application, ImageLoader, then AppManager. Each provider is queried once
   * per call, and earlier field values are overwritten.
   */
  @Override
  public void injectMembers(SetPasswordPresenter instance) {
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppManager(instance, appManagerProvider.get());
  }

  /**
   * Direct assignment with no validation, so a null handler is kept as is.
   */
  public static void injectErrorHandler(SetPasswordPresenter instance, RxErrorHandler mErrorHandler) {
    instance.errorHandler = mErrorHandler;
  }

  /**
   * Replaces the application reference held by the instance.
   */
  public static void injectApplication(SetPasswordPresenter instance, Application mApplication) {
    instance.application = mApplication;
  }

  /**
   * Replaces any ImageLoader the instance already holds.
   */
  public static void injectImageLoader(SetPasswordPresenter instance, ImageLoader mImageLoader) {
    instance.imageLoader = mImageLoader;
  }

  /**
   * If a provider earlier in injectMembers() throws, this setter is never reached and the field
   * keeps its old value.
   */
  public static void injectAppManager(SetPasswordPresenter instance, AppManager mAppManager) {
    instance.appManager = mAppManager;
  }
}
