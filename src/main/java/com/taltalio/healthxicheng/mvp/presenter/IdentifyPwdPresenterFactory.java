/*
 * Creates IdentifyPwdPresenter objects for Dagger from six Providers. The EmptyContractB Model and
 * View2 are handed to the presenter constructor. The error handler, application, image loader and
 * app manager are then set through IdentifyPwdMembersInjector's static setters. get() passes the
 * stored providers to provideInstance, so every get() builds a new presenter, and create() simply
 * wraps the constructor. newInstance is the constructor-only route, without field injection.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.taltalio.healthxicheng.contract.EmptyContractB.Model;
import com.taltalio.healthxicheng.contract.EmptyContractB.View2;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class IdentifyPwdPresenterFactory implements Factory<IdentifyPwdPresenter> {
  /**
   * The model and rootView providers serve the constructor; the other four serve field injection.
   */
  private final Provider<Model> model;

  private final Provider<View2> rootView;

  private final Provider<RxErrorHandler> errorHandler;

  private final Provider<Application> application;

  private final Provider<ImageLoader> imageLoader;

  private final Provider<AppManager> appManager;

  public IdentifyPwdPresenterFactory(
      Provider<Model> modelProvider,
      Provider<View2> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.model = modelProvider;
    this.rootView = rootViewProvider;
    this.errorHandler = mErrorHandlerProvider;
    this.application = mApplicationProvider;
    this.imageLoader = mImageLoaderProvider;
    this.appManager = mAppManagerProvider;
  }

  @Override
  public IdentifyPwdPresenter get() {
    // Produces a distinct presenter per call. Any shared state between presenters comes only from
    // the objects the providers hand out.
    return provideInstance(model, rootView, errorHandler, application, imageLoader, appManager);
  }

  public static IdentifyPwdPresenterFactory create(
      Provider<Model> modelProvider,
      Provider<View2> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new IdentifyPwdPresenterFactory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  /**
   * Supplies just the model and view. The four framework fields remain unset here unless the
   * caller injects them afterwards, for example via IdentifyPwdMembersInjector.injectMembers.
   */
  public static IdentifyPwdPresenter newInstance(
      Model model, View2 rootView) {
    return new IdentifyPwdPresenter(model, rootView);
  }

  public static IdentifyPwdPresenter provideInstance(
      Provider<Model> modelProvider,
      Provider<View2> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    // Field injection follows construction, so the IdentifyPwdPresenter constructor must not
    // depend on errorHandler, application, imageLoader or appManager. The providers are read in
    // the order model, view, then the four fields.
    IdentifyPwdPresenter instance = new IdentifyPwdPresenter(modelProvider.get(), rootViewProvider.get());
    IdentifyPwdMembersInjector.injectErrorHandler(instance, mErrorHandlerProvider.get());
    IdentifyPwdMembersInjector.injectApplication(instance, mApplicationProvider.get());
    IdentifyPwdMembersInjector.injectImageLoader(instance, mImageLoaderProvider.get());
    IdentifyPwdMembersInjector.injectAppManager(instance, mAppManagerProvider.get());
    return instance;
  }
}
