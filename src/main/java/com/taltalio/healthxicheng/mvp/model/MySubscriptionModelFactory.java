/*
 * Builds a new MySubscriptionModel whenever get() runs: provideInstance gives the repository
 * manager to the constructor and then sends the Gson and Application values to
 * MySubscriptionModelMembersInjector's static injectGson and injectApplication. The factory holds
 * providers, not objects, so each call asks all three again.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import javax.inject.Provider;

public final class MySubscriptionModelFactory
    implements dagger.internal.Factory<MySubscriptionModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  /**
   * No null checks here; a missing provider fails with a NullPointerException at the first get().
   */
  public MySubscriptionModelFactory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MySubscriptionModelFactory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new MySubscriptionModelFactory(
        repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * Constructor only; neither inject call runs, so Gson and Application must be supplied some
   * other way.
   */
  public static MySubscriptionModel newInstance(IRepositoryManager repositoryManager) {
    return new MySubscriptionModel(repositoryManager);
  }

  public static MySubscriptionModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // The Gson call comes before the Application call, the same order the other factories in this
    // package use.
    MySubscriptionModel instance = new MySubscriptionModel(repositoryManagerProvider.get());
    MySubscriptionModelMembersInjector.injectGson(instance, gsonProvider.get());
    MySubscriptionModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  @Override
  public MySubscriptionModel get() {
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
