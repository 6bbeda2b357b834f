/*
 * Sets the error handler, application, ImageLoader and AppManager of a ForgetLoginPwdPresenter
 * after it has been built. The constructor and create(...) only keep the four providers.
 * injectMembers(...) pulls one value from each and routes it through the static inject methods,
 * which callers may also use directly with values they already hold.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import javax.inject.Provider;

import dagger.MembersInjector;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ForgetLoginPwdPresenter_MembersInjector
        implements MembersInjector<ForgetLoginPwdPresenter> {
  /**
   * Each provider is read once per injectMembers(...) call, never at construction.
   */
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  /**
   * Nothing is checked here; a null provider throws NullPointerException only once
   * injectMembers(...) calls get() on it.
   */
  public ForgetLoginPwdPresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  public static MembersInjector<ForgetLoginPwdPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new ForgetLoginPwdPresenter_MembersInjector(
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  /**
   * Asks each provider for a value on every call, in this order: error handler, application, ImageLoader,
   * AppManager. If one provider throws, the fields before it are already set and the rest are left as
   * they were.
   */
  @Override
  public void injectMembers(ForgetLoginPwdPresenter instance) {
    injectErrorHandler(instance, mErrorHandlerProvider.get());
    injectApplication(instance, mApplicationProvider.get());
    injectImageLoader(instance, mImageLoaderProvider.get());
    injectAppManager(instance, mAppManagerProvider.get());
  }

  /**
   * Parameters carry the m prefix but the presenter fields are errorHandler, application,
   * imageLoader and appManager, so renaming those fields means editing these four assignments.
   */
  public static void injectErrorHandler(
      ForgetLoginPwdPresenter instance, RxErrorHandler mErrorHandler) {
    // A null argument is stored as is, and any value already in the field is replaced.
    instance.errorHandler = mErrorHandler;
  }

  public static void injectApplication(
      ForgetLoginPwdPresenter instance, Application mApplication) {
    instance.application = mApplication;
  }

  public static void injectImageLoader(
      ForgetLoginPwdPresenter instance, ImageLoader mImageLoader) {
    instance.imageLoader = mImageLoader;
  }

  public static void injectAppManager(ForgetLoginPwdPresenter instance, AppManager mAppManager) {
    instance.appManager = mAppManager;
  }
}
