/*
 * Injects four dependencies into a MedicalPresenter that already exists. The injector keeps the
 * error handler, Application, ImageLoader and AppManager providers, and injectMembers(...) pulls
 * one value from each and passes it to the matching static setter. Those setters assign the
 * presenter fields errorHandler, application, imageLoader and appManager directly, so they can
 * also be used alone to set or replace one field.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import dagger.MembersInjector;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

@SuppressWarnings("all")
public final class MedicalPresenter_MembersInjector implements MembersInjector<MedicalPresenter> {
  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public MedicalPresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    // The providers are stored, not their values, and none is checked for null; a null provider
    // only fails when injectMembers(...) calls get() on it.
    errorHandlerProvider = mErrorHandlerProvider;
    applicationProvider = mApplicationProvider;
    imageLoaderProvider = mImageLoaderProvider;
    appManagerProvider = mAppManagerProvider;
  }

  /**
   * The static equivalent of the constructor, exposed through the MembersInjector type so callers
   * can hold it by its interface.
   */
  public static MembersInjector<MedicalPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new MedicalPresenter_MembersInjector(
      mErrorHandlerProvider,
      mApplicationProvider,
      mImageLoaderProvider,
      mAppManagerProvider);
  }

  @Override
  public void injectMembers(MedicalPresenter instance) {
    // The order is error handler, Application, ImageLoader, AppManager; an exception from one
    // provider stops the rest, leaving the presenter partly filled.
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppManager(instance, appManagerProvider.get());
  }

  public static void injectErrorHandler(
      MedicalPresenter instance, RxErrorHandler mErrorHandler) {
    // The value is written as given, without a null check, and any previous handler is replaced.
    instance.errorHandler = mErrorHandler;
  }

  public static void injectApplication(
      MedicalPresenter instance, Application mApplication) {
    instance.application = mApplication;
  }

  public static void injectImageLoader(
      MedicalPresenter instance, com.jess.arms.http.imageloader.ImageLoader mImageLoader) {
    instance.imageLoader = mImageLoader;
  }

  public static void injectAppManager(
      MedicalPresenter instance, com.jess.arms.integration.AppManager mAppManager) {
    // As with the other setters, the field is assigned directly, so it must be visible to this
    // class in the same package.
    instance.appManager = mAppManager;
  }
}
