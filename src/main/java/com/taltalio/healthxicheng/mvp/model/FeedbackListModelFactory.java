/*
 * Makes a fresh FeedbackListModel for each get(). provideInstance builds it from the repository
 * manager, then passes the gson and application values to injectMGson and injectMApplication of
 * FeedbackListModel_MembersInjector. newInstance only runs the constructor.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds FeedbackListModel from the IRepositoryManager value, then sets gson and application. Only providers are
 * stored, so values are looked up on each get().
 */
public final class FeedbackListModelFactory implements Factory<FeedbackListModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public FeedbackListModelFactory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    // Nothing is resolved at construction; each provider is first called within provideInstance.
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = mGsonProvider;
    this.applicationProvider = mApplicationProvider;
  }

  public static FeedbackListModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new FeedbackListModelFactory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static FeedbackListModel newInstance(IRepositoryManager repositoryManager) {
    // The returned model has not been through the two setter calls that provideInstance makes.
    return new FeedbackListModel(repositoryManager);
  }

  public static FeedbackListModel provideInstance(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    // The instance must exist before either setter can run. Each provider is called once per
    // build, so a provider that throws aborts the whole build.
    FeedbackListModel instance = new FeedbackListModel(repositoryManagerProvider.get());
    FeedbackListModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    FeedbackListModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  @Override
  public FeedbackListModel get() {
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
