/*
 * Supplies a newly built RealNameVerifyMethod2Model on each get(). The static provideInstance
 * resolves the repository manager for the constructor, then passes gson and application to the
 * static setters of RealNameVerifyMethod2ModelMembersInjector, which write the model's mGson and
 * mApplication fields. newInstance performs only the constructor step.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a RealNameVerifyMethod2Model from the IRepositoryManager value, then sets its gson and application
 * fields. It stores providers rather than values, so every get() asks each provider again.
 */
public final class RealNameVerifyMethod2ModelFactory implements Factory<RealNameVerifyMethod2Model> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public RealNameVerifyMethod2ModelFactory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    // Only assigns; no provider runs until provideInstance.
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = mGsonProvider;
    this.applicationProvider = mApplicationProvider;
  }

  public static RealNameVerifyMethod2ModelFactory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new RealNameVerifyMethod2ModelFactory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static RealNameVerifyMethod2Model newInstance(IRepositoryManager repositoryManager) {
    // The model comes back without the two setter calls, so this code does not set mGson or
    // mApplication.
    return new RealNameVerifyMethod2Model(repositoryManager);
  }

  public static RealNameVerifyMethod2Model provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // The model is constructed first because both setters assign into it. A provider failure
    // partway through discards it.
    RealNameVerifyMethod2Model instance = new RealNameVerifyMethod2Model(repositoryManagerProvider.get());
    RealNameVerifyMethod2ModelMembersInjector.injectGson(instance, mGsonProvider.get());
    RealNameVerifyMethod2ModelMembersInjector.injectApplication(instance, mApplicationProvider.get());
    return instance;
  }

  @Override
  public RealNameVerifyMethod2Model get() {
    // Each call gives a different model object. Whether its Gson and Application are shared
    // depends on the providers.
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
