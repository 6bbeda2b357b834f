/*
 * Assembles SwiftModel objects in the static provideInstance, which reads each of the three
 * providers once. It then writes Gson and Application through SwiftModelMembersInjector's setters,
 * which target mGson and mApplication. The factory instance only holds the providers for get() to
 * pass on.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import javax.inject.Provider;

/**
 * A fresh SwiftModel per get(), with the IRepositoryManager value passed to its constructor and the other two set
 * as fields.
 */
public final class SwiftModelFactory implements dagger.internal.Factory<SwiftModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  /**
   * No checks on the providers; a null one only fails when get() calls into it.
   */
  public SwiftModelFactory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static SwiftModelFactory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new SwiftModelFactory(
        repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * Only the constructor runs, so unlike provideInstance this leaves mGson and mApplication
   * untouched.
   */
  public static SwiftModel newInstance(IRepositoryManager repositoryManager) {
    return new SwiftModel(repositoryManager);
  }

  public static SwiftModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // The repository manager is read first, then Gson, then Application; a provider that throws
    // stops the build before the later ones are read.
    SwiftModel instance = new SwiftModel(repositoryManagerProvider.get());
    SwiftModelMembersInjector.setGson(instance, gsonProvider.get());
    SwiftModelMembersInjector.setApplication(instance, applicationProvider.get());
    return instance;
  }

  @Override
  public SwiftModel get() {
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
