/*
 * Creates MessageListPresenter objects from six providers kept as final fields. Every get() asks
 * the model and view providers for values to pass to the constructor, then passes the error
 * handler, Application, ImageLoader and AppManager values to the matching static inject methods of
 * MessageListPresenterMembersInjector. The static create(...) returns a factory over the given
 * providers, and the static provideInstance(...) can run the same build without a factory object.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.taltalio.healthxicheng.contract.MessageContract.Model;
import com.taltalio.healthxicheng.contract.MessageContract.View2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MessageListPresenter_Factory implements Factory<MessageListPresenter> {
  private final Provider<Model> modelProvider;

  private final Provider<View2> rootViewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  // Model and View2 here are the nested types of MessageContract, not those of other contracts
  // that use the same short names.
  public MessageListPresenter_Factory(Provider<Model> modelProvider,
      Provider<View2> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.errorHandlerProvider = mErrorHandlerProvider;
    this.applicationProvider = mApplicationProvider;
    this.imageLoaderProvider = mImageLoaderProvider;
    this.appManagerProvider = mAppManagerProvider;
  }

  @Override
  public MessageListPresenter get() {
    // A new presenter is built on each call; nothing is cached between calls.
    return provideInstance(modelProvider, rootViewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  // Builds a new factory each time over the given providers, unchecked.
  public static MessageListPresenter_Factory create(Provider<Model> modelProvider,
      Provider<View2> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new MessageListPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  // Skips field injection. The returned presenter has no error handler, application or ImageLoader or AppManager
  // value until a caller supplies them.
  public static MessageListPresenter newInstance(Model model, View2 rootView) {
    return new MessageListPresenter(model, rootView);
  }

  public static MessageListPresenter provideInstance(Provider<Model> modelProvider,
      Provider<View2> rootViewProvider, Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    // If the model or view provider throws, construction never happens and none of the inject
    // methods is reached.
    MessageListPresenter instance = new MessageListPresenter(modelProvider.get(), rootViewProvider.get());
    // The four inject calls follow construction, so while the constructor runs these four values
    // have not been supplied yet.
    MessageListPresenterMembersInjector.injectErrorHandler(instance, mErrorHandlerProvider.get());
    MessageListPresenterMembersInjector.injectApplication(instance, mApplicationProvider.get());
    MessageListPresenterMembersInjector.injectImageLoader(instance, mImageLoaderProvider.get());
    MessageListPresenterMembersInjector.injectAppManager(instance, mAppManagerProvider.get());
    return instance;
  }
}
