/*
 * Produces FeedbackListPresenter objects for Dagger. The presenter is built from a FeedbackModel2
 * and a FeedbackView taken from the first two providers. The error handler, application, image
 * loader and app manager are then assigned through the static setters of
 * FeedbackListPresenter_MembersInjector. The factory only stores its six providers. get() passes
 * them to provideInstance, so each get() yields a new presenter, and create() is a static shortcut
 * for the constructor. newInstance runs the constructor alone and leaves field injection to the
 * caller.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.taltalio.healthxicheng.contract.FeedbackContract.FeedbackModel2;
import com.taltalio.healthxicheng.contract.FeedbackContract.FeedbackView;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FeedbackListPresenterFactory implements Factory<FeedbackListPresenter> {
  /**
   * The first two providers are consumed by the presenter constructor; the last four are consumed
   * by the setter calls.
   */
  private final Provider<FeedbackModel2> model;

  private final Provider<FeedbackView> rootView;

  private final Provider<RxErrorHandler> errorHandler;

  private final Provider<Application> application;

  private final Provider<ImageLoader> imageLoader;

  private final Provider<AppManager> appManager;

  public FeedbackListPresenterFactory(
      Provider<FeedbackModel2> modelProvider,
      Provider<FeedbackView> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    this.model = modelProvider;
    this.rootView = rootViewProvider;
    this.errorHandler = mErrorHandlerProvider;
    this.application = mApplicationProvider;
    this.imageLoader = mImageLoaderProvider;
    this.appManager = mAppManagerProvider;
  }

  @Override
  public FeedbackListPresenter get() {
    // This builds a new presenter on every call. Any sharing of the model, view or framework
    // objects between presenters comes from the providers, not from this factory.
    return provideInstance(model, rootView, errorHandler, application, imageLoader, appManager);
  }

  public static FeedbackListPresenterFactory create(
      Provider<FeedbackModel2> modelProvider,
      Provider<FeedbackView> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    return new FeedbackListPresenterFactory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  /**
   * Only the model and view are passed in. The four framework fields are not assigned on this
   * path, so code using it must set them itself before the presenter needs them.
   */
  public static FeedbackListPresenter newInstance(
      FeedbackModel2 model, FeedbackView rootView) {
    return new FeedbackListPresenter(model, rootView);
  }

  public static FeedbackListPresenter provideInstance(
      Provider<FeedbackModel2> modelProvider,
      Provider<FeedbackView> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    // The constructor runs before any field is injected, so the presenter constructor cannot use
    // errorHandler, application, imageLoader or appManager. The providers are queried in the order
    // model, view, error handler, application, image loader, app manager.
    FeedbackListPresenter instance = new FeedbackListPresenter(modelProvider.get(), rootViewProvider.get());
    FeedbackListPresenter_MembersInjector.injectErrorHandler(instance, mErrorHandlerProvider.get());
    FeedbackListPresenter_MembersInjector.injectApplication(instance, mApplicationProvider.get());
    FeedbackListPresenter_MembersInjector.injectImageLoader(instance, mImageLoaderProvider.get());
    FeedbackListPresenter_MembersInjector.injectAppManager(instance, mAppManagerProvider.get());
    return instance;
  }
}
