/*
 * Fills in the four framework fields of an AccountInfoPresenter that has already been constructed:
 * the error handler, application, image loader and app manager. An injector instance holds one
 * Provider per field. Its injectMembers pulls a value from each provider and hands it to the
 * matching public static setter. AccountInfoPresenterFactory calls those same static setters right
 * after it runs the presenter constructor, so both paths assign the fields in the same way.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AccountInfoMembersInjector implements MembersInjector<AccountInfoPresenter> {
  /**
   * Each of the four providers is queried only when injectMembers runs, not when the injector is
   * built.
   */
  private final Provider<RxErrorHandler> errorHandler;

  private final Provider<Application> application;

  private final Provider<ImageLoader> imageLoader;

  private final Provider<AppManager> appManager;

  public AccountInfoMembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.errorHandler = mErrorHandlerProvider;
    this.application = mApplicationProvider;
    this.imageLoader = mImageLoaderProvider;
    this.appManager = mAppManagerProvider;
  }

  public static MembersInjector<AccountInfoPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new AccountInfoMembersInjector(mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  @Override
  public void injectMembers(AccountInfoPresenter instance) {
    // The four get() calls run once per injectMembers call, in the order error handler,
    // application, image loader, app manager. Injecting the same presenter twice therefore
    // overwrites all four fields with whatever the providers return the second time.
    injectErrorHandler(instance, errorHandler.get());
    injectApplication(instance, application.get());
    injectImageLoader(instance, imageLoader.get());
    injectAppManager(instance, appManager.get());
  }

  /**
   * This is a direct field assignment with no null check, so a null argument is stored as is. The
   * presenter's errorHandler field must stay accessible from this package for the assignment to
   * compile.
   */
  public static void injectErrorHandler(AccountInfoPresenter instance,
      RxErrorHandler mErrorHandler) {
    instance.errorHandler = mErrorHandler;
  }

  public static void injectApplication(AccountInfoPresenter instance, Application mApplication) {
    instance.application = mApplication;
  }

  public static void injectImageLoader(AccountInfoPresenter instance,
      ImageLoader mImageLoader) {
    instance.imageLoader = mImageLoader;
  }

  public static void injectAppManager(AccountInfoPresenter instance, AppManager mAppManager) {
    instance.appManager = mAppManager;
  }
}
