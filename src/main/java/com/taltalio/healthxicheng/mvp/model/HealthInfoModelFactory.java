/*
 * Returns a newly built HealthInfoModel on every get(): the constructor takes the repository
 * manager, and then HealthInfoModelMembersInjector's static setters write the Gson and the
 * Application. The factory holds only the three providers and defers to the static
 * provideInstance, so code with its own providers can assemble a model without a factory object.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import javax.inject.Provider;

/**
 * 关于健康资讯
 */
public final class HealthInfoModelFactory implements dagger.internal.Factory<HealthInfoModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public HealthInfoModelFactory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static HealthInfoModelFactory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new HealthInfoModelFactory(
        repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * Only the constructor runs here; the gson and application fields are left for the caller to
   * fill.
   */
  public static HealthInfoModel newInstance(IRepositoryManager repositoryManager) {
    return new HealthInfoModel(repositoryManager);
  }

  public static HealthInfoModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // The providers are read inside this method, so each call gets their current values rather
    // than ones fixed when the factory was made.
    HealthInfoModel instance = new HealthInfoModel(repositoryManagerProvider.get());
    HealthInfoModelMembersInjector.setGson(instance, gsonProvider.get());
    HealthInfoModelMembersInjector.setApplication(instance, applicationProvider.get());
    return instance;
  }

  @Override
  public HealthInfoModel get() {
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
