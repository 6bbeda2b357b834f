/*
 * Builds a new HomePageModel on each request: the repository manager from its provider goes to the
 * constructor, and the gson and application fields are then set through the static setters of
 * HomePageModelMembersInjector. Because the factory caches nothing, two get calls give two
 * distinct models and each call draws once from every provider.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomePageModelFactory implements Factory<HomePageModel> {
  /**
   * Not resolved at construction; get calls it once per model built.
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<Application> applicationProvider;

  public HomePageModelFactory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public HomePageModel get() {
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static HomePageModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // Constructed first so the following setters have an object to write into.
    HomePageModel instance = new HomePageModel(repositoryManagerProvider.get());
    HomePageModelMembersInjector.injectGson(instance, gsonProvider.get());
    // After this line the model carries all three dependencies; the setters do not check for null.
    HomePageModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  /**
   * Builds the model from the repository manager alone; gson and application injection is left to
   * a later HomePageModelMembersInjector call.
   */
  public static HomePageModel provideNewInstance(IRepositoryManager repositoryManager) {
    return new HomePageModel(repositoryManager);
  }

  /**
   * Static alternative to the constructor; it only stores the providers.
   */
  public static HomePageModelFactory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new HomePageModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
