/*
 * Assigns four framework services to the errorHandler, application, imageLoader and appManager
 * fields of an already constructed FastLoginPresenter. injectMembers() draws the values from
 * providers captured by the constructor or by create(), while the static inject methods take the
 * values directly and work without any injector object. The fields are written by plain assignment
 * from another class, so they cannot be private in FastLoginPresenter.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;
import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FastLoginPresenterMembersInjector implements MembersInjector<FastLoginPresenter> {
  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public FastLoginPresenterMembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.errorHandlerProvider = mErrorHandlerProvider;
    this.applicationProvider = mApplicationProvider;
    this.imageLoaderProvider = mImageLoaderProvider;
    this.appManagerProvider = mAppManagerProvider;
  }

  public static MembersInjector<FastLoginPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new FastLoginPresenterMembersInjector(mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  /**
   * Each call asks every provider again, so whether the presenter gets shared or fresh services
   * depends on what the providers return; a provider that throws leaves the fields before it
   * already set and the later ones untouched.
   */
  @Override
  public void injectMembers(FastLoginPresenter instance) {
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppManager(instance, appManagerProvider.get());
  }

  /**
   * Plain assignment with no check, so null is stored as given.
   */
  public static void injectAppManager(FastLoginPresenter instance, AppManager mAppManager) {
    instance.appManager = mAppManager;
  }

  public static void injectApplication(FastLoginPresenter instance, Application mApplication) {
    instance.application = mApplication;
  }

  public static void injectErrorHandler(FastLoginPresenter instance, RxErrorHandler mErrorHandler) {
    instance.errorHandler = mErrorHandler;
  }

  public static void injectImageLoader(FastLoginPresenter instance, ImageLoader mImageLoader) {
    instance.imageLoader = mImageLoader;
  }
}
