/*
 * Builds a fully wired CardRecordPresenter for Dagger from six stored providers. The first two
 * providers feed the constructor, and the other four are written into the new presenter afterwards
 * through CardRecordPresenterMembersInjector's static setters. The public constructor and create()
 * only store providers, and nothing is read from them until get() runs. newInstance() covers the
 * constructor-only case and fills none of the four injected fields.
 */
package com.taltalio.healthxicheng.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.taltalio.healthxicheng.contract.EmptyContractD;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CardRecordPresenterFactory implements Factory<CardRecordPresenter> {
  /**
   * Supplies the first constructor argument. It is read once per presenter built, just before the
   * view provider.
   */
  private final Provider<EmptyContractD.Model> modelProvider;

  private final Provider<EmptyContractD.View2> rootViewProvider;

  /**
   * This provider and the next three are used only after construction, to fill the presenter's
   * injected fields.
   */
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  /**
   * Stores each provider as given, with no null check. A null provider fails with a
   * NullPointerException only when get() reads it.
   */
  public CardRecordPresenterFactory(
      Provider<EmptyContractD.Model> modelProvider,
      Provider<EmptyContractD.View2> rootViewProvider,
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
   * Every call builds a new presenter, because provideInstance() always runs the constructor.
   * Whether the dependencies are shared between presenters is up to the providers.
   */
  @Override
  public CardRecordPresenter get() {
    return provideInstance(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  public static CardRecordPresenterFactory create(
      Provider<EmptyContractD.Model> modelProvider,
      Provider<EmptyContractD.View2> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new CardRecordPresenterFactory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  /**
   * Runs the constructor only and sets none of the four injected fields. A caller using this must
   * inject them afterwards, for example with CardRecordPresenterMembersInjector.injectMembers().
   */
  public static CardRecordPresenter newInstance(
      EmptyContractD.Model model, EmptyContractD.View2 rootView) {
    return new CardRecordPresenter(model, rootView);
  }

  public static CardRecordPresenter provideInstance(
      Provider<EmptyContractD.Model> modelProvider,
      Provider<EmptyContractD.View2> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    // Java evaluates arguments left to right, so the model provider is read before the view
    // provider. The constructor also finishes before any of the four injected values is fetched,
    // so constructor code cannot rely on them.
    CardRecordPresenter instance =
        new CardRecordPresenter(modelProvider.get(), rootViewProvider.get());
    // The fields are set in the same order as the injector's injectMembers() method. If any provider throws,
    // no presenter is returned.
    CardRecordPresenterMembersInjector.injectErrorHandler(instance, mErrorHandlerProvider.get());
    CardRecordPresenterMembersInjector.injectApplication(instance, mApplicationProvider.get());
    CardRecordPresenterMembersInjector.injectImageLoader(instance, mImageLoaderProvider.get());
    CardRecordPresenterMembersInjector.injectAppManager(instance, mAppManagerProvider.get());
    return instance;
  }
}
