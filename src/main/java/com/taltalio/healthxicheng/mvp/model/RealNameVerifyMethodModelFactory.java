/*
 * Returns a new RealNameVerifyMethodModel whenever get() is called. The work sits in the static
 * provideInstance, which reads the repository manager for the constructor. It then reads gson and
 * application and passes them to the static setters, which write mGson and mApplication.
 * newInstance does only the construction.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds RealNameVerifyMethodModel from the IRepositoryManager value, then fills its gson and application fields
 * through RealNameVerifyMethodModelMembersInjector. Providers, not values, are held, so every
 * get() resolves them again.
 */
public final class RealNameVerifyMethodModelFactory implements Factory<RealNameVerifyMethodModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public RealNameVerifyMethodModelFactory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    // Stores the providers and calls none of them, so a provider that fails shows up on get().
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = mGsonProvider;
    this.applicationProvider = mApplicationProvider;
  }

  public static RealNameVerifyMethodModelFactory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new RealNameVerifyMethodModelFactory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static RealNameVerifyMethodModel newInstance(IRepositoryManager repositoryManager) {
    // The two setter calls are skipped here, leaving mGson and mApplication to the caller.
    return new RealNameVerifyMethodModel(repositoryManager);
  }

  public static RealNameVerifyMethodModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // The instance must exist before the setters assign into it. Providers are read once each in
    // this order, and a throw from any of them returns nothing.
    RealNameVerifyMethodModel instance = new RealNameVerifyMethodModel(repositoryManagerProvider.get());
    RealNameVerifyMethodModelMembersInjector.injectGson(instance, mGsonProvider.get());
    RealNameVerifyMethodModelMembersInjector.injectApplication(instance, mApplicationProvider.get());
    return instance;
  }

  @Override
  public RealNameVerifyMethodModel get() {
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
