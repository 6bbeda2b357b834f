/*
 * Builds ForgetLoginPwdPresenter instances for Dagger. The StubContract model and view providers
 * feed the constructor. After that, the error handler, application, image loader and app manager
 * values go to the static helpers of ForgetLoginPwdPresenter_MembersInjector. The factory caches
 * no presenter, so each get() returns a new one, and newInstance gives a presenter built from the
 * constructor alone.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.taltalio.healthxicheng.contract.StubContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ForgetLoginPwdPresenterFactory implements Factory<ForgetLoginPwdPresenter> {
  /**
   * Supplies the StubContractModel passed as the first constructor argument.
   */
  private final Provider<StubContract.StubContractModel> modelProvider;

  /**
   * Supplies the StubContractView passed as the second constructor argument.
   */
  private final Provider<StubContract.StubContractView> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public ForgetLoginPwdPresenterFactory(
      Provider<StubContract.StubContractModel> modelProvider,
      Provider<StubContract.StubContractView> rootViewProvider,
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
  public ForgetLoginPwdPresenter get() {
    // Routes through the static provideInstance, so building with or without a factory object
    // gives the same wiring.
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  public static ForgetLoginPwdPresenterFactory create(
      Provider<StubContract.StubContractModel> modelProvider,
      Provider<StubContract.StubContractView> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    // Gives the same result as the constructor; the providers are not called until get() or
    // provideInstance runs.
    return new ForgetLoginPwdPresenterFactory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  public static ForgetLoginPwdPresenter newInstance(StubContract.StubContractModel model,
      StubContract.StubContractView rootView) {
    // Skips the four injected fields, which stay at their default null unless a caller fills them
    // afterwards.
    return new ForgetLoginPwdPresenter(model, rootView);
  }

  public static ForgetLoginPwdPresenter provideInstance(
      Provider<StubContract.StubContractModel> modelProvider,
      Provider<StubContract.StubContractView> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    // Construction comes first and field injection after, so the constructor cannot rely on the
    // error handler, application, ImageLoader or AppManager fields. Each provider is asked exactly once per call,
    // in this order, and its result is stored without a null check.
    ForgetLoginPwdPresenter instance = new ForgetLoginPwdPresenter(modelProvider.get(), rootViewProvider.get());
    // The helper class named here is spelled with an underscore, while the injector classes such
    // as ChangeEhcPresenterMembersInjector have none. This reference must match that exact class
    // name.
    ForgetLoginPwdPresenter_MembersInjector.injectErrorHandler(instance, mErrorHandlerProvider.get());
    ForgetLoginPwdPresenter_MembersInjector.injectApplication(instance, mApplicationProvider.get());
    ForgetLoginPwdPresenter_MembersInjector.injectImageLoader(instance, mImageLoaderProvider.get());
    ForgetLoginPwdPresenter_MembersInjector.injectAppManager(instance, mAppManagerProvider.get());
    // The presenter is returned fully wired, and the factory keeps no copy of it.
    return instance;
  }
}
