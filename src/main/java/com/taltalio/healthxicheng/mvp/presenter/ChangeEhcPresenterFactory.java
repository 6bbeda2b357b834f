/*
 * Builds ChangeEhcPresenter objects for Dagger from six providers. The model and view providers
 * feed the constructor. The error handler, application, image loader and app manager providers are
 * then written into the new presenter through the static setters of
 * ChangeEhcPresenterMembersInjector. The factory keeps only the providers it was given and holds
 * no presenter, so every get() call returns a newly built instance.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.taltalio.healthxicheng.contract.FamilyMemberContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ChangeEhcPresenterFactory implements Factory<ChangeEhcPresenter> {
  /**
   * Supplies the FamilyMemberContract.Model that becomes the presenter's first constructor
   * argument.
   */
  private final Provider<FamilyMemberContract.Model> modelProvider;

  /**
   * Supplies the View2 form of the family-member view, the second constructor argument; a provider
   * of a different view type will not fit here.
   */
  private final Provider<FamilyMemberContract.View2> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public ChangeEhcPresenterFactory(Provider<FamilyMemberContract.Model> modelProvider,
      Provider<FamilyMemberContract.View2> rootViewProvider,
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
  public ChangeEhcPresenter get() {
    // Delegates to the static provideInstance with the stored providers, so a presenter built
    // through get() is wired the same way as one built through provideInstance directly.
    return provideInstance(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  public static ChangeEhcPresenterFactory create(Provider<FamilyMemberContract.Model> modelProvider,
      Provider<FamilyMemberContract.View2> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    // Gives the same result as calling the constructor; the providers are stored as they are, and
    // nothing is asked of them until get().
    return new ChangeEhcPresenterFactory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  public static ChangeEhcPresenter newInstance(FamilyMemberContract.Model model,
      FamilyMemberContract.View2 rootView) {
    // Only the constructor arguments are supplied here, so the error handler, application, image
    // loader and app manager fields keep their Java default of null unless a caller later runs
    // ChangeEhcPresenterMembersInjector on the result.
    return new ChangeEhcPresenter(model, rootView);
  }

  public static ChangeEhcPresenter provideInstance(
      Provider<FamilyMemberContract.Model> modelProvider,
      Provider<FamilyMemberContract.View2> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    // Construction comes first and field injection after, so the constructor cannot rely on the
    // error handler, application, ImageLoader or AppManager fields. Each provider is asked exactly once per call,
    // in this order.
    ChangeEhcPresenter instance = new ChangeEhcPresenter(modelProvider.get(), rootViewProvider.get());
    // Calls the injector's static setter directly with an already obtained value, so no
    // MembersInjector object is created for each presenter.
    ChangeEhcPresenterMembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    ChangeEhcPresenterMembersInjector.injectMApplication(instance, mApplicationProvider.get());
    ChangeEhcPresenterMembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    ChangeEhcPresenterMembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }
}
