/*
 * Creates ShareWebViewPresenter instances from six providers. get constructs a fresh presenter
 * from a StubContractD.StubContractDModel and a StubContractD.StubContractDView. It then writes
 * the error handler, Application, image loader and app manager through
 * ShareWebViewPresenter_MembersInjector's static setters. Each call yields a new object.
 * newInstance performs only the constructor step.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.taltalio.healthxicheng.contract.StubContractD;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings("unchecked")
public final class ShareWebViewPresenter_Factory implements Factory<ShareWebViewPresenter>{
  /**
   * The model and view providers supply constructor arguments. The remaining four supply the
   * fields written after construction.
   */
  private final Provider<StubContractD.StubContractDModel> modelProvider;
  private final Provider<StubContractD.StubContractDView> rootViewProvider;
  private final Provider<RxErrorHandler> errorHandlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<AppManager> appManagerProvider;

  public ShareWebViewPresenter_Factory(Provider<StubContractD.StubContractDModel> modelProvider, Provider<StubContractD.StubContractDView> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.errorHandlerProvider = mErrorHandlerProvider;
    this.applicationProvider = mApplicationProvider;
    this.imageLoaderProvider = mImageLoaderProvider;
    this.appManagerProvider = mAppManagerProvider;
  }

  @Override
  public ShareWebViewPresenter get() {
    // Forwards to the static provideInstance, which resolves every provider anew on each call.
    return provideInstance(modelProvider, rootViewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Static entry point equivalent to the constructor; the providers are stored, not resolved.
   */
  public static ShareWebViewPresenter_Factory create(Provider<StubContractD.StubContractDModel> modelProvider, Provider<StubContractD.StubContractDView> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    return new ShareWebViewPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  /**
   * Skips the four field setters, so those fields keep the constructor's values until someone
   * assigns them.
   */
  public static ShareWebViewPresenter newInstance(StubContractD.StubContractDModel model, StubContractD.StubContractDView rootView) {
    return new ShareWebViewPresenter(model, rootView);
  }

  public static ShareWebViewPresenter provideInstance(Provider<StubContractD.StubContractDModel> modelProvider, Provider<StubContractD.StubContractDView> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    // Construction precedes injection, so the presenter's constructor cannot use the error
    // handler, application, image loader or app manager.
    ShareWebViewPresenter instance = new ShareWebViewPresenter(modelProvider.get(), rootViewProvider.get());
    // Field writes run in the order error handler, application, image loader, app manager. If a
    // provider throws, no presenter is returned to the caller.
    ShareWebViewPresenter_MembersInjector.injectErrorHandler(instance, mErrorHandlerProvider.get());
    ShareWebViewPresenter_MembersInjector.injectApplication(instance, mApplicationProvider.get());
    ShareWebViewPresenter_MembersInjector.injectImageLoader(instance, mImageLoaderProvider.get());
    ShareWebViewPresenter_MembersInjector.injectAppManager(instance, mAppManagerProvider.get());
    return instance;
  }
}
