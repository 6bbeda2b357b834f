/*
 * Writes the error handler, application, image loader and app manager into LoginPresenter's
 * mErrorHandler, mApplication, mImageLoader and mAppManager fields. This can be done all at once
 * from stored providers through injectMembers(), or field by field through the static setters. The
 * direct field writes require those fields to stay visible to this package.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Fills the four fields of a LoginPresenter that already exists. It never constructs one, so the
 * constructor must have run before injectMembers() is called.
 */
public final class LoginPresenterMembersInjector implements MembersInjector<LoginPresenter> {
  /**
   * Asked for a value on every injectMembers() call. Nothing here caches the result.
   */
  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Stores the four providers unchecked. A null one is only noticed, as a NullPointerException,
   * during injectMembers().
   */
  public LoginPresenterMembersInjector(
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public void injectMembers(LoginPresenter instance) {
    // The order is fixed. If a later provider throws, the fields assigned before it stay set on
    // the presenter.
    instance.mErrorHandler = errorHandlerProvider.get();
    instance.mApplication = applicationProvider.get();
    instance.mImageLoader = imageLoaderProvider.get();
    instance.mAppManager = appManagerProvider.get();
  }

  /**
   * Only stores the providers. None of them is read until injectMembers() runs.
   */
  public static MembersInjector<LoginPresenter> create(
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new LoginPresenterMembersInjector(
        errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Writes mErrorHandler directly with the given value, null included. No provider is consulted.
   */
  public static void injectErrorHandler(LoginPresenter instance, RxErrorHandler errorHandler) {
    instance.mErrorHandler = errorHandler;
  }

  public static void injectApplication(LoginPresenter instance, Application application) {
    instance.mApplication = application;
  }

  public static void injectImageLoader(LoginPresenter instance, ImageLoader imageLoader) {
    instance.mImageLoader = imageLoader;
  }

  public static void injectAppManager(LoginPresenter instance, AppManager appManager) {
    instance.mAppManager = appManager;
  }
}
