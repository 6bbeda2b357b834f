/*
 * Produces FunctionIntroListPresenter instances wired to the VersionListContract model and view.
 * get() hands all six stored providers to createInjected(). That method builds the presenter from
 * the VersionListModel and VersionListView, then sets the four remaining fields through the static
 * setters of FunctionIntroListPresenter_MembersInjector. Nothing in the factory changes after
 * construction, so each get() call is independent and yields a distinct presenter.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.taltalio.healthxicheng.contract.VersionListContract;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FunctionIntroListPresenter_Factory implements Factory<FunctionIntroListPresenter> {
  private final Provider<VersionListContract.VersionListModel> modelProvider;

  private final Provider<VersionListContract.VersionListView> rootViewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Only saves the six provider references; a null one goes unnoticed until get() dereferences it.
   */
  public FunctionIntroListPresenter_Factory(
      Provider<VersionListContract.VersionListModel> modelProvider,
      Provider<VersionListContract.VersionListView> rootViewProvider,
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
  public FunctionIntroListPresenter get() {
    // A new presenter is built on every call, and each provider is asked for a value again.
    // Sharing of the model, view or framework objects therefore depends entirely on how those
    // providers are scoped.
    return createInjected(modelProvider, rootViewProvider, errorHandlerProvider,
    applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Same effect as the constructor, exposed as a static method; no provider is called.
   */
  public static FunctionIntroListPresenter_Factory create(
      Provider<VersionListContract.VersionListModel> modelProvider,
      Provider<VersionListContract.VersionListView> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new FunctionIntroListPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  /**
   * The result has only its model and view; the four framework fields are still unassigned at this
   * point.
   */
  public static FunctionIntroListPresenter newInstance(VersionListContract.VersionListModel model, VersionListContract.VersionListView rootView) {
    return new FunctionIntroListPresenter(model, rootView);
  }

  public static FunctionIntroListPresenter createInjected(
      Provider<VersionListContract.VersionListModel> modelProvider,
      Provider<VersionListContract.VersionListView> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    // Argument evaluation is left to right, so VersionListModel is obtained before
    // VersionListView.
    FunctionIntroListPresenter instance = newInstance(modelProvider.get(), rootViewProvider.get());
    // These setters run after the constructor has returned, so the constructor cannot depend on
    // these fields. If a provider throws, the exception propagates and the partially set presenter
    // is lost.
    FunctionIntroListPresenter_MembersInjector.injectErrorHandler(instance, mErrorHandlerProvider.get());
    FunctionIntroListPresenter_MembersInjector.injectApplication(instance, mApplicationProvider.get());
    FunctionIntroListPresenter_MembersInjector.injectImageLoader(instance, mImageLoaderProvider.get());
    FunctionIntroListPresenter_MembersInjector.injectAppManager(instance, mAppManagerProvider.get());
    return instance;
  }
}
