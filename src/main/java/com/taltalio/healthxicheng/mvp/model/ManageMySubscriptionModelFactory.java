/*
 * Creates ManageMySubscriptionModel objects for Dagger. The repository manager goes to the
 * constructor, then ManageMySubscriptionModelMembersInjector's static methods write the Gson and
 * Application values into the new object. get follows this path; newInstance stops after
 * construction, and create only keeps the providers for future get calls.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManageMySubscriptionModelFactory implements Factory<ManageMySubscriptionModel> {
  /**
   * Like the two providers below, read anew on each get call, so models built at different times
   * may hold different values if the provider does not return the same object.
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public ManageMySubscriptionModelFactory(Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = mGsonProvider;
    this.applicationProvider = mApplicationProvider;
  }

  @Override
  public ManageMySubscriptionModel get() {
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  public static ManageMySubscriptionModelFactory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new ManageMySubscriptionModelFactory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Only the constructor argument is set. The gson and application fields stay as the constructor
   * leaves them.
   */
  public static ManageMySubscriptionModel newInstance(IRepositoryManager repositoryManager) {
    return new ManageMySubscriptionModel( repositoryManager);
  }

  public static ManageMySubscriptionModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // Must exist before the inject calls write its fields. If a later provider throws, this
    // instance is dropped and nothing is returned.
    ManageMySubscriptionModel instance = new ManageMySubscriptionModel(repositoryManagerProvider.get());
    ManageMySubscriptionModelMembersInjector.injectMGson(instance, mGsonProvider.get());
    ManageMySubscriptionModelMembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }
}
