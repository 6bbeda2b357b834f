/*
 * Builds a fully wired FollowDoctorPresenter from six providers. The doctor model and doctor view
 * providers feed the constructor, and the other four values are handed afterwards to
 * FollowDoctorPresenterMembersInjector's static inject methods. The constructor and create() only
 * keep the providers, so all reading happens inside get() or a direct provideInstance() call.
 * newInstance() performs construction alone.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.taltalio.healthxicheng.contract.DoctorContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FollowDoctorPresenterFactory implements Factory<FollowDoctorPresenter> {
  /**
   * Read first, for the constructor's model argument, each time a presenter is built.
   */
  private final Provider<DoctorContract.DoctorModel2> modelProvider;

  private final Provider<DoctorContract.DoctorView> rootViewProvider;

  /**
   * Only used after construction. It, and the three providers below it, feed the injected members
   * rather than the constructor.
   */
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  /**
   * Keeps references to the providers without checking them. Any null provider fails only when a
   * presenter is requested.
   */
  public FollowDoctorPresenterFactory(
      Provider<DoctorContract.DoctorModel2> modelProvider,
      Provider<DoctorContract.DoctorView> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  /**
   * Delegates to provideInstance() with the stored providers, so every call returns a new
   * FollowDoctorPresenter.
   */
  @Override
  public FollowDoctorPresenter get() {
    return provideInstance(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  public static FollowDoctorPresenterFactory create(
      Provider<DoctorContract.DoctorModel2> modelProvider,
      Provider<DoctorContract.DoctorView> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new FollowDoctorPresenterFactory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  /**
   * Skips member injection entirely. The error handler, application, image loader and app manager
   * must be supplied separately before the presenter relies on them.
   */
  public static FollowDoctorPresenter newInstance(
      DoctorContract.DoctorModel2 model, DoctorContract.DoctorView rootView) {
    return new FollowDoctorPresenter(model, rootView);
  }

  public static FollowDoctorPresenter provideInstance(
      Provider<DoctorContract.DoctorModel2> modelProvider,
      Provider<DoctorContract.DoctorView> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    // Arguments are evaluated left to right: the model provider is read first, then the view
    // provider. The constructor then completes before any injected value exists.
    FollowDoctorPresenter instance =
        new FollowDoctorPresenter(modelProvider.get(), rootViewProvider.get());
    // The four values are fetched and injected one at a time in a fixed order. If one provider
    // throws, the presenter built so far is discarded and nothing is returned.
    FollowDoctorPresenterMembersInjector.injectErrorHandler(
        instance, mErrorHandlerProvider.get());
    FollowDoctorPresenterMembersInjector.injectApplication(instance, mApplicationProvider.get());
    FollowDoctorPresenterMembersInjector.injectImageLoader(instance, mImageLoaderProvider.get());
    FollowDoctorPresenterMembersInjector.injectAppManager(instance, mAppManagerProvider.get());
    return instance;
  }
}
