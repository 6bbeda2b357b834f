/*
 * Produces CommonQuestionListPresenter objects in two stages. First the constructor receives a
 * FaqListContract.Model and a FaqListContract.View2. Then the four shared fields (error handler,
 * Application, image loader, app manager) are written through the static setters of
 * CommonQuestionListPresenter_MembersInjector. The factory holds only six providers; get resolves
 * all of them on every call and returns a new presenter each time. newInstance exposes the
 * constructor stage alone for callers that already hold a model and a view.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.taltalio.healthxicheng.contract.FaqListContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings("unchecked")
public final class CommonQuestionListPresenter_Factory implements Factory<CommonQuestionListPresenter>{
  /**
   * The model and view providers feed the constructor. The remaining four feed field injection,
   * which happens after construction.
   */
  private final Provider<FaqListContract.Model> modelProvider;
  private final Provider<FaqListContract.View2> rootViewProvider;
  private final Provider<RxErrorHandler> errorHandlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<AppManager> appManagerProvider;

  public CommonQuestionListPresenter_Factory(Provider<FaqListContract.Model> modelProvider, Provider<FaqListContract.View2> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.errorHandlerProvider = mErrorHandlerProvider;
    this.applicationProvider = mApplicationProvider;
    this.imageLoaderProvider = mImageLoaderProvider;
    this.appManagerProvider = mAppManagerProvider;
  }

  @Override
  public CommonQuestionListPresenter get() {
    // Nothing is cached here: two get calls create two separate presenters, each built from
    // freshly requested provider values.
    return provideInstance(modelProvider, rootViewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  public static CommonQuestionListPresenter_Factory create(Provider<FaqListContract.Model> modelProvider, Provider<FaqListContract.View2> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    return new CommonQuestionListPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  /**
   * This path skips field injection, so the four injected fields keep whatever the constructor
   * left in them. A caller using it has to fill them, for example with the MembersInjector
   * setters.
   */
  public static CommonQuestionListPresenter newInstance(FaqListContract.Model model, FaqListContract.View2 rootView) {
    return new CommonQuestionListPresenter(model, rootView);
  }

  public static CommonQuestionListPresenter provideInstance(Provider<FaqListContract.Model> modelProvider, Provider<FaqListContract.View2> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    // Construction comes first because fields can only be written on an existing object. The
    // presenter's constructor therefore cannot use the error handler, application, image loader or
    // app manager.
    CommonQuestionListPresenter instance = new CommonQuestionListPresenter(modelProvider.get(), rootViewProvider.get());
    // Uses the injector's static setters directly, so no MembersInjector instance is created.
    // Providers are read in the order model, view, error handler, application, image loader, app
    // manager.
    CommonQuestionListPresenter_MembersInjector.injectErrorHandler(instance, mErrorHandlerProvider.get());
    CommonQuestionListPresenter_MembersInjector.injectApplication(instance, mApplicationProvider.get());
    CommonQuestionListPresenter_MembersInjector.injectImageLoader(instance, mImageLoaderProvider.get());
    CommonQuestionListPresenter_MembersInjector.injectAppManager(instance, mAppManagerProvider.get());
    return instance;
  }
}
