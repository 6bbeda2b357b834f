/*
 * Supplies CommonQuestionModel objects for Dagger. Each one is constructed with the repository
 * manager, then the Gson and Application values are passed to
 * CommonQuestionModelMembersInjector.setGson and setApplication. get delegates to provideInstance,
 * create only stores the providers, and newInstance skips the two setter calls.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommonQuestionModelFactory implements Factory<CommonQuestionModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public CommonQuestionModelFactory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = mGsonProvider;
    this.applicationProvider = mApplicationProvider;
  }

  /**
   * Nothing is cached: every call goes through provideInstance, which constructs a new model and
   * asks all three providers again.
   */
  @Override
  public CommonQuestionModel get() {
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static CommonQuestionModelFactory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new CommonQuestionModelFactory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Only the repository manager reaches the model here. The Gson and Application values have to be
   * handed over separately if the caller needs them.
   */
  public static CommonQuestionModel newInstance(IRepositoryManager repositoryManager) {
    return new CommonQuestionModel(repositoryManager);
  }

  public static CommonQuestionModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // Construction comes first because both setter calls take this instance as their target. The
    // repository manager provider is therefore read before the Gson and Application providers.
    CommonQuestionModel instance = new CommonQuestionModel(repositoryManagerProvider.get());
    CommonQuestionModelMembersInjector.setGson(instance, mGsonProvider.get());
    CommonQuestionModelMembersInjector.setApplication(instance, mApplicationProvider.get());
    return instance;
  }
}
