/*
 * Sets the error handler, application, image loader and app manager fields on a
 * FeedbackDetailPresenter that already exists. A constructed injector keeps one Provider per
 * field. injectMembers asks each provider for a value and routes it through the matching public
 * static setter. The setters can also be called on their own with values obtained elsewhere,
 * bypassing the providers entirely.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FeedbackDetailMembersInjector implements MembersInjector<FeedbackDetailPresenter> {
  private final Provider<RxErrorHandler> errorHandler;

  private final Provider<Application> application;

  private final Provider<ImageLoader> imageLoader;

  private final Provider<AppManager> appManager;

  public FeedbackDetailMembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    // Only the providers are stored here; no value is fetched until injectMembers runs.
    this.errorHandler = mErrorHandlerProvider;
    this.application = mApplicationProvider;
    this.imageLoader = mImageLoaderProvider;
    this.appManager = mAppManagerProvider;
  }

  public static MembersInjector<FeedbackDetailPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new FeedbackDetailMembersInjector(mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  @Override
  public void injectMembers(FeedbackDetailPresenter instance) {
    // The lookups happen in a fixed order, one get() per field per call. Re-injecting an existing
    // presenter replaces all four fields with whatever the providers yield at that moment.
    injectErrorHandler(instance, errorHandler.get());
    injectApplication(instance, application.get());
    injectImageLoader(instance, imageLoader.get());
    injectAppManager(instance, appManager.get());
  }

  public static void injectErrorHandler(FeedbackDetailPresenter instance,
      RxErrorHandler mErrorHandler) {
    // This is a plain field assignment, so a null argument is stored unchanged.
    // FeedbackDetailPresenter's field has to remain visible from this package for the assignment
    // to compile.
    instance.errorHandler = mErrorHandler;
  }

  public static void injectApplication(FeedbackDetailPresenter instance,
      Application mApplication) {
    instance.application = mApplication;
  }

  public static void injectImageLoader(FeedbackDetailPresenter instance,
      ImageLoader mImageLoader) {
    instance.imageLoader = mImageLoader;
  }

  public static void injectAppManager(FeedbackDetailPresenter instance, AppManager mAppManager) {
    instance.appManager = mAppManager;
  }
}
