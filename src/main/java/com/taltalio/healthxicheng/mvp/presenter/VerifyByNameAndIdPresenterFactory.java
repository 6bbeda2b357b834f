/*
 * Produces VerifyByNameAndIdPresenter objects for Dagger. A RealNameModel and a RealNameView go
 * into the constructor, and four shared objects are set through
 * VerifyByNameAndIdPresenterMembersInjector right after. The six providers are held by the factory
 * and resolved only when get() calls provideInstance. newInstance offers the constructor-only path
 * without those four fields.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import com.taltalio.healthxicheng.contract.RealNameContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class VerifyByNameAndIdPresenterFactory implements Factory<VerifyByNameAndIdPresenter> {
  private final Provider<RealNameContract.RealNameModel> modelProvider;

  private final Provider<RealNameContract.RealNameView> rootViewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * The constructor only saves the providers. No dependency is built and no provider is checked
   * for null at this point.
   */
  public VerifyByNameAndIdPresenterFactory(Provider<RealNameContract.RealNameModel> modelProvider, Provider<RealNameContract.RealNameView> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {  
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.errorHandlerProvider = mErrorHandlerProvider;
    this.applicationProvider = mApplicationProvider;
    this.imageLoaderProvider = mImageLoaderProvider;
    this.appManagerProvider = mAppManagerProvider;
  }

  public static VerifyByNameAndIdPresenterFactory create(Provider<RealNameContract.RealNameModel> modelProvider, Provider<RealNameContract.RealNameView> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    return new VerifyByNameAndIdPresenterFactory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  /**
   * Constructor only. The error handler, Application, image loader and AppManager are not set
   * here, so a presenter made this way needs VerifyByNameAndIdPresenterMembersInjector applied
   * before it is used.
   */
  public static VerifyByNameAndIdPresenter newInstance(RealNameContract.RealNameModel model, RealNameContract.RealNameView rootView) {
    return new VerifyByNameAndIdPresenter(model, rootView);
  }

  public static VerifyByNameAndIdPresenter provideInstance(Provider<RealNameContract.RealNameModel> modelProvider, Provider<RealNameContract.RealNameView> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    // The RealNameModel is fetched before the RealNameView. Both are resolved before any field
    // setter runs, so a throwing provider leaves no half-filled presenter behind to return.
    VerifyByNameAndIdPresenter instance = new VerifyByNameAndIdPresenter(modelProvider.get(), rootViewProvider.get());
    // Field injection has to come after construction. If a later setter's provider throws, the
    // presenter built above is discarded rather than returned.
    VerifyByNameAndIdPresenterMembersInjector.injectErrorHandler(instance, mErrorHandlerProvider.get());
    VerifyByNameAndIdPresenterMembersInjector.injectApplication(instance, mApplicationProvider.get());
    VerifyByNameAndIdPresenterMembersInjector.injectImageLoader(instance, mImageLoaderProvider.get());
    VerifyByNameAndIdPresenterMembersInjector.injectAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  @Override
  public VerifyByNameAndIdPresenter get() {
    // Each call goes through the `new` in provideInstance, so repeated calls yield distinct
    // presenters.
    return provideInstance(modelProvider, rootViewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
