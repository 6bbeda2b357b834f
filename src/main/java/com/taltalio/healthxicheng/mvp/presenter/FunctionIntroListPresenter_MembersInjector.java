/*
 * Fills four framework fields on an existing FunctionIntroListPresenter from providers it stores.
 * The constructor and create only keep the providers. injectMembers resolves each provider once
 * per call and forwards the result to a static setter that assigns one field. Unlike most
 * presenters in this package, the target fields carry no m prefix, although the parameters still
 * do.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings("unchecked")
public final class FunctionIntroListPresenter_MembersInjector implements MembersInjector<FunctionIntroListPresenter>{
  /**
   * Stored unresolved; the values arrive only when injectMembers runs, so the same injector can
   * fill many presenters.
   */
  private final Provider<RxErrorHandler> errorHandlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<AppManager> appManagerProvider;

  public FunctionIntroListPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    this.errorHandlerProvider = mErrorHandlerProvider;
    this.applicationProvider = mApplicationProvider;
    this.imageLoaderProvider = mImageLoaderProvider;
    this.appManagerProvider = mAppManagerProvider;
  }

  /**
   * Same as the constructor, but returns the MembersInjector interface type.
   */
  public static MembersInjector<FunctionIntroListPresenter> create(Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    return new FunctionIntroListPresenter_MembersInjector(mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  @Override
  public void injectMembers(FunctionIntroListPresenter instance) {
    // Runs the setters in a fixed sequence (error handler, application, image loader, app
    // manager). If a provider fails partway, the earlier fields are already written.
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppManager(instance, appManagerProvider.get());
  }

  public static void injectErrorHandler(FunctionIntroListPresenter instance, RxErrorHandler mErrorHandler) {
    // Writes errorHandler, not mErrorHandler: the parameter name follows the m convention while
    // the field does not. Changing either name means changing this line. No null check is made.
    instance.errorHandler = mErrorHandler;
  }

  public static void injectApplication(FunctionIntroListPresenter instance, Application mApplication) {
    instance.application = mApplication;
  }

  public static void injectImageLoader(FunctionIntroListPresenter instance, ImageLoader mImageLoader) {
    instance.imageLoader = mImageLoader;
  }

  public static void injectAppManager(FunctionIntroListPresenter instance, AppManager mAppManager) {
    instance.appManager = mAppManager;
  }
}
