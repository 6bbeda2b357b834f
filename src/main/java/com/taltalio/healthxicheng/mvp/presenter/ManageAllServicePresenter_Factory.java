/*
 * Produces ManageAllServicePresenter objects for Dagger from six stored providers. get() calls
 * provideInstance(...), which builds the presenter from a MedicalServiceContract model and View2
 * view. It then passes error handler, application, ImageLoader and AppManager values to the static
 * inject methods of ManageAllServicePresenter_MembersInjector. Every call builds a new presenter
 * and queries all six providers; create(...) and the constructor merely keep the providers, so a
 * null one fails at the first get().
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.taltalio.healthxicheng.contract.MedicalServiceContract;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ManageAllServicePresenter_Factory
    implements Factory<ManageAllServicePresenter> {
  /**
   * Only this and rootViewProvider reach the presenter constructor; the remaining providers are
   * read after construction.
   */
  private final Provider<MedicalServiceContract.Model> modelProvider;

  private final Provider<MedicalServiceContract.View2> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public ManageAllServicePresenter_Factory(
      Provider<MedicalServiceContract.Model> modelProvider,
      Provider<MedicalServiceContract.View2> rootViewProvider,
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

  @Override
  public ManageAllServicePresenter get() {
    return provideInstance(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  public static ManageAllServicePresenter_Factory create(
      Provider<MedicalServiceContract.Model> modelProvider,
      Provider<MedicalServiceContract.View2> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new ManageAllServicePresenter_Factory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  /**
   * Constructor only: the four framework values are left for the caller to supply.
   */
  public static ManageAllServicePresenter newInstance(
      MedicalServiceContract.Model model, MedicalServiceContract.View2 rootView) {
    return new ManageAllServicePresenter(model, rootView);
  }

  public static ManageAllServicePresenter provideInstance(
      Provider<MedicalServiceContract.Model> modelProvider,
      Provider<MedicalServiceContract.View2> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    // Model is fetched before view because Java evaluates arguments left to right; a throw here
    // means no presenter and no injection.
    ManageAllServicePresenter instance =
        new ManageAllServicePresenter(modelProvider.get(), rootViewProvider.get());
    // Injection comes after construction, so the constructor must not depend on these values; if a
    // later provider throws, the partly injected presenter is never returned.
    ManageAllServicePresenter_MembersInjector.injectErrorHandler(
        instance, mErrorHandlerProvider.get());
    ManageAllServicePresenter_MembersInjector.injectApplication(
        instance, mApplicationProvider.get());
    ManageAllServicePresenter_MembersInjector.injectImageLoader(
        instance, mImageLoaderProvider.get());
    ManageAllServicePresenter_MembersInjector.injectAppManager(
        instance, mAppManagerProvider.get());
    return instance;
  }
}
