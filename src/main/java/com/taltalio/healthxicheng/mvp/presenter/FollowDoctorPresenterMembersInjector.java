/*
 * Fills the error handler, application, image loader and app manager fields of an existing
 * FollowDoctorPresenter from four stored providers. injectMembers asks each provider once and
 * hands the value to a static setter. Callers that already hold the values can use those setters
 * on their own. Nothing here creates or retains a presenter.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FollowDoctorPresenterMembersInjector implements MembersInjector<FollowDoctorPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public FollowDoctorPresenterMembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  /**
   * Equivalent to the constructor but returns the MembersInjector interface type.
   */
  public static MembersInjector<FollowDoctorPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new FollowDoctorPresenterMembersInjector(mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  // Injects the framework members into the presenter.
  @Override
  public void injectMembers(FollowDoctorPresenter instance) {
    // These setter names have no m prefix, unlike the injectM names in the ChangeEhc and
    // LogoffAccount injectors. Code that calls them statically must use these exact names.
    injectErrorHandler(instance, mErrorHandlerProvider.get());
    injectApplication(instance, mApplicationProvider.get());
    injectImageLoader(instance, mImageLoaderProvider.get());
    injectAppManager(instance, mAppManagerProvider.get());
  }

  public static void injectErrorHandler(FollowDoctorPresenter instance,
      RxErrorHandler mErrorHandler) {
    // The parameter keeps the mErrorHandler name, but the target is the presenter's errorHandler
    // field, which must be reachable from this package. A repeated call replaces the earlier
    // handler.
    instance.errorHandler = mErrorHandler;
  }

  public static void injectApplication(FollowDoctorPresenter instance,
      Application mApplication) {
    // This writes the application field directly with no null check, under the same
    // package-visibility need.
    instance.application = mApplication;
  }

  public static void injectImageLoader(FollowDoctorPresenter instance,
      ImageLoader mImageLoader) {
    instance.imageLoader = mImageLoader;
  }

  public static void injectAppManager(FollowDoctorPresenter instance,
      AppManager mAppManager) {
    // This is the last of the four writes; when injectMembers runs, the app manager is set only if
    // the three earlier provider calls returned normally.
    instance.appManager = mAppManager;
  }
}
