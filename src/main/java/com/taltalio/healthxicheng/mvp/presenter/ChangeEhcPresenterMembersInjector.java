/*
 * Fills the four framework fields of a ChangeEhcPresenter that has already been constructed.
 * injectMembers takes one value from each stored provider and passes it to a static setter.
 * ChangeEhcPresenterFactory calls the same setters directly with values it already holds. The
 * injector never constructs presenters and keeps no reference to the ones it fills.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ChangeEhcPresenterMembersInjector implements MembersInjector<ChangeEhcPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public ChangeEhcPresenterMembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  /**
   * Builds the same injector as the constructor, typed as the MembersInjector interface.
   */
  public static MembersInjector<ChangeEhcPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new ChangeEhcPresenterMembersInjector(mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  // Injects the framework members into the presenter.
  @Override
  public void injectMembers(ChangeEhcPresenter instance) {
    // The providers are asked in a fixed order: error handler, application, image loader, then app
    // manager. If, for example, the image loader's get() throws, the error handler and application
    // fields are already set and the app manager field stays as it was.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMImageLoader(instance, mImageLoaderProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
  }

  public static void injectMErrorHandler(ChangeEhcPresenter instance,
      RxErrorHandler mErrorHandler) {
    // This is a plain field write with no null check, so the presenter's mErrorHandler must stay
    // visible from this package; making it private would stop this line compiling. Calling the
    // setter again overwrites the earlier value.
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMApplication(ChangeEhcPresenter instance, Application mApplication) {
    // This writes mApplication directly, so it follows the same visibility rule as the error
    // handler setter.
    instance.mApplication = mApplication;
  }

  public static void injectMImageLoader(ChangeEhcPresenter instance, ImageLoader mImageLoader) {
    instance.mImageLoader = mImageLoader;
  }

  public static void injectMAppManager(ChangeEhcPresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }
}
