/*
 * Builds ManageAllServiceModel objects. The constructor receives the repository manager, and
 * ManageAllServiceModel_MembersInjector's static methods then assign Gson and Application. get
 * routes through provideInstance, which reads every provider and constructs a separate model per
 * call. newInstance offers the constructor step alone, for callers that inject the fields
 * themselves.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManageAllServiceModel_Factory implements Factory<ManageAllServiceModel> {
  /**
   * Provides the only constructor argument and is queried once per model.
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public ManageAllServiceModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = mGsonProvider;
    this.applicationProvider = mApplicationProvider;
  }

  public static ManageAllServiceModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new ManageAllServiceModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  @Override
  public ManageAllServiceModel get() {
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * The object is constructed before its fields are touched, because field assignment needs an
   * instance. The repository manager, Gson and Application providers are each read once, in that
   * order.
   */
  public static ManageAllServiceModel provideInstance(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    ManageAllServiceModel instance = new ManageAllServiceModel(repositoryManagerProvider.get());
    ManageAllServiceModel_MembersInjector.injectGson(instance, mGsonProvider.get());
    ManageAllServiceModel_MembersInjector.injectApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * No field injection occurs on this path, so the model's gson and application are not set here
   * and must be injected afterwards if used.
   */
  public static ManageAllServiceModel newInstance(IRepositoryManager repositoryManager) {
    return new ManageAllServiceModel(repositoryManager);
  }
}
