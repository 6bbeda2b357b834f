/*
 * Builds a new EhcModel on each request: it constructs the model around a repository manager taken
 * from a provider, then fills its gson and application fields through the static setters of
 * EhcModelMembersInjector. The factory only stores its three providers and keeps no model, so each
 * get call yields a separate object and asks each provider once.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EhcModelFactory implements Factory<EhcModel> {
  /**
   * Held unresolved; the repository manager is fetched only when a model is built.
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<Application> applicationProvider;

  public EhcModelFactory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public EhcModel get() {
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static EhcModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // The object must exist before its fields can be set, so construction comes first; the
    // repository manager is the sole constructor argument.
    EhcModel instance = new EhcModel(repositoryManagerProvider.get());
    EhcModelMembersInjector.injectGson(instance, gsonProvider.get());
    EhcModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  /**
   * Skips the gson and application injection that provideInstance performs, so those fields hold
   * only what the constructor leaves unless a members injector is applied afterwards.
   */
  public static EhcModel provideNewInstance(IRepositoryManager repositoryManager) {
    return new EhcModel(repositoryManager);
  }

  /**
   * Same as calling the constructor; no provider is called here, so no dependency is resolved
   * until get.
   */
  public static EhcModelFactory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new EhcModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
