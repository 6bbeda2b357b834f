/*
 * Produces a fresh SearchModel every time get() is called. The repository manager is passed to the
 * constructor, and the Gson and Application values are then injected into the model's mGson and
 * mApplication fields through SearchModel_MembersInjector's static helpers. The three providers
 * are read once per call.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchModel_Factory implements Factory<SearchModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public SearchModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SearchModel get() {
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static SearchModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new SearchModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * No field injection happens here, so mGson and mApplication are not set on this path.
   */
  public static SearchModel newInstance(IRepositoryManager repositoryManager) {
    return new SearchModel(repositoryManager);
  }

  public static SearchModel provideInstance(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    SearchModel instance = new SearchModel(repositoryManagerProvider.get());
    // Injection runs after construction because it writes into the built instance; a failing
    // provider means no model is returned.
    SearchModel_MembersInjector.injectMGson(instance, gsonProvider.get());
    SearchModel_MembersInjector.injectMApplication(instance, applicationProvider.get());
    return instance;
  }
}
