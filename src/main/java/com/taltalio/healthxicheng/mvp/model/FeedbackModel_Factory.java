/*
 * Produces a new FeedbackModel for every get() call. The constructor receives the repository
 * manager, and the Gson and Application values are then injected through
 * FeedbackModel_MembersInjector's static helpers. Each call reads the three providers once, in the
 * order repository manager, Gson, Application.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedbackModel_Factory implements Factory<FeedbackModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public FeedbackModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FeedbackModel get() {
    // Hands the stored providers to the static provideInstance, so building with or without a
    // factory object follows the same steps.
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static FeedbackModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new FeedbackModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * Does no field injection, so the model's Gson and Application fields are not set here.
   */
  public static FeedbackModel newInstance(IRepositoryManager repositoryManager) {
    return new FeedbackModel(repositoryManager);
  }

  public static FeedbackModel provideInstance(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    FeedbackModel instance = new FeedbackModel(repositoryManagerProvider.get());
    // The instance must exist before its fields can be written, so injection comes after the
    // constructor.
    FeedbackModel_MembersInjector.injectMGson(instance, gsonProvider.get());
    FeedbackModel_MembersInjector.injectMApplication(instance, applicationProvider.get());
    return instance;
  }
}
