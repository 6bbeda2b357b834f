/*
 * Builds a new WaittingModel on each request: the constructor receives a repository manager from
 * its provider, then the mGson and mApplication fields are filled through
 * WaittingModelMembersInjector's static setters. Nothing is cached, so each get produces a
 * distinct model and calls every provider once.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WaittingModelFactory implements Factory<WaittingModel> {
  /**
   * Kept unresolved until get, which fetches one repository manager per model.
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<Application> applicationProvider;

  public WaittingModelFactory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public WaittingModel get() {
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static WaittingModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // The object has to exist before the injector setters can write its fields.
    WaittingModel instance = new WaittingModel(repositoryManagerProvider.get());
    WaittingModelMembersInjector.injectGson(instance, gsonProvider.get());
    // From here the model holds all three dependencies; neither setter rejects null.
    WaittingModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  /**
   * Runs only the constructor; mGson and mApplication are set later, if at all, by
   * WaittingModelMembersInjector.
   */
  public static WaittingModel provideNewInstance(IRepositoryManager repositoryManager) {
    return new WaittingModel(repositoryManager);
  }

  /**
   * Static equivalent of the constructor that stores the providers without calling them.
   */
  public static WaittingModelFactory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new WaittingModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
