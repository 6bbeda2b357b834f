/*
 * Creates a new HelpAndFeedbackModel per get(): provideInstance reads the repository manager for
 * the constructor, then passes the Gson and Application values, in that order, to
 * HelpAndFeedbackModelMembersInjector's static injectGson and injectApplication. The factory keeps
 * providers rather than values, so every call reads them afresh.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import javax.inject.Provider;

public final class HelpAndFeedbackModelFactory implements dagger.internal.Factory<HelpAndFeedbackModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public HelpAndFeedbackModelFactory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static HelpAndFeedbackModelFactory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new HelpAndFeedbackModelFactory(
        repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * Calls only the constructor and skips both inject calls, leaving Gson and Application to the
   * caller.
   */
  public static HelpAndFeedbackModel newInstance(IRepositoryManager repositoryManager) {
    return new HelpAndFeedbackModel(repositoryManager);
  }

  public static HelpAndFeedbackModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // Two get() calls give two separate models, each with its own constructor call and its own
    // reads of all three providers.
    HelpAndFeedbackModel instance = new HelpAndFeedbackModel(repositoryManagerProvider.get());
    HelpAndFeedbackModelMembersInjector.injectGson(instance, gsonProvider.get());
    HelpAndFeedbackModelMembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  @Override
  public HelpAndFeedbackModel get() {
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
