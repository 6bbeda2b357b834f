/*
 * Populates four fields of an existing ShareWebViewPresenter by asking its stored providers for
 * values. The constructor and create(...) both capture the providers, and each injectMembers(...)
 * call fetches a value from every provider and hands it to one static setter per field. The
 * setters write errorHandler, application, imageLoader and appManager directly and can be called
 * without an injector instance.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import dagger.MembersInjector;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

/**
 * Injects the error handler, the application and the ImageLoader and AppManager values into a
 * ShareWebViewPresenter that is already built.
 */
@SuppressWarnings("all")
public final class ShareWebViewPresenter_MembersInjector implements MembersInjector<ShareWebViewPresenter> {
  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Providers are stored as references and are not asked for values until injection, so a provider
   * whose result changes yields different values for later presenters.
   */
  public ShareWebViewPresenter_MembersInjector(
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
   * Static counterpart of the constructor that returns the injector typed as MembersInjector, so callers never
   * need to name this class.
   */
  public static MembersInjector<ShareWebViewPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new ShareWebViewPresenter_MembersInjector(
      mErrorHandlerProvider,
      mApplicationProvider,
      mImageLoaderProvider,
      mAppManagerProvider);
  }

  @Override
  public void injectMembers(ShareWebViewPresenter instance) {
    // Values are fetched and written one at a time; a provider that throws leaves the earlier
    // fields set and the later ones untouched.
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppManager(instance, appManagerProvider.get());
  }

  public static void injectErrorHandler(
      ShareWebViewPresenter instance, RxErrorHandler mErrorHandler) {
    // Overwrites the field with the argument, null included.
    instance.errorHandler = mErrorHandler;
  }

  public static void injectApplication(
      ShareWebViewPresenter instance, Application mApplication) {
    instance.application = mApplication;
  }

  public static void injectImageLoader(
      ShareWebViewPresenter instance, com.jess.arms.http.imageloader.ImageLoader mImageLoader) {
    instance.imageLoader = mImageLoader;
  }

  public static void injectAppManager(
      ShareWebViewPresenter instance, com.jess.arms.integration.AppManager mAppManager) {
    // The field written here is appManager; like the others it must be reachable from this package
    // for the direct assignment to compile.
    instance.appManager = mAppManager;
  }
}
