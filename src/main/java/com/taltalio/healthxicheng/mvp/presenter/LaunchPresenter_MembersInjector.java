/*
 * Fills the four framework fields of a LaunchPresenter after it has been constructed: the error
 * handler, application, ImageLoader and AppManager. The injector object reads one value from each
 * stored provider per injectMembers call. The static setters write values that are passed in
 * directly and are the same ones LaunchPresenter_Factory uses. The fields are written from this
 * class, so LaunchPresenter must leave them reachable within the package.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import javax.inject.Provider;

import dagger.MembersInjector;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LaunchPresenter_MembersInjector implements MembersInjector<LaunchPresenter> {
  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Keeps the four providers for later; calling none of them here means a provider is only
   * consulted when a presenter is actually injected.
   */
  public LaunchPresenter_MembersInjector(
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector interface, with the providers in the same
   * order as the constructor.
   */
  public static MembersInjector<LaunchPresenter> create(
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new LaunchPresenter_MembersInjector(errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Order is error handler, application, ImageLoader, AppManager. Each provider is asked once per injection.
   */
  @Override
  public void injectMembers(LaunchPresenter instance) {
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppManager(instance, appManagerProvider.get());
  }

  /**
   * Overwrites the field unconditionally; null is accepted and stored as is.
   */
  public static void injectErrorHandler(LaunchPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(LaunchPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(LaunchPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  /**
   * Last of the four setters; like the others it only assigns and returns nothing.
   */
  public static void injectAppManager(LaunchPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}
