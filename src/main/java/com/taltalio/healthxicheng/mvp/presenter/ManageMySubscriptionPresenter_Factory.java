/*
 * Builds ManageMySubscriptionPresenter instances from the DataListContract model and View2. get()
 * routes through createInjected(), which queries the model and view providers and constructs the
 * presenter. It then fetches the error handler, application, image loader and app manager and sets
 * them through the static setters of ManageMySubscriptionPresenter_MembersInjector. Only final
 * provider references are held, so the factory stays usable for any number of calls, each
 * returning a new presenter.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.taltalio.healthxicheng.contract.DataListContract;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ManageMySubscriptionPresenter_Factory implements Factory<ManageMySubscriptionPresenter> {
  private final Provider<DataListContract.Model> modelProvider;

  private final Provider<DataListContract.View2> rootViewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Keeps the six providers as given, with no validation; a null one surfaces as an exception only
   * during get().
   */
  public ManageMySubscriptionPresenter_Factory(
      Provider<DataListContract.Model> modelProvider,
      Provider<DataListContract.View2> rootViewProvider,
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
  public ManageMySubscriptionPresenter get() {
    // Each invocation repeats the whole build, querying all six providers once. Whether the
    // resulting presenters share dependencies is decided by the providers.
    return createInjected(modelProvider, rootViewProvider, errorHandlerProvider,
    applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Static wrapper over the constructor; nothing is resolved at this point.
   */
  public static ManageMySubscriptionPresenter_Factory create(
      Provider<DataListContract.Model> modelProvider,
      Provider<DataListContract.View2> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new ManageMySubscriptionPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  /**
   * The returned presenter carries only its model and view, and its four framework fields are not
   * yet assigned.
   */
  public static ManageMySubscriptionPresenter newInstance(DataListContract.Model model, DataListContract.View2 rootView) {
    return new ManageMySubscriptionPresenter(model, rootView);
  }

  public static ManageMySubscriptionPresenter createInjected(
      Provider<DataListContract.Model> modelProvider,
      Provider<DataListContract.View2> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    // Arguments are evaluated left to right, so the DataListContract model is requested before the
    // view.
    ManageMySubscriptionPresenter instance = newInstance(modelProvider.get(), rootViewProvider.get());
    // Injection follows construction, so none of these four values exists while the constructor
    // runs. A throwing provider aborts the build before the instance is returned.
    ManageMySubscriptionPresenter_MembersInjector.injectErrorHandler(instance, mErrorHandlerProvider.get());
    ManageMySubscriptionPresenter_MembersInjector.injectApplication(instance, mApplicationProvider.get());
    ManageMySubscriptionPresenter_MembersInjector.injectImageLoader(instance, mImageLoaderProvider.get());
    ManageMySubscriptionPresenter_MembersInjector.injectAppManager(instance, mAppManagerProvider.get());
    return instance;
  }
}
