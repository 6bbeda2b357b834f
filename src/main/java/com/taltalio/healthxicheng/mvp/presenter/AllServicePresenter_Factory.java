/*
 * Builds a fully wired AllServicePresenter for Dagger from six providers. The model and the view
 * go into the constructor. The error handler, application, ImageLoader and AppManager are then
 * written into the new object through the static setters of AllServicePresenter_MembersInjector.
 * The factory only holds the providers and asks them for values when get() runs, so each call
 * builds a new presenter from whatever the providers return at that moment. newInstance() is the
 * one path that skips the four field writes.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.taltalio.healthxicheng.contract.HealthServiceContract.Model;
import com.taltalio.healthxicheng.contract.HealthServiceContract.View2;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AllServicePresenter_Factory implements Factory<AllServicePresenter> {
  private final Provider<Model> modelProvider;

  private final Provider<View2> rootViewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Only stores the six providers and calls none of them, so a null provider is not noticed here;
   * it fails with a NullPointerException at the first get().
   */
  public AllServicePresenter_Factory(
      Provider<Model> modelProvider,
      Provider<View2> rootViewProvider,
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
   * Delegates to the static provideInstance with the stored providers, so every call makes a
   * separate AllServicePresenter instead of reusing an earlier one.
   */
  @Override
  public AllServicePresenter get() {
    return provideInstance(
        modelProvider,
        rootViewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }

  /**
   * Same result as calling the constructor directly, kept as a static entry point with the
   * identical argument order: model, view, error handler, application, ImageLoader, AppManager.
   */
  public static AllServicePresenter_Factory create(
      Provider<Model> modelProvider,
      Provider<View2> rootViewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new AllServicePresenter_Factory(modelProvider, rootViewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Runs the constructor alone, so the error handler, application, ImageLoader and AppManager
   * fields stay unset until injectMembers or the static inject methods write them.
   */
  public static AllServicePresenter newInstance(Model model, View2 rootView) {
    return new AllServicePresenter(model, rootView);
  }

  public static AllServicePresenter provideInstance(
      Provider<Model> modelProvider,
      Provider<View2> rootViewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    // The presenter must exist before the inject calls can write into it. Java evaluates arguments
    // left to right, so the model provider is queried before the view provider.
    AllServicePresenter instance = new AllServicePresenter(modelProvider.get(), rootViewProvider.get());
    AllServicePresenter_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    AllServicePresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    AllServicePresenter_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    AllServicePresenter_MembersInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }
}
