/*
 * Builds one new LaunchModel each time get() runs. provideInstance gets the repository manager for
 * the constructor, then hands the gson and application values to injectMGson and
 * injectMApplication of LaunchModel_MembersInjector. newInstance runs the constructor and nothing
 * more.
 */
package com.taltalio.healthxicheng.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates LaunchModel with the IRepositoryManager value as its constructor argument, then assigns gson and
 * application. Each get() queries the providers again.
 */
public final class LaunchModelFactory implements Factory<LaunchModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public LaunchModelFactory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    // Keeps the providers without calling them; resolution waits for provideInstance.
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = mGsonProvider;
    this.applicationProvider = mApplicationProvider;
  }

  public static LaunchModelFactory create(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new LaunchModelFactory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static LaunchModel newInstance(IRepositoryManager repositoryManager) {
    // gson and application are not set on this path.
    return new LaunchModel(repositoryManager);
  }

  public static LaunchModel provideInstance(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    // The instance has to exist before the two setter calls. If either provider throws, the call
    // ends with no model returned.
    LaunchModel instance = new LaunchModel(repositoryManagerProvider.get());
    LaunchModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    LaunchModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  @Override
  public LaunchModel get() {
    // No instance is reused: every call constructs a new model.
    return provideInstance(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
