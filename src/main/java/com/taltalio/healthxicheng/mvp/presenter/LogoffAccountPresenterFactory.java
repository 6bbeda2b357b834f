/*
 * Builds a fully wired LogoffAccountPresenter from six providers. The model and view providers
 * feed the constructor, and the remaining four values are passed afterwards to
 * LogoffAccountPresenterMembersInjector's static injectM… methods. The constructor and create()
 * merely hold the providers, and get() or provideInstance() does all the reading. newInstance()
 * stops after construction.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.taltalio.healthxicheng.contract.EmptyContractE;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LogoffAccountPresenterFactory implements Factory<LogoffAccountPresenter> {
  /**
   * Supplies the constructor's model argument. It is read before the view provider on every build.
   */
  private final Provider<EmptyContractE.Model> modelProvider;

  private final Provider<EmptyContractE.View2> rootViewProvider;

  /**
   * Not needed by the constructor. This provider and the three after it serve the
   * post-construction inject calls.
   */
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  /**
   * Assigns the providers without validation, so a null provider only fails once get() reaches it.
   */
  public LogoffAccountPresenterFactory(
      Provider<EmptyContractE.Model> modelProvider,
      Provider<EmptyContractE.View2> rootViewProvider,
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

  /**
   * Each call runs provideInstance() and so constructs a separate LogoffAccountPresenter.
   */
  @Override
  public LogoffAccountPresenter get() {
    return provideInstance(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  public static LogoffAccountPresenterFactory create(
      Provider<EmptyContractE.Model> modelProvider,
      Provider<EmptyContractE.View2> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new LogoffAccountPresenterFactory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  /**
   * Only runs the constructor. The four values that provideInstance() injects are not set here and
   * must be supplied by the caller some other way.
   */
  public static LogoffAccountPresenter newInstance(
      EmptyContractE.Model model, EmptyContractE.View2 rootView) {
    return new LogoffAccountPresenter(model, rootView);
  }

  public static LogoffAccountPresenter provideInstance(
      Provider<EmptyContractE.Model> modelProvider,
      Provider<EmptyContractE.View2> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    // The model is fetched before the view because Java evaluates arguments left to right. No
    // injected value is available while the constructor runs.
    LogoffAccountPresenter instance =
        new LogoffAccountPresenter(modelProvider.get(), rootViewProvider.get());
    // The four inject calls run in a fixed order, each reading its provider just before use. A
    // provider that throws stops the build, so no presenter is returned.
    LogoffAccountPresenterMembersInjector.injectMErrorHandler(
        instance, mErrorHandlerProvider.get());
    LogoffAccountPresenterMembersInjector.injectMApplication(instance, mApplicationProvider.get());
    LogoffAccountPresenterMembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    LogoffAccountPresenterMembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }
}
