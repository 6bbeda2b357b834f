/*
 * Hands out a new MineModel for each get(): the repository manager goes to the constructor, then
 * MineModelMembersInjector's static setters write Gson and Application. All the work sits in the
 * static provideInstance; the instance only keeps the three providers it passes along.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import javax.inject.Provider;

public final class MineModelFactory implements dagger.internal.Factory<MineModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  /**
   * Providers are stored unchecked, so a null one surfaces only when get() calls it.
   */
  public MineModelFactory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MineModelFactory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new MineModelFactory(
        repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * Leaves gson and application unset, unlike provideInstance.
   */
  public static MineModel newInstance(IRepositoryManager repositoryManager) {
    return new MineModel(repositoryManager);
  }

  public static MineModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // The providers are read here on each call, so successive models may receive different values
    // if a provider returns new objects.
    MineModel instance = new MineModel(repositoryManagerProvider.get());
    MineModelMembersInjector.setGson(instance, gsonProvider.get());
    MineModelMembersInjector.setApplication(instance, applicationProvider.get());
    return instance;
  }

  @Override
  public MineModel get() {
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
