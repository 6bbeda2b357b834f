/*
 * Yields a new IdentifyPwdModel for every get(). The static provideInstance resolves the
 * repository manager for the constructor, then writes gson and application with the static setters
 * of IdentifyPwdModelMembersInjector. newInstance skips the setter step.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies IdentifyPwdModel by constructor injection of the IRepositoryManager value, then sets gson and
 * application. It keeps providers, so each get() reads them again.
 */
public final class IdentifyPwdModelFactory implements Factory<IdentifyPwdModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public IdentifyPwdModelFactory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    // Keeps references to the providers and calls none of them.
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = mGsonProvider;
    this.applicationProvider = mApplicationProvider;
  }

  public static IdentifyPwdModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new IdentifyPwdModelFactory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static IdentifyPwdModel newInstance(IRepositoryManager repositoryManager) {
    // Only the constructor runs here. gson and application are set by provideInstance or by
    // IdentifyPwdModelMembersInjector.injectMembers.
    return new IdentifyPwdModel(repositoryManager);
  }

  public static IdentifyPwdModel provideInstance(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    // The model is created before the setters run because they assign into it. If the gson or
    // application provider throws, no model is returned.
    IdentifyPwdModel instance = new IdentifyPwdModel(repositoryManagerProvider.get());
    IdentifyPwdModelMembersInjector.injectGson(instance, mGsonProvider.get());
    IdentifyPwdModelMembersInjector.injectApplication(instance, mApplicationProvider.get());
    return instance;
  }

  @Override
  public IdentifyPwdModel get() {
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
