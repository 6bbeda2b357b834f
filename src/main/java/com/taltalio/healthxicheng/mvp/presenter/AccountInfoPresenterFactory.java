/*
 * Builds AccountInfoPresenter objects for Dagger from six Providers. The PersonalInfoContract
 * Model and View2 go to the presenter constructor. The other four providers supply fields that are
 * set afterwards through AccountInfoMembersInjector's static setters. get() forwards the stored
 * providers to provideInstance, so every get() constructs a new presenter, and create() is a
 * static wrapper around the constructor. newInstance is the constructor-only path and performs no
 * field injection.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.taltalio.healthxicheng.contract.PersonalInfoContract.Model;
import com.taltalio.healthxicheng.contract.PersonalInfoContract.View2;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AccountInfoPresenterFactory implements Factory<AccountInfoPresenter> {
  /**
   * The model and rootView providers feed the constructor; the remaining four feed field
   * injection.
   */
  private final Provider<Model> model;

  private final Provider<View2> rootView;

  private final Provider<RxErrorHandler> errorHandler;

  private final Provider<Application> application;

  private final Provider<ImageLoader> imageLoader;

  private final Provider<AppManager> appManager;

  public AccountInfoPresenterFactory(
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
  public AccountInfoPresenter get() {
    // Each call returns a separate presenter object. Whether two presenters share a model, view or
    // handler depends only on what the providers themselves return.
    return provideInstance(model, rootView, errorHandler, application, imageLoader, appManager);
  }

  public static AccountInfoPresenterFactory create(
      Provider<Model> modelProvider,
      Provider<View2> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new AccountInfoPresenterFactory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  /**
   * Passes only the model and view. The error handler, application, image loader and app manager
   * are not set here, so a caller using this path must inject them separately, for example with
   * AccountInfoMembersInjector.injectMembers.
   */
  public static AccountInfoPresenter newInstance(
      Model model, View2 rootView) {
    return new AccountInfoPresenter(model, rootView);
  }

  public static AccountInfoPresenter provideInstance(
      Provider<Model> modelProvider,
      Provider<View2> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    // The model and view are fetched before any field provider is touched. The four fields are
    // assigned only after the constructor returns, so the constructor body cannot rely on
    // errorHandler, application, imageLoader or appManager being set.
    AccountInfoPresenter instance = new AccountInfoPresenter(modelProvider.get(), rootViewProvider.get());
    AccountInfoMembersInjector.injectErrorHandler(instance, mErrorHandlerProvider.get());
    AccountInfoMembersInjector.injectApplication(instance, mApplicationProvider.get());
    AccountInfoMembersInjector.injectImageLoader(instance, mImageLoaderProvider.get());
    AccountInfoMembersInjector.injectAppManager(instance, mAppManagerProvider.get());
    return instance;
  }
}
