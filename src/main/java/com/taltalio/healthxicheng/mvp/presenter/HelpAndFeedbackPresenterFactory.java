/*
 * Creates HelpAndFeedbackPresenter objects for Dagger from a FeedbackHistoryModel and a
 * FeedbackHistoryView, both passed to the constructor. Four setter calls on
 * HelpAndFeedbackPresenterMembersInjector follow. get() forwards the six stored providers to
 * provideInstance, which resolves all of them on every call. Through that injector the AppManager
 * ends up in the presenter's cacheManager field, not in a field named appManager.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import com.taltalio.healthxicheng.contract.FeedbackHistoryContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class HelpAndFeedbackPresenterFactory implements Factory<HelpAndFeedbackPresenter> {
  private final Provider<FeedbackHistoryContract.FeedbackHistoryModel> modelProvider;

  private final Provider<FeedbackHistoryContract.FeedbackHistoryView> rootViewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * The providers are only stored, never invoked. A broken or null provider surfaces on the first
   * get(), not when the factory is built.
   */
  public HelpAndFeedbackPresenterFactory(Provider<FeedbackHistoryContract.FeedbackHistoryModel> modelProvider, Provider<FeedbackHistoryContract.FeedbackHistoryView> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {  
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.errorHandlerProvider = mErrorHandlerProvider;
    this.applicationProvider = mApplicationProvider;
    this.imageLoaderProvider = mImageLoaderProvider;
    this.appManagerProvider = mAppManagerProvider;
  }

  public static HelpAndFeedbackPresenterFactory create(Provider<FeedbackHistoryContract.FeedbackHistoryModel> modelProvider, Provider<FeedbackHistoryContract.FeedbackHistoryView> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    return new HelpAndFeedbackPresenterFactory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  /**
   * Runs only the constructor. The error handler, Application, image loader and cacheManager
   * fields keep whatever the constructor left in them until someone calls the injector.
   */
  public static HelpAndFeedbackPresenter newInstance(FeedbackHistoryContract.FeedbackHistoryModel model, FeedbackHistoryContract.FeedbackHistoryView rootView) {
    return new HelpAndFeedbackPresenter(model, rootView);
  }

  public static HelpAndFeedbackPresenter provideInstance(Provider<FeedbackHistoryContract.FeedbackHistoryModel> modelProvider, Provider<FeedbackHistoryContract.FeedbackHistoryView> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    // The model and view are fetched before any field setter runs, in argument order. A provider
    // that throws here stops the build before any field is touched.
    HelpAndFeedbackPresenter instance = new HelpAndFeedbackPresenter(modelProvider.get(), rootViewProvider.get());
    // The fields are set after construction, so they are not yet available to code inside the
    // HelpAndFeedbackPresenter constructor.
    HelpAndFeedbackPresenterMembersInjector.injectErrorHandler(instance, mErrorHandlerProvider.get());
    HelpAndFeedbackPresenterMembersInjector.injectApplication(instance, mApplicationProvider.get());
    HelpAndFeedbackPresenterMembersInjector.injectImageLoader(instance, mImageLoaderProvider.get());
    // This call writes the AppManager into the presenter's cacheManager field, because the
    // injector's setter assigns it there.
    HelpAndFeedbackPresenterMembersInjector.injectAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  @Override
  public HelpAndFeedbackPresenter get() {
    // Every call builds and returns a separate presenter. Sharing one across callers depends on
    // how this factory is wrapped, not on the factory.
    return provideInstance(modelProvider, rootViewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
