/*
 * Creates MainModel objects. The repository manager goes to the constructor, then Gson and
 * Application are set as fields through MainModel_MembersInjector's static methods. get calls
 * provideInstance with the stored providers, and a new model results every time. newInstance
 * performs only the constructor part.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainModel_Factory implements Factory<MainModel> {
  /**
   * Read once for each model built, to supply the constructor argument.
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public MainModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = mGsonProvider;
    this.applicationProvider = mApplicationProvider;
  }

  public static MainModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new MainModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  @Override
  public MainModel get() {
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * Construction comes first because the field setters need an instance. Providers are then read
   * in a set order, Gson before Application, with no caching between calls.
   */
  public static MainModel provideInstance(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    MainModel instance = new MainModel(repositoryManagerProvider.get());
    MainModel_MembersInjector.injectGson(instance, mGsonProvider.get());
    MainModel_MembersInjector.injectApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * The returned model has not had gson or application assigned by this method; they must be
   * injected separately.
   */
  public static MainModel newInstance(IRepositoryManager repositoryManager) {
    return new MainModel(repositoryManager);
  }
}
