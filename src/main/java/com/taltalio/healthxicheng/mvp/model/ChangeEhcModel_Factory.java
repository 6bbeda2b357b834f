/*
 * Creates a fresh ChangeEhcModel on each get(). The constructor takes the repository manager, and
 * the Gson and Application values are then set through ChangeEhcModel_MembersInjector.injectGson
 * and injectApplication. Each get() reads all three providers once and keeps nothing between
 * calls.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangeEhcModel_Factory implements Factory<ChangeEhcModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public ChangeEhcModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ChangeEhcModel get() {
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * Only wraps the three providers; none of them is read until get() is called.
   */
  public static ChangeEhcModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new ChangeEhcModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * Constructor only: unlike provideInstance, this sets no Gson or Application on the result.
   */
  public static ChangeEhcModel newInstance(IRepositoryManager repositoryManager) {
    return new ChangeEhcModel(repositoryManager);
  }

  public static ChangeEhcModel provideInstance(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    ChangeEhcModel instance = new ChangeEhcModel(repositoryManagerProvider.get());
    // Runs after construction because the helper writes into the built instance. A provider
    // failing here stops the method before anything is returned.
    ChangeEhcModel_MembersInjector.injectGson(instance, gsonProvider.get());
    ChangeEhcModel_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }
}
