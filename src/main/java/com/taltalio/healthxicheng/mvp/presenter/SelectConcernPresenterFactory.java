/*
 * Builds SelectConcernPresenter instances for Dagger. The SurveyContract model and view providers
 * feed the constructor. The error handler, application, image loader and app manager providers are
 * then passed to SelectConcernPresenter_MembersInjector's static helpers. The factory keeps no
 * presenter between calls, so every get() returns a new instance, and newInstance returns one
 * built only by the constructor.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.taltalio.healthxicheng.contract.SurveyContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SelectConcernPresenterFactory implements Factory<SelectConcernPresenter> {
  /**
   * Supplies the SurveyModel used as the first constructor argument.
   */
  private final Provider<SurveyContract.SurveyModel> modelProvider;

  /**
   * Supplies the SurveyView used as the second constructor argument.
   */
  private final Provider<SurveyContract.SurveyView> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public SelectConcernPresenterFactory(Provider<SurveyContract.SurveyModel> modelProvider,
      Provider<SurveyContract.SurveyView> rootViewProvider,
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
  public SelectConcernPresenter get() {
    // Hands the stored providers to the static provideInstance, so get() and a direct
    // provideInstance call produce identically wired presenters.
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  public static SelectConcernPresenterFactory create(
      Provider<SurveyContract.SurveyModel> modelProvider,
      Provider<SurveyContract.SurveyView> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    // Same result as the constructor; the providers stay uncalled until a presenter is requested.
    return new SelectConcernPresenterFactory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  public static SelectConcernPresenter newInstance(SurveyContract.SurveyModel model,
      SurveyContract.SurveyView rootView) {
    // Runs no field injection, so the error handler, application, image loader and app manager
    // fields are left null for the caller to fill.
    return new SelectConcernPresenter(model, rootView);
  }

  public static SelectConcernPresenter provideInstance(
      Provider<SurveyContract.SurveyModel> modelProvider,
      Provider<SurveyContract.SurveyView> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    // Construction comes first and field injection after, so the constructor cannot rely on the
    // error handler, application, ImageLoader or AppManager fields. Each provider is asked exactly once per call,
    // in this order.
    SelectConcernPresenter instance = new SelectConcernPresenter(modelProvider.get(), rootViewProvider.get());
    // These are static calls into SelectConcernPresenter_MembersInjector, an underscored class
    // name that this reference must match exactly, using values taken from the providers in the
    // order shown.
    SelectConcernPresenter_MembersInjector.injectErrorHandler(instance, mErrorHandlerProvider.get());
    SelectConcernPresenter_MembersInjector.injectApplication(instance, mApplicationProvider.get());
    SelectConcernPresenter_MembersInjector.injectImageLoader(instance, mImageLoaderProvider.get());
    SelectConcernPresenter_MembersInjector.injectAppManager(instance, mAppManagerProvider.get());
    // Returns the presenter with all four fields assigned; nothing from this call is stored in the
    // factory.
    return instance;
  }
}
