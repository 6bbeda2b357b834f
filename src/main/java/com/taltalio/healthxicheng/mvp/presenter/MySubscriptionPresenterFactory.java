/*
 * Assembles MySubscriptionPresenter objects for Dagger from a MyMenuContract.Model and a
 * MyMenuContract.View2. The model and view are constructor arguments. The error handler,
 * Application, image loader and AppManager are set right afterwards through
 * MySubscriptionPresenterMembersInjector's static setters. get() drives the whole path by passing
 * the stored providers to provideInstance.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import com.taltalio.healthxicheng.contract.MyMenuContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MySubscriptionPresenterFactory implements Factory<MySubscriptionPresenter> {
  private final Provider<MyMenuContract.Model> modelProvider;

  private final Provider<MyMenuContract.View2> rootViewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * The providers are kept unresolved, so creating the factory does not build the model, the view
   * or anything else.
   */
  public MySubscriptionPresenterFactory(Provider<MyMenuContract.Model> modelProvider, Provider<MyMenuContract.View2> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {  
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.errorHandlerProvider = mErrorHandlerProvider;
    this.applicationProvider = mApplicationProvider;
    this.imageLoaderProvider = mImageLoaderProvider;
    this.appManagerProvider = mAppManagerProvider;
  }

  public static MySubscriptionPresenterFactory create(Provider<MyMenuContract.Model> modelProvider, Provider<MyMenuContract.View2> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    return new MySubscriptionPresenterFactory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  /**
   * Skips the four field setters entirely. The result is only complete after
   * MySubscriptionPresenterMembersInjector, or some other code, has filled those fields.
   */
  public static MySubscriptionPresenter newInstance(MyMenuContract.Model model, MyMenuContract.View2 rootView) {
    return new MySubscriptionPresenter(model, rootView);
  }

  public static MySubscriptionPresenter provideInstance(Provider<MyMenuContract.Model> modelProvider, Provider<MyMenuContract.View2> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    // The constructor receives the model and view already resolved. If either provider returns
    // null, the null reaches the constructor unchanged.
    MySubscriptionPresenter instance = new MySubscriptionPresenter(modelProvider.get(), rootViewProvider.get());
    // The setters must follow construction because they write into the instance just created.
    // Their order among themselves has no effect on the result, since each touches a different
    // field.
    MySubscriptionPresenterMembersInjector.injectErrorHandler(instance, mErrorHandlerProvider.get());
    MySubscriptionPresenterMembersInjector.injectApplication(instance, mApplicationProvider.get());
    MySubscriptionPresenterMembersInjector.injectImageLoader(instance, mImageLoaderProvider.get());
    MySubscriptionPresenterMembersInjector.injectAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  @Override
  public MySubscriptionPresenter get() {
    // Each call resolves all six providers again and returns a new presenter.
    return provideInstance(modelProvider, rootViewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }
}
