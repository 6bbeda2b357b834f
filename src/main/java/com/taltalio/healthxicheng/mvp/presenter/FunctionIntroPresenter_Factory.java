/*
 * Creates FunctionIntroPresenter instances from six providers. Each get call constructs a new
 * presenter from a VersionContract.VersionModel and a VersionContract.VersionView. It then assigns
 * the error handler, Application, image loader and app manager through
 * FunctionIntroPresenter_MembersInjector's static setters. Instances are never reused. newInstance
 * performs only the constructor step and leaves the four injected fields unset.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.taltalio.healthxicheng.contract.VersionContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings("unchecked")
public final class FunctionIntroPresenter_Factory implements Factory<FunctionIntroPresenter>{
  /**
   * The first two providers are for constructor arguments. The other four serve the field setters
   * that run after construction.
   */
  private final Provider<VersionContract.VersionModel> modelProvider;
  private final Provider<VersionContract.VersionView> rootViewProvider;
  private final Provider<RxErrorHandler> errorHandlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<AppManager> appManagerProvider;

  public FunctionIntroPresenter_Factory(Provider<VersionContract.VersionModel> modelProvider, Provider<VersionContract.VersionView> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.errorHandlerProvider = mErrorHandlerProvider;
    this.applicationProvider = mApplicationProvider;
    this.imageLoaderProvider = mImageLoaderProvider;
    this.appManagerProvider = mAppManagerProvider;
  }

  @Override
  public FunctionIntroPresenter get() {
    // Delegates to the static provideInstance, so building a presenter needs no factory object,
    // only the providers.
    return provideInstance(modelProvider, rootViewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Static entry point equivalent to the constructor; it stores the six providers without
   * resolving any of them.
   */
  public static FunctionIntroPresenter_Factory create(Provider<VersionContract.VersionModel> modelProvider, Provider<VersionContract.VersionView> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    return new FunctionIntroPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  /**
   * Because this calls only the constructor, the error handler, application, image loader and app
   * manager fields stay as the constructor leaves them. The caller must set them before relying on
   * them.
   */
  public static FunctionIntroPresenter newInstance(VersionContract.VersionModel model, VersionContract.VersionView rootView) {
    return new FunctionIntroPresenter(model, rootView);
  }

  public static FunctionIntroPresenter provideInstance(Provider<VersionContract.VersionModel> modelProvider, Provider<VersionContract.VersionView> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    // Model and view are resolved first, since the constructor needs them. The presenter cannot
    // see the four injected fields until this call has returned.
    FunctionIntroPresenter instance = new FunctionIntroPresenter(modelProvider.get(), rootViewProvider.get());
    // The fields are set in the order error handler, application, image loader, app manager. A
    // provider that throws aborts the build, and no presenter is returned.
    FunctionIntroPresenter_MembersInjector.injectErrorHandler(instance, mErrorHandlerProvider.get());
    FunctionIntroPresenter_MembersInjector.injectApplication(instance, mApplicationProvider.get());
    FunctionIntroPresenter_MembersInjector.injectImageLoader(instance, mImageLoaderProvider.get());
    FunctionIntroPresenter_MembersInjector.injectAppManager(instance, mAppManagerProvider.get());
    return instance;
  }
}
