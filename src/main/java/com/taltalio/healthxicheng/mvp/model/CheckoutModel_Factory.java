/*
 * Produces CheckoutModel objects. The repository manager goes into the constructor, and the two
 * remaining providers feed the static injectMGson and injectMApplication methods of
 * CheckoutModelMembersInjector. get passes its stored providers to provideInstance, which
 * constructs a new model on every call. newInstance stops after the constructor.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckoutModel_Factory implements Factory<CheckoutModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  /**
   * Holds the same provider that was passed to the constructor under the parameter name
   * mGsonProvider.
   */
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public CheckoutModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static CheckoutModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new CheckoutModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  @Override
  public CheckoutModel get() {
    return provideInstance(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * The repository manager is fetched and the object constructed before any field is set. Gson is
   * then assigned before Application, and each provider is read once per call.
   */
  public static CheckoutModel provideInstance(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    CheckoutModel instance = new CheckoutModel(repositoryManagerProvider.get());
    CheckoutModelMembersInjector.injectMGson(instance, mGsonProvider.get());
    CheckoutModelMembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * No field injection happens here, so the Gson and Application values that provideInstance would
   * add are absent. The caller must supply them another way.
   */
  public static CheckoutModel newInstance(IRepositoryManager repositoryManager) {
    return new CheckoutModel(repositoryManager);
  }
}
