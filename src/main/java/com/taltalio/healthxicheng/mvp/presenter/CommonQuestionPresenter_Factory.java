/*
 * Builds CommonQuestionPresenter objects for dependency injection by holding one Provider per
 * dependency and drawing fresh values from all six each time get() runs. The model and view values
 * go to the presenter's constructor, and the error handler, Application, ImageLoader and
 * AppManager values are then written through the static setters of
 * CommonQuestionPresenter_MembersInjector. create(...) is the static route to a factory, while
 * newInstance(...) builds a presenter from ready model and view values and skips those four
 * setters.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.taltalio.healthxicheng.contract.FaqContract.Model;
import com.taltalio.healthxicheng.contract.FaqContract.View2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CommonQuestionPresenter_Factory implements Factory<CommonQuestionPresenter> {
  private final Provider<Model> modelProvider;

  private final Provider<View2> rootViewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  // Providers are kept as given with no null check; a null one fails only when get() later calls
  // it.
  public CommonQuestionPresenter_Factory(Provider<Model> modelProvider,
      Provider<View2> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider,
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
  public CommonQuestionPresenter get() {
    // No instance is cached, so each call returns a new presenter; whether two presenters share a
    // dependency depends only on what the providers return.
    return provideInstance(modelProvider, rootViewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  public static CommonQuestionPresenter_Factory create(Provider<Model> modelProvider,
      Provider<View2> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new CommonQuestionPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  // Only the two constructor arguments are applied here; the four injected fields keep their
  // defaults until a caller sets them.
  public static CommonQuestionPresenter newInstance(Model model, View2 rootView) {
    return new CommonQuestionPresenter(model, rootView);
  }

  public static CommonQuestionPresenter provideInstance(Provider<Model> modelProvider,
      Provider<View2> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    // Model and view are fetched before construction, so if either provider throws, no presenter
    // is created and no setter runs.
    CommonQuestionPresenter instance = new CommonQuestionPresenter(modelProvider.get(), rootViewProvider.get());
    // The four setters run after the constructor returns, so code inside the constructor cannot
    // rely on these injected values being present.
    CommonQuestionPresenter_MembersInjector.injectErrorHandler(instance, mErrorHandlerProvider.get());
    CommonQuestionPresenter_MembersInjector.injectApplication(instance, mApplicationProvider.get());
    CommonQuestionPresenter_MembersInjector.injectImageLoader(instance, mImageLoaderProvider.get());
    CommonQuestionPresenter_MembersInjector.injectAppManager(instance, mAppManagerProvider.get());
    return instance;
  }
}
