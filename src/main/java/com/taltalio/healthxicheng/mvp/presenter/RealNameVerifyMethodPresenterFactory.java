/*
 * Supplies RealNameVerifyMethodPresenter objects for Dagger. Six Providers are stored: the
 * EmptyContractF Model and View2 feed the presenter constructor, and the remaining four provide
 * the error handler, application, image loader and app manager. Those four are set after
 * construction via RealNameVerifyMethodMembersInjector's static setters. get() hands the stored
 * providers to provideInstance, so each get() yields a new presenter. create() is a static form of
 * the constructor, and newInstance constructs a presenter without field injection.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.taltalio.healthxicheng.contract.EmptyContractF.Model;
import com.taltalio.healthxicheng.contract.EmptyContractF.View2;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class RealNameVerifyMethodPresenterFactory implements Factory<RealNameVerifyMethodPresenter> {
  /**
   * The first two providers are used in the constructor call; the last four are used only by the
   * setter calls that follow it.
   */
  private final Provider<Model> model;

  private final Provider<View2> rootView;

  private final Provider<RxErrorHandler> errorHandler;

  private final Provider<Application> application;

  private final Provider<ImageLoader> imageLoader;

  private final Provider<AppManager> appManager;

  public RealNameVerifyMethodPresenterFactory(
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
  public RealNameVerifyMethodPresenter get() {
    // Builds a fresh presenter each time. Two presenters share a model, view or framework object
    // only if the providers return the same object.
    return provideInstance(model, rootView, errorHandler, application, imageLoader, appManager);
  }

  public static RealNameVerifyMethodPresenterFactory create(
      Provider<Model> modelProvider,
      Provider<View2> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new RealNameVerifyMethodPresenterFactory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  /**
   * Only the model and view reach the presenter here. The error handler, application, image loader
   * and app manager stay unset until a caller injects them, for example through
   * RealNameVerifyMethodMembersInjector.injectMembers.
   */
  public static RealNameVerifyMethodPresenter newInstance(
      Model model, View2 rootView) {
    return new RealNameVerifyMethodPresenter(model, rootView);
  }

  public static RealNameVerifyMethodPresenter provideInstance(
      Provider<Model> modelProvider,
      Provider<View2> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    // The constructor finishes before any of the four fields is assigned, so constructor logic
    // cannot use them. Provider calls run in the order model, view, error handler, application,
    // image loader, app manager.
    RealNameVerifyMethodPresenter instance = new RealNameVerifyMethodPresenter(modelProvider.get(), rootViewProvider.get());
    RealNameVerifyMethodMembersInjector.injectErrorHandler(instance, mErrorHandlerProvider.get());
    RealNameVerifyMethodMembersInjector.injectApplication(instance, mApplicationProvider.get());
    RealNameVerifyMethodMembersInjector.injectImageLoader(instance, mImageLoaderProvider.get());
    RealNameVerifyMethodMembersInjector.injectAppManager(instance, mAppManagerProvider.get());
    return instance;
  }
}
