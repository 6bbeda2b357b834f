/*
 * Fills the error handler, Application, image loader and app manager fields of a
 * CommonQuestionListPresenter from stored providers. The constructor or create records the four
 * providers. injectMembers then resolves each one and hands the value to a static setter.
 * CommonQuestionListPresenter_Factory calls those same static setters right after it constructs a
 * presenter, so both paths write the fields identically.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings("unchecked")
public final class CommonQuestionListPresenter_MembersInjector implements MembersInjector<CommonQuestionListPresenter>{
  /**
   * Only providers are held, not values; every injectMembers call asks them again.
   */
  private final Provider<RxErrorHandler> errorHandlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<AppManager> appManagerProvider;

  public CommonQuestionListPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    this.errorHandlerProvider = mErrorHandlerProvider;
    this.applicationProvider = mApplicationProvider;
    this.imageLoaderProvider = mImageLoaderProvider;
    this.appManagerProvider = mAppManagerProvider;
  }

  /**
   * Static entry point equivalent to the constructor, typed as the MembersInjector interface.
   */
  public static MembersInjector<CommonQuestionListPresenter> create(Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    return new CommonQuestionListPresenter_MembersInjector(mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  @Override
  public void injectMembers(CommonQuestionListPresenter instance) {
    // Order is error handler, application, image loader, app manager. An exception from a later
    // provider leaves the earlier fields already assigned.
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppManager(instance, appManagerProvider.get());
  }

  public static void injectErrorHandler(CommonQuestionListPresenter instance, RxErrorHandler mErrorHandler) {
    // This is a direct write to a non-private field with no null check, so passing null clears the
    // field. Renaming the field requires changing this setter.
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectApplication(CommonQuestionListPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectImageLoader(CommonQuestionListPresenter instance, ImageLoader mImageLoader) {
    instance.mImageLoader = mImageLoader;
  }

  public static void injectAppManager(CommonQuestionListPresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }
}
