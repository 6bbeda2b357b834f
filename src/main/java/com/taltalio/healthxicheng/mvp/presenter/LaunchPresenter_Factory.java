/*
 * Produces LaunchPresenter objects whose constructor receives a LaunchContractModel and a
 * LaunchView. get() forwards the six stored providers to provideInstance. provideInstance
 * constructs the presenter and then fills the error handler, application, ImageLoader and
 * AppManager fields through LaunchPresenter_MembersInjector's static setters. No instance is
 * cached, so each get() returns a fresh presenter. create() is a static shortcut for the
 * constructor.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.taltalio.healthxicheng.contract.LaunchContract.LaunchContractModel;
import com.taltalio.healthxicheng.contract.LaunchContract.LaunchView;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LaunchPresenter_Factory implements Factory<LaunchPresenter> {
  private final Provider<LaunchContractModel> modelProvider;

  private final Provider<LaunchView> rootViewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Assignment only; the providers are not queried, and a null one surfaces as a
   * NullPointerException only when get() is first called.
   */
  public LaunchPresenter_Factory(
      Provider<LaunchContractModel> modelProvider,
      Provider<LaunchView> rootViewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * Rebuilds from the providers on each call rather than keeping a single LaunchPresenter, so two
   * calls give two distinct presenters.
   */
  @Override
  public LaunchPresenter get() {
    return provideInstance(
        modelProvider,
        rootViewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }

  /**
   * Equivalent to the public constructor, taking the providers in model, view, error handler,
   * application, ImageLoader, AppManager order.
   */
  public static LaunchPresenter_Factory create(
      Provider<LaunchContractModel> modelProvider,
      Provider<LaunchView> rootViewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new LaunchPresenter_Factory(modelProvider, rootViewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Runs only the constructor. The error handler, application, ImageLoader and AppManager fields are not written
   * here, so a presenter made this way still needs member injection before it uses them.
   */
  public static LaunchPresenter newInstance(LaunchContractModel model, LaunchView rootView) {
    return new LaunchPresenter(model, rootView);
  }

  public static LaunchPresenter provideInstance(
      Provider<LaunchContractModel> modelProvider,
      Provider<LaunchView> rootViewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    // Both constructor arguments are fetched before construction, with the model first by Java's
    // argument order. The presenter then exists for the four static setters to write into.
    LaunchPresenter instance = new LaunchPresenter(modelProvider.get(), rootViewProvider.get());
    LaunchPresenter_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    LaunchPresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    LaunchPresenter_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    LaunchPresenter_MembersInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }
}
