/*
 * Delivers a fresh RealNameVerifyRuleModel for each get(). provideInstance reads the repository
 * manager for the constructor, then passes the gson and application values to injectMGson and
 * injectMApplication on RealNameVerifyRuleModel_MembersInjector. newInstance stops after
 * construction.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies RealNameVerifyRuleModel: the IRepositoryManager value goes to the constructor, then gson and
 * application are set through RealNameVerifyRuleModelMembersInjector. Providers are held, not
 * values, so every get() asks them again.
 */
public final class RealNameVerifyRuleModelFactory implements Factory<RealNameVerifyRuleModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public RealNameVerifyRuleModelFactory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    // Holding references is all this does; the providers are first called in provideInstance.
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = mGsonProvider;
    this.applicationProvider = mApplicationProvider;
  }

  public static RealNameVerifyRuleModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new RealNameVerifyRuleModelFactory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static RealNameVerifyRuleModel newInstance(IRepositoryManager repositoryManager) {
    // Neither setter runs on this path, so gson and application stay as the constructor leaves
    // them.
    return new RealNameVerifyRuleModel(repositoryManager);
  }

  public static RealNameVerifyRuleModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // Construction must come before the two setter calls. If the gson or application provider
    // throws, the partly set instance is not returned.
    RealNameVerifyRuleModel instance = new RealNameVerifyRuleModel(repositoryManagerProvider.get());
    RealNameVerifyRuleModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    RealNameVerifyRuleModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  @Override
  public RealNameVerifyRuleModel get() {
    // Returns a new object on every call; nothing is cached in this factory.
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
