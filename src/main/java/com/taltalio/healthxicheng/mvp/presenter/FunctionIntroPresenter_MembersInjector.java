/*
 * Injects an error handler, an Application, an ImageLoader and an AppManager into a
 * FunctionIntroPresenter that has already been constructed. The four providers are captured once
 * by the constructor or create(...), and each injectMembers(...) call draws a value from every
 * provider and hands it to a static setter. Those setters write the presenter's fields
 * errorHandler, application, imageLoader and appManager, and they can also be called on their own
 * to set a single field.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import dagger.MembersInjector;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

@SuppressWarnings("all")
public final class FunctionIntroPresenter_MembersInjector implements MembersInjector<FunctionIntroPresenter> {
  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Only the providers are stored, not their values, so each injection later obtains whatever the
   * providers return at that moment.
   */
  public FunctionIntroPresenter_MembersInjector(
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
   * Wraps the constructor and exposes the result through the MembersInjector interface.
   */
  public static MembersInjector<FunctionIntroPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new FunctionIntroPresenter_MembersInjector(
      mErrorHandlerProvider,
      mApplicationProvider,
      mImageLoaderProvider,
      mAppManagerProvider);
  }

  @Override
  public void injectMembers(FunctionIntroPresenter instance) {
    // The fields are filled one after another, so an exception from any provider leaves the
    // presenter partly injected.
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppManager(instance, appManagerProvider.get());
  }

  public static void injectErrorHandler(
      FunctionIntroPresenter instance, RxErrorHandler mErrorHandler) {
    // The parameter name has an m prefix but the target field does not; the value is assigned
    // unchanged, null included.
    instance.errorHandler = mErrorHandler;
  }

  public static void injectApplication(
      FunctionIntroPresenter instance, Application mApplication) {
    instance.application = mApplication;
  }

  public static void injectImageLoader(
      FunctionIntroPresenter instance, com.jess.arms.http.imageloader.ImageLoader mImageLoader) {
    instance.imageLoader = mImageLoader;
  }

  public static void injectAppManager(
      FunctionIntroPresenter instance, com.jess.arms.integration.AppManager mAppManager) {
    instance.appManager = mAppManager;
  }
}
