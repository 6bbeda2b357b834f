/*
 * Builds a new CardRecordModel on every get(). The repository manager is passed to the
 * constructor, and the Gson and Application values are then written into the instance through
 * CardRecordModel_MembersInjector's static helpers. No instance is kept between calls, so each
 * get() reads all three providers once.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardRecordModel_Factory implements Factory<CardRecordModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public CardRecordModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CardRecordModel get() {
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static CardRecordModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new CardRecordModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * Runs only the constructor, so the Gson and Application fields are not set on the result,
   * unlike with provideInstance.
   */
  public static CardRecordModel newInstance(IRepositoryManager repositoryManager) {
    return new CardRecordModel(repositoryManager);
  }

  public static CardRecordModel provideInstance(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    CardRecordModel instance = new CardRecordModel(repositoryManagerProvider.get());
    // Field injection has to follow construction because it writes into the built instance. If a
    // provider throws here, no instance is returned.
    CardRecordModel_MembersInjector.injectMGson(instance, gsonProvider.get());
    CardRecordModel_MembersInjector.injectMApplication(instance, applicationProvider.get());
    return instance;
  }
}
