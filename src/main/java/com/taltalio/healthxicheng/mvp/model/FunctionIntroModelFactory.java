/*
 * Builds FunctionIntroModel objects for Dagger. The repository manager is handed to the
 * constructor, and the Gson and Application values are then written through
 * FunctionIntroModelMembersInjector's static methods. get runs that full sequence; newInstance
 * stops after the constructor, and create only holds the providers.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FunctionIntroModelFactory implements Factory<FunctionIntroModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public FunctionIntroModelFactory(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = mGsonProvider;
    this.applicationProvider = mApplicationProvider;
  }

  @Override
  public FunctionIntroModel get() {
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /**
   * Keeps the providers unread, so a null provider or a failing one only surfaces when get is
   * called.
   */
  public static FunctionIntroModelFactory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new FunctionIntroModelFactory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Skips field injection: the returned model has only what its constructor received.
   */
  public static FunctionIntroModel newInstance(IRepositoryManager repositoryManager) {
    return new FunctionIntroModel( repositoryManager);
  }

  public static FunctionIntroModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // Constructed first so the inject calls have a target. Every get call repeats this and returns
    // a distinct FunctionIntroModel.
    FunctionIntroModel instance = new FunctionIntroModel(repositoryManagerProvider.get());
    FunctionIntroModelMembersInjector.injectMGson(instance, mGsonProvider.get());
    FunctionIntroModelMembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }
}
