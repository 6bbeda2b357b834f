/*
 * Builds a fully wired SearchPresenter from a MedicalIndexContract model and view plus four
 * further dependencies. The model and view go to the constructor, and the rest are handed
 * afterwards to SearchPresenterMembersInjector's static injectM… methods. The constructor and
 * create() merely keep the six providers, so nothing is fetched before get() or provideInstance()
 * runs. newInstance() covers construction alone and injects nothing.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.taltalio.healthxicheng.contract.MedicalIndexContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SearchPresenterFactory implements Factory<SearchPresenter> {
  /**
   * Supplies the MedicalIndexModel that becomes the constructor's first argument. It is read
   * before the view provider.
   */
  private final Provider<MedicalIndexContract.MedicalIndexModel> modelProvider;

  private final Provider<MedicalIndexContract.MedicalIndexView> rootViewProvider;

  /**
   * Not passed to the constructor. It is read only during the inject steps, together with the
   * three providers after it.
   */
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  /**
   * Copies the provider references into final fields without null checks. A missing provider shows
   * up as a NullPointerException when a presenter is built.
   */
  public SearchPresenterFactory(
      Provider<MedicalIndexContract.MedicalIndexModel> modelProvider,
      Provider<MedicalIndexContract.MedicalIndexView> rootViewProvider,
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
   * Forwards the stored providers to provideInstance(), so each call yields a freshly constructed
   * SearchPresenter.
   */
  @Override
  public SearchPresenter get() {
    return provideInstance(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  public static SearchPresenterFactory create(
      Provider<MedicalIndexContract.MedicalIndexModel> modelProvider,
      Provider<MedicalIndexContract.MedicalIndexView> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new SearchPresenterFactory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  /**
   * Calls the constructor and returns at once. The four values provideInstance() would inject are
   * not set, so the caller is responsible for them.
   */
  public static SearchPresenter newInstance(
      MedicalIndexContract.MedicalIndexModel model, MedicalIndexContract.MedicalIndexView rootView) {
    return new SearchPresenter(model, rootView);
  }

  public static SearchPresenter provideInstance(
      Provider<MedicalIndexContract.MedicalIndexModel> modelProvider,
      Provider<MedicalIndexContract.MedicalIndexView> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    // The model provider is read before the view provider because Java evaluates arguments left to
    // right. The constructor finishes before any of the injected values is requested, so it cannot
    // use them.
    SearchPresenter instance = new SearchPresenter(modelProvider.get(), rootViewProvider.get());
    // The fields are set through SearchPresenterMembersInjector one provider at a time. If any
    // provider throws, no presenter is returned.
    SearchPresenterMembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    // The application, image loader and app manager are then read and injected in that order,
    // after the error handler.
    SearchPresenterMembersInjector.injectMApplication(instance, mApplicationProvider.get());
    SearchPresenterMembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    SearchPresenterMembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }
}
