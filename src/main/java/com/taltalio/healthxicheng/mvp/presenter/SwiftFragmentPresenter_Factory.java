/*
 * Supplies SwiftFragmentPresenter objects through six stored providers. Each get() takes a model
 * from the StubContractFModel provider and a view from the StubContractFView provider for the
 * constructor, then passes the error handler, Application, ImageLoader and AppManager values to
 * the static inject methods of SwiftFragmentPresenterMembersInjector. create(...) returns a
 * factory over given providers; newInstance(...) takes plain model and view values and runs no
 * inject step.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.taltalio.healthxicheng.contract.StubContractF.StubContractFModel;
import com.taltalio.healthxicheng.contract.StubContractF.StubContractFView;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SwiftFragmentPresenter_Factory implements Factory<SwiftFragmentPresenter> {
  private final Provider<StubContractFModel> modelProvider;

  private final Provider<StubContractFView> rootViewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  // The providers are assigned as given with no null check; one that is null fails only when get()
  // reaches it.
  public SwiftFragmentPresenter_Factory(Provider<StubContractFModel> modelProvider,
      Provider<StubContractFView> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.errorHandlerProvider = mErrorHandlerProvider;
    this.applicationProvider = mApplicationProvider;
    this.imageLoaderProvider = mImageLoaderProvider;
    this.appManagerProvider = mAppManagerProvider;
  }

  @Override
  public SwiftFragmentPresenter get() {
    // Each call goes through provideInstance(...) and yields a separate presenter; the factory
    // keeps no instances.
    return provideInstance(modelProvider, rootViewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  public static SwiftFragmentPresenter_Factory create(Provider<StubContractFModel> modelProvider,
      Provider<StubContractFView> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    return new SwiftFragmentPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  // Uses only the constructor, so the four injected fields of the returned presenter are left at
  // their defaults.
  public static SwiftFragmentPresenter newInstance(StubContractFModel model,
      StubContractFView rootView) {
    return new SwiftFragmentPresenter(model, rootView);
  }

  public static SwiftFragmentPresenter provideInstance(Provider<StubContractFModel> modelProvider,
      Provider<StubContractFView> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    // Model and view are requested first; if either throws, nothing is constructed.
    SwiftFragmentPresenter instance = new SwiftFragmentPresenter(modelProvider.get(), rootViewProvider.get());
    // Injection comes after construction, in the order error handler, Application, ImageLoader,
    // AppManager, so a failing provider here leaves a partly filled presenter that is never
    // returned.
    SwiftFragmentPresenterMembersInjector.injectErrorHandler(instance, mErrorHandlerProvider.get());
    SwiftFragmentPresenterMembersInjector.injectApplication(instance, mApplicationProvider.get());
    SwiftFragmentPresenterMembersInjector.injectImageLoader(instance, mImageLoaderProvider.get());
    SwiftFragmentPresenterMembersInjector.injectAppManager(instance, mAppManagerProvider.get());
    return instance;
  }
}
