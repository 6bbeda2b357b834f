/*
 * Builds a separate LogoffAccountModel on every get(). The repository manager goes into the
 * constructor, and the Gson and Application values are then placed in the instance's fields
 * through LogoffAccountModel_MembersInjector's static helpers. Each get() reads all three
 * providers once and holds on to nothing afterwards.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogoffAccountModel_Factory implements Factory<LogoffAccountModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public LogoffAccountModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LogoffAccountModel get() {
    // Reuses the static provideInstance, so the build order is the same whether the providers come
    // from this object or are passed directly.
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static LogoffAccountModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new LogoffAccountModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * Only the constructor runs, so no Gson or Application is injected into the model returned here.
   */
  public static LogoffAccountModel newInstance(IRepositoryManager repositoryManager) {
    return new LogoffAccountModel(repositoryManager);
  }

  public static LogoffAccountModel provideInstance(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    LogoffAccountModel instance = new LogoffAccountModel(repositoryManagerProvider.get());
    // Must come after the constructor, since the helper writes into that instance; a provider
    // error here leaves no model returned.
    LogoffAccountModel_MembersInjector.injectMGson(instance, gsonProvider.get());
    LogoffAccountModel_MembersInjector.injectMApplication(instance, applicationProvider.get());
    return instance;
  }
}
