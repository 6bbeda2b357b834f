/*
 * Produces a new AboutModel each time it is asked. get() passes the three stored providers to the
 * static provideInstance, which constructs the model and then sets its two remaining fields.
 * newInstance is a shorter path that performs only the constructor step.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates AboutModel by passing the IRepositoryManager value to its constructor, then fills gson and application
 * through the static setters of AboutModelMembersInjector.
 */
public final class AboutModelFactory implements Factory<AboutModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public AboutModelFactory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    // Only stores the providers and calls none of them, so a provider that fails does so on the
    // first get() rather than here.
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = mGsonProvider;
    this.applicationProvider = mApplicationProvider;
  }

  public static AboutModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new AboutModelFactory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static AboutModel newInstance(IRepositoryManager repositoryManager) {
    // This method does not set gson or application; provideInstance or
    // AboutModelMembersInjector.injectMembers does that part.
    return new AboutModel(repositoryManager);
  }

  public static AboutModel provideInstance(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    // Construction comes first because both setters need the instance. If a later provider throws,
    // the partly filled model is dropped and never returned.
    AboutModel instance = new AboutModel(repositoryManagerProvider.get());
    AboutModelMembersInjector.injectGson(instance, mGsonProvider.get());
    AboutModelMembersInjector.injectApplication(instance, mApplicationProvider.get());
    return instance;
  }

  @Override
  public AboutModel get() {
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
