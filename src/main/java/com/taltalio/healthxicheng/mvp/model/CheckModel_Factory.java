/*
 * Creates CheckModel objects. The repository manager comes from constructor injection, and Gson
 * and Application are then set as fields through CheckModel_MembersInjector's static methods. get
 * forwards to provideInstance, which reads every provider and builds a fresh model each time.
 * newInstance does only the constructor step.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckModel_Factory implements Factory<CheckModel> {
  /**
   * Read once per provideInstance call to obtain the single constructor argument.
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public CheckModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = mGsonProvider;
    this.applicationProvider = mApplicationProvider;
  }

  public static CheckModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new CheckModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  @Override
  public CheckModel get() {
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * The model is constructed before either field is set, since field injection needs a live
   * instance. The three providers are queried in a fixed order: repository manager, Gson,
   * Application.
   */
  public static CheckModel provideInstance(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    CheckModel instance = new CheckModel(repositoryManagerProvider.get());
    CheckModel_MembersInjector.injectGson(instance, mGsonProvider.get());
    CheckModel_MembersInjector.injectApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * This returns a model whose gson and application have not been assigned by this code. They must
   * be injected afterwards if the model relies on them.
   */
  public static CheckModel newInstance(IRepositoryManager repositoryManager) {
    return new CheckModel(repositoryManager);
  }
}
