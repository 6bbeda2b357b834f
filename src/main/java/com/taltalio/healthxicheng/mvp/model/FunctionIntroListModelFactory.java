package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.d.k_2;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a FunctionIntroListModel from three providers. Every get() yields a fresh instance, and
 * nothing is cached here.
 */
public final class FunctionIntroListModelFactory implements Factory<FunctionIntroListModel> {
  private final Provider<k_2> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public FunctionIntroListModelFactory(Provider<k_2> repositoryManagerProvider, Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = mGsonProvider;
    this.applicationProvider = mApplicationProvider;
  }

  @Override
  public FunctionIntroListModel get() {
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static FunctionIntroListModelFactory create(
      Provider<k_2> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new FunctionIntroListModelFactory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static FunctionIntroListModel newInstance(k_2 repositoryManager) {
    // Only the constructor runs on this path, so mGson and mApplication are not set. Callers must
    // inject them or use provideInstance.
    return new FunctionIntroListModel( repositoryManager);
  }

  public static FunctionIntroListModel provideInstance(
      Provider<k_2> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    FunctionIntroListModel instance = new FunctionIntroListModel(repositoryManagerProvider.get());
    // Fields are set after the constructor returns, so the constructor cannot rely on mGson or
    // mApplication.
    FunctionIntroListModelMembersInjector.injectMGson(instance, mGsonProvider.get());
    FunctionIntroListModelMembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }
}
