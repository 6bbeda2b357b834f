/*
 * Creates CheckoutPresenter instances for the EmptyContractH model and View2 pair. get() delegates
 * to createInjected(), which asks each of the six providers for one value and builds the
 * presenter. It then calls the static setters of CheckoutPresenter_MembersInjector in the order
 * error handler, application, image loader, app manager. The factory holds only final provider
 * references, so repeated get() calls are independent and each one returns a new object.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.taltalio.healthxicheng.contract.EmptyContractH;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Produces CheckoutPresenter objects. The model and view from EmptyContractH go to the
 * constructor, and the other four providers are injected as fields afterwards.
 */
public final class CheckoutPresenter_Factory implements Factory<CheckoutPresenter> {
  private final Provider<EmptyContractH.Model> modelProvider;

  private final Provider<EmptyContractH.View2> rootViewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Keeps references only; no provider is queried until get() runs, and a null provider fails only
   * at that point.
   */
  public CheckoutPresenter_Factory(
      Provider<EmptyContractH.Model> modelProvider,
      Provider<EmptyContractH.View2> rootViewProvider,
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
  public CheckoutPresenter get() {
    // Every call resolves all six providers again, so two calls never return the same presenter.
    // Whether they share the injected objects is up to the providers.
    return createInjected(modelProvider, rootViewProvider, errorHandlerProvider,
    applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Static equivalent of the constructor: it wraps the providers and calls none of them.
   */
  public static CheckoutPresenter_Factory create(
      Provider<EmptyContractH.Model> modelProvider,
      Provider<EmptyContractH.View2> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new CheckoutPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  /**
   * Builds with the constructor alone. The error handler, application, image loader and app
   * manager fields are left unset.
   */
  public static CheckoutPresenter newInstance(EmptyContractH.Model model, EmptyContractH.View2 rootView) {
    return new CheckoutPresenter(model, rootView);
  }

  public static CheckoutPresenter createInjected(
      Provider<EmptyContractH.Model> modelProvider,
      Provider<EmptyContractH.View2> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    // The model provider is queried before the view provider, because Java evaluates arguments
    // left to right.
    CheckoutPresenter instance = newInstance(modelProvider.get(), rootViewProvider.get());
    // Field injection runs only after construction finishes, so the constructor cannot see these
    // values. An exception from any provider here discards the instance instead of returning it.
    CheckoutPresenter_MembersInjector.injectErrorHandler(instance, mErrorHandlerProvider.get());
    CheckoutPresenter_MembersInjector.injectApplication(instance, mApplicationProvider.get());
    CheckoutPresenter_MembersInjector.injectImageLoader(instance, mImageLoaderProvider.get());
    CheckoutPresenter_MembersInjector.injectAppManager(instance, mAppManagerProvider.get());
    return instance;
  }
}
