/*
 * Writes four shared fields onto a CheckoutPresenter that already exists: the error handler, the
 * Application, the image loader and the app manager. The constructor and create only store the
 * providers. Nothing is resolved until injectMembers runs, which asks each provider once and
 * passes the value to the matching static setter. The static setters also work on their own, so a
 * factory that builds the presenter itself can fill the same fields without an injector instance.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings("unchecked")
public final class CheckoutPresenter_MembersInjector implements MembersInjector<CheckoutPresenter>{
  /**
   * Providers are kept unresolved, so each injectMembers call fetches values at that moment.
   * Whether repeated calls see the same object depends on how each provider was bound.
   */
  private final Provider<RxErrorHandler> errorHandlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<AppManager> appManagerProvider;

  public CheckoutPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    this.errorHandlerProvider = mErrorHandlerProvider;
    this.applicationProvider = mApplicationProvider;
    this.imageLoaderProvider = mImageLoaderProvider;
    this.appManagerProvider = mAppManagerProvider;
  }

  /**
   * Static entry point that does the same as the constructor but returns the MembersInjector
   * interface type.
   */
  public static MembersInjector<CheckoutPresenter> create(Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    return new CheckoutPresenter_MembersInjector(mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  @Override
  public void injectMembers(CheckoutPresenter instance) {
    // Fields are filled in a fixed order: error handler, application, image loader, app manager.
    // If a provider throws, the fields written before it stay set and the later ones stay
    // untouched.
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppManager(instance, appManagerProvider.get());
  }

  public static void injectErrorHandler(CheckoutPresenter instance, RxErrorHandler mErrorHandler) {
    // This is a plain assignment with no null check, so a null argument overwrites the field with
    // null. The target field cannot be private, because this class writes it directly.
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectApplication(CheckoutPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectImageLoader(CheckoutPresenter instance, ImageLoader mImageLoader) {
    instance.mImageLoader = mImageLoader;
  }

  public static void injectAppManager(CheckoutPresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }
}
