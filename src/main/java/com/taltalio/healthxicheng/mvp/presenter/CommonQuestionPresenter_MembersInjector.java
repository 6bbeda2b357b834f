/*
 * Fills the four injectable fields mErrorHandler, mApplication, mImageLoader and mAppManager on a
 * CommonQuestionPresenter that already exists. Each injector holds one Provider per field, and
 * injectMembers(...) asks each one for a value and passes it to the matching static setter.
 * CommonQuestionPresenter_Factory calls those same static setters directly after constructing a
 * presenter, so both paths write the fields the same way.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import dagger.MembersInjector;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

@SuppressWarnings("all")
public final class CommonQuestionPresenter_MembersInjector implements MembersInjector<CommonQuestionPresenter> {
  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public CommonQuestionPresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    // None of the providers is checked for null. Each is first used when injectMembers(...) asks it for a
    // value.
    errorHandlerProvider = mErrorHandlerProvider;
    applicationProvider = mApplicationProvider;
    imageLoaderProvider = mImageLoaderProvider;
    appManagerProvider = mAppManagerProvider;
  }

  /**
   * Takes the same four providers as the constructor but returns the injector typed only as the
   * MembersInjector interface.
   */
  public static MembersInjector<CommonQuestionPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new CommonQuestionPresenter_MembersInjector(
      mErrorHandlerProvider,
      mApplicationProvider,
      mImageLoaderProvider,
      mAppManagerProvider);
  }

  @Override
  public void injectMembers(CommonQuestionPresenter instance) {
    // Values are requested at injection time, in the order error handler, Application,
    // ImageLoader, AppManager; if a later provider throws, the fields already written stay set.
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppManager(instance, appManagerProvider.get());
  }

  /**
   * A direct field write, so the target field must be visible from this package; any earlier value
   * is replaced, and null is stored as given.
   */
  public static void injectErrorHandler(
      CommonQuestionPresenter instance, RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectApplication(
      CommonQuestionPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectImageLoader(
      CommonQuestionPresenter instance, com.jess.arms.http.imageloader.ImageLoader mImageLoader) {
    instance.mImageLoader = mImageLoader;
  }

  public static void injectAppManager(
      CommonQuestionPresenter instance, com.jess.arms.integration.AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }
}
