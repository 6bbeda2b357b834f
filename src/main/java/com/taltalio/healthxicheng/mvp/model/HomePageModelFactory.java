package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.d.k_2;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get builds a separate model. Any sharing of the repository manager, gson or application
 * comes from the providers passed in.
 */
public final class HomePageModelFactory implements Factory<HomePageModel> {
  private final Provider<k_2> repositoryManagerProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<Application> applicationProvider;

  public HomePageModelFactory(
      Provider<k_2> repositoryManagerProvider,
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
      Provider<k_2> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // Constructor first, then the field setters, so code in the model's constructor sees gson and
    // application still unset.
    HomePageModel instance = new HomePageModel(repositoryManagerProvider.get());
    HomePageModelMembersInjector.injectGson(instance, gsonProvider.get());
    HomePageModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  /**
   * Skips field setting, so the result lacks gson and application until the caller injects them.
   */
  public static HomePageModel provideNewInstance(k_2 repositoryManager) {
    return new HomePageModel(repositoryManager);
  }

  public static HomePageModelFactory create(
      Provider<k_2> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new HomePageModelFactory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
