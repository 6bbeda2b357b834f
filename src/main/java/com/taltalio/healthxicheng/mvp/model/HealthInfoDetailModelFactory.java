/*
 * Produces HealthInfoDetailModel objects for Dagger. Each model is constructed with the repository
 * manager, and then the Gson and Application values are passed to
 * HealthInfoDetailModelMembersInjector.setGson and setApplication. get uses provideInstance;
 * newInstance passes only the repository manager, and create just stores the three providers.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HealthInfoDetailModelFactory implements Factory<HealthInfoDetailModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public HealthInfoDetailModelFactory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = mGsonProvider;
    this.applicationProvider = mApplicationProvider;
  }

  /**
   * Returns a new model on every call rather than reusing one, since provideInstance always
   * constructs.
   */
  @Override
  public HealthInfoDetailModel get() {
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * Does not call the providers, so a null one is only noticed when get runs.
   */
  public static HealthInfoDetailModelFactory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new HealthInfoDetailModelFactory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * The setter calls are skipped here, so Gson and Application must be supplied by the caller if
   * the model needs them.
   */
  public static HealthInfoDetailModel newInstance(IRepositoryManager repositoryManager) {
    return new HealthInfoDetailModel(repositoryManager);
  }

  public static HealthInfoDetailModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // The constructor runs before the two setter calls because they take the new instance as their
    // target. The providers are read in the order repository manager, Gson, Application.
    HealthInfoDetailModel instance = new HealthInfoDetailModel(repositoryManagerProvider.get());
    HealthInfoDetailModelMembersInjector.setGson(instance, mGsonProvider.get());
    HealthInfoDetailModelMembersInjector.setApplication(instance, mApplicationProvider.get());
    return instance;
  }
}
