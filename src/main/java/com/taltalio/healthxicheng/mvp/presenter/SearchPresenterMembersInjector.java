/*
 * Fills the four framework fields of an existing SearchPresenter. injectMembers takes one value
 * from each stored provider and passes it to a static setter. Each setter assigns one presenter
 * field directly, and callers that already hold the values may use the setters on their own. No
 * presenter is created or kept.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SearchPresenterMembersInjector implements MembersInjector<SearchPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public SearchPresenterMembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  /**
   * Builds the same injector as the constructor, exposed as MembersInjector.
   */
  public static MembersInjector<SearchPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new SearchPresenterMembersInjector(mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  // Injects the framework members into the presenter.
  @Override
  public void injectMembers(SearchPresenter instance) {
    // The fixed call order means a provider that throws leaves the fields before it set and the
    // ones after it unchanged.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMImageLoader(instance, mImageLoaderProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
  }

  public static void injectMErrorHandler(SearchPresenter instance,
      RxErrorHandler mErrorHandler) {
    // The setter is named injectMErrorHandler, but it assigns the presenter's errorHandler field,
    // which must be accessible from this package. Renaming either the setter or the field needs
    // both sides kept in step.
    instance.errorHandler = mErrorHandler;
  }

  public static void injectMApplication(SearchPresenter instance,
      Application mApplication) {
    // injectMApplication writes the application field, keeping the same split between the setter
    // name and the field name.
    instance.application = mApplication;
  }

  public static void injectMImageLoader(SearchPresenter instance,
      ImageLoader mImageLoader) {
    // injectMImageLoader writes imageLoader directly, with no null check.
    instance.imageLoader = mImageLoader;
  }

  public static void injectMAppManager(SearchPresenter instance,
      AppManager mAppManager) {
    // injectMAppManager writes appManager; a repeated call replaces the earlier manager.
    instance.appManager = mAppManager;
  }
}
