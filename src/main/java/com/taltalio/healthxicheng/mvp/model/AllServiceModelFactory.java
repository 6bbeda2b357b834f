package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.d.k_2;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates AllServiceModel with the k_2 value in its constructor, then sets gson and application.
 * The stored providers are consulted again on every get().
 */
public final class AllServiceModelFactory implements Factory<AllServiceModel> {
  private final Provider<k_2> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public AllServiceModelFactory(Provider<k_2> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = mGsonProvider;
    this.applicationProvider = mApplicationProvider;
  }

  public static AllServiceModelFactory create(Provider<k_2> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new AllServiceModelFactory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Only the constructor runs, so gson and application are left unset.
   */
  public static AllServiceModel newInstance(k_2 repositoryManager) {
    return new AllServiceModel(repositoryManager);
  }

  public static AllServiceModel provideInstance(Provider<k_2> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    // Each provider is read once per call, and field injection follows construction.
    AllServiceModel instance = new AllServiceModel(repositoryManagerProvider.get());
    AllServiceModelMembersInjector.injectGson(instance, mGsonProvider.get());
    AllServiceModelMembersInjector.injectApplication(instance, mApplicationProvider.get());
    return instance;
  }

  @Override
  public AllServiceModel get() {
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
