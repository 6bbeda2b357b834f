/*
 * Constructs SetPasswordPresenter objects for Dagger. get() passes the six providers kept by the
 * constructor or create(...) into provideInstance(...), which calls the constructor with a
 * StubContractC model and view. It then sends error handler, application, ImageLoader and
 * AppManager values to the static inject methods of SetPasswordPresenter_MembersInjector, in that
 * order. No result is cached, so each get() creates a presenter and queries every provider once.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.taltalio.healthxicheng.contract.StubContractC;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SetPasswordPresenter_Factory
    implements Factory<SetPasswordPresenter> {
  /**
   * Paired with rootViewProvider for the constructor call; the other four are consulted only after
   * the object exists.
   */
  private final Provider<StubContractC.StubContractCModel> modelProvider;

  private final Provider<StubContractC.StubContractCView> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  /**
   * Providers are stored without checks; a null one throws NullPointerException on the first
   * get(), not here.
   */
  public SetPasswordPresenter_Factory(
      Provider<StubContractC.StubContractCModel> modelProvider,
      Provider<StubContractC.StubContractCView> rootViewProvider,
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
  public SetPasswordPresenter get() {
    return provideInstance(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  /**
   * Equivalent to the constructor; it stores the same six providers without calling any of them.
   */
  public static SetPasswordPresenter_Factory create(
      Provider<StubContractC.StubContractCModel> modelProvider,
      Provider<StubContractC.StubContractCView> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new SetPasswordPresenter_Factory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  /**
   * Skips field injection entirely, so the resulting presenter lacks the error handler,
   * application, ImageLoader and AppManager values unless the caller sets them.
   */
  public static SetPasswordPresenter newInstance(
      StubContractC.StubContractCModel model, StubContractC.StubContractCView rootView) {
    return new SetPasswordPresenter(model, rootView);
  }

  public static SetPasswordPresenter provideInstance(
      Provider<StubContractC.StubContractCModel> modelProvider,
      Provider<StubContractC.StubContractCView> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    // Left-to-right argument evaluation fetches the model before the view; if either provider
    // throws, no presenter is returned and no inject call happens.
    SetPasswordPresenter instance =
        new SetPasswordPresenter(modelProvider.get(), rootViewProvider.get());
    // Injection comes only after the constructor returns, so the constructor cannot use these four
    // values; a throw from a later provider discards the partly injected object.
    SetPasswordPresenter_MembersInjector.injectErrorHandler(
        instance, mErrorHandlerProvider.get());
    SetPasswordPresenter_MembersInjector.injectApplication(
        instance, mApplicationProvider.get());
    SetPasswordPresenter_MembersInjector.injectImageLoader(
        instance, mImageLoaderProvider.get());
    SetPasswordPresenter_MembersInjector.injectAppManager(
        instance, mAppManagerProvider.get());
    return instance;
  }
}
