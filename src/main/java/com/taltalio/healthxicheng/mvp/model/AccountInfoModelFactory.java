/*
 * Hands out a freshly built AccountInfoModel on every get(). The static provideInstance does the
 * work: it resolves the repository manager for the constructor, then passes gson and application
 * to the static setters of AccountInfoModelMembersInjector. newInstance stops after the
 * constructor.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates AccountInfoModel with the IRepositoryManager value in its constructor, then injects gson and
 * application. Each get() asks the stored providers afresh.
 */
public final class AccountInfoModelFactory implements Factory<AccountInfoModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public AccountInfoModelFactory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    // No provider is invoked while the factory is being set up; resolution waits for
    // provideInstance.
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = mGsonProvider;
    this.applicationProvider = mApplicationProvider;
  }

  public static AccountInfoModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new AccountInfoModelFactory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static AccountInfoModel newInstance(IRepositoryManager repositoryManager) {
    // This code leaves gson and application unset, so on this path they are left to the caller.
    return new AccountInfoModel(repositoryManager);
  }

  public static AccountInfoModel provideInstance(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    // Providers are read in a fixed order: repository manager, gson, application. An exception
    // from any of them ends the call before an instance is returned.
    AccountInfoModel instance = new AccountInfoModel(repositoryManagerProvider.get());
    AccountInfoModelMembersInjector.injectGson(instance, mGsonProvider.get());
    AccountInfoModelMembersInjector.injectApplication(instance, mApplicationProvider.get());
    return instance;
  }

  @Override
  public AccountInfoModel get() {
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
