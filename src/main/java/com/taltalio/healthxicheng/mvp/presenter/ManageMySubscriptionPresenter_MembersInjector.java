/*
 * Assigns the error handler, Application, image loader and app manager onto an already built
 * ManageMySubscriptionPresenter. The providers passed to the constructor or create are stored as
 * they are. injectMembers resolves all four and routes each value through a one-field static
 * setter. Factories can call those setters directly after constructing the presenter, which skips
 * creating this injector.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings("unchecked")
public final class ManageMySubscriptionPresenter_MembersInjector implements MembersInjector<ManageMySubscriptionPresenter>{
  /**
   * Providers rather than values, so each injection pass picks up whatever the provider returns at
   * that moment.
   */
  private final Provider<RxErrorHandler> errorHandlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<AppManager> appManagerProvider;

  public ManageMySubscriptionPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    this.errorHandlerProvider = mErrorHandlerProvider;
    this.applicationProvider = mApplicationProvider;
    this.imageLoaderProvider = mImageLoaderProvider;
    this.appManagerProvider = mAppManagerProvider;
  }

  /**
   * Same effect as calling the constructor; the result is typed as the MembersInjector interface.
   */
  public static MembersInjector<ManageMySubscriptionPresenter> create(Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    return new ManageMySubscriptionPresenter_MembersInjector(mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  @Override
  public void injectMembers(ManageMySubscriptionPresenter instance) {
    // The sequence is error handler, application, image loader, app manager. If resolution fails
    // midway, the earlier fields remain assigned and the later ones untouched.
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppManager(instance, appManagerProvider.get());
  }

  public static void injectErrorHandler(ManageMySubscriptionPresenter instance, RxErrorHandler mErrorHandler) {
    // A plain field write with no null check; a null value replaces the existing reference. The
    // field must be accessible from this class, so it cannot be private.
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectApplication(ManageMySubscriptionPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectImageLoader(ManageMySubscriptionPresenter instance, ImageLoader mImageLoader) {
    instance.mImageLoader = mImageLoader;
  }

  public static void injectAppManager(ManageMySubscriptionPresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }
}
