/*
 * Builds CheckPresenter objects from six providers that the factory holds. A call to get() goes
 * through createInjected(), which passes the MedicalGuideContract model and View2 to the
 * constructor. It then hands the error handler, application, image loader and app manager to the
 * static setters of CheckPresenter_MembersInjector. The factory keeps only final provider
 * references and never changes them, so it can serve any number of get() calls, each returning a
 * new presenter.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.taltalio.healthxicheng.contract.MedicalGuideContract;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CheckPresenter_Factory implements Factory<CheckPresenter> {
  private final Provider<MedicalGuideContract.Model> modelProvider;

  private final Provider<MedicalGuideContract.View2> rootViewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Stores the providers without querying them, so no dependency is resolved here. A null provider
   * fails only later, when get() calls it.
   */
  public CheckPresenter_Factory(
      Provider<MedicalGuideContract.Model> modelProvider,
      Provider<MedicalGuideContract.View2> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.errorHandlerProvider = mErrorHandlerProvider;
    this.applicationProvider = mApplicationProvider;
    this.imageLoaderProvider = mImageLoaderProvider;
    this.appManagerProvider = mAppManagerProvider;
  }

  @Override
  public CheckPresenter get() {
    // Each call queries every provider once and constructs a fresh presenter. Whether the injected
    // objects are shared between calls depends on the providers, not on this factory.
    return createInjected(modelProvider, rootViewProvider, errorHandlerProvider,
    applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  public static CheckPresenter_Factory create(
      Provider<MedicalGuideContract.Model> modelProvider,
      Provider<MedicalGuideContract.View2> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new CheckPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  /**
   * Constructor-only path: the returned presenter has none of the four framework fields set, so
   * callers must inject them, as createInjected() does.
   */
  public static CheckPresenter newInstance(MedicalGuideContract.Model model, MedicalGuideContract.View2 rootView) {
    return new CheckPresenter(model, rootView);
  }

  public static CheckPresenter createInjected(
      Provider<MedicalGuideContract.Model> modelProvider,
      Provider<MedicalGuideContract.View2> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    // Java evaluates arguments left to right, so the model provider is queried before the view
    // provider.
    CheckPresenter instance = newInstance(modelProvider.get(), rootViewProvider.get());
    // These fields are assigned only after the constructor returns, so the constructor cannot use
    // these four values. If any provider throws, the partly built instance is dropped and never
    // returned.
    CheckPresenter_MembersInjector.injectErrorHandler(instance, mErrorHandlerProvider.get());
    CheckPresenter_MembersInjector.injectApplication(instance, mApplicationProvider.get());
    CheckPresenter_MembersInjector.injectImageLoader(instance, mImageLoaderProvider.get());
    CheckPresenter_MembersInjector.injectAppManager(instance, mAppManagerProvider.get());
    return instance;
  }
}
