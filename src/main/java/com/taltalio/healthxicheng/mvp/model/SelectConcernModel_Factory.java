/*
 * Produces SelectConcernModel objects. The repository manager is passed to the constructor, then
 * Gson and Application are written into the model through SelectConcernModel_MembersInjector's
 * static methods. get forwards to provideInstance, which reads all providers and constructs a new
 * model each call. newInstance skips the field injection stage entirely.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectConcernModel_Factory implements Factory<SelectConcernModel> {
  /**
   * Queried once per built model to obtain the constructor argument.
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public SelectConcernModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = mGsonProvider;
    this.applicationProvider = mApplicationProvider;
  }

  public static SelectConcernModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new SelectConcernModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  @Override
  public SelectConcernModel get() {
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * Field assignment needs an existing object, so construction is done first; Gson and then
   * Application follow. None of the provider results is retained between calls.
   */
  public static SelectConcernModel provideInstance(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    SelectConcernModel instance = new SelectConcernModel(repositoryManagerProvider.get());
    SelectConcernModel_MembersInjector.injectGson(instance, mGsonProvider.get());
    SelectConcernModel_MembersInjector.injectApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Returns a model built by its constructor alone. The fields that provideInstance would fill,
   * mGson and mApplication, are not set by this method.
   */
  public static SelectConcernModel newInstance(IRepositoryManager repositoryManager) {
    return new SelectConcernModel(repositoryManager);
  }
}
