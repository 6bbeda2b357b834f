/*
 * Fills a SettingPresenter's error handler, Application, image loader and app manager fields from
 * four stored providers. Construction only records the providers. injectMembers resolves each and
 * hands it to a static setter. The target fields have no m prefix, unlike the parameter names, so
 * the setters are the one place where the two naming styles meet.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings("unchecked")
public final class SettingPresenter_MembersInjector implements MembersInjector<SettingPresenter>{
  /**
   * Held unresolved; injectMembers asks them for values each time it runs.
   */
  private final Provider<RxErrorHandler> errorHandlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<AppManager> appManagerProvider;

  public SettingPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    this.errorHandlerProvider = mErrorHandlerProvider;
    this.applicationProvider = mApplicationProvider;
    this.imageLoaderProvider = mImageLoaderProvider;
    this.appManagerProvider = mAppManagerProvider;
  }

  /**
   * Static alternative to the constructor that returns the MembersInjector interface type.
   */
  public static MembersInjector<SettingPresenter> create(Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    return new SettingPresenter_MembersInjector(mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  @Override
  public void injectMembers(SettingPresenter instance) {
    // Sets error handler, application, image loader and app manager in that order. A provider that
    // throws leaves the fields before it already written.
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppManager(instance, appManagerProvider.get());
  }

  public static void injectErrorHandler(SettingPresenter instance, RxErrorHandler mErrorHandler) {
    // Assigns errorHandler directly with no null check. The field name drops the m prefix used by
    // the parameter, so renaming either one means changing this line.
    instance.errorHandler = mErrorHandler;
  }

  public static void injectApplication(SettingPresenter instance, Application mApplication) {
    instance.application = mApplication;
  }

  public static void injectImageLoader(SettingPresenter instance, ImageLoader mImageLoader) {
    instance.imageLoader = mImageLoader;
  }

  public static void injectAppManager(SettingPresenter instance, AppManager mAppManager) {
    instance.appManager = mAppManager;
  }
}
