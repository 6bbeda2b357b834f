/*
 * Builds SettingPresenter instances from the UpdateContract model and view. get() calls
 * createInjected() with the six stored providers. That method constructs the presenter from
 * UpdateModel and UpdateView, then sets the error handler, application, image loader and app
 * manager through the static setters of SettingPresenter_MembersInjector. The factory never
 * mutates its fields after construction, so each get() call stands alone and produces a different
 * presenter.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.taltalio.healthxicheng.contract.UpdateContract;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SettingPresenter_Factory implements Factory<SettingPresenter> {
  private final Provider<UpdateContract.UpdateModel> modelProvider;

  private final Provider<UpdateContract.UpdateView> rootViewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Only assigns references; no provider is called, so a null one is not detected until get()
   * runs.
   */
  public SettingPresenter_Factory(
      Provider<UpdateContract.UpdateModel> modelProvider,
      Provider<UpdateContract.UpdateView> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.errorHandlerProvider = mErrorHandlerProvider;
    this.applicationProvider = mApplicationProvider;
    this.imageLoaderProvider = mImageLoaderProvider;
    this.appManagerProvider = mAppManagerProvider;
  }

  @Override
  public SettingPresenter get() {
    // Every call builds a fresh SettingPresenter and queries all six providers again. Any sharing
    // of dependencies comes from the providers, not from this factory.
    return createInjected(modelProvider, rootViewProvider, errorHandlerProvider,
    applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Static form of the constructor; it resolves nothing.
   */
  public static SettingPresenter_Factory create(
      Provider<UpdateContract.UpdateModel> modelProvider,
      Provider<UpdateContract.UpdateView> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new SettingPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  /**
   * The presenter returned here has its model and view but none of the four framework fields.
   */
  public static SettingPresenter newInstance(UpdateContract.UpdateModel model, UpdateContract.UpdateView rootView) {
    return new SettingPresenter(model, rootView);
  }

  public static SettingPresenter createInjected(
      Provider<UpdateContract.UpdateModel> modelProvider,
      Provider<UpdateContract.UpdateView> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    // Left-to-right argument evaluation means UpdateModel is requested before UpdateView.
    SettingPresenter instance = newInstance(modelProvider.get(), rootViewProvider.get());
    // These four fields are set only after the constructor completes, so the constructor cannot
    // read them. A provider exception stops the build, and no instance is returned.
    SettingPresenter_MembersInjector.injectErrorHandler(instance, mErrorHandlerProvider.get());
    SettingPresenter_MembersInjector.injectApplication(instance, mApplicationProvider.get());
    SettingPresenter_MembersInjector.injectImageLoader(instance, mImageLoaderProvider.get());
    SettingPresenter_MembersInjector.injectAppManager(instance, mAppManagerProvider.get());
    return instance;
  }
}
