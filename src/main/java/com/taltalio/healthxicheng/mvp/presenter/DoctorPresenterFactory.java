/*
 * Builds DoctorPresenter objects for Dagger in two stages. The model and the view go into the
 * constructor. The error handler, Application, image loader and AppManager are then set through
 * DoctorPresenterMembersInjector's static setters. The constructor only stores the six providers;
 * get() passes them to provideInstance, which resolves them.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import com.taltalio.healthxicheng.contract.DoctorListContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DoctorPresenterFactory implements Factory<DoctorPresenter> {
  private final Provider<DoctorListContract.Model> modelProvider;

  private final Provider<DoctorListContract.View2> rootViewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * The providers are stored without checks. A null provider fails with a NullPointerException
   * only when get() later calls through it.
   */
  public DoctorPresenterFactory(Provider<DoctorListContract.Model> modelProvider, Provider<DoctorListContract.View2> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {  
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.errorHandlerProvider = mErrorHandlerProvider;
    this.applicationProvider = mApplicationProvider;
    this.imageLoaderProvider = mImageLoaderProvider;
    this.appManagerProvider = mAppManagerProvider;
  }

  public static DoctorPresenterFactory create(Provider<DoctorListContract.Model> modelProvider, Provider<DoctorListContract.View2> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    return new DoctorPresenterFactory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  /**
   * Runs the constructor and nothing else, so the four fields that provideInstance sets stay
   * untouched here. A caller taking this path must set them itself, for example through
   * DoctorPresenterMembersInjector.
   */
  public static DoctorPresenter newInstance(DoctorListContract.Model model, DoctorListContract.View2 rootView) {
    return new DoctorPresenter(model, rootView);
  }

  public static DoctorPresenter provideInstance(Provider<DoctorListContract.Model> modelProvider, Provider<DoctorListContract.View2> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    // The model is resolved before the view because Java evaluates constructor arguments left to
    // right. Both are fetched before any field setter runs.
    DoctorPresenter instance = new DoctorPresenter(modelProvider.get(), rootViewProvider.get());
    // The four setters run in a fixed order and store whatever each provider returns, null
    // included, with no check.
    DoctorPresenterMembersInjector.injectErrorHandler(instance, mErrorHandlerProvider.get());
    DoctorPresenterMembersInjector.injectApplication(instance, mApplicationProvider.get());
    DoctorPresenterMembersInjector.injectImageLoader(instance, mImageLoaderProvider.get());
    DoctorPresenterMembersInjector.injectAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  @Override
  public DoctorPresenter get() {
    // Each call reaches the `new` in provideInstance, so two calls return two distinct presenters;
    // the factory itself keeps no instance.
    return provideInstance(modelProvider, rootViewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
