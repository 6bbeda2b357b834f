/*
 * Assembles a new SwiftFragmentModel per get(): the constructor receives the repository manager,
 * then SwiftFragmentModelMembersInjector's setters write the model's mGson and mApplication
 * fields. provideInstance is static and does the assembly, so the factory instance only holds
 * three providers.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import javax.inject.Provider;

public final class SwiftFragmentModelFactory implements dagger.internal.Factory<SwiftFragmentModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Providers are kept unchecked; a null one fails at first use in get().
   */
  public SwiftFragmentModelFactory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static SwiftFragmentModelFactory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new SwiftFragmentModelFactory(
        repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * Runs the constructor alone, so mGson and mApplication are not written here.
   */
  public static SwiftFragmentModel newInstance(IRepositoryManager repositoryManager) {
    return new SwiftFragmentModel(repositoryManager);
  }

  public static SwiftFragmentModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // Every call reads the providers again, so two get() calls yield two separate models, each
    // with fresh reads.
    SwiftFragmentModel instance = new SwiftFragmentModel(repositoryManagerProvider.get());
    SwiftFragmentModelMembersInjector.setGson(instance, gsonProvider.get());
    SwiftFragmentModelMembersInjector.setApplication(instance, applicationProvider.get());
    return instance;
  }

  @Override
  public SwiftFragmentModel get() {
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
