/*
 * Creates a new AllServiceModel per get() call by delegating to the static provideInstance. That
 * method obtains the repository manager for the constructor, then passes the gson and application
 * values to injectMGson and injectMApplication of AllServiceModel_MembersInjector. newInstance
 * runs the constructor alone.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates AllServiceModel with the IRepositoryManager value in its constructor, then sets gson and application.
 * The stored providers are consulted again on every get().
 */
public final class AllServiceModelFactory implements Factory<AllServiceModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public AllServiceModelFactory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    // Storing is all the constructor does; the providers are first called inside provideInstance.
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = mGsonProvider;
    this.applicationProvider = mApplicationProvider;
  }

  public static AllServiceModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new AllServiceModelFactory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static AllServiceModel newInstance(IRepositoryManager repositoryManager) {
    // No field injection happens on this path, unlike provideInstance.
    return new AllServiceModel(repositoryManager);
  }

  public static AllServiceModel provideInstance(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    // The constructor call has to come before the two setters, which need the instance. If a
    // provider throws midway, nothing is returned.
    AllServiceModel instance = new AllServiceModel(repositoryManagerProvider.get());
    AllServiceModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    AllServiceModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  @Override
  public AllServiceModel get() {
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
