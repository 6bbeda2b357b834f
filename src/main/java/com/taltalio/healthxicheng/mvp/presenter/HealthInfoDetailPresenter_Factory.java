/*
 * Produces HealthInfoDetailPresenter objects on demand from six stored providers. Each get()
 * builds a fresh presenter from the model and view values, then applies the static setters of
 * HealthInfoDetailPresenter_MembersInjector for the error handler, Application, ImageLoader and
 * AppManager. The factory holds no state other than the providers, which are fixed at
 * construction. newInstance(...) is the route that takes plain values instead of providers.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.taltalio.healthxicheng.contract.HealthInfoDetailContract.HealthInfoDetailModel2;
import com.taltalio.healthxicheng.contract.HealthInfoDetailContract.HealthInfoDetailView;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HealthInfoDetailPresenter_Factory implements Factory<HealthInfoDetailPresenter> {
  // The model type here is HealthInfoDetailModel2, and the view type is HealthInfoDetailView, both
  // taken from HealthInfoDetailContract.
  private final Provider<HealthInfoDetailModel2> modelProvider;

  private final Provider<HealthInfoDetailView> rootViewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  // The providers are stored in the order received with no checks; the order passed in must match
  // the parameters, since several share the Provider type but differ in element type.
  public HealthInfoDetailPresenter_Factory(Provider<HealthInfoDetailModel2> modelProvider,
      Provider<HealthInfoDetailView> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.errorHandlerProvider = mErrorHandlerProvider;
    this.applicationProvider = mApplicationProvider;
    this.imageLoaderProvider = mImageLoaderProvider;
    this.appManagerProvider = mAppManagerProvider;
  }

  @Override
  public HealthInfoDetailPresenter get() {
    // Delegates to the static provideInstance(...), so a factory instance and a direct static call
    // produce presenters the same way.
    return provideInstance(modelProvider, rootViewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  // Same parameters as the constructor, and it returns a new factory on every call.
  public static HealthInfoDetailPresenter_Factory create(
      Provider<HealthInfoDetailModel2> modelProvider,
      Provider<HealthInfoDetailView> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    return new HealthInfoDetailPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  // Constructor only, with no field injection. The error handler, application and the ImageLoader and AppManager
  // fields stay null until set separately.
  public static HealthInfoDetailPresenter newInstance(HealthInfoDetailModel2 model,
      HealthInfoDetailView rootView) {
    return new HealthInfoDetailPresenter(model, rootView);
  }

  public static HealthInfoDetailPresenter provideInstance(
      Provider<HealthInfoDetailModel2> modelProvider,
      Provider<HealthInfoDetailView> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    // Both constructor arguments are fetched before the object exists, so a failing model or view
    // provider prevents construction entirely.
    HealthInfoDetailPresenter instance = new HealthInfoDetailPresenter(modelProvider.get(), rootViewProvider.get());
    // Injection starts only after construction, which means the constructor body sees these four
    // fields still unset.
    HealthInfoDetailPresenter_MembersInjector.injectErrorHandler(instance, mErrorHandlerProvider.get());
    HealthInfoDetailPresenter_MembersInjector.injectApplication(instance, mApplicationProvider.get());
    HealthInfoDetailPresenter_MembersInjector.injectImageLoader(instance, mImageLoaderProvider.get());
    HealthInfoDetailPresenter_MembersInjector.injectAppManager(instance, mAppManagerProvider.get());
    // All four setters have run by here, in the same order as the member injector's injectMembers(...).
    return instance;
  }
}
