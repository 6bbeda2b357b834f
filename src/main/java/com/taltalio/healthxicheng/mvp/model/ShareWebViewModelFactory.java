/*
 * Builds ShareWebViewModel objects for Dagger. The repository manager goes into the constructor,
 * then ShareWebViewModelMembersInjector's static methods write the Gson and Application values
 * into the mGson and mApplication fields. get runs all of this; newInstance stops after
 * construction, and create only keeps the providers.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShareWebViewModelFactory implements Factory<ShareWebViewModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public ShareWebViewModelFactory(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = mGsonProvider;
    this.applicationProvider = mApplicationProvider;
  }

  /**
   * Each call returns a distinct model, because provideInstance constructs one every time.
   */
  @Override
  public ShareWebViewModel get() {
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * The providers are stored, not read, so a null one only causes a NullPointerException when get
   * is called.
   */
  public static ShareWebViewModelFactory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new ShareWebViewModelFactory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Returns a model whose mGson and mApplication are left as the constructor sets them.
   */
  public static ShareWebViewModel newInstance(IRepositoryManager repositoryManager) {
    return new ShareWebViewModel( repositoryManager);
  }

  public static ShareWebViewModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // Construction comes before the two inject calls, which assign this object's fields. The
    // providers are read in the order repository manager, Gson, Application.
    ShareWebViewModel instance = new ShareWebViewModel(repositoryManagerProvider.get());
    ShareWebViewModelMembersInjector.injectMGson(instance, mGsonProvider.get());
    ShareWebViewModelMembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }
}
