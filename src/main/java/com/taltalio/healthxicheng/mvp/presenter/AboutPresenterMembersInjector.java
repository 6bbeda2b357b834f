package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.c.e.c_2;
import com.jess.arms.d.f_2;

import f.g_2;
import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Fills the four framework fields of an AboutPresenter already built from its AppUpdateContract
 * model and view.
 */
public final class AboutPresenterMembersInjector implements g_2<AboutPresenter> {
  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<c_2> imageLoaderProvider;

  private final Provider<f_2> appManagerProvider;

  public AboutPresenterMembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<c_2> mImageLoaderProvider,
      Provider<f_2> mAppManagerProvider) {
    this.errorHandlerProvider = mErrorHandlerProvider;
    this.applicationProvider = mApplicationProvider;
    this.imageLoaderProvider = mImageLoaderProvider;
    this.appManagerProvider = mAppManagerProvider;
  }

  public static g_2<AboutPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<c_2> mImageLoaderProvider,
      Provider<f_2> mAppManagerProvider) {
    return new AboutPresenterMembersInjector(mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  /**
   * Each provider is asked once per call. A provider that returns a new object each time gives
   * every injected presenter its own copy.
   */
  @Override
  public void a(AboutPresenter instance) {
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppManager(instance, appManagerProvider.get());
  }

  /**
   * These static setters are shared with AboutPresenterFactory.injectPresenter. Each one assigns
   * the field as given, including null.
   */
  public static void injectAppManager(AboutPresenter instance, f_2 mAppManager) {
    instance.appManager = mAppManager;
  }

  public static void injectApplication(AboutPresenter instance, Application mApplication) {
    instance.application = mApplication;
  }

  public static void injectErrorHandler(AboutPresenter instance, RxErrorHandler mErrorHandler) {
    instance.errorHandler = mErrorHandler;
  }

  public static void injectImageLoader(AboutPresenter instance, c_2 mImageLoader) {
    instance.imageLoader = mImageLoader;
  }
}
