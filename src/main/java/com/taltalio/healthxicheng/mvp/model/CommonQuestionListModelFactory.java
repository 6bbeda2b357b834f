/*
 * Builds CommonQuestionListModel objects for Dagger. The repository manager is passed to the
 * constructor, then the Gson and Application values are written into the new object through the
 * static methods of CommonQuestionListModelMembersInjector. Dagger calls get; create only wraps
 * the three providers, and newInstance builds a model from the constructor argument alone.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommonQuestionListModelFactory implements Factory<CommonQuestionListModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public CommonQuestionListModelFactory(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = mGsonProvider;
    this.applicationProvider = mApplicationProvider;
  }

  @Override
  public CommonQuestionListModel get() {
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * Stores the providers without calling them, so a null provider only shows up as a
   * NullPointerException once get runs.
   */
  public static CommonQuestionListModelFactory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new CommonQuestionListModelFactory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Only the constructor runs here, so the gson and application fields are left as the constructor
   * sets them. A caller that needs them must call the injector's static methods afterwards.
   */
  public static CommonQuestionListModel newInstance(IRepositoryManager repositoryManager) {
    return new CommonQuestionListModel( repositoryManager);
  }

  public static CommonQuestionListModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // The constructor has to run first because both injector calls write into this instance. Each
    // call builds a new model and pulls one value from each provider, in the order repository
    // manager, Gson, Application.
    CommonQuestionListModel instance = new CommonQuestionListModel(repositoryManagerProvider.get());
    CommonQuestionListModelMembersInjector.injectMGson(instance, mGsonProvider.get());
    CommonQuestionListModelMembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }
}
