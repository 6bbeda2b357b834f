/*
 * Creates SettingModel objects for Dagger. The repository manager is passed to the constructor,
 * then SettingModelMembersInjector's static methods assign the Gson and Application values to the
 * model's mGson and mApplication fields. get performs the full build, newInstance only the
 * construction, and create just holds the providers.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingModelFactory implements Factory<SettingModel> {
  /**
   * Read on every get call together with the two providers below, so each model receives the
   * values current at that time.
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public SettingModelFactory(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = mGsonProvider;
    this.applicationProvider = mApplicationProvider;
  }

  @Override
  public SettingModel get() {
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static SettingModelFactory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new SettingModelFactory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Leaves mGson and mApplication as the constructor sets them. Only provideInstance injects them.
   */
  public static SettingModel newInstance(IRepositoryManager repositoryManager) {
    return new SettingModel( repositoryManager);
  }

  public static SettingModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // Must be built before the inject calls, which write its fields. An exception from the Gson or
    // Application provider means no model is returned.
    SettingModel instance = new SettingModel(repositoryManagerProvider.get());
    SettingModelMembersInjector.injectMGson(instance, mGsonProvider.get());
    SettingModelMembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }
}
