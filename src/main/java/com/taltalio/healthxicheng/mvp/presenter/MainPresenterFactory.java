/*
 * Builds MainPresenter instances for Dagger. The TextResultContract model and View2 providers
 * supply the constructor arguments. The error handler, application, image loader and app manager
 * providers are then applied through MainPresenter_MembersInjector's static helpers. No presenter
 * is stored, so each get() creates another, and newInstance returns one built from the constructor
 * alone.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.taltalio.healthxicheng.contract.TextResultContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MainPresenterFactory implements Factory<MainPresenter> {
  /**
   * Supplies the TextResultContract.Model used as the first constructor argument.
   */
  private final Provider<TextResultContract.Model> modelProvider;

  /**
   * Supplies the View2 variant of the text-result view, the second constructor argument.
   */
  private final Provider<TextResultContract.View2> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public MainPresenterFactory(Provider<TextResultContract.Model> modelProvider,
      Provider<TextResultContract.View2> rootViewProvider,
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
  public MainPresenter get() {
    // Forwards the stored providers to the static provideInstance, so both entry points wire the
    // presenter identically.
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  public static MainPresenterFactory create(Provider<TextResultContract.Model> modelProvider,
      Provider<TextResultContract.View2> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    // Equivalent to the constructor; none of the providers is called at this point.
    return new MainPresenterFactory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  public static MainPresenter newInstance(TextResultContract.Model model,
      TextResultContract.View2 rootView) {
    // Leaves the four framework fields at their default null, because no injection step runs here.
    return new MainPresenter(model, rootView);
  }

  public static MainPresenter provideInstance(
      Provider<TextResultContract.Model> modelProvider,
      Provider<TextResultContract.View2> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    // Construction comes first and field injection after, so the constructor cannot rely on the
    // error handler, application, ImageLoader or AppManager fields. Each provider is asked exactly once per call,
    // in this order.
    MainPresenter instance = new MainPresenter(modelProvider.get(), rootViewProvider.get());
    // The helpers named here belong to MainPresenter_MembersInjector, whose name has an
    // underscore, and they are called statically with values already obtained.
    MainPresenter_MembersInjector.injectErrorHandler(instance, mErrorHandlerProvider.get());
    MainPresenter_MembersInjector.injectApplication(instance, mApplicationProvider.get());
    MainPresenter_MembersInjector.injectImageLoader(instance, mImageLoaderProvider.get());
    MainPresenter_MembersInjector.injectAppManager(instance, mAppManagerProvider.get());
    // The presenter is handed back with all four fields assigned, and the factory keeps nothing
    // from the call.
    return instance;
  }
}
