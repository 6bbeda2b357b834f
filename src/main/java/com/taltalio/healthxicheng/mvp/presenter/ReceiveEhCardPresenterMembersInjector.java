/*
 * Writes the error handler, application, image loader and app manager into a
 * ReceiveEhCardPresenter. injectMembers() fills all four from stored providers, and each static
 * setter fills one field from a value already built; ReceiveEhCardPresenterFactory uses the
 * setters after running the constructor. Direct assignment means these presenter fields must stay
 * accessible within this package.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Fills the four fields of a ReceiveEhCardPresenter that already exists. It never constructs one,
 * so the constructor must have run before injectMembers() is called.
 */
public final class ReceiveEhCardPresenterMembersInjector implements MembersInjector<ReceiveEhCardPresenter> {
  /**
   * Each of the four providers is queried anew per injectMembers() call. Whether presenters share
   * the returned objects is decided by the providers.
   */
  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Stores the providers unchecked. Passing null here is accepted, and the failure appears later
   * inside injectMembers().
   */
  public ReceiveEhCardPresenterMembersInjector(
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public void injectMembers(ReceiveEhCardPresenter instance) {
    // Runs in a fixed order. An exception from a later provider leaves the earlier fields already
    // assigned on the instance.
    instance.errorHandler = errorHandlerProvider.get();
    instance.application = applicationProvider.get();
    instance.imageLoader = imageLoaderProvider.get();
    instance.appManager = appManagerProvider.get();
  }

  /**
   * Only stores the providers. None of them is read until injectMembers() runs.
   */
  public static MembersInjector<ReceiveEhCardPresenter> create(
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new ReceiveEhCardPresenterMembersInjector(
        errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Sets the field to exactly the value given, null included. The stored providers play no part.
   */
  public static void injectErrorHandler(
      ReceiveEhCardPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(ReceiveEhCardPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(ReceiveEhCardPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(ReceiveEhCardPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}
