/*
 * Assigns the error handler, application, image loader and app manager fields of an
 * IdentifyPwdPresenter after it has been constructed. An injector built with four Providers uses
 * injectMembers to fetch one value from each provider and pass it to the corresponding public
 * static setter. IdentifyPwdPresenterFactory invokes the same static setters directly after
 * constructing the presenter, so field injection behaves the same on both routes.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class IdentifyPwdMembersInjector implements MembersInjector<IdentifyPwdPresenter> {
  private final Provider<RxErrorHandler> errorHandler;

  private final Provider<Application> application;

  private final Provider<ImageLoader> imageLoader;

  private final Provider<AppManager> appManager;

  /**
   * Holds the providers without calling them; no value is resolved until injectMembers runs.
   */
  public IdentifyPwdMembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.errorHandler = mErrorHandlerProvider;
    this.application = mApplicationProvider;
    this.imageLoader = mImageLoaderProvider;
    this.appManager = mAppManagerProvider;
  }

  public static MembersInjector<IdentifyPwdPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new IdentifyPwdMembersInjector(mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  @Override
  public void injectMembers(IdentifyPwdPresenter instance) {
    // Every call performs all four lookups again, in the order error handler, application, image
    // loader, app manager. Calling it a second time on one presenter overwrites the fields already
    // set.
    injectErrorHandler(instance, errorHandler.get());
    injectApplication(instance, application.get());
    injectImageLoader(instance, imageLoader.get());
    injectAppManager(instance, appManager.get());
  }

  public static void injectErrorHandler(IdentifyPwdPresenter instance,
      RxErrorHandler mErrorHandler) {
    // The value is written straight into the field, with no null check. The field must stay
    // reachable from this package for the assignment to compile.
    instance.errorHandler = mErrorHandler;
  }

  public static void injectApplication(IdentifyPwdPresenter instance,
      Application mApplication) {
    instance.application = mApplication;
  }

  public static void injectImageLoader(IdentifyPwdPresenter instance,
      ImageLoader mImageLoader) {
    instance.imageLoader = mImageLoader;
  }

  public static void injectAppManager(IdentifyPwdPresenter instance, AppManager mAppManager) {
    instance.appManager = mAppManager;
  }
}
