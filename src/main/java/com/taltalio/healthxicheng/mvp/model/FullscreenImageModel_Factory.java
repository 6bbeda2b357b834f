/*
 * Creates FullscreenImageModel objects in two steps. The repository manager is handed to the
 * constructor, and then Gson and Application are written into fields via
 * FullscreenImageModel_MembersInjector's static methods. get defers to provideInstance, which
 * reads the providers anew and builds a distinct model each time it runs.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FullscreenImageModel_Factory implements Factory<FullscreenImageModel> {
  /**
   * Supplies the single constructor argument; it is read on every provideInstance call.
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public FullscreenImageModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = mGsonProvider;
    this.applicationProvider = mApplicationProvider;
  }

  public static FullscreenImageModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new FullscreenImageModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  @Override
  public FullscreenImageModel get() {
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * Field assignment needs a constructed object, so construction happens first, followed by Gson
   * and then Application. Each provider is queried exactly once per call.
   */
  public static FullscreenImageModel provideInstance(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    FullscreenImageModel instance = new FullscreenImageModel(repositoryManagerProvider.get());
    FullscreenImageModel_MembersInjector.injectGson(instance, mGsonProvider.get());
    FullscreenImageModel_MembersInjector.injectApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * This path builds the model without field injection. gson and application are not set by this
   * method, so a caller must inject them if the model uses them.
   */
  public static FullscreenImageModel newInstance(IRepositoryManager repositoryManager) {
    return new FullscreenImageModel(repositoryManager);
  }
}
