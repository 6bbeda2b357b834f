/*
 * Creates FullscreenImagePresenter objects for Dagger. The constructor and create(...) store six
 * providers, and get() forwards them to provideInstance(...). That method constructs the presenter
 * from a StubContractB model and view, then hands the error handler, application, ImageLoader and
 * AppManager to the static inject methods of FullscreenImagePresenter_MembersInjector in that
 * order. Every get() call yields a fresh presenter built from fresh provider values, while
 * newInstance(...) covers only the constructor step.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.taltalio.healthxicheng.contract.StubContractB;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FullscreenImagePresenter_Factory
    implements Factory<FullscreenImagePresenter> {
  /**
   * Feeds the constructor together with rootViewProvider; the other four providers are used only
   * after the object exists.
   */
  private final Provider<StubContractB.StubContractBModel> modelProvider;

  private final Provider<StubContractB.StubContractBView> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public FullscreenImagePresenter_Factory(
      Provider<StubContractB.StubContractBModel> modelProvider,
      Provider<StubContractB.StubContractBView> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  @Override
  public FullscreenImagePresenter get() {
    return provideInstance(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  public static FullscreenImagePresenter_Factory create(
      Provider<StubContractB.StubContractBModel> modelProvider,
      Provider<StubContractB.StubContractBView> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new FullscreenImagePresenter_Factory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  /**
   * Does no field injection; a caller wanting the four framework values must pass the result
   * through the inject methods itself.
   */
  public static FullscreenImagePresenter newInstance(
      StubContractB.StubContractBModel model, StubContractB.StubContractBView rootView) {
    return new FullscreenImagePresenter(model, rootView);
  }

  public static FullscreenImagePresenter provideInstance(
      Provider<StubContractB.StubContractBModel> modelProvider,
      Provider<StubContractB.StubContractBView> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    // Arguments are evaluated left to right, model first; a throw from either provider means no
    // presenter and no inject calls.
    FullscreenImagePresenter instance =
        new FullscreenImagePresenter(modelProvider.get(), rootViewProvider.get());
    // Injection follows construction, so code in the FullscreenImagePresenter constructor sees
    // none of these four values; a failing later provider discards the half-built object.
    FullscreenImagePresenter_MembersInjector.injectErrorHandler(
        instance, mErrorHandlerProvider.get());
    FullscreenImagePresenter_MembersInjector.injectApplication(
        instance, mApplicationProvider.get());
    FullscreenImagePresenter_MembersInjector.injectImageLoader(
        instance, mImageLoaderProvider.get());
    FullscreenImagePresenter_MembersInjector.injectAppManager(
        instance, mAppManagerProvider.get());
    return instance;
  }
}
