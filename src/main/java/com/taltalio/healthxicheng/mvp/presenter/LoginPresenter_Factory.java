/*
 * Builds LoginPresenter objects whose constructor takes a model and view typed by
 * ConcernSurveyContract. The six providers are stored at construction and only queried inside
 * provideInstance. provideInstance passes the model and view to the constructor and then sets the
 * error handler, application, ImageLoader and AppManager through LoginPresenterMembersInjector.
 * Because nothing is cached, each get() yields a separate presenter.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.taltalio.healthxicheng.contract.ConcernSurveyContract.Model;
import com.taltalio.healthxicheng.contract.ConcernSurveyContract.View2;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final Provider<Model> modelProvider;

  private final Provider<View2> rootViewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Stores the providers without calling them, so a failing provider shows up only when a
   * presenter is requested.
   */
  public LoginPresenter_Factory(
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
   * Each call queries all six providers once and returns a new LoginPresenter.
   */
  @Override
  public LoginPresenter get() {
    return provideInstance(
        modelProvider,
        rootViewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }

  public static LoginPresenter_Factory create(
      Provider<Model> modelProvider,
      Provider<View2> rootViewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new LoginPresenter_Factory(modelProvider, rootViewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Constructor only: a presenter from here has its four injected fields unset until they are
   * written separately.
   */
  public static LoginPresenter newInstance(Model model, View2 rootView) {
    return new LoginPresenter(model, rootView);
  }

  public static LoginPresenter provideInstance(
      Provider<Model> modelProvider,
      Provider<View2> rootViewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    // Construction must come first; the four static calls that follow write into this object and
    // need it to exist.
    LoginPresenter instance = new LoginPresenter(modelProvider.get(), rootViewProvider.get());
    LoginPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    LoginPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    LoginPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    LoginPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }
}
