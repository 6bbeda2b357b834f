/*
 * Creates FunctionIntroListModel objects for Dagger. The repository manager goes into the
 * constructor, then FunctionIntroListModelMembersInjector's static methods set the Gson and
 * Application values on the result. get is the path that wires all three values; newInstance
 * passes only the repository manager, and create just keeps the providers for later calls.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FunctionIntroListModelFactory implements Factory<FunctionIntroListModel> {
  /**
   * This provider and the two below are read on every get call, so each model gets whatever they
   * return at that moment.
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public FunctionIntroListModelFactory(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = mGsonProvider;
    this.applicationProvider = mApplicationProvider;
  }

  @Override
  public FunctionIntroListModel get() {
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static FunctionIntroListModelFactory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new FunctionIntroListModelFactory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Leaves the gson and application fields as the constructor sets them. Only provideInstance
   * fills them in.
   */
  public static FunctionIntroListModel newInstance(IRepositoryManager repositoryManager) {
    return new FunctionIntroListModel( repositoryManager);
  }

  public static FunctionIntroListModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // The instance must exist before the two inject calls, which assign its fields. A failure in
    // the Gson or Application provider discards the half-built model, because nothing is returned.
    FunctionIntroListModel instance = new FunctionIntroListModel(repositoryManagerProvider.get());
    FunctionIntroListModelMembersInjector.injectMGson(instance, mGsonProvider.get());
    FunctionIntroListModelMembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }
}
