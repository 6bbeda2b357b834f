/*
 * Creates a new ReceiveEhCardModel for each get(). The constructor takes the repository manager,
 * and ReceiveEhCardModel_MembersInjector's static helpers then write the Gson and Application
 * values into the model's mGson and mApplication fields. Each call reads the three providers once
 * and caches no model.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReceiveEhCardModel_Factory implements Factory<ReceiveEhCardModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public ReceiveEhCardModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ReceiveEhCardModel get() {
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * Keeps the providers as given; none is read until get() builds a model.
   */
  public static ReceiveEhCardModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new ReceiveEhCardModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * Constructor only: mGson and mApplication receive no injected value on this path.
   */
  public static ReceiveEhCardModel newInstance(IRepositoryManager repositoryManager) {
    return new ReceiveEhCardModel(repositoryManager);
  }

  public static ReceiveEhCardModel provideInstance(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    ReceiveEhCardModel instance = new ReceiveEhCardModel(repositoryManagerProvider.get());
    // The instance has to exist before its fields are written, so injection follows the
    // constructor.
    ReceiveEhCardModel_MembersInjector.injectMGson(instance, gsonProvider.get());
    ReceiveEhCardModel_MembersInjector.injectMApplication(instance, applicationProvider.get());
    return instance;
  }
}
