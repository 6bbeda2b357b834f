/*
 * Builds a ChangePhoneModel in two stages. The repository manager is passed to the constructor,
 * then Gson and Application are assigned as fields through the static methods of
 * ChangePhoneModel_MembersInjector. get delegates to provideInstance, which reads all three
 * providers and constructs a new object on every call. newInstance runs only the constructor
 * stage.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangePhoneModel_Factory implements Factory<ChangePhoneModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public ChangePhoneModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = mGsonProvider;
    this.applicationProvider = mApplicationProvider;
  }

  public static ChangePhoneModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new ChangePhoneModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  @Override
  public ChangePhoneModel get() {
    // There is no caching in this class, so two calls to get return two distinct models.
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * Construction must come first because the fields can only be set on an existing instance. The
   * providers are read in order: repository manager, then Gson, then Application.
   */
  public static ChangePhoneModel provideInstance(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    ChangePhoneModel instance = new ChangePhoneModel(repositoryManagerProvider.get());
    ChangePhoneModel_MembersInjector.injectGson(instance, mGsonProvider.get());
    ChangePhoneModel_MembersInjector.injectApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Only the constructor runs here, so gson and application stay unassigned by this method. A
   * caller that needs them must inject them separately, for example through the members injector.
   */
  public static ChangePhoneModel newInstance(IRepositoryManager repositoryManager) {
    return new ChangePhoneModel(repositoryManager);
  }
}
